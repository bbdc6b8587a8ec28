/*
 * Upload request for csp/uploadFile sent as a form body carrying the file field, with setters for
 * the file and for the token inherited from NewApi.
 */
package com.belralor.csp.http.api;

import com.hjq.http.model.BodyType;

import java.io.File;

/**
 * desc :上传文件，返回的 msg 为文件 id（下载地址 csp/downloadFile/id）
 */
public class UpFileApi extends NewApi {
    public File file;

    @Override
    public String getApi() {
        return "csp/uploadFile";
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
