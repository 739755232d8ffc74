/*
 * Holds one wallet entry parsed by Gson as an element of the wallet list in Ser_All_Wallet: a
 * price, a type and two creation strings.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_Wallet {
    /**
     * price is a String, so sums or comparisons need parsing by the caller. created_at and
     * created_at2 are likewise raw strings.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("type")
    private String type;
    @SerializedName("created_at2")
    private String created_at2;
    @SerializedName("created_at")
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at2() {
        return created_at2;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at2(String created_at2) {
        this.created_at2 = created_at2;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
