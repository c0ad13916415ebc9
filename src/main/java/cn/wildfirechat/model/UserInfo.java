/*
 * A user's uid and name made Parcelable, so the pair can be written to a Parcel and rebuilt from
 * it.
 */
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the client callbacks deliver it.
 */
public class UserInfo implements Parcelable {
    public String uid;
    public String name;

    public UserInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would
     * read the name into the uid.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
