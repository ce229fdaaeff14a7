// Stand-in for the Baidu search SDK class of this name, keeping only the members this app calls.
package com.baidu.mapapi.search.geocode;

/** A geocode request: the address to look up in a city. */
public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
