// Stand-in for versionchecklib (not served by any registry): what the update dialog shows and where the apk comes from.
package com.allenliu.versionchecklib.v2.builder;

public final class UIData {

    private String mDownloadUrl;
    private String mTitle;
    private String mContent;

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public UIData setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UIData setContent(String content) {
        mContent = content;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }
}
