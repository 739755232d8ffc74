/*
 * Gson builds this reply from the keys in the SerializedName annotations, including the nested
 * Obj_Course and Obj_train objects and the Obj_File list; the class itself does no checking. Any
 * key the server leaves out stays null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one course page: the course, its training, whether the user has paid, the
 * discussion count and one page of its files.
 */
public class Ser_Course_Single {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    @SerializedName("course_single")
    private Obj_Course obj_course;
    @SerializedName("train_single")
    private Obj_train obj_train;
    /**
     * A boxed Integer; a missing key gives null, so compare with a null check or equals rather
     * than by unboxing.
     */
    @SerializedName("status_pay")
    private Integer statusPay;
    /**
     * Only a count; the discussion entries themselves are not part of this reply.
     */
    @SerializedName("count_discuss")
    private Integer countDiscuss;
    /**
     * Starts null and is replaced only when file_list is present, so an absent list reads as null
     * rather than empty; check it before iterating.
     */
    @SerializedName("file_list")
    private List<Obj_File> fileList = null;

    public Integer getCountDiscuss() {
        return countDiscuss;
    }

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public List<Obj_File> getFileList() {
        return fileList;
    }

    public String getMsg() {
        return msg;
    }

    public Obj_Course getObj_course() {
        return obj_course;
    }

    public Obj_train getObj_train() {
        return obj_train;
    }

    public Integer getStatusPay() {
        return statusPay;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setCountDiscuss(Integer countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setFileList(List<Obj_File> fileList) {
        this.fileList = fileList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj_course(Obj_Course obj_course) {
        this.obj_course = obj_course;
    }

    public void setObj_train(Obj_train obj_train) {
        this.obj_train = obj_train;
    }

    public void setStatusPay(Integer statusPay) {
        this.statusPay = statusPay;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
