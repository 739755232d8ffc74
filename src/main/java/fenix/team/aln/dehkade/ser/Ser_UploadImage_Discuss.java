/*
 * Receives the reply to an image upload for a discussion: status fields and the pathfile of the
 * stored image. The fields are boxed Integer and String, unlike Ser_Upload_Video and
 * Ser_Upload_Voice, whose status fields are primitive ints. Here an absent status key therefore
 * gives null rather than 0.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_UploadImage_Discuss {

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
     * Kept exactly as the reply sends it; nothing in this class changes or checks the path.
     */
    @SerializedName("pathfile")
    @Expose
    private String pathfile;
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
