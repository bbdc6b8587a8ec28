/*
 * Example image entry, an address and a caption, that MediaBean carries in imgExampleList; it is
 * Parcelable so that list survives a parcel round trip.
 */
package com.belralor.csp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgExample implements Parcelable {

    /**实例图片地址*/
    public String url;
    /**实例图片说明*/
    public String illustrate;

    public ImgExample(String url,String illustrate){
        this.url=url;
        this.illustrate=illustrate;
    }

    /**
     * Reads url then illustrate, the order writeToParcel writes them; swapping either side would
     * swap the two strings.
     */
    protected ImgExample(Parcel in) {
        url = in.readString();
        illustrate = in.readString();
    }

    public static final Creator<ImgExample> CREATOR = new Creator<ImgExample>() {
        @Override
        public ImgExample createFromParcel(Parcel in) {
            return new ImgExample(in);
        }

        @Override
        public ImgExample[] newArray(int size) {
            return new ImgExample[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(illustrate);
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
