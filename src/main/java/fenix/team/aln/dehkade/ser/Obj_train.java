/*
 * Holds one training record parsed by Gson: name, price and discount price, review and course
 * counts, sort, type, and status_buy and favorite values. Most fields bind to JSON keys through
 * @SerializedName. id_course has no annotation, and the getters and setters just read and write
 * fields.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_train {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;
    @SerializedName("count_review")
    private Integer count_review;
    /**
     * count_review keeps the JSON key as its field name while countCourse does not; both bind
     * through the annotation.
     */
    @SerializedName("count_course")
    private Integer countCourse;
    @SerializedName("is_free")
    private Integer is_free;
    @SerializedName("img")
    private String img;
    @SerializedName("description")
    private String description;
    /**
     * price and price_discount are both raw strings; nothing here compares them or computes a
     * discount.
     */
    @SerializedName("price_discount")
    private String price_discount;
    /**
     * sort is a boxed Integer holding whatever the JSON sends; this class applies no ordering.
     */
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("type")
    private String type;
    @SerializedName("status_buy")
    private Integer statusBuy;
    /**
     * favorite is a primitive int, so when the JSON omits it the value is 0, not null, and
     * getFavorite never returns null.
     */
    @SerializedName("favorite")
    private int favorite;

    /**
     * id_course has no annotation, so Gson binds it only to a key literally named id_course;
     * otherwise it stays null until setId_course stores a value.
     */
    private Integer id_course;

    public Integer getCountCourse() {
        return countCourse;
    }

    public Integer getCount_review() {
        return count_review;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public Integer getId() {
        return id;
    }

    public Integer getId_course() {
        return id_course;
    }

    public String getImg() {
        return img;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_discount() {
        return price_discount;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatusBuy() {
        return statusBuy;
    }

    public String getType() {
        return type;
    }

    public void setCountCourse(Integer countCourse) {
        this.countCourse = countCourse;
    }

    public void setCount_review(Integer count_review) {
        this.count_review = count_review;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setId_course(Integer id_course) {
        this.id_course = id_course;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_discount(String price_discount) {
        this.price_discount = price_discount;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatusBuy(Integer statusBuy) {
        this.statusBuy = statusBuy;
    }

    public void setType(String type) {
        this.type = type;
    }


}
