/*
 * Holds the parsed JSON reply of a call that returns one message: the status fields error,
 * error_code, msg and success, a nested Obj_Message, and a message count. Gson fills the fields by
 * reflection from the JSON keys named in each @SerializedName, so the setters serve only code that
 * builds or edits an instance itself.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Single_Message {

    /**
     * Declared as a primitive int, so a reply without message_count leaves it at 0 rather than
     * null. The Integer fields below stay null when their keys are absent.
     */
    @SerializedName("message_count")
    @Expose
    private int count_msg;
    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    /**
     * Parsed as a nested object; it stays null when the key is missing or holds JSON null.
     */
    @SerializedName("message")
    @Expose
    private Obj_Message message;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("success")
    @Expose
    private Integer success;

    public int getCount_msg() {
        return count_msg;
    }

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Obj_Message getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setCount_msg(int count_msg) {
        this.count_msg = count_msg;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(Obj_Message message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
