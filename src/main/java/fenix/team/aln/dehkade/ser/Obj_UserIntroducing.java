/*
 * Holds a user's id, name, family and phone fields plus a name_training string, parsed by Gson
 * through @SerializedName and accessed with plain getters and setters.
 */
package fenix.team.aln.dehkade.ser;

import com.google.gson.annotations.SerializedName;

public class Obj_UserIntroducing {
    @SerializedName("name_training")
    private String name_training;
    /**
     * id is a primitive int, unlike the boxed ids in the other classes here, so a missing or null
     * id key leaves it at 0 instead of null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("phone_number")
    private String numberPhone;

    public String getFamily() {
        return family;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_training() {
        return name_training;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_training(String name_training) {
        this.name_training = name_training;
    }

    public void setNumberPhone(String numberPhone) {
        this.numberPhone = numberPhone;
    }
}
