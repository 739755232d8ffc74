package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one home-page slide: its image and the link it opens, given the same way
 * as a notification's type_link, value_link and type_train extras.
 */
public class Ser_Slider {

    @SerializedName("img")
    private String img;
    /**
     * A null or empty type_link makes the slide do nothing when tapped.
     */
    @SerializedName("type_link")
    private String type_link;
    /**
     * Read as a decimal id for a training or course link, and as text for site, Telegram and
     * Instagram links.
     */
    @SerializedName("value_link")
    private String value_link;
    @SerializedName("type_train")
    private String type_train;

    public String getImg() {
        return img;
    }

    public String getType_link() {
        return type_link;
    }

    public String getType_train() {
        return type_train;
    }

    public String getValue_link() {
        return value_link;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType_link(String type_link) {
        this.type_link = type_link;
    }

    public void setType_train(String type_train) {
        this.type_train = type_train;
    }

    public void setValue_link(String value_link) {
        this.value_link = value_link;
    }
}
