/*
 * Plain holder of one course's fields with getters and setters and no logic.
 */
package fenix.team.aln.dehkade.data;

/**
 * A course as DbAdapter stores it in the course table when one of its files is downloaded.
 * Filled from the course page's answer.
 */
public class Par_Course {

    /**
     * Boxed Integer fields stay null until set, so unboxing a getter's result before its setter
     * has run throws a NullPointerException.
     */
    private Integer id;
    private String name;
    private String description;
    private Integer fileCount;
    private String price;
    private Integer status_pay;
    private Integer id_training;
    private String img;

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

    public Integer getFileCount() {
        return fileCount;
    }

    public void setFileCount(Integer fileCount) {
        this.fileCount = fileCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getStatus_pay() {
        return status_pay;
    }

    public void setStatus_pay(Integer status_pay) {
        this.status_pay = status_pay;
    }

    public Integer getId_training() {
        return id_training;
    }

    public void setId_training(Integer id_training) {
        this.id_training = id_training;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
