/*
 * Carries the reply to a discount submission: status fields, the price before and after the
 * discount in two forms each, and the discount's type and value. Every value except the three
 * status numbers arrives as a String, so any arithmetic on prices needs parsing by the caller
 * first. Gson populates the fields by reflection from the JSON keys in each @SerializedName and
 * leaves any absent key as null.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Ser_Submit_Discount {

    @SerializedName("error")
    private Integer error;
    @SerializedName("error_code")
    private Integer errorCode;
    @SerializedName("msg")
    private String msg;
    /**
     * price_new and price_old hold one pair of figures, and price_new_view and price_old_view are
     * separate keys. The two pairs can therefore differ in format, and neither is derived from the
     * other here.
     */
    @SerializedName("price_new")
    private String priceNew;
    @SerializedName("price_old")
    private String priceOld;
    /**
     * These fields keep the JSON's snake case, and so do their accessors, giving getPrice_new_view
     * rather than getPriceNewView. Renaming the accessors affects only Java callers, since Gson
     * reads the key from the annotation.
     */
    @SerializedName("price_new_view")
    private String price_new_view;
    @SerializedName("price_old_view")
    private String price_old_view;
    @SerializedName("success")
    private Integer success;
    /**
     * Both discount fields are Strings taken verbatim from the reply; nothing in this class
     * interprets type_discount or applies value_discount to a price.
     */
    @SerializedName("type_discount")
    private String typeDiscount;
    @SerializedName("value_discount")
    private String valueDiscount;

    public Integer getError() {
        return error;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getPriceNew() {
        return priceNew;
    }

    public String getPriceOld() {
        return priceOld;
    }

    public String getPrice_new_view() {
        return price_new_view;
    }

    public String getPrice_old_view() {
        return price_old_view;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getTypeDiscount() {
        return typeDiscount;
    }

    public String getValueDiscount() {
        return valueDiscount;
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

    public void setPriceNew(String priceNew) {
        this.priceNew = priceNew;
    }

    public void setPriceOld(String priceOld) {
        this.priceOld = priceOld;
    }

    public void setPrice_new_view(String price_new_view) {
        this.price_new_view = price_new_view;
    }

    public void setPrice_old_view(String price_old_view) {
        this.price_old_view = price_old_view;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setTypeDiscount(String typeDiscount) {
        this.typeDiscount = typeDiscount;
    }

    public void setValueDiscount(String valueDiscount) {
        this.valueDiscount = valueDiscount;
    }
}
