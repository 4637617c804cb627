// Stand-in for com.quexin.pickmedialib.MediaModel (quexin media picker, not served): one media file.
package com.quexin.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * flag: 0 picture, 1 audio, 2 video. size and duration are display texts ("1.5MB", "03:25").
 */
public class MediaModel implements Parcelable {
    private String name;
    private String path;
    private String size;
    private String duration;
    private int flag;

    /**
     * An audio file, e.g. a new recording; the size is read from the file.
     */
    public MediaModel(String name, String path, String duration) {
        this(name, path, MediaUtils.formatSize(new File(path).length()), duration, 1);
    }

    MediaModel(String name, String path, String size, String duration, int flag) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeInt(flag);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
