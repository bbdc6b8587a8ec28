/*
 * A notice from the server, made Parcelable so it can be handed between screens. Its Parcel
 * constructor and writeToParcel must keep the same field order, including the two attachment
 * lists, which go through Attachment's own CREATOR. getNoticeType maps the raw noticeType number
 * onto the NoticeType enum, whose entries supply the detail button's label and the page address.
 */
package com.belralor.csp.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belralor.csp.base.Config;

import java.util.List;

/**
 * A notice to engineers or sites. Type 0 is read in the app; the other types open a web page.
 */
public class Notice implements Parcelable {
    public long noticeUniId;
    public int noticeType;
    public String noticeBusinessId;
    public String noticeTitle;
    public String noticeContent;
    public String publishTime;
    /**
     * 1 已读
     */
    public int readFlag;
    public List<Attachment> attachmentList;
    public List<Attachment> noticeAttachmentList;

    public Notice() {
    }

    /**
     * Reads in the order writeToParcel writes: a long, an int, four strings, an int, then the two
     * attachment lists. A mismatch shifts every later field.
     */
    protected Notice(Parcel in) {
        noticeUniId = in.readLong();
        noticeType = in.readInt();
        noticeBusinessId = in.readString();
        noticeTitle = in.readString();
        noticeContent = in.readString();
        publishTime = in.readString();
        readFlag = in.readInt();
        attachmentList = in.createTypedArrayList(Attachment.CREATOR);
        noticeAttachmentList = in.createTypedArrayList(Attachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(noticeUniId);
        dest.writeInt(noticeType);
        dest.writeString(noticeBusinessId);
        dest.writeString(noticeTitle);
        dest.writeString(noticeContent);
        dest.writeString(publishTime);
        dest.writeInt(readFlag);
        // writeTypedList writes each Attachment with its own writeToParcel, and a null list is
        // read back as null.
        dest.writeTypedList(attachmentList);
        dest.writeTypedList(noticeAttachmentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel in) {
            return new Notice(in);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    /**
     * Searches the enum entries one by one. An unmatched number, say 5, falls back to NOTICE
     * rather than returning null.
     */
    public NoticeType getNoticeType() {
        for (NoticeType type : NoticeType.values()) {
            if (type.type == noticeType) {
                return type;
            }
        }
        return NoticeType.NOTICE;
    }

    /**
     * The kinds of notice: the label of their detail button and the page the others open.
     */
    public enum NoticeType {
        /**
         * NOTICE has no page, so its url is empty.
         */
        NOTICE(0, "查看详情", ""),
        TRAIN(1, "去学习", Config.TRAIN_DETAILS_URL),
        EXAM(2, "去考试", Config.EXAM_DETAILS_URL);

        /**
         * Matched against Notice.noticeType, and the outer class reads this private field
         * directly.
         */
        private final int type;
        private final String text;
        private final String url;

        NoticeType(int type, String text, String url) {
            this.type = type;
            this.text = text;
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * An attached file: fileUrl downloads it, passUrl previews it.
     */
    public static class Attachment implements Parcelable {
        public String fileName;
        public String fileUrl;
        public String passUrl;

        public Attachment() {
        }

        /**
         * Reads the three strings back in the order writeToParcel writes them.
         */
        protected Attachment(Parcel in) {
            fileName = in.readString();
            fileUrl = in.readString();
            passUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeString(fileUrl);
            dest.writeString(passUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Notice uses this to rebuild both of its attachment lists.
         */
        public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
    }
}
