/*
 * Holds one certificate record as strings: an id, obtained and expiry values, an expiration flag,
 * type, number, resident, state and a file URL. Every field starts as "" and has a setter, and all
 * but is_no_expiration also have a getter. No logic or validation runs here, so dates and flags
 * stay exactly as the text they were set to.
 */
package com.galtaren.ladderassistinspector.model;

public class CertificateModel {

    /**
     * A string id, unlike the int ids of ClaimModel and UserModel.
     */
    private String _id = "";
    private String obtained = "";
    /**
     * Text, not a date object; comparing two expiry values needs parsing by the caller.
     */
    private String expiry = "";
    private String is_no_expiration = "";
    private String type = "";
    private String number = "";
    private String resident = "";
    private String state = "";
    /**
     * Stored as plain text with no URL checks.
     */
    private String file_url = "";

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getObtained() {
        return obtained;
    }

    public void setObtained(String obtained) {
        this.obtained = obtained;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIs_no_expiration(String is_no_expiration) {
        this.is_no_expiration = is_no_expiration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getResident() {
        return resident;
    }

    public void setResident(String resident) {
        this.resident = resident;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
