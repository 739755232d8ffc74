/*
 * Gson maps each of the three keyed lists into its own typed field (Obj_train, Obj_Course or
 * Obj_File) and sets the status fields alongside; the class does nothing beyond get and set.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one page of favourites; only the list of the requested type_fav is filled.
 */
public class Ser_Favorite {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * All three lists start null, and the two that do not match the request stay null, so reading
     * the wrong getter gives null rather than an empty list.
     */
    @SerializedName("favorite_list_train")
    private List<Obj_train> favoriteList_train = null;
    @SerializedName("favorite_list_course")
    private List<Obj_Course> favoriteList_course = null;
    @SerializedName("favorite_list_file")
    private List<Obj_File> favoriteList_file = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Getters and setters run alphabetically, so the course list comes before file and train here
     * even though train is declared first.
     */
    public List<Obj_Course> getFavoriteList_course() {
        return favoriteList_course;
    }

    public List<Obj_File> getFavoriteList_file() {
        return favoriteList_file;
    }

    public List<Obj_train> getFavoriteList_train() {
        return favoriteList_train;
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

    public void setFavoriteList_course(List<Obj_Course> favoriteList_course) {
        this.favoriteList_course = favoriteList_course;
    }

    public void setFavoriteList_file(List<Obj_File> favoriteList_file) {
        this.favoriteList_file = favoriteList_file;
    }

    public void setFavoriteList_train(List<Obj_train> favoriteList_train) {
        this.favoriteList_train = favoriteList_train;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
