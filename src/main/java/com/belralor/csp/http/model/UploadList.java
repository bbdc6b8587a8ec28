/*
 * Describes one attachment: its id, type, URL and remark, reject and delete flags, whether a photo
 * is required, and up to three example images with explanations. It implements Parcelable through
 * a paired constructor and writeToParcel. The parcel order starts with type, url and imgRemark and
 * only then id, which differs from declaration order.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.hjq.http.annotation.HttpIgnore;

public class UploadList implements Parcelable {
    public long id;
    public String type;
    public String url;
    public String imgRemark;
    /**
     * Both flags default to 0 for instances made with the no-argument constructor. Unparceled
     * instances take the parcel's values.
     */
    public int rejectFlag=0;
    public int deleteFlag=0;
    /**
     * 是否拍照（网点订单，1必拍，0不带/非必拍）
     */
    public int isRequired;
    public String imageExample1;
    public String imageExample2;
    public String imageExample3;
    public String imageExampleIllustrate1;
    public String imageExampleIllustrate2;
    public String imageExampleIllustrate3;

    public UploadList() {
    }

    /**
     * Must read in writeToParcel order, not declaration order: id comes fourth, after the three
     * strings. Swapping either side alone would shift every later field.
     */
    protected UploadList(Parcel in) {
        type = in.readString();
        url = in.readString();
        imgRemark = in.readString();
        id = in.readLong();
        rejectFlag = in.readInt();
        deleteFlag = in.readInt();
        isRequired = in.readInt();
        imageExample1 = in.readString();
        imageExample2 = in.readString();
        imageExample3 = in.readString();
        imageExampleIllustrate1 = in.readString();
        imageExampleIllustrate2 = in.readString();
        imageExampleIllustrate3 = in.readString();
    }

    @HttpIgnore
    public static final Creator<UploadList> CREATOR = new Creator<UploadList>() {
        @Override
        public UploadList createFromParcel(Parcel in) {
            return new UploadList(in);
        }

        @Override
        public UploadList[] newArray(int size) {
            return new UploadList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(imgRemark);
        dest.writeLong(id);
        dest.writeInt(rejectFlag);
        dest.writeInt(deleteFlag);
        dest.writeInt(isRequired);
        dest.writeString(imageExample1);
        dest.writeString(imageExample2);
        dest.writeString(imageExample3);
        dest.writeString(imageExampleIllustrate1);
        dest.writeString(imageExampleIllustrate2);
        dest.writeString(imageExampleIllustrate3);
    }


}
