/*
 * Holds one JSON reply that Gson fills by matching each @SerializedName key to its field: success
 * and error flags with their codes, a message, a new and an old price, each with a _view form, and
 * the discount's type and value.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Wallet_Submit_Discuss {

    /**
     * Status is split across the success and error ints and their codes; a key missing from the
     * JSON leaves its int at 0, so 0 cannot be told apart from absence.
     */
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
     * Prices arrive as Strings and are kept as sent, with no numeric parsing here; Gson leaves any
     * missing one null, so callers need to check before parsing or showing it.
     */
    @SerializedName("price_new")
    private String price_new;

    @SerializedName("price_new_view")
    private String price_new_view;

    @SerializedName("price_old")
    private String price_old;

    @SerializedName("price_old_view")
    private String price_old_view;

    /**
     * The discount's type and value are Strings too, so any arithmetic on them happens outside
     * this class.
     */
    @SerializedName("type_discount")
    private String type_discount;

    @SerializedName("value_discount")
    private String value_discount;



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

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getPrice_new_view() {
        return price_new_view;
    }

    public void setPrice_new_view(String price_new_view) {
        this.price_new_view = price_new_view;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public String getPrice_old_view() {
        return price_old_view;
    }

    public void setPrice_old_view(String price_old_view) {
        this.price_old_view = price_old_view;
    }

    public String getType_discount() {
        return type_discount;
    }

    public void setType_discount(String type_discount) {
        this.type_discount = type_discount;
    }

    public String getValue_discount() {
        return value_discount;
    }

    public void setValue_discount(String value_discount) {
        this.value_discount = value_discount;
    }
}
