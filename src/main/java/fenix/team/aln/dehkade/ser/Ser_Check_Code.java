/*
 * Carries the reply to a code check: Gson fills the private fields from the JSON keys named in
 * each SerializedName, and callers read them through the getters. All numbers are boxed Integers,
 * so a key left out of the reply stays null, and unboxing it to int would throw.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a code check. success_code 1 means a new number that still has to register;
 * 2 means a known user, and the user fields below are filled.
 */
public class Ser_Check_Code {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    /**
     * success, error, error_code and msg head every Ser_ reply model here; success_code below
     * refines a successful reply.
     */
    @SerializedName("success")
    private Integer success;
    @SerializedName("success_code")
    private Integer successCode;
    @SerializedName("token")
    private String token;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    /**
     * Sent as a number, unlike the other user fields, which are strings.
     */
    @SerializedName("code_reagents")
    private Integer codeReagents;
    @SerializedName("img")
    private String img;

    /**
     * Getters and setters follow alphabetical order, not the order of the fields.
     */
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

    public Integer getSuccessCode() {
        return successCode;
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

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
