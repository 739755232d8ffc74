/*
 * Holds one file record parsed by Gson. It carries the file's own fields plus course and training
 * fields, such as course_name and training_name, that arrive in the same JSON object. statusPlay
 * and status carry no annotation, so Gson binds them by field name, to keys literally named
 * statusPlay and status. Otherwise they hold only what their setters store.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_File {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("counter")
    private Integer counter;
    @SerializedName("time")
    private String time;
    /**
     * The JSON key course_description lands in description_course. The same reversed naming
     * applies to course_id, course_name, training_id, training_img and training_name, so search by
     * annotation value when tracing a key.
     */
    @SerializedName("course_description")
    private String description_course;
    @SerializedName("type")
    private String type;
    /**
     * Primitive int with no annotation: it starts at 0 in every new instance, and Gson only
     * changes it if the JSON has a statusPlay key.
     */
    private int statusPlay;
    /**
     * Initialised to -1 so a fresh object reads -1 rather than null. Gson builds the object
     * through the implicit no-argument constructor, so this initializer runs, and the value stays
     * -1 unless the JSON has a status key or setStatus is called.
     */
    private Integer status=-1;
    /**
     * size and time are raw strings; nothing here converts them to bytes or seconds.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("course_id")
    private Integer id_course;
    @SerializedName("course_img")
    private String course_img;
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("course_name")
    private String name_course;
    @SerializedName("training_id")
    private Integer id_train;
    @SerializedName("training_img")
    private String img_train;
    @SerializedName("training_name")
    private String name_train;
    @SerializedName("link")
    private String link;
    @SerializedName("token")
    private String token;
    @SerializedName("favorite")
    private Integer favorite;
    @SerializedName("img")
    private String img;
    @SerializedName("is_free")
    private Integer is_free;
    /**
     * Kept apart from description: this class never derives one from the other, so each must come
     * from the JSON or from its setter.
     */
    @SerializedName("description_without_tag")
    private String description_without_tag;

    public Integer getCounter() {
        return counter;
    }

    public String getCourse_img() {
        return course_img;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_course() {
        return description_course;
    }

    public String getDescription_without_tag() {
        return description_without_tag;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public Integer getId() {
        return id;
    }

    public Integer getId_course() {
        return id_course;
    }

    public Integer getId_train() {
        return id_train;
    }

    public String getImg() {
        return img;
    }

    public String getImg_train() {
        return img_train;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getName_course() {
        return name_course;
    }

    public String getName_train() {
        return name_train;
    }

    public String getSize() {
        return size;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns int, so it never yields null, unlike getStatus, which returns the boxed value.
     */
    public int getStatusPlay() {
        return statusPlay;
    }

    public String getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_course(String description_course) {
        this.description_course = description_course;
    }

    public void setDescription_without_tag(String description_without_tag) {
        this.description_without_tag = description_without_tag;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setId_course(Integer id_course) {
        this.id_course = id_course;
    }

    public void setId_train(Integer id_train) {
        this.id_train = id_train;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_train(String img_train) {
        this.img_train = img_train;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_course(String name_course) {
        this.name_course = name_course;
    }

    public void setName_train(String name_train) {
        this.name_train = name_train;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Accepts null, which replaces the -1 default; getStatus then returns null.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusPlay(int statusPlay) {
        this.statusPlay = statusPlay;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
