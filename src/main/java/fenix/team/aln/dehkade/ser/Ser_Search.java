/*
 * Gson fills the status fields and the matching trainings from the reply; the results are
 * Obj_train entries, the same type as the home page training lists.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of a training search.
 */
public class Ser_Search {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * Null when list_search_train is missing; an empty array gives an empty list, which a caller
     * can treat as no matches.
     */
    @SerializedName("list_search_train")
    private List<Obj_train> listSearchTrain = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<Obj_train> getListSearchTrain() {
        return listSearchTrain;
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

    public void setListSearchTrain(List<Obj_train> listSearchTrain) {
        this.listSearchTrain = listSearchTrain;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
