/*
 * Wraps a single EnumList field, the only member of this type.
 */
package com.belralor.csp.http.model;

public class AppEnum {
    public EnumList enumList;
}
