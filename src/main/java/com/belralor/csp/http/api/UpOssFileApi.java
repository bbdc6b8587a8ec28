/*
 * Form-body upload to api-oss/oss/file/v2/upload, sent to a host derived from NewApi's host.
 */
package com.belralor.csp.http.api;

import com.hjq.http.model.BodyType;

import java.io.File;

/**
 * desc :OSS文件上传，地址为服务地址去掉 /api-csp-admin
 */
public class UpOssFileApi extends NewApi {
    public File file;

    @Override
    public String getApi() {
        return "api-oss/oss/file/v2/upload";
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    @Override
    public String getHost() {
        // String.replace removes every "/api-csp-admin" occurrence; for example
        // "host/api-csp-admin/" becomes "host/". A host without it is left unchanged.
        return super.getHost().replace("/api-csp-admin", "");
    }
}
