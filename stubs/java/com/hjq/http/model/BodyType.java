// Stand-in for EasyHttp (not served by any registry): form-encoded or JSON request body.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
