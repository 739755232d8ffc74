/*
 * Holds a reply with a single Obj_Review object rather than a list; Gson sets it from the review
 * key together with the status fields.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one review.
 */
public class Ser_Review_Single {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Stays null if the reply has no review key, so check it before reading its fields.
     */
    @SerializedName("review")
    private Obj_Review review;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Obj_Review getReview() {
        return review;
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

    public void setReview(Obj_Review review) {
        this.review = review;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
