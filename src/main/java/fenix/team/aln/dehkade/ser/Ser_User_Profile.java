/*
 * Maps a reply carrying a user's profile: status fields plus an Obj_User parsed from the
 * user_detail key. Gson builds the nested object with its own field mapping, and this class only
 * passes it through its getter and setter.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_User_Profile {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Null when user_detail is absent or holds JSON null, so read it only after a null check.
     */
    @SerializedName("user_detail")
    private Obj_User userDetail;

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

    public Obj_User getUserDetail() {
        return userDetail;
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

    public void setUserDetail(Obj_User userDetail) {
        this.userDetail = userDetail;
    }
}
