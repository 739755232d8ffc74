package fenix.team.aln.dehkade.data;

/**
 * A training as DbAdapter stores it in the train table when a file of one of its courses is
 * downloaded. Filled from the course page's answer.
 */
public class Par_Training {

    /**
     * Boxed fields stay null when not set. Unboxing one into an int throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String description;
    private String price;
    private String img;
    /**
     * The course count and the bought status are nullable too.
     */
    private Integer countCourse;
    private Integer statusBuy;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getCountCourse() {
        return countCourse;
    }

    public void setCountCourse(Integer countCourse) {
        this.countCourse = countCourse;
    }

    public Integer getStatusBuy() {
        return statusBuy;
    }

    public void setStatusBuy(Integer statusBuy) {
        this.statusBuy = statusBuy;
    }
}
