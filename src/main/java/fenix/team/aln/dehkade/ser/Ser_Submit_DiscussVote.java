/*
 * Maps the reply to a vote on a discussion: the common status fields plus a separate status code.
 * Gson sets the fields by reflection from the keys in @SerializedName, and every field is a boxed
 * type, so absent keys read back as null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Submit_DiscussVote {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * status is a different key from success, so a reply can carry both. Nothing in this class
     * relates the two, so each must be read on its own.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("success")
    @Expose
    private Integer success;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
