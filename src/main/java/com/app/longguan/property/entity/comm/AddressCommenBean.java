/*
 * Holds one address as six independent string parts, from country down to a free-form detail line.
 * Each setter returns the same object, so calls can be chained, e.g. new
 * AddressCommenBean().setProvince(p).setCity(c). No part is checked or combined with another, so
 * any of them may stay null.
 */
package com.app.longguan.property.entity.comm;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole address pass as one value wherever Java serialization
 * is used. All of its fields are Strings, which are serializable too.
 */
public class AddressCommenBean implements Serializable {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String detailAddress;

    public String getDetailAddress() {
        return detailAddress;
    }

    public AddressCommenBean setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public AddressCommenBean setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public AddressCommenBean setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public AddressCommenBean setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public AddressCommenBean setDistrict(String district) {
        this.district = district;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public AddressCommenBean setStreet(String street) {
        this.street = street;
        return this;
    }
}
