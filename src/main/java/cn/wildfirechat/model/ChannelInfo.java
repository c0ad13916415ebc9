/*
 * A channel's id and name made Parcelable, so the pair can be written to a Parcel and rebuilt from
 * it.
 */
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel as the client callbacks deliver it.
 */
public class ChannelInfo implements Parcelable {
    public String channelId;
    public String name;

    public ChannelInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would
     * read the name into the id.
     */
    protected ChannelInfo(Parcel in) {
        channelId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel in) {
            return new ChannelInfo(in);
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
