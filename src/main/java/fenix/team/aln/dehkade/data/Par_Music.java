/*
 * Moves the player state across an Intent as a Parcel. writeToParcel writes eight fields, and the
 * Parcel constructor reads them back in the same order through CREATOR. The two methods must stay
 * in step, because an int read where a double was written shifts every later field.
 */
package fenix.team.aln.dehkade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of the playing file that the player services broadcast as the "musicpl" extra:
 * position and length in milliseconds and the file's id, name, image and description.
 */
public class Par_Music implements Parcelable {

    private int progress;
    /**
     * The times are doubles, so they travel with writeDouble and readDouble, unlike the int
     * progress.
     */
    private double totalTime;
    private double currentTime;
    private int file_id;
    private int id_current_file;
    private String file_name;
    private String file_img;
    private String file_description;

    public Par_Music() {
    }

    /**
     * Order here: progress, total time, current time, the two ids, then name, image and
     * description.
     */
    protected Par_Music(Parcel in) {
        progress = in.readInt();
        totalTime = in.readDouble();
        currentTime = in.readDouble();
        file_id = in.readInt();
        id_current_file = in.readInt();
        file_name = in.readString();
        file_img = in.readString();
        file_description = in.readString();
    }

    /**
     * Needed for getParcelableExtra to rebuild the object; newArray serves arrays of this
     * Parcelable.
     */
    public static final Creator<Par_Music> CREATOR = new Creator<Par_Music>() {
        @Override
        public Par_Music createFromParcel(Parcel in) {
            return new Par_Music(in);
        }

        @Override
        public Par_Music[] newArray(int size) {
            return new Par_Music[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeDouble(totalTime);
        dest.writeDouble(currentTime);
        dest.writeInt(file_id);
        dest.writeInt(id_current_file);
        dest.writeString(file_name);
        dest.writeString(file_img);
        dest.writeString(file_description);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public int getId_current_file() {
        return id_current_file;
    }

    public void setId_current_file(int id_current_file) {
        this.id_current_file = id_current_file;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }

    public String getFile_description() {
        return file_description;
    }

    public void setFile_description(String file_description) {
        this.file_description = file_description;
    }
}
