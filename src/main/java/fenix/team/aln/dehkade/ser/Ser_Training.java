/*
 * Holds a list of training items parsed from the reply's list_training key, alongside the status
 * fields. Gson reads the element type Obj_train from the field's generic declaration. @Expose on
 * each field matters only if the Gson instance excludes unannotated fields.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_Training {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("error_code")
    @Expose
    private Integer errorCode;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("success")
    @Expose
    private Integer success;
    /**
     * Null when list_training is missing or holds JSON null, while an empty JSON array gives an
     * empty list. Both cases need handling before iterating.
     */
    @SerializedName("list_training")
    @Expose
    private List<Obj_train> listTraining = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<Obj_train> getListTraining() {
        return listTraining;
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

    public void setListTraining(List<Obj_train> listTraining) {
        this.listTraining = listTraining;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
