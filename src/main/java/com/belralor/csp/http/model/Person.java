package com.belralor.csp.http.model;

/**
 * The party a virtual phone number is requested for.
 */
public enum Person {
    SITE("SITE"),
    ENGINEER("ENGINEER");

    public final String value;

    Person(String value) {
        this.value = value;
    }
}
