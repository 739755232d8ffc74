/*
 * Holds the server's answer to a discussion search as Gson fills it: four status fields plus the
 * found discussions. Each field takes the JSON key named in its annotation. A key missing from the
 * answer leaves its field null, because every field is a boxed or reference type.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of a discussion search in a course.
 */
public class Ser_Search_Discuse {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    /**
     * Boxed Integer, so an answer without success gives null, and unboxing it, as in a comparison
     * with an int, throws.
     */
    @SerializedName("success")
    private Integer success;
    /**
     * The explicit null matches what Gson leaves when list_discuss is absent, so a caller of
     * getListDiscuss must check for null before iterating.
     */
    @SerializedName("list_discuss")
    private List<Obj_Discus> listDiscuss = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<Obj_Discus> getListDiscuss() {
        return listDiscuss;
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

    public void setListDiscuss(List<Obj_Discus> listDiscuss) {
        this.listDiscuss = listDiscuss;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
