/*
 * Carries the download progress across an Intent by writing its six fields to a Parcel and
 * rebuilding them through CREATOR. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. A new field has to be added at the same place in both methods.
 */
package fenix.team.aln.dehkade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The progress of the running download that DlResumService broadcasts as the "download" extra:
 * percent, sizes in megabytes, and the file's name, training and id.
 */
public class Par_DlResum implements Parcelable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;
    private String namefile;
    private String trainclass;
    private int idfile;

    public Par_DlResum() {
    }

    /**
     * Reads the ints and strings back in write order; a null name or training written with
     * writeString comes back as null.
     */
    protected Par_DlResum(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readInt();
        totalFileSize = in.readInt();
        namefile = in.readString();
        trainclass = in.readString();
        idfile = in.readInt();
    }

    /**
     * Used by the platform to rebuild the object from the broadcast's extras; without it, reading
     * the extra fails.
     */
    public static final Creator<Par_DlResum> CREATOR = new Creator<Par_DlResum>() {
        @Override
        public Par_DlResum createFromParcel(Parcel in) {
            return new Par_DlResum(in);
        }

        @Override
        public Par_DlResum[] newArray(int size) {
            return new Par_DlResum[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
        dest.writeString(namefile);
        dest.writeString(trainclass);
        dest.writeInt(idfile);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public String getNamefile() {
        return namefile;
    }

    public void setNamefile(String namefile) {
        this.namefile = namefile;
    }

    public String getTrainclass() {
        return trainclass;
    }

    public void setTrainclass(String trainclass) {
        this.trainclass = trainclass;
    }

    public int getIdfile() {
        return idfile;
    }

    public void setIdfile(int idfile) {
        this.idfile = idfile;
    }
}
