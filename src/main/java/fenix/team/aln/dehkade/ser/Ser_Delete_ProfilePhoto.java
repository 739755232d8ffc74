/*
 * Maps the reply to a photo removal onto four status fields plus img; Gson sets them by their
 * SerializedName keys, and the getters return them unchanged.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for removing the profile photo; img is the photo the profile shows afterwards.
 */
public class Ser_Delete_ProfilePhoto {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * A string as sent; nothing here checks whether it is empty or null after the removal.
     */
    @SerializedName("img")
    private String img;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
