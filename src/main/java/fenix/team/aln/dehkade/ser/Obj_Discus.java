/*
 * Holds one discussion entry parsed by Gson: content, user name fields, vote and like values, an
 * answer string, and strings under keys such as link_voice, images and userimg. Fields map to JSON
 * keys through @SerializedName, and the accessors are plain reads and writes with no validation.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Discus {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * created_at is kept as the raw string from the JSON; no date parsing is done here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("userfamily")
    @Expose
    private String userfamily;
    /**
     * Boxed Integer: when the JSON omits vote the field stays null, so unboxing it directly would
     * throw a NullPointerException.
     */
    @SerializedName("vote")
    @Expose
    private Integer vote;
    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("status_like")
    @Expose
    private Integer statusLike;

    @SerializedName("status_voice")
    private Integer status_voice;
    @SerializedName("link_voice")
    private String link_voice;
    /**
     * images is a single String, not a list. Gson expects a JSON string or null under this key,
     * and a JSON array there would make parsing fail.
     */
    @SerializedName("images")
    private String images;
    @SerializedName("userimg")
    private String userimg;


    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getLink_voice() {
        return link_voice;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStatusLike() {
        return statusLike;
    }

    public Integer getStatus_voice() {
        return status_voice;
    }

    public String getUserfamily() {
        return userfamily;
    }

    public String getUserimg() {
        return userimg;
    }

    public String getUsername() {
        return username;
    }

    public Integer getVote() {
        return vote;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLink_voice(String link_voice) {
        this.link_voice = link_voice;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusLike(Integer statusLike) {
        this.statusLike = statusLike;
    }

    public void setStatus_voice(Integer status_voice) {
        this.status_voice = status_voice;
    }

    public void setUserfamily(String userfamily) {
        this.userfamily = userfamily;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVote(Integer vote) {
        this.vote = vote;
    }
}
