/*
 * Holds one course record that Gson fills from a JSON object. Each field is bound by
 * @SerializedName to the key it names, so the Java field or getter name can differ from the key on
 * the wire. Getters and setters only read and write the fields, with no checks or conversion, and
 * no call order matters.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_Course {

    /**
     * All numeric fields are boxed Integer, so a key missing from the JSON leaves the field null,
     * and unboxing it into an int would throw. The JSON key, not the field name, decides the
     * mapping.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    /**
     * Price is kept as the raw JSON string. No number parsing happens here, so any formatting
     * comes through unchanged.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("is_free")
    private Integer is_free;
    @SerializedName("img")
    private String img;
    @SerializedName("description")
    private String description;
    /**
     * Stored as id_training although the JSON key is training_id. Renaming the field or getter
     * keeps the binding; changing the annotation value breaks it.
     */
    @SerializedName("training_id")
    private Integer id_training;
    @SerializedName("status_discuss")
    private Integer status_discuss;
    @SerializedName("favorite")
    private Integer favorite;
    @SerializedName("file_count")
    private Integer fileCount;
    @SerializedName("status_pay")
    private Integer status_pay;
    @SerializedName("training_name")
    private String train_name;

    @SerializedName("type_list_course")
    private String type_list_course;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Integer getIs_free() {
        return is_free;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId_training() {
        return id_training;
    }

    public Integer getStatus_discuss() {
        return status_discuss;
    }

    public Integer getFavorite() {
        return favorite;
    }

    public Integer getFileCount() {
        return fileCount;
    }

    public Integer getStatus_pay() {
        return status_pay;
    }

    public String getTrain_name() {
        return train_name;
    }

    public String getType_list_course() {
        return type_list_course;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIs_free(Integer is_free) {
        this.is_free = is_free;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId_training(Integer id_training) {
        this.id_training = id_training;
    }

    public void setStatus_discuss(Integer status_discuss) {
        this.status_discuss = status_discuss;
    }

    public void setFavorite(Integer favorite) {
        this.favorite = favorite;
    }

    public void setFileCount(Integer fileCount) {
        this.fileCount = fileCount;
    }

    public void setStatus_pay(Integer status_pay) {
        this.status_pay = status_pay;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public void setType_list_course(String type_list_course) {
        this.type_list_course = type_list_course;
    }


}
