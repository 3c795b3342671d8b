/*
 * Persists the signed-in user's profile and login flags in one private SharedPreferences file and
 * reads them back. createLoginSession writes most of the profile at sign-in. The single-field
 * setters and updateLocation change parts of it later, and logoutUser wipes the file and returns
 * to the sign-in screen. Every write goes through one shared editor and is committed at once,
 * while every string getter rebuilds the full map from getUserDetails and picks one key. Boolean
 * flags sit under separate keys and are read directly, outside that map.
 */
package com.galtaren.claimmate.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galtaren.claimmate.activities.SignInActivity;

import java.util.HashMap;

// Session Manager Class
public class SessionManager {

    /**
     * Opened once in the constructor and reused by every method, so every SessionManager built on
     * the same app context reads and writes the same stored values.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    /**
     * Every key below lives in this one preference file, so renaming it would leave stored
     * sessions behind in the old file and users would appear logged out.
     */
    private static final String PREF_NAME = "gpsmoviltrack";
    /**
     * IS_LOGIN, IS_EXCLUSIVE and IS_APPROVE hold booleans and are left out of getUserDetails; they
     * are read only through isLoggedIn, isExclusive and getIsApprove.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    /**
     * Stored as a string, not a boolean, because getUserDetails reads it with getString, which
     * throws ClassCastException if the key ever holds a boolean.
     */
    private static final String IS_PROFILE = "IsCompleted";
    private static final String IS_EXCLUSIVE = "IsExclusive";
    private static final String IS_APPROVE = "IsApprove";


    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_CODE = "code";
    public static final String KEY_MOBILEKEY = "mobile_key";
    public static final String KEY_REFERRAL_CODE = "referral_code";
    public static final String KEY_REFERRED_ID = "referred_user_id";
    public static final String KEY_REFERRED_PEOPLE = "referred_people";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_STATE = "state";
    public static final String KEY_KM = "km";
    public static final String KEY_SERVICE_COUNT = "service_count";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    /**
     * Private unlike the other keys, so outside code reaches the stored type only through setType
     * and getType.
     */
    private static final String KEY_TYPE = "type";

    public static final String KEY_PASSWORD = "password";
    public static final String KEY_LOCATION = "location";

    public static final String KEY_BUSINESS_NAME = "business_name";
    public static final String KEY_NIT = "nit";
    public static final String KEY_CC = "cc";
    public static final String KEY_LEGAL = "legal";


    public SessionManager(Context context) {
        this._context = context;
        // 0 is the value of Context.MODE_PRIVATE, so the file is readable only by this app.
        int PRIVATE_MODE = 0;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // apply() here has no pending puts, so nothing changes on disk; the editor is kept for
        // later writes.
        editor = pref.edit();
        editor.apply();
    }

