/*
 * Carries everything the home screen receives in one reply: Gson fills each field from its
 * SerializedName key, and the home screen reads them through the getters. The class does no
 * parsing itself; numbers sent as strings, such as version_app, are converted by the caller, and
 * any key the server omits leaves its field null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the home page: status fields, the user's active flag, the slider, the two
 * training lists, the unread count and the contact and app settings the home screen stores.
 */
public class Ser_FirstPage {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * A boxed Integer; it is null when absent, so unboxing it without a check would throw.
     */
    @SerializedName("is_active")
    private Integer isActive;
    /**
     * The items here are Ser_Slider objects, not an Obj_ type like the training lists below.
     */
    @SerializedName("slider")
    private List<Ser_Slider> slider = null;
    /**
     * training_selected and training_all are two separate Obj_train lists under two keys; nothing
     * here relates or merges them.
     */
    @SerializedName("training_selected")
    private List<Obj_train> trainingSelected = null;
    @SerializedName("training_all")
    private List<Obj_train> trainingAll = null;
    /**
     * An Integer, so a missing count reads as null rather than zero.
     */
    @SerializedName("message_count")
    private Integer messageCount;
    /**
     * A string, not a number; any arithmetic on it needs parsing first.
     */
    @SerializedName("wallet")
    private String wallet;
    /**
     * A number sent as a string; the home screen parses it with Integer.parseInt.
     */
    @SerializedName("version_app")
    private String versionApp;
    /**
     * link_app and new_version_text arrive alongside version_app; the class itself never compares
     * versions.
     */
    @SerializedName("link_app")
    private String linkApp;
    @SerializedName("new_version_text")
    private String newVersionText;
    /**
     * Address of the file host that downloads are resolved against.
     */
    @SerializedName("base_url_site")
    private String baseUrlSite;
    /**
     * From here down, the contact and social fields are plain strings; the class does not check
     * their format, and any of them may be null.
     */
    @SerializedName("link_site")
    private String link_site;
    @SerializedName("support_tell")
    private String support_tell;
    @SerializedName("support_mob")
    private String support_mob;
    @SerializedName("institute_tell")
    private String institute_tell;
    @SerializedName("telegram")
    private String telegram;
    @SerializedName("chanel_telegram")
    private String chanel_telegram;
    @SerializedName("instagram")
    private String instagram;
    @SerializedName("aparat")
    private String aparat;
    /**
     * Free text, taken as sent.
     */
    @SerializedName("about_us")
    private String aboutUs;
    @SerializedName("address_contact")
    private String addressContact;
    @SerializedName("email_contact")
    private String emailContact;
    /**
     * Kept as a string, so leading zeros or a plus sign survive.
     */
    @SerializedName("user_phone")
    private String userPhone;

    /**
     * Accessors are sorted alphabetically by name, not in field order, which puts getAboutUs first
     * even though error is declared first.
     */
    public String getAboutUs() {
        return aboutUs;
    }

    public String getAddressContact() {
        return addressContact;
    }

    public String getAparat() {
        return aparat;
    }

    public String getBaseUrlSite() {
        return baseUrlSite;
    }

    public String getChanel_telegram() {
        return chanel_telegram;
    }

    public String getEmailContact() {
        return emailContact;
    }

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getInstitute_tell() {
        return institute_tell;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getLink_site() {
        return link_site;
    }

    public String getLinkApp() {
        return linkApp;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewVersionText() {
        return newVersionText;
    }

    public List<Ser_Slider> getSlider() {
        return slider;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getSupport_mob() {
        return support_mob;
    }

    public String getSupport_tell() {
        return support_tell;
    }

    public String getTelegram() {
        return telegram;
    }

    public List<Obj_train> getTrainingAll() {
        return trainingAll;
    }

    public List<Obj_train> getTrainingSelected() {
        return trainingSelected;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Returns the raw string; Integer.parseInt in the caller throws on null or non-numeric text.
     */
    public String getVersionApp() {
        return versionApp;
    }

    public String getWallet() {
        return wallet;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setAddressContact(String addressContact) {
        this.addressContact = addressContact;
    }

    public void setAparat(String aparat) {
        this.aparat = aparat;
    }

    public void setBaseUrlSite(String baseUrlSite) {
        this.baseUrlSite = baseUrlSite;
    }

    public void setChanel_telegram(String chanel_telegram) {
        this.chanel_telegram = chanel_telegram;
    }

    public void setEmailContact(String emailContact) {
        this.emailContact = emailContact;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setInstitute_tell(String institute_tell) {
        this.institute_tell = institute_tell;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setLink_site(String link_site) {
        this.link_site = link_site;
    }

    public void setLinkApp(String linkApp) {
        this.linkApp = linkApp;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewVersionText(String newVersionText) {
        this.newVersionText = newVersionText;
    }

    public void setSlider(List<Ser_Slider> slider) {
        this.slider = slider;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setSupport_mob(String support_mob) {
        this.support_mob = support_mob;
    }

    public void setSupport_tell(String support_tell) {
        this.support_tell = support_tell;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public void setTrainingAll(List<Obj_train> trainingAll) {
        this.trainingAll = trainingAll;
    }

    public void setTrainingSelected(List<Obj_train> trainingSelected) {
        this.trainingSelected = trainingSelected;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
