/*
 * Holds one message record parsed by Gson. It has a title, content, type and an extra string,
 * counters such as count_view and count_unread, and creation and update stamps. Each field maps to
 * its JSON key through @SerializedName, and the getters and setters only read and write fields.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_Message {
    /**
     * countView and count_unread bind to keys whose naming style differs from the field names. The
     * annotation, not the field name, sets the JSON key, so keeping the annotation keeps the
     * binding if a field is renamed.
     */
    @SerializedName("count_view")
    private Integer countView;
    @SerializedName("count_unread")
    private Integer count_unread;
    @SerializedName("id")
    private Integer id;
    @SerializedName("id_user_app")
    private Integer idUserApp;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("status")
    private Integer status;
    /**
     * The annotation value must equal the JSON key character for character; if it is changed, Gson
     * leaves this field null.
     */
    @SerializedName("sound_notifection")
    private Integer soundNotifection;
    @SerializedName("special")
    private Integer special;
    @SerializedName("time")
    private String time;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;
    /**
     * extra is a plain String. If the JSON holds an object under extra, Gson fails to parse it
     * into this field rather than converting it.
     */
    @SerializedName("extra")
    private String extra;
    /**
     * created_at2 and created_at are kept as raw strings in separate fields. No conversion links
     * the two, so each shows only what the JSON sent under its own key.
     */
    @SerializedName("created_at2")
    private String createdAt2;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    public String getContent() {
        return content;
    }

    public Integer getCountView() {
        return countView;
    }

    public Integer getCount_unread() {
        return count_unread;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedAt2() {
        return createdAt2;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIdUserApp() {
        return idUserApp;
    }

    public Integer getSoundNotifection() {
        return soundNotifection;
    }

    public Integer getSpecial() {
        return special;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountView(Integer countView) {
        this.countView = countView;
    }

    public void setCount_unread(Integer count_unread) {
        this.count_unread = count_unread;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAt2(String createdAt2) {
        this.createdAt2 = createdAt2;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdUserApp(Integer idUserApp) {
        this.idUserApp = idUserApp;
    }

    public void setSoundNotifection(Integer soundNotifection) {
        this.soundNotifection = soundNotifection;
    }

    public void setSpecial(Integer special) {
        this.special = special;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
