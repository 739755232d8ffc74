/*
 * Maps the reply to a review submission, including the path of an uploaded file. The status fields
 * are primitive ints, so a missing error, error_code or success key yields 0, not null. A reply
 * value of 0 therefore cannot be told apart from an absent key.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Submit_Review {

    @SerializedName("error")
    private int error;

    @SerializedName("error_code")
    private int error_code;

    @SerializedName("msg")
    private String msg;

    /**
     * Stays null when the key is absent, because only the int fields get a default of 0.
     */
    @SerializedName("pathfile")
    private String pathfile;
    @SerializedName("success")
    private int success;

    public int getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPathfile() {
        return pathfile;
    }

    public int getSuccess() {
        return success;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPathfile(String pathfile) {
        this.pathfile = pathfile;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
