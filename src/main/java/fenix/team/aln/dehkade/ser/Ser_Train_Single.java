/*
 * Maps the reply for a single training item: status fields, one Obj_train under train_single, and
 * a list of Obj_Course under course_list. Gson builds the nested object and the list from the
 * JSON, taking the element type from the field's generic signature List<Obj_Course>.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_Train_Single {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    @SerializedName("train_single")
    private Obj_train trainSingle;
    /**
     * The explicit null start matches what Gson leaves when course_list is absent, and Gson
     * replaces it when the key is present. Either way, iterating it needs a null check.
     */
    @SerializedName("course_list")
    private List<Obj_Course> courseList = null;

    public List<Obj_Course> getCourseList() {
        return courseList;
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

    public Obj_train getTrainSingle() {
        return trainSingle;
    }

    public void setCourseList(List<Obj_Course> courseList) {
        this.courseList = courseList;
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

    public void setTrainSingle(Obj_train trainSingle) {
        this.trainSingle = trainSingle;
    }
}
