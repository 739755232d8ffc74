/*
 * Wraps one reply that lists introduced phone numbers: Gson fills the four status fields and the
 * Obj_UserIntroducing list from their keys, and the getters return them as received.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the phone numbers a user has introduced for a training.
 */
public class Ser_List_Introducing {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Null when the key is absent, and an empty list when the server sends an empty array; a
     * caller counting entries must allow for both.
     */
    @SerializedName("user_introducing")
    private List<Obj_UserIntroducing> userIntroducing = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public List<Obj_UserIntroducing> getUserIntroducing() {
        return userIntroducing;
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

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setUserIntroducing(List<Obj_UserIntroducing> userIntroducing) {
        this.userIntroducing = userIntroducing;
    }
}
