/*
 * Holds one user record parsed by Gson: name fields, phone number, activation and device fields, a
 * token, a wallet string and an image. Fields bind to JSON keys through @SerializedName, and the
 * accessors read and write fields with no validation or conversion.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_User {
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    /**
     * The JSON key phone_number is stored in numberPhone. The annotation decides the key, so the
     * field can be renamed without changing parsing.
     */
    @SerializedName("phone_number")
    private String numberPhone;
    /**
     * active and active_device are boxed, so they are null when the JSON omits them.
     */
    @SerializedName("active")
    private Integer active;
    /**
     * token is held as a plain String; the class only stores and returns it.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("active_device")
    private Integer activeDevice;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    /**
     * codeReagents is an Integer, so Gson needs a number or a numeric string under code_reagents;
     * other text there makes parsing throw.
     */
    @SerializedName("code_reagents")
    private Integer codeReagents;

    /**
     * wallet is a String, not a number, so arithmetic on it requires parsing by the caller.
     */
    @SerializedName("wallet")
    private String wallet;

    @SerializedName("img")
    private String img;

    public Integer getActive() {
        return active;
    }

    public Integer getActiveDevice() {
        return activeDevice;
    }

    public Integer getCodeReagents() {
        return codeReagents;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFamily() {
        return family;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public String getToken() {
        return token;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWallet() {
        return wallet;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setActiveDevice(Integer activeDevice) {
        this.activeDevice = activeDevice;
    }

    public void setCodeReagents(Integer codeReagents) {
        this.codeReagents = codeReagents;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberPhone(String numberPhone) {
        this.numberPhone = numberPhone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
