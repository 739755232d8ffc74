package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a new account; besides the status fields it carries the user values the
 * login session is created from.
 */
public class Ser_Create_User {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    @SerializedName("token")
    private String token;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("code_reagents")
    private Integer codeReagents;
    @SerializedName("img")
    private String img;

    public Integer getCodeReagents() {
        return codeReagents;
    }

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getFamily() {
        return family;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public void setCodeReagents(Integer codeReagents) {
        this.codeReagents = codeReagents;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
