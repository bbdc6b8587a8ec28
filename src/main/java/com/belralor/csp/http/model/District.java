package com.belralor.csp.http.model;

/**
 * Area level (province, city, district or street); its id is the code of the next level's query.
 */
public class District {
    public String id;
    public String name;

    public District() {
    }

    public District(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
