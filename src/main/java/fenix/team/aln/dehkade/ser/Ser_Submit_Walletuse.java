/*
 * Maps the reply to a wallet use request: the common status fields, a separate success_code, and
 * the wallet value as a String. All the numbers are Integer, so any of them can be null when the
 * reply leaves its key out.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Submit_Walletuse {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("success")
    private Integer success;
    /**
     * success_code is its own key next to success. Compare it with equals or after unboxing behind
     * a null check, since == on two Integer objects compares references outside the small cached
     * range.
     */
    @SerializedName("success_code")
    private Integer successCode;
    /**
     * The wallet amount arrives as a String and is not parsed here.
     */
    @SerializedName("wallet")
    private String wallet;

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

    public Integer getSuccessCode() {
        return successCode;
    }

    public String getWallet() {
        return wallet;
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

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
