package com.belralor.csp.http.model;

/**
 * The enumList part of AppEnum; no caller reads a field of it yet.
 */
public class EnumList {
}
