/*
 * Has the same status fields as the single-review model, but the payload is a list of Obj_Review
 * under the plural key reviews.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of a training's reviews.
 */
public class Ser_Review_Single_Train {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Null when reviews is absent; a present empty array yields an empty list, so "no key" and "no
     * reviews" differ.
     */
    @SerializedName("reviews")
    private List<Obj_Review> reviews = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<Obj_Review> getReviews() {
        return reviews;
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

    public void setReviews(List<Obj_Review> reviews) {
        this.reviews = reviews;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
