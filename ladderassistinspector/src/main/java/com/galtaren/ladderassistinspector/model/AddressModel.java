/*
 * Holds a named postal address (name, street address, city, state and zip) as strings, plus a
 * coordinate pair in the nested LatLng. The strings start as "", and latLng starts as a new object
 * with both coordinates at 0.0. Nothing here checks or geocodes the values.
 */
package com.galtaren.ladderassistinspector.model;

public class AddressModel {

    private String name = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String zip = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Public and mutable: callers change the coordinates through latLng's own setters, since
     * AddressModel has no setter for them.
     */
    public LatLng latLng = new LatLng();

    /**
     * A separate holder, not the Google Maps LatLng that MapsFragment builds, so values have to be
     * copied across field by field.
     */
    public static class LatLng {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
