/*
 * Holds the reply to a profile photo upload: boxed status fields and the pathfile of the uploaded
 * photo. Gson fills them by reflection from the keys in @SerializedName, and any key the reply
 * leaves out stays null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Upload_profilephoto {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    /**
     * getPathfile returns this value untouched; the class neither checks nor reshapes the path.
     */
    @SerializedName("pathfile")
    private String pathfile;
    @SerializedName("success")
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

    public String getPathfile() {
        return pathfile;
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

    public void setPathfile(String pathfile) {
        this.pathfile = pathfile;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
