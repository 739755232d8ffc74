/*
 * Holds a JSON reply that Gson fills through the @SerializedName keys: success and error flags
 * with their codes, a message, and a wallet value.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Wallet_Submit_Final {

    @SerializedName("success")
    private int success;

    @SerializedName("error")
    private int error;

    @SerializedName("msg")
    private String msg;

    @SerializedName("success_code")
    private int success_code;

    @SerializedName("error_code")
    private int error_code;

    /**
     * The wallet value is kept as a String exactly as sent; it stays null when the key is missing,
     * while the int fields fall to 0.
     */
    @SerializedName("wallet")
    private String wallet;



    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSuccess_code() {
        return success_code;
    }

    public void setSuccess_code(int success_code) {
        this.success_code = success_code;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
