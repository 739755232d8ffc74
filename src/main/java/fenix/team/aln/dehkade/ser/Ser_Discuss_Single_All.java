/*
 * Gson fills the status fields, the Obj_Discus list and the image limit from the keys in the
 * annotations; the getters return them as received, and the class holds no paging or limit logic.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of a course's discussions, with the most images a new question may
 * carry.
 */
public class Ser_Discuss_Single_All {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Null, not an empty list, when the reply has no discuss key; a present but empty array gives
     * an empty list.
     */
    @SerializedName("discuss")
    private List<Obj_Discus> discuss = null;
    /**
     * A number sent as a string; the caller parses it with Integer.parseInt.
     */
    @SerializedName("upload_img_max_count_discuss")
    private String upload_img_max_count_discuss;

    public List<Obj_Discus> getDiscuss() {
        return discuss;
    }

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

    /**
     * Returned as the raw string; the caller does the parsing, and any failure on null or
     * non-numeric text happens there.
     */
    public String getUpload_img_max_count_discuss() {
        return upload_img_max_count_discuss;
    }

    public void setDiscuss(List<Obj_Discus> discuss) {
        this.discuss = discuss;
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

    public void setUpload_img_max_count_discuss(String upload_img_max_count_discuss) {
        this.upload_img_max_count_discuss = upload_img_max_count_discuss;
    }
}
