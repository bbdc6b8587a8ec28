// Stand-in for the Baidu geofence SDK (not served by any registry): a round fence and the device's status against it.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

public class GeoFence implements Parcelable {

    /** A round fence given by its center and radius. */
    public static final int TYPE_ROUND = 20;

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    /** No fix: the status against the fence can't be told. */
    public static final int STATUS_LOCFAIL = 18;

    /** onGeoFenceCreateFinished's code for fences that were added. */
    public static final int ADDGEOFENCE_SUCCESS = 7;

    private final String fenceId;
    private final String customId;
    private final int type;
    private final DPoint center;
    private final float radius;
    int status = STATUS_UNKNOWN;

    GeoFence(String fenceId, String customId, int type, DPoint center, float radius) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.type = type;
        this.center = center;
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public String getCustomId() {
        return customId;
    }

    public int getType() {
        return type;
    }

    public DPoint getCenter() {
        return center;
    }

    /** In metres. */
    public float getRadius() {
        return radius;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeInt(type);
        dest.writeParcelable(center, flags);
        dest.writeFloat(radius);
        dest.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel source) {
            GeoFence fence = new GeoFence(source.readString(), source.readString(), source.readInt(),
                    source.readParcelable(DPoint.class.getClassLoader()), source.readFloat());
            fence.status = source.readInt();
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
