/*
 * A picker LocalMedia extended with upload, rejection, sample-image and OCR fields, used as item
 * type 2 and passed between screens as a Parcelable. The Parcel constructor reads the superclass
 * part first and then its own fields in exactly the order writeToParcel writes them, so both sides
 * must change together. hint and isSample are never parceled and come back at their defaults.
 * setCompareLocalMedia reaches a private superclass field by reflection.
 */
package com.belralor.csp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.http.annotation.HttpIgnore;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MediaBean extends LocalMedia implements Parcelable, MultiItemEntity,Cloneable {

    //isRequired 是否必填,必填0  非必填 1
    public int isRequired;

    //图片地址
    public String url;
    //是否已经上传图片
    public boolean haveImage;

    //是否已经上传图片
    public boolean isUpload;
    //驳回标记
    //驳回(默认0是正常上传，1、驳回后上传，2：驳回，不需要上传)
    public int rejectFlag = 0;
    //图片描述
    public String imgRemark;
    //是否删除图片
    public boolean isCancel;
    //后台返回图片ID
    public long imgId;

    //如果为true 则recyclerView 显示一张背景图片 点击无效
    public boolean isEmpty = true;

    public int deleteFlag = 0;
    //示例图
    public List<ImgExample> imgExampleList;

    /**
     * transient keeps hint and isSample out of Java serialization, and neither is written to the
     * parcel, so after a round trip hint is null and isSample is false.
     */
    public transient String hint;
    public transient boolean isSample;

    public int notDoOcrIdentifyThisTime; //本次作业不进行识别；0：不设置（默认）；1：设置不识别。
    /**
     * Parceled as an int 1 or 0 rather than a byte like the other booleans; the reader tests == 1,
     * so both sides must keep that encoding.
     */
    public boolean needOcrIdentify;//是否开启识别功能；false：否；true：是。如果不是收寄件图片，设置为false。默认false
    public int aiFlag;//作业识别状态（0：作业中，1：成功，2：失败，3：识别中，4：手动终止）

    public int aiOperationType;//0 默认为自动   1为 重试  2为 手动识别
    public int aiResult;//0 默认为美标   1 为 Y   2为N
    public int showWithOpenBox;//是否连同以旧换新一同显示
    public int newAiFlag;//是否需要显示成功图标（0须要，1不需要）

    public String bizCode;
    /**
     * The no-argument constructor leaves isEmpty true and every numeric flag at 0.
     */
    public MediaBean() {
    }


    protected MediaBean(Parcel in) {
        // super(in) must come first because writeToParcel writes the LocalMedia part before these
        // fields; any other order misassigns every value that follows.
        super(in);
        isRequired = in.readInt();
        url = in.readString();
        // Booleans are stored as single bytes and read back as true for any non-zero byte.
        haveImage = in.readByte() != 0;
        imgRemark = in.readString();
        isUpload = in.readByte() != 0;
        isCancel = in.readByte() != 0;
        rejectFlag = in.readInt();
        imgId = in.readLong();
        isEmpty = in.readByte() != 0;
        deleteFlag = in.readInt();
        // Rebuilt through ImgExample.CREATOR; a null list written by writeTypedList reads back as
        // null.
        imgExampleList = in.createTypedArrayList(ImgExample.CREATOR);
        notDoOcrIdentifyThisTime = in.readInt();
        needOcrIdentify = in.readInt() == 1;
        aiFlag = in.readInt();
        aiOperationType = in.readInt();
        aiResult = in.readInt();
        showWithOpenBox = in.readInt();
        newAiFlag = in.readInt();
        bizCode = in.readString();
    }

    @HttpIgnore
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    @Override
    public int getItemType() {
        return 2;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isRequired);
        dest.writeString(url);
        dest.writeByte((byte) (haveImage ? 1 : 0));
        dest.writeString(imgRemark);
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeByte((byte) (isCancel ? 1 : 0));
        dest.writeInt(rejectFlag);
        dest.writeLong(imgId);
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(deleteFlag);
        dest.writeTypedList(imgExampleList);
        dest.writeInt(notDoOcrIdentifyThisTime);
        dest.writeInt(needOcrIdentify ? 1:0);
        dest.writeInt(aiFlag);
        dest.writeInt(aiOperationType);
        dest.writeInt(aiResult);
        dest.writeInt(showWithOpenBox);
        dest.writeInt(newAiFlag);
        dest.writeString(bizCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints every field this class declares, including the non-parceled hint and isSample,
        // but none of the LocalMedia ones.
        return "MediaBean{" +
                "isRequired=" + isRequired +
                ", url='" + url + '\'' +
                ", haveImage=" + haveImage +
                ", isUpload=" + isUpload +
                ", rejectFlag=" + rejectFlag +
                ", imgRemark='" + imgRemark + '\'' +
                ", isCancel=" + isCancel +
                ", imgId=" + imgId +
                ", isEmpty=" + isEmpty +
                ", deleteFlag=" + deleteFlag +
                ", isSample=" + isSample +
                ", hint='" + hint + '\'' +
                ", notDoOcrIdentifyThisTime=" + notDoOcrIdentifyThisTime +
                ", needOcrIdentify=" + needOcrIdentify +
                ", aiFlag=" + aiFlag +
                ", newAiFlag=" + newAiFlag +
                ", aiOperationType=" + aiOperationType +
                ", aiResult=" + aiResult +
                ", showWithOpenBox=" + showWithOpenBox +
                ", bizCode='" + bizCode + '\'' +
                ", imgExampleList=" + imgExampleList +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * LocalMedia keeps the media to compare against in a private field with no setter, so it is
     * written through reflection; null drops it from a copy.
     */
    public void setCompareLocalMedia(LocalMedia compareLocalMedia) {
        try {
            // Looked up on LocalMedia.class rather than getClass(), because getDeclaredField only
            // sees fields declared by that exact class.
            java.lang.reflect.Field field = LocalMedia.class.getDeclaredField("compareLocalMedia");
            field.setAccessible(true);
            field.set(this, compareLocalMedia);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field surfaces as an unchecked IllegalStateException, so
            // callers are not forced to catch the reflective exception.
            throw new IllegalStateException(e);
        }
    }
}
