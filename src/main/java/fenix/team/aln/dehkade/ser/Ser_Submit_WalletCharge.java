/*
 * Receives the reply to a wallet charge request: int status fields and a token String. Because
 * error, error_code and success are primitive ints, absent keys read as 0, whereas a missing token
 * leaves null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Submit_WalletCharge {

    @SerializedName("error")
    private int error;
    @SerializedName("error_code")
    private int error_code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private int success;
    /**
     * The token passes through untouched; this class neither checks it nor stores it anywhere
     * else.
     */
    @SerializedName("token")
    private String token;

    public int getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