    /**
     * Marks the session logged in and stores fifteen profile strings in one commit; the status
     * argument goes under the state key. Email, password, location, coordinates and business
     * fields are not touched, so values saved earlier by their setters keep their old content. A
     * null argument removes its key, and the matching getter then returns null.
     */
    public void createLoginSession(String userName, String phone, String user_id,String image,String code,String mobile_key,
                                   String referral_code,String referred_user_id,String group_id,
                                   String status,String km, String referred_people,String type,String service_count,String description) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_PHONE, phone);
        editor.putString(KEY_USER_ID, user_id);
        editor.putString(KEY_DESCRIPTION, description);
        editor.putString(KEY_IMAGE, image);
        editor.putString(KEY_CODE, code);
        editor.putString(KEY_MOBILEKEY, mobile_key);
        editor.putString(KEY_REFERRAL_CODE, referral_code);
        editor.putString(KEY_REFERRED_ID, referred_user_id);
        editor.putString(KEY_GROUP_ID, group_id);
        editor.putString(KEY_STATE, status);
        editor.putString(KEY_KM, km);
        editor.putString(KEY_SERVICE_COUNT, service_count);
        editor.putString(KEY_TYPE, type);
        editor.putString(KEY_REFERRED_PEOPLE, referred_people);
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    /**
     * Location and coordinates are kept exactly as the strings given, so readers must parse lat
     * and lng themselves.
     */
    public void updateLocation(String location,String lat,String lng) {
        editor.putString(KEY_LOCATION, location);
        editor.putString(KEY_LAT, lat);
        editor.putString(KEY_LNG,lng);
        editor.commit();
    }


    /**
     * Only starts the sign-in screen. It does not finish the caller, so code after checkLogin
     * keeps running even when nobody is logged in.
     */
    public void checkLogin() {
        if (!this.isLoggedIn()) {

            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, SignInActivity.class);

            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);
        }
    }

    /**
     * clear() removes every key in the file, including IS_EXCLUSIVE, IS_APPROVE and the profile,
     * before the sign-in screen starts with the same flags checkLogin uses.
     */
    public void logoutUser() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // commit is synchronous, so isLoggedIn already returns false by the time the sign-in
        // screen starts.
        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, SignInActivity.class);

        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }

    /**
     * Defaults to false when the key is missing, as on first launch or after logoutUser.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Changes only the flag and keeps the stored profile, so setting false here is not the same as
     * logoutUser.
     */
    public void setLoggedIn(boolean is_login) {
        editor.putBoolean(IS_LOGIN, is_login);
        editor.commit();
    }

    public boolean isExclusive() {
        return pref.getBoolean(IS_EXCLUSIVE, false);
    }

    public void setExclusive(boolean is_exclusive) {
        editor.putBoolean(IS_EXCLUSIVE, is_exclusive);
        editor.commit();
    }

    /**
     * Each single-field setter commits on its own, so setting several fields in a row costs one
     * synchronous write per field.
     */
    public void setType(String type) {
        editor.putString(KEY_TYPE, type);
        editor.commit();
    }

    public void setUserId(String id) {
        editor.putString(KEY_USER_ID, id);
        editor.commit();
    }

    public void setUserName(String userName) {
        editor.putString(KEY_USER_NAME, userName);
        editor.commit();
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

    public void setDescription(String description) {
        editor.putString(KEY_DESCRIPTION, description);
        editor.commit();
    }

    public void setPassword(String password) {
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    public void setUserPicture(String userPicture) {
        editor.putString(KEY_IMAGE, userPicture);
        editor.commit();
    }

    public void setCode(String code) {
        editor.putString(KEY_CODE, code);
        editor.commit();
    }

    public void setMobileKey(String mobileKey) {
        editor.putString(KEY_MOBILEKEY, mobileKey);
        editor.commit();
    }

    public void setreferralCode(String referral_code) {
        editor.putString(KEY_REFERRAL_CODE, referral_code);
        editor.commit();
    }

    public void setReferredId(String referredId) {
        editor.putString(KEY_REFERRED_ID, referredId);
        editor.commit();
    }

    public void setReferredPeople(String referredPeople) {
        editor.putString(KEY_REFERRED_PEOPLE, referredPeople);
        editor.commit();
    }

    public void setGroupId(String groupId) {
        editor.putString(KEY_GROUP_ID, groupId);
        editor.commit();
    }

    public void setState(String state) {
        editor.putString(KEY_STATE, state);
        editor.commit();
    }

    public void setKm(String km) {
        editor.putString(KEY_KM, km);
        editor.commit();
    }

    public void setServiceCount(String serviceCount) {
        editor.putString(KEY_SERVICE_COUNT, serviceCount);
        editor.commit();
    }

    public void setPhone(String phone) {
        editor.putString(KEY_PHONE, phone);
        editor.commit();
    }

    /**
     * Takes a string, which matches how getUserDetails reads IS_PROFILE.
     */
    public void setIsProfile(String profile) {
        editor.putString(IS_PROFILE, profile);
        editor.commit();
    }

    /**
     * Kept outside getUserDetails; read it back with getIsApprove.
     */
    public void setIsApprove(boolean approve) {
        editor.putBoolean(IS_APPROVE, approve);
        editor.commit();
    }

    public void setBusinessName(String businessName) {
        editor.putString(KEY_BUSINESS_NAME, businessName);
        editor.commit();
    }

    public void setNit(String nit) {
        editor.putString(KEY_NIT, nit);
        editor.commit();
    }

    public void setCc(String cc) {
        editor.putString(KEY_CC, cc);
        editor.commit();
    }
    public void setLegal(String legal) {
        editor.putString(KEY_LEGAL, legal);
        editor.commit();
    }
    // Get stored session data
    public HashMap<String, String> getUserDetails() {
        // Builds a new map of 25 entries on every call. A key never written, or removed by
        // logoutUser, maps to null, and changing the returned map does not change what is stored.
        HashMap<String, String> user = new HashMap<String, String>();

        // user type
        user.put(KEY_TYPE, pref.getString(KEY_TYPE, null));
        // user name
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        // user email id
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        //user phone
        user.put(KEY_PHONE, pref.getString(KEY_PHONE, null));

        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));

        user.put(KEY_IMAGE, pref.getString(KEY_IMAGE, null));

        user.put(KEY_DESCRIPTION, pref.getString(KEY_DESCRIPTION, null));

        user.put(KEY_CODE, pref.getString(KEY_CODE, null));

        user.put(KEY_MOBILEKEY, pref.getString(KEY_MOBILEKEY, null));

        user.put(KEY_REFERRAL_CODE, pref.getString(KEY_REFERRAL_CODE, null));

        user.put(KEY_REFERRED_ID, pref.getString(KEY_REFERRED_ID, null));
        user.put(KEY_REFERRED_PEOPLE, pref.getString(KEY_REFERRED_PEOPLE, null));

        user.put(KEY_GROUP_ID, pref.getString(KEY_GROUP_ID, null));

        user.put(KEY_STATE, pref.getString(KEY_STATE, null));
        user.put(KEY_KM, pref.getString(KEY_KM, null));
        user.put(KEY_SERVICE_COUNT, pref.getString(KEY_SERVICE_COUNT, null));

        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        user.put(IS_PROFILE, pref.getString(IS_PROFILE, null));
        user.put(KEY_LOCATION, pref.getString(KEY_LOCATION, null));
        user.put(KEY_LAT, pref.getString(KEY_LAT, null));
        user.put(KEY_LNG, pref.getString(KEY_LNG, null));

        user.put(KEY_BUSINESS_NAME, pref.getString(KEY_BUSINESS_NAME, null));
        user.put(KEY_NIT, pref.getString(KEY_NIT, null));
        user.put(KEY_CC, pref.getString(KEY_CC, null));
        user.put(KEY_LEGAL, pref.getString(KEY_LEGAL, null));
        // return user
        return user;
    }

    /**
     * Each string getter rebuilds the whole 25-entry map and returns one value, so reading several
     * fields repeats that full read each time.
     */
    public String getType() {

        return getUserDetails().get(KEY_TYPE);
    }

    public String getUserId() {

        return getUserDetails().get(KEY_USER_ID);

    }

    public String getEmail() {

        return getUserDetails().get(KEY_EMAIL);
    }

    public String getPhone() {

        return getUserDetails().get(KEY_PHONE);
    }

    public String getUserName() {

        return getUserDetails().get(KEY_USER_NAME);
    }

    public String getUserImage() {

        return getUserDetails().get(KEY_IMAGE);
    }

    public String getDescription() {

        return getUserDetails().get(KEY_DESCRIPTION);
    }


    public String getCode() {

        return getUserDetails().get(KEY_CODE);
    }

    public String getMobileKey() {

        return getUserDetails().get(KEY_MOBILEKEY);
    }

    public String getReferralCode() {

        return getUserDetails().get(KEY_REFERRAL_CODE);
    }

    public String getReferredId() {

        return getUserDetails().get(KEY_REFERRED_ID);
    }
    public String getReferredPeople() {

        return getUserDetails().get(KEY_REFERRED_PEOPLE);
    }
    public String getGroupId() {

        return getUserDetails().get(KEY_GROUP_ID);
    }
    public String getState() {

        return getUserDetails().get(KEY_STATE);
    }
    public String getKm() {

        return getUserDetails().get(KEY_KM);
    }
    public String getServiceCount() {

        return getUserDetails().get(KEY_SERVICE_COUNT);
    }

    public String getPassword() {

        return getUserDetails().get(KEY_PASSWORD);
    }

    public String getIsProfile() {

        return getUserDetails().get(IS_PROFILE);
    }

    /**
     * Read directly with a false default because IS_APPROVE is not in the map.
     */
    public boolean getIsApprove() {

        return pref.getBoolean(IS_APPROVE, false);
    }

    public String getLocation() {

        return getUserDetails().get(KEY_LOCATION);
    }

    /**
     * Returns the stored text or null; no number parsing happens here.
     */
    public String getLat() {
        return getUserDetails().get(KEY_LAT);
    }

    public String getLng() {
        return getUserDetails().get(KEY_LNG);
    }

    public String getBusinessName() {
        return getUserDetails().get(KEY_BUSINESS_NAME);
    }

    public String getNit() {
        return getUserDetails().get(KEY_NIT);
    }

    public String getCc() {
        return getUserDetails().get(KEY_CC);
    }

    public String getLegal() {
        return getUserDetails().get(KEY_LEGAL);
    }

}
