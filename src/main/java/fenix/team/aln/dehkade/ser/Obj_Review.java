/*
 * Holds one review record parsed by Gson: a link with type and size, the review content, user name
 * fields, a training name and id, and two creation stamps. Accessors read and write fields
 * directly, with no checks.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_Review {
    @SerializedName("id")
    private Integer id;
    @SerializedName("link")
    private String link;
    @SerializedName("type")
    private String type;
    /**
     * size is a raw string; no unit or number parsing happens here.
     */
    @SerializedName("size")
    private String size;
    /**
     * created_at2 and created_at are held apart as raw strings, and neither is derived from the
     * other.
     */
    @SerializedName("created_at2")
    private String createdAt2;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * trainname and id_training bind to keys with exactly those spellings. These differ from the
     * training_name and training_id keys used by Obj_Course and Obj_File.
     */
    @SerializedName("trainname")
    private String trainname;
    @SerializedName("username")
    private String username;
    @SerializedName("userfamily")
    private String userfamily;
    @SerializedName("content")
    private String content;
    /**
     * Boxed Integer, so it is null when the JSON lacks id_training.
     */
    @SerializedName("id_training")
    private Integer idTraining;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAt2() {
        return createdAt2;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIdTraining() {
        return idTraining;
    }

    public String getLink() {
        return link;
    }

    public String getSize() {
        return size;
    }

    public String getTrainname() {
        return trainname;
    }

    public String getType() {
        return type;
    }

    public String getUserfamily() {
        return userfamily;
    }

    public String getUsername() {
        return username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt2(String createdAt2) {
        this.createdAt2 = createdAt2;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdTraining(Integer idTraining) {
        this.idTraining = idTraining;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTrainname(String trainname) {
        this.trainname = trainname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserfamily(String userfamily) {
        this.userfamily = userfamily;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
