/*
 * Carries one inspection claim: location, contact, scheduling, damage details, firm and result
 * fields, and a status. ApiManager's claim loaders build one per claim_list entry and fill it
 * through the setters. MapsFragment places a marker at its latitude and longitude, titles it with
 * the claim number and compares ids to find the selected claim. Implementing Serializable lets a
 * whole instance go into a Bundle or Intent extra. String fields start as "" and numbers at zero
 * until set.
 */
package com.galtaren.ladderassistinspector.model;

public class ClaimModel implements java.io.Serializable {

    /**
     * Row id read from the "id" key; MapsFragment matches this, not claimId, against
     * Commons.claimModel.
     */
    private int id;
    /**
     * claimId, adjusterId and inspectorId are read from claim_id, adjuster_id and inspector_id;
     * this class declares only setters for them.
     */
    private int claimId;
    private int adjusterId;
    private int inspectorId;
    /**
     * Street address, city, state and zipCode come from the address, city, state and zip_code keys
     * and are sent back under the same keys by updateClaim and addRequest.
     */
    private String address = "";
    private String city = "";
    private String state = "";
    private String zipCode = "";
    /**
     * Parsed with getAsDouble. Left at 0.0 when never set, which puts the claim's map marker at
     * latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * Read from the "phone" key, not from "phone_no".
     */
    private String phone = "";
    /**
     * Shown as the marker title on the map.
     */
    private String claimNumber = "";
    private String insuranceCompany = "";
    private String insuredInfo = "";
    /**
     * Date and time stay as the server's text; neither this class nor ApiManager parses them.
     */
    private String date = "";
    private String time = "";
    /**
     * Read from the "service_type" key, with the underscore kept in the accessor names.
     */
    private String service_type = "";
    /**
     * Damage type and report, pitch, height and note are free text read from matching keys and
     * resent by updateClaim.
     */
    private String damageType = "";
    private String damageReport = "";
    private String pitch = "";
    private String height = "";
    private String note = "";
    /**
     * The firm and result fields are set by the loaders and sent by addRequest; of these, only
     * resultPhoto has a getter here.
     */
    private String firmOnly = "";
    private String firmFirst = "";
    private String firmLast = "";
    private String firmDNI = "";
    private String resultPhoto = "";
    private String resultMeasurement = "";
    private String resultSketch = "";
    private String resultReport = "";
    /**
     * Read from complete_insurance, complete_company and complete_adjuster; only setters are
     * declared for these three.
     */
    private String completeInsurance = "";
    private String completeCompany = "";
    private String completeAdjuster = "";
    /**
     * Holds the "accept_status" value as a string. ApiManager.getRequest drops claims equal to
     * "2", and getRequestCompleted keeps only those equal to "3".
     */
    private String status = "";
    /**
     * Read from the "assign_time" key rather than one named after the field.
     */
    private String assign_date = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClaimId(int claimId) {
        this.claimId = claimId;
    }

    public void setAdjusterId(int adjusterId) {
        this.adjusterId = adjusterId;
    }

    public void setInspectorId(int inspectorId) {
        this.inspectorId = inspectorId;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClaimNumber() {
        return claimNumber;
    }

    public void setClaimNumber(String claimNumber) {
        this.claimNumber = claimNumber;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsuredInfo() {
        return insuredInfo;
    }

    public void setInsuredInfo(String insuredInfo) {
        this.insuredInfo = insuredInfo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDamageReport() {
        return damageReport;
    }

    public void setDamageReport(String damageReport) {
        this.damageReport = damageReport;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFirmOnly(String firmOnly) {
        this.firmOnly = firmOnly;
    }

    public void setFirmFirst(String firmFirst) {
        this.firmFirst = firmFirst;
    }

    public void setFirmLast(String firmLast) {
        this.firmLast = firmLast;
    }

    public void setFirmDNI(String firmDNI) {
        this.firmDNI = firmDNI;
    }

    public String getResultPhoto() {
        return resultPhoto;
    }

    public void setResultPhoto(String resultPhoto) {
        this.resultPhoto = resultPhoto;
    }

    public void setResultMeasurement(String resultMeasurement) {
        this.resultMeasurement = resultMeasurement;
    }

    public void setResultSketch(String resultSketch) {
        this.resultSketch = resultSketch;
    }

    public void setResultReport(String resultReport) {
        this.resultReport = resultReport;
    }

    public void setCompleteInsurance(String completeInsurance) {
        this.completeInsurance = completeInsurance;
    }

    public void setCompleteCompany(String completeCompany) {
        this.completeCompany = completeCompany;
    }

    public void setCompleteAdjuster(String completeAdjuster) {
        this.completeAdjuster = completeAdjuster;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssign_date() {
        return assign_date;
    }

    public void setAssign_date(String assign_date) {
        this.assign_date = assign_date;
    }
}
