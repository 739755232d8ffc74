/*
 * Captures the reply to a payment submission: status fields, the amount as both price and
 * price_view, and a token. Gson fills the plain fields by reflection from the keys in
 * @SerializedName. Nothing is validated or converted, so the price stays a String exactly as sent.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Submit_Payment {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    /**
     * price and price_view are separate keys; neither is computed from the other in this class.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("price_view")
    private String price_view;
    @SerializedName("success")
    private Integer success;
    /**
     * Null when the reply has no token key, so code that passes it onward should check it first.
     */
    @SerializedName("token")
    private String token;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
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

    public Integer getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_view(String price_view) {
        this.price_view = price_view;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
