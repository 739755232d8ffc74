/*
 * Maps a wallet-related reply: int status fields, a success_code, and the price in two String
 * forms. Every number here is a primitive int, so error, error_code, success and success_code read
 * as 0 when their keys are missing. This differs from the Integer-based Ser_Submit_Walletuse,
 * which also carries success_code.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Wallet_Discuss {

    @SerializedName("error")
    private int error;
    @SerializedName("error_code")
    private int error_code;
    @SerializedName("msg")
    private String msg;
    /**
     * price and price_view are separate keys read as Strings; no conversion or cross-check between
     * them happens here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("price_view")
    private String price_view;

    @SerializedName("success")
    private int success;
    /**
     * Defaults to 0 when absent, so a 0 here cannot be told apart from a missing key.
     */
    @SerializedName("success_code")
    private int success_code;

    public int getError() {
        return error;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_view() {
        return price_view;
    }

    public int getSuccess() {
        return success;
    }

    public int getSuccess_code() {
        return success_code;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_view(String price_view) {
        this.price_view = price_view;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setSuccess_code(int success_code) {
        this.success_code = success_code;
    }
}
