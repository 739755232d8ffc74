/*
 * Wraps a whole wallet response parsed by Gson: the error, success, msg and error_code status
 * fields, a price_wallet string, and the wallet list of Obj_Wallet entries.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ser_All_Wallet {
    @SerializedName("error")
    private Integer error;
    @SerializedName("success")
    private Integer success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("price_wallet")
    private String priceWallet;
    /**
     * Explicitly null, so when the JSON has no wallet key, getWallet returns null rather than an
     * empty list; callers must check before iterating.
     */
    @SerializedName("wallet")
    private List<Obj_Wallet> wallet = null;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPriceWallet() {
        return priceWallet;
    }

    public Integer getSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this object's
     * list.
     */
    public List<Obj_Wallet> getWallet() {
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

    public void setPriceWallet(String priceWallet) {
        this.priceWallet = priceWallet;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setWallet(List<Obj_Wallet> wallet) {
        this.wallet = wallet;
    }
}
