/*
 * Holds the inspector's profile, weekly hours, payment details and experience answers as plain
 * fields with getters and setters. ApiManager.login fills most of it from the user_data object and
 * stores it in Commons.thisUser. get_experience later writes the twelve experience fields into
 * that same instance. forgotPassword replaces the instance with one that holds only the id. Every
 * string field starts as "", so a getter returns null only after its setter was given null.
 */
package com.galtaren.ladderassistinspector.model;

public class UserModel {

    /**
     * Integer server id read from user_id. MapsFragment passes it as the inspector id when it
     * loads claims. It stays 0 until set.
     */
    private int id;
    /**
     * Name, email and phone come from first_name, last_name, email and phone in the login reply.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String phoneNumber = "";
    /**
     * Read from work_days and stored as the server's text without parsing; updateProfile sends a
     * value under the same key.
     */
    private String workDays = "";
    /**
     * Read from photo_url; a new photo is uploaded by updateProfile as the "photo" part, not
     * through this field.
     */
    private String photoUrl = "";
    /**
     * Free text read from the description key.
     */
    private String description = "";
    /**
     * Kept as strings, although id is an int. login reads inspectorID and companyID from
     * inspector_id and company_id.
     */
    private String inspectorID = "";
    private String companyID = "";
    /**
     * login reads no state key, so this keeps "" unless a caller sets it.
     */
    private String state = "";
    /**
     * Start and end values for each weekday, read in pairs from start_<day> and end_<day>. They
     * are kept as received text, with no parsing and no check that a start comes before its end.
     */
    private String startMonday = "";
    private String endMonday = "";
    private String startTuesday = "";
    private String endTuesday = "";
    private String startWednesday = "";
    private String endWednesday = "";
    private String startThursday = "";
    private String endThursday = "";
    /**
     * Holds the Friday start; login fills it through setStarFriday from start_friday.
     */
    private String starFriday = "";
    private String endFriday = "";
    private String startSaturday = "";
    private String endSaturday = "";
    private String startSunday = "";
    private String endSunday = "";
    /**
     * Payment fields: bank_account is filled from the "bank_number" key, and social_number,
     * routing_number and account_type from keys spelled like their names.
     */
    private String bank_account = "";
    private String social_number = "";
    private String routing_number = "";
    private String account_type = "";
    /**
     * Read through the MEMBERSHIP_TYUPE constant, whose key is "membership_type".
     */
    private String membership_type = "";
    /**
     * Image URLs read from front_url and back_url. The images themselves are uploaded by
     * updateProfile as the front and back parts.
     */
    private String driver_license_front = "";
    private String driver_license_back = "";
    /**
     * Experience answers, each read from the key of the same name. login leaves them at "", and
     * only get_experience sets them, on the instance already in Commons.thisUser.
     */
    private String fire = "";
    private String wind = "";
    private String hail = "";
    private String water = "";
    private String structural = "";
    private String vandalism = "";
    private String theft = "";
    private String flood = "";
    private String adjusting = "";
    private String relevant = "";
    private String commercial = "";
    /**
     * Last of the twelve experience fields that get_experience writes, in the same order as its
     * setter calls.
     */
    private String worked = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkDays() {
        return workDays;
    }

    public void setWorkDays(String workDays) {
        this.workDays = workDays;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInspectorID() {
        return inspectorID;
    }

    public void setInspectorID(String inspectorID) {
        this.inspectorID = inspectorID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartMonday() {
        return startMonday;
    }

    public void setStartMonday(String startMonday) {
        this.startMonday = startMonday;
    }

    public String getEndMonday() {
        return endMonday;
    }

    public void setEndMonday(String endMonday) {
        this.endMonday = endMonday;
    }

    public String getStartTuesday() {
        return startTuesday;
    }

    public void setStartTuesday(String startTuesday) {
        this.startTuesday = startTuesday;
    }

    public String getEndTuesday() {
        return endTuesday;
    }

    public void setEndTuesday(String endTuesday) {
        this.endTuesday = endTuesday;
    }

    public String getStartWednesday() {
        return startWednesday;
    }

    public void setStartWednesday(String startWednesday) {
        this.startWednesday = startWednesday;
    }

    public String getEndWednesday() {
        return endWednesday;
    }

    public void setEndWednesday(String endWednesday) {
        this.endWednesday = endWednesday;
    }

    public String getStartThursday() {
        return startThursday;
    }

    public void setStartThursday(String startThursday) {
        this.startThursday = startThursday;
    }

    public String getEndThursday() {
        return endThursday;
    }

    public void setEndThursday(String endThursday) {
        this.endThursday = endThursday;
    }

    public String getStarFriday() {
        return starFriday;
    }

    public void setStarFriday(String starFriday) {
        this.starFriday = starFriday;
    }

    public String getEndFriday() {
        return endFriday;
    }

    public void setEndFriday(String endFriday) {
        this.endFriday = endFriday;
    }

    public String getStartSaturday() {
        return startSaturday;
    }

    public void setStartSaturday(String startSaturday) {
        this.startSaturday = startSaturday;
    }

    public String getEndSaturday() {
        return endSaturday;
    }

    public void setEndSaturday(String endSaturday) {
        this.endSaturday = endSaturday;
    }

    public String getStartSunday() {
        return startSunday;
    }

    public void setStartSunday(String startSunday) {
        this.startSunday = startSunday;
    }

    public String getEndSunday() {
        return endSunday;
    }

    public void setEndSunday(String endSunday) {
        this.endSunday = endSunday;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getSocial_number() {
        return social_number;
    }

    public void setSocial_number(String social_number) {
        this.social_number = social_number;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getMembership_type() {
        return membership_type;
    }

    public void setMembership_type(String membership_type) {
        this.membership_type = membership_type;
    }

    public String getDriver_license_front() {
        return driver_license_front;
    }

    public void setDriver_license_front(String driver_license_front) {
        this.driver_license_front = driver_license_front;
    }

    public String getDriver_license_back() {
        return driver_license_back;
    }

    public void setDriver_license_back(String driver_license_back) {
        this.driver_license_back = driver_license_back;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getHail() {
        return hail;
    }

    public void setHail(String hail) {
        this.hail = hail;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getStructural() {
        return structural;
    }

    public void setStructural(String structural) {
        this.structural = structural;
    }

    public String getVandalism() {
        return vandalism;
    }

    public void setVandalism(String vandalism) {
        this.vandalism = vandalism;
    }

    public String getTheft() {
        return theft;
    }

    public void setTheft(String theft) {
        this.theft = theft;
    }

    public String getFlood() {
        return flood;
    }

    public void setFlood(String flood) {
        this.flood = flood;
    }

    public String getAdjusting() {
        return adjusting;
    }

    public void setAdjusting(String adjusting) {
        this.adjusting = adjusting;
    }

    public String getRelevant() {
        return relevant;
    }

    public void setRelevant(String relevant) {
        this.relevant = relevant;
    }

    public String getCommercial() {
        return commercial;
    }

    public void setCommercial(String commercial) {
        this.commercial = commercial;
    }

    public String getWorked() {
        return worked;
    }

    public void setWorked(String worked) {
        this.worked = worked;
    }
}
