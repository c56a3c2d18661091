/*
 * A level that can be passed through a Parcel. Its passed state is stored in the shared
 * preferences under a key built from type and number. The public constructor reads that stored
 * state. save writes the current value back. The Parcel constructor restores only what
 * writeToParcel wrote.
 */
package com.sybelia.simplegamelibrary.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.crazyicon.utils.SharedPreferencesUtil;

/**
 * One level: its type and number name its destination in the navigation graph (navigation_t6), and
 * unlock, kept in the shared preferences, tells that it was passed.
 */
public class CheckPointEntity implements Parcelable {

    /**
     * One static context is shared by every instance. Each public constructor sets it, and save
     * uses it.
     */
    private static Context sContext;

    private String type;
    private int pointNum;
    private boolean unlock;

    /**
     * The level with its stored unlock.
     */
    public CheckPointEntity(Context context, String type, int pointNum) {
        sContext = context.getApplicationContext();
        this.type = type;
        this.pointNum = pointNum;
        // Falls back to false when nothing is stored. For example, type "t" and number 6 read the
        // key "check_point_unlock_t6".
        this.unlock = SharedPreferencesUtil.getInstance(sContext).getBoolean(key(), false);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, with unlock stored as a byte.
     * The preferences are not read here.
     */
    protected CheckPointEntity(Parcel in) {
        type = in.readString();
        pointNum = in.readInt();
        unlock = in.readByte() != 0;
    }

    public static final Creator<CheckPointEntity> CREATOR = new Creator<CheckPointEntity>() {
        @Override
        public CheckPointEntity createFromParcel(Parcel in) {
            return new CheckPointEntity(in);
        }

        @Override
        public CheckPointEntity[] newArray(int size) {
            return new CheckPointEntity[size];
        }
    };

    public String getType() {
        return type;
    }

    public int getPointNum() {
        return pointNum;
    }

    public boolean isUnlock() {
        return unlock;
    }

    /**
     * Changes only the in-memory value until save is called.
     */
    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    /**
     * Stores unlock.
     */
    public void save() {
        SharedPreferencesUtil.getInstance(sContext).putData(key(), unlock);
    }

    private String key() {
        return "check_point_unlock_" + type + pointNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(pointNum);
        // Writes 1 for true and 0 for false, matching the check made when reading.
        dest.writeByte((byte) (unlock ? 1 : 0));
    }
}
