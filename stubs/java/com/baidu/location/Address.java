// Stand-in for the Baidu location SDK (not served by any registry): the address of a fix.
package com.baidu.location;

public class Address {

    public final String address;
    public final String city;
    public final String street;

    Address(String address, String city, String street) {
        this.address = address;
        this.city = city;
        this.street = street;
    }
}
