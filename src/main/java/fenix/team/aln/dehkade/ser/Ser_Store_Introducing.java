/*
 * Maps the JSON reply of a store-introducing call: the usual error, error_code, msg and success
 * status fields, plus a nested Obj_UserIntroducing under the key user_introducing. Gson writes the
 * fields by reflection using the keys in @SerializedName, so renaming a Java field is harmless,
 * but changing an annotation string breaks parsing.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Store_Introducing {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Stays null when user_introducing is absent, so reading from it needs a null check first.
     */
    @SerializedName("user_introducing")
    private Obj_UserIntroducing userIntroducing;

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

    public Obj_UserIntroducing getUserIntroducing() {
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

    public void setUserIntroducing(Obj_UserIntroducing userIntroducing) {
        this.userIntroducing = userIntroducing;
    }
}
