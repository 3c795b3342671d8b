/*
 * Wraps each server endpoint in one static method. The method builds a form or multipart body from
 * its arguments using the PARAMS key names, passes it to WebManager.call with a relative path such
 * as "auth/login_inspector", and reports the reply through ICallback.onCompletion. Each reply is
 * parsed as a JSON object, and its result_code, not the HTTP status, decides the outcome: 200
 * gives SUCCESS with a payload that differs per method, any other code gives FAILURE with that
 * code, and network or parse errors give FAILURE with null. login and forgotPassword replace
 * Commons.thisUser, which get_experience and deleteAssignedClaims then read.
 */
package com.galtaren.claimmate.network;

import android.util.Log;

import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.UserModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Has only static members and keeps no state of its own between calls. The only state the methods
 * share is Commons.thisUser.
 */
public class ApiManager {

    /**
     * API is HOST plus "api/". The methods below pass only an AUTH or CLAIM prefix plus an
     * endpoint name to WebManager.call, so how that path is joined to a host is decided inside
     * WebManager.
     */
    public static final String HOST = "https://dashboard.service-host.example/";
    public static final String API = HOST + "api/";

    /**
     * Path prefixes: account endpoints go under "auth/" and claim endpoints under "claim/". For
     * example, AUTH + LOGIN yields "auth/login_inspector".
     */
    public static final String AUTH = "auth/";
    public static final String CLAIM = "claim/";

    /**
     * Endpoint names for this group are joined to AUTH, except UPDATE_CLAIM, which updateClaim
     * joins to CLAIM.
     */
    private static final String LOGIN = "login_inspector";
    private static final String FORGOT = "forgot_inspector";
    private static final String SIGNUP = "signup_inspector";
    private static final String RESET_PASSWORD = "reset_password_inspector";
    private static final String UPDATE_PROFILE = "update_profile_inspector";
    private static final String UPDATE_CLAIM = "update_claim";

    /**
     * Endpoint names for this group are joined to CLAIM, except GET_EXPERIENCE, which
     * get_experience joins to AUTH.
     */
    private static final String ADD_CLAIM = "add_claim_by_inspector";
    private static final String GET_CLAIM = "get_claim";
    private static final String ARCHIVE = "archive";
    private static final String CHECK_IN = "check_in";
    private static final String DELETE_ASSIGNED_CLAIMS = "delete_assigned_claims";
    private static final String GET_EXPERIENCE = "get_experience";

    /**
     * Compared with the result_code field inside the JSON reply, not with the HTTP status of the
     * response.
     */
    public static final int RESULT_OK = 200;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType JPEG = MediaType.parse("image/jpeg");
    public static final MediaType PNG = MediaType.parse("image/png");
    public static final MediaType VIDEO = MediaType.parse("video/mp4");

    /**
     * Form field and JSON key names shared by requests and replies. One constant often names a
     * field in both directions, so changing a value changes both what is sent and what is parsed.
     */
    public static class PARAMS {
        public static final String NAME = "name";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String EMAIL = "email";
        public static final String COMPANY_ID = "company_id";
        public static final String REFERRAL_CODE = "referral_code";
        public static final String PASSWORD = "password";
        public static final String ROUTING_NUMBER = "routing_number";
        public static final String ACCOUNT_TYPE = "account_type";
        public static final String MEMBERSHIP_TYUPE = "membership_type";
        /**
         * Named BANK_ACCOUNT, but its wire key is "bank_number". login reads it into
         * UserModel.bank_account and updateProfile sends it.
         */
        public static final String BANK_ACCOUNT = "bank_number";
        public static final String DESCRIPTION = "description";
        public static final String SOCIAL_NUMBER = "social_number";


        /**
         * PHONE_NO ("phone_no") and PHONE ("phone") are different keys. login, the claim methods
         * and updateProfile all use PHONE.
         */
        public static final String PHONE_NO = "phone_no";
        public static final String PINCODE = "pincode";
        public static final String CODE = "code";
        public static final String USER_ID = "user_id";
        public static final String USER_DATA = "user_data";
        public static final String WORK_DAYS = "work_days";
        /**
         * Key of the integer status that every reply is checked against. A reply without it fails
         * with a null payload, because json.get returns null and getAsInt then throws inside the
         * try.
         */
        public static final String RESULT_CODE = "result_code";
        public static final String CLAIM_LIST = "claim_list";
        public static final String INSPECTOR_ID = "inspector_id";
        public static final String ADJUSTER_ID = "adjuster_id";
        public static final String ADDRESS = "address";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIPCODE = "zip_code";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String PHONE = "phone";
        public static final String CLAIM_NUMBER = "claim_number";
        public static final String INSURANCE_COMPANY = "insurance_company";
        public static final String INSURED_INFO = "insured_info";
        public static final String DATE = "date";
        public static final String TIME = "time";
        public static final String SERVICE_TYPE = "service_type";
        public static final String DAMAGE_TYPE = "damage_type";
        public static final String DAMAGE_REPORT = "damage_report";
        public static final String PITCH = "pitch";
        public static final String HEIGHT = "height";
        public static final String NOTE = "note";
        public static final String FIRM_ONLY = "firm_only";
        public static final String FIRM_FIRST = "firm_first";
        public static final String FIRM_LAST = "firm_last";
        public static final String FIRM_DNI = "firm_dni";
        public static final String RESULT_PHOTO = "result_photo";
        public static final String RESULT_MEASUREMENT = "result_measurement";
        public static final String RESULT_SKETCH = "result_sketch";
        public static final String RESULT_REPORT = "result_report";
        public static final String COMPLETE_INSURANCE = "complete_insurance";
        public static final String COMPLETE_COMPANY = "complete_company";
        public static final String COMPLETE_ADJUSTER = "complete_adjuster";
        /**
         * FIRM_DNI and FIRM_DND both map to "firm_dni". addRequest sends with FIRM_DNI and the
         * claim parsing reads with FIRM_DND, so the two must stay equal.
         */
        public static final String FIRM_DND = "firm_dni";
        /**
         * STATUS reads "accept_status" and ASSIGN_DATE reads "assign_time". getRequest and
         * getRequestCompleted filter their claim lists on STATUS.
         */
        public static final String STATUS = "accept_status";
        public static final String ASSIGN_DATE = "assign_time";
        public static final String ID = "id";
        public static final String CLAIM_ID = "claim_id";
        public static final String CLAIM_IDS = "claim_ids";
        public static final String IS_ARCHIVED = "is_archived";
        public static final String ORDER_NUMBER = "order_number";

        /**
         * TOKEN is private to PARAMS, so only code inside ApiManager can refer to it.
         */
        private static final String TOKEN = "token";
        public static final String PHOTO = "photo";
        public static final String PHOTO_URL = "photo_url";

        /**
         * FRONT and BACK name the uploaded licence image parts in updateProfile, while FRONT_URL
         * and BACK_URL are the keys login reads into driver_license_front and driver_license_back.
         */
        public static final String FRONT = "front";
        public static final String BACK = "back";

        public static final String FRONT_URL = "front_url";
        public static final String BACK_URL = "back_url";


        /**
         * Per-weekday schedule keys. login reads each one into the matching UserModel field and
         * updateProfile sends each one, so both methods depend on the same pairing.
         */
        public static final String START_MONDAY = "start_monday";
        public static final String END_MONDAY = "end_monday";
        public static final String START_TUESDAY = "start_tuesday";
        public static final String END_TUESDAY = "end_tuesday";
        public static final String START_WEDNESDAY = "start_wednesday";
        public static final String END_WEDNESDAY = "end_wednesday";
        public static final String START_THURSDAY = "start_thursday";
        public static final String END_THURSDAY = "end_thursday";
        public static final String START_FRIDAY = "start_friday";
        public static final String END_FRIDAY = "end_friday";
        public static final String START_SATURDAY = "start_saturday";
        public static final String END_SATURDAY = "end_saturday";
        public static final String START_SUNDAY = "start_sunday";
        public static final String END_SUNDAY = "end_sunday";


        /**
         * Experience keys, read from the top level of the get_experience reply rather than from a
         * nested object.
         */
        public static final String FIRE = "fire";
        public static final String WIND = "wind";
        public static final String HAIL = "hail";
        public static final String WATER = "water";
        public static final String STRUCTURAL = "structural";
        public static final String THEFT = "theft";
        public static final String FLOOD = "flood";
        public static final String VANDALISM = "vandalism";
        public static final String ADJUSTING = "adjusting";
        public static final String RELEVANT = "relevant";
        public static final String COMMERCIAL = "commercial";
        public static final String WORKED = "worked";
    }

    /**
     * Registers an account from five form fields. On result 200 the payload is the new user_id as
     * an Integer; on any other code it is that code; on a network or parse error it is null.
     * Nothing is stored in Commons.thisUser.
     */
    public static void signUp(String firstname, String lastname, String email, String password, String company,
                              final ICallback callback) {
        // FormBody.Builder.add rejects a null name or value, so a null argument throws here, on
        // the caller's thread, before any request is sent.
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.FIRST_NAME, firstname)
                .add(PARAMS.LAST_NAME, lastname)
                .add(PARAMS.EMAIL, email)
                .add(PARAMS.PASSWORD, password)
                .add(PARAMS.COMPANY_ID, company)
                .build();
        WebManager.call(AUTH + SIGNUP, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures carry no server code, so the payload is null. Callers
                // must not cast the payload to Integer without a null check.
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so it can be called only once.
                    // A missing body throws and ends in the catch below as FAILURE with null.
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    // Success is decided by result_code alone; this callback never looks at
                    // response.code().
                    if(resultCode == RESULT_OK) {
                        final int id = json.get(PARAMS.USER_ID).getAsInt();
                        callback.onCompletion(ICallback.RESULT.SUCCESS, id);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    // The catch also covers exceptions thrown by callback.onCompletion on the
                    // success path. In that case the callback is invoked a second time, now with
                    // FAILURE and null.
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Signs in with email and password, builds a UserModel from the user_data object in the reply,
     * and publishes it as Commons.thisUser before calling back. SUCCESS carries 205 when that
     * user's state is "0", otherwise the server's result code. Any other result code gives FAILURE
     * with that code.
     */
    public static void login(String email, String password, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.EMAIL, email)
                .add(PARAMS.PASSWORD, password)
                .build();
        WebManager.call(AUTH + LOGIN, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                       // Every key read below must be present and non-null. json.get returns null
                       // for a missing key, and getAsString on a JSON null throws, so one absent
                       // field fails the whole login with a null payload and leaves
                       // Commons.thisUser unchanged.
                       UserModel user = new UserModel();
                        JsonObject jsonUser = json.get(PARAMS.USER_DATA).getAsJsonObject();
                        // user_id is read as an int. Gson accepts a numeric string such as "42",
                        // but a non-numeric value throws NumberFormatException, which the catch
                        // turns into FAILURE.
                        user.setId(jsonUser.get(PARAMS.USER_ID).getAsInt());
                        user.setFirstName(jsonUser.get(PARAMS.FIRST_NAME).getAsString());
                        user.setLastName(jsonUser.get(PARAMS.LAST_NAME).getAsString());
                        user.setEmail(jsonUser.get(PARAMS.EMAIL).getAsString());
                        user.setPhoneNumber(jsonUser.get(PARAMS.PHONE).getAsString());
                        user.setWorkDays(jsonUser.get(PARAMS.WORK_DAYS).getAsString());
                        user.setPhotoUrl(jsonUser.get(PARAMS.PHOTO_URL).getAsString());
                        user.setDescription(jsonUser.get(PARAMS.DESCRIPTION).getAsString());
                        user.setInspectorID(jsonUser.get(PARAMS.INSPECTOR_ID).getAsString());
                        user.setCompanyID(jsonUser.get(PARAMS.COMPANY_ID).getAsString());
                        user.setStartMonday(jsonUser.get(PARAMS.START_MONDAY).getAsString());
                        user.setEndMonday(jsonUser.get(PARAMS.END_MONDAY).getAsString());
                        user.setStartTuesday(jsonUser.get(PARAMS.START_TUESDAY).getAsString());
                        user.setEndTuesday(jsonUser.get(PARAMS.END_TUESDAY).getAsString());
                        user.setStartWednesday(jsonUser.get(PARAMS.START_WEDNESDAY).getAsString());
                        user.setEndWednesday(jsonUser.get(PARAMS.END_WEDNESDAY).getAsString());
                        user.setStartThursday(jsonUser.get(PARAMS.START_THURSDAY).getAsString());
                        user.setEndThursday(jsonUser.get(PARAMS.END_THURSDAY).getAsString());
                        user.setStarFriday(jsonUser.get(PARAMS.START_FRIDAY).getAsString());
                        user.setEndFriday(jsonUser.get(PARAMS.END_FRIDAY).getAsString());
                        user.setStartSaturday(jsonUser.get(PARAMS.START_SATURDAY).getAsString());
                        user.setEndSaturday(jsonUser.get(PARAMS.END_SATURDAY).getAsString());
                        user.setStartSunday(jsonUser.get(PARAMS.START_SUNDAY).getAsString());
                        user.setEndSunday(jsonUser.get(PARAMS.END_SUNDAY).getAsString());
                        user.setBank_account(jsonUser.get(PARAMS.BANK_ACCOUNT).getAsString());
                        user.setSocial_number(jsonUser.get(PARAMS.SOCIAL_NUMBER).getAsString());
                        user.setRouting_number(jsonUser.get(PARAMS.ROUTING_NUMBER).getAsString());
                        user.setAccount_type(jsonUser.get(PARAMS.ACCOUNT_TYPE).getAsString());
                        user.setMembership_type(jsonUser.get(PARAMS.MEMBERSHIP_TYUPE).getAsString());
                        user.setDriver_license_front(jsonUser.get(PARAMS.FRONT_URL).getAsString());
                        user.setDriver_license_back(jsonUser.get(PARAMS.BACK_URL).getAsString());
                        Log.d("user==>", "" + user.getId());

                        // Stored before the callback runs, so the callback, and later calls such
                        // as get_experience and deleteAssignedClaims, can read the signed-in user
                        // from Commons.thisUser.
                        Commons.thisUser = user;

                        // Chooses the success payload: a state of "0" gives 205, and any other
                        // value passes resultCode through, which is 200 on this branch.
                        if(user.getState().equals("0")) {
                            callback.onCompletion(ICallback.RESULT.SUCCESS, 205);
                        } else {
                            callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                        }
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Fetches experience values for a user id and writes them onto the existing Commons.thisUser.
     * Commons.thisUser must already be set, normally by login; if it is null, the first setter
     * throws and the catch reports FAILURE with null. SUCCESS carries the result code.
     */
    public static void get_experience(String id, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.USER_ID, id)
                .build();
        // Sent under the AUTH prefix, unlike the other claim-related endpoints.
        WebManager.call(AUTH + GET_EXPERIENCE, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {

                        // The twelve values come from the top level of the reply. If one is
                        // missing, the fields set before it stay changed on Commons.thisUser while
                        // the call reports FAILURE, so a failed call can leave the user partly
                        // updated.
                        Commons.thisUser.setFire(json.get(PARAMS.FIRE).getAsString());
                        Commons.thisUser.setWind(json.get(PARAMS.WIND).getAsString());
                        Commons.thisUser.setHail(json.get(PARAMS.HAIL).getAsString());
                        Commons.thisUser.setWater(json.get(PARAMS.WATER).getAsString());
                        Commons.thisUser.setStructural(json.get(PARAMS.STRUCTURAL).getAsString());
                        Commons.thisUser.setVandalism(json.get(PARAMS.VANDALISM).getAsString());
                        Commons.thisUser.setTheft(json.get(PARAMS.THEFT).getAsString());
                        Commons.thisUser.setFlood(json.get(PARAMS.FLOOD).getAsString());
                        Commons.thisUser.setAdjusting(json.get(PARAMS.ADJUSTING).getAsString());
                        Commons.thisUser.setRelevant(json.get(PARAMS.RELEVANT).getAsString());
                        Commons.thisUser.setCommercial(json.get(PARAMS.COMMERCIAL).getAsString());
                        Commons.thisUser.setWorked(json.get(PARAMS.WORKED).getAsString());


                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);

                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Sends the whole profile as a multipart form, with optional photo and licence image files.
     * Every text part is sent on each call. SUCCESS carries the full reply JsonObject rather than
     * a code, and Commons.thisUser is not updated here.
     */
    public static void updateProfile(int user_id, String first_name, String last_name, String phone, String email, String work_days, String inspector_id,
                                     String description, String company, String referral_code,
                                     String smonday, String emonday, String stuesday, String etuesday,
                                     String swednesday, String ewednesday, String sthursday, String ethursday,
                                     String sfriday, String efriday, String ssaturday, String esaturday,
                                     String ssunday, String esunday, String bankaccount, String socialnumber,
                                     String routingnumber, String accounttype, String membershiptype,
                                     File photo, File front, File back, final ICallback callback) {
        // MultipartBody.FORM makes the body multipart/form-data, so text fields and files travel
        // in one request. addFormDataPart rejects a null value, so every String argument must be
        // non-null.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart(PARAMS.USER_ID, String.valueOf(user_id));
        builder.addFormDataPart(PARAMS.USER_ID, String.valueOf(user_id));
        builder.addFormDataPart(PARAMS.FIRST_NAME, first_name);
        builder.addFormDataPart(PARAMS.LAST_NAME, last_name);
        builder.addFormDataPart(PARAMS.PHONE, phone);
        builder.addFormDataPart(PARAMS.EMAIL, email);
        builder.addFormDataPart(PARAMS.WORK_DAYS, work_days);
        builder.addFormDataPart(PARAMS.INSPECTOR_ID, inspector_id);
        builder.addFormDataPart(PARAMS.DESCRIPTION, description);
        builder.addFormDataPart(PARAMS.COMPANY_ID, company);
        builder.addFormDataPart(PARAMS.REFERRAL_CODE, referral_code);
        builder.addFormDataPart(PARAMS.START_MONDAY, smonday);
        builder.addFormDataPart(PARAMS.END_MONDAY, emonday);
        builder.addFormDataPart(PARAMS.START_TUESDAY, stuesday);
        builder.addFormDataPart(PARAMS.END_TUESDAY, etuesday);
        builder.addFormDataPart(PARAMS.START_WEDNESDAY, swednesday);
        builder.addFormDataPart(PARAMS.END_WEDNESDAY, ewednesday);
        builder.addFormDataPart(PARAMS.START_THURSDAY, sthursday);
        builder.addFormDataPart(PARAMS.END_THURSDAY, ethursday);
        builder.addFormDataPart(PARAMS.START_FRIDAY, sfriday);
        builder.addFormDataPart(PARAMS.END_FRIDAY, efriday);
        builder.addFormDataPart(PARAMS.START_SATURDAY, ssaturday);
        builder.addFormDataPart(PARAMS.END_SATURDAY, esaturday);
        builder.addFormDataPart(PARAMS.START_SUNDAY, ssunday);
        builder.addFormDataPart(PARAMS.END_SUNDAY, esunday);

        builder.addFormDataPart(PARAMS.BANK_ACCOUNT, bankaccount);
        builder.addFormDataPart(PARAMS.SOCIAL_NUMBER, socialnumber);
        builder.addFormDataPart(PARAMS.ROUTING_NUMBER, routingnumber);
        builder.addFormDataPart(PARAMS.ACCOUNT_TYPE, accounttype);
        builder.addFormDataPart(PARAMS.MEMBERSHIP_TYUPE, membershiptype);


        // Each file is attached only when non-null, under photo, front or back, with the file's
        // own name as its filename. A null file simply leaves that part out.
        if (photo != null) {
                builder.addFormDataPart(PARAMS.PHOTO, photo.getName(),
                        RequestBody.create(photo, MediaType.parse("image/*")));
        }

        if (front != null) {
            builder.addFormDataPart(PARAMS.FRONT, front.getName(),
                    RequestBody.create(front, MediaType.parse("image/*")));
        }

        if (back != null) {
            builder.addFormDataPart(PARAMS.BACK, back.getName(),
                    RequestBody.create(back, MediaType.parse("image/*")));
        }


        RequestBody body = builder.build();

        WebManager.call(AUTH + UPDATE_PROFILE, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        // The payload is the parsed JsonObject itself, so callers read any
                        // returned fields from it instead of from a code.
                        callback.onCompletion(ICallback.RESULT.SUCCESS, json);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Loads the inspector's claims from get_claim and returns them as an ArrayList<ClaimModel> in
     * server order, dropping any claim whose accept_status is "2". An empty claim_list gives
     * SUCCESS with an empty list.
     */
    public static void getRequest(int inspector_id, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.INSPECTOR_ID, String.valueOf(inspector_id))
                .build();
        WebManager.call(CLAIM + GET_CLAIM, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        ArrayList<ClaimModel> claimArray = new ArrayList<>();
                        // If claim_list is missing, json.get returns null and the call throws; if
                        // it is not an array, getAsJsonArray throws. Either way the result is
                        // FAILURE with null.
                        JsonArray jsonClaimArray = json.get(PARAMS.CLAIM_LIST).getAsJsonArray();

                        // Each claim needs every key read below. One missing or malformed field
                        // aborts the whole list and reports FAILURE with null, not a partial list.
                        for (int i = 0; i < jsonClaimArray.size(); i++) {
                            JsonObject jsonClaim = jsonClaimArray.get(i).getAsJsonObject();
                            ClaimModel claim = new ClaimModel();
                            // id, adjuster_id, inspector_id, company_id and order_number are read
                            // as ints, and latitude and longitude as doubles. Gson also accepts
                            // numeric strings such as "12" for these.
                            claim.setId(jsonClaim.get(PARAMS.ID).getAsInt());
                            claim.setAdjusterId(jsonClaim.get(PARAMS.ADJUSTER_ID).getAsInt());
                            claim.setInspectorId(jsonClaim.get(PARAMS.INSPECTOR_ID).getAsInt());
                            claim.setCompanyId(jsonClaim.get(PARAMS.COMPANY_ID).getAsInt());
                            claim.setAddress(jsonClaim.get(PARAMS.ADDRESS).getAsString());
                            claim.setCity(jsonClaim.get(PARAMS.CITY).getAsString());
                            claim.setState(jsonClaim.get(PARAMS.STATE).getAsString());
                            claim.setZipCode(jsonClaim.get(PARAMS.ZIPCODE).getAsString());
                            claim.setLatitude(jsonClaim.get(PARAMS.LATITUDE).getAsDouble());
                            claim.setLongitude(jsonClaim.get(PARAMS.LONGITUDE).getAsDouble());
                            claim.setPhone(jsonClaim.get(PARAMS.PHONE).getAsString());
                            claim.setClaimNumber(jsonClaim.get(PARAMS.CLAIM_NUMBER).getAsString());
                            claim.setInsuranceCompany(jsonClaim.get(PARAMS.INSURANCE_COMPANY).getAsString());
                            claim.setInsuredInfo(jsonClaim.get(PARAMS.INSURED_INFO).getAsString());
                            claim.setDate(jsonClaim.get(PARAMS.DATE).getAsString());
                            claim.setTime(jsonClaim.get(PARAMS.TIME).getAsString());
                            claim.setService_type(jsonClaim.get(PARAMS.SERVICE_TYPE).getAsString());
                            claim.setDamageType(jsonClaim.get(PARAMS.DAMAGE_TYPE).getAsString());
                            claim.setDamageReport(jsonClaim.get(PARAMS.DAMAGE_REPORT).getAsString());
                            claim.setPitch(jsonClaim.get(PARAMS.PITCH).getAsString());
                            claim.setHeight(jsonClaim.get(PARAMS.HEIGHT).getAsString());
                            claim.setNote(jsonClaim.get(PARAMS.NOTE).getAsString());
                            claim.setFirmOnly(jsonClaim.get(PARAMS.FIRM_ONLY).getAsString());
                            claim.setFirmFirst(jsonClaim.get(PARAMS.FIRM_FIRST).getAsString());
                            claim.setFirmLast(jsonClaim.get(PARAMS.FIRM_LAST).getAsString());
                            claim.setFirmDNI(jsonClaim.get(PARAMS.FIRM_DND).getAsString());
                            claim.setResultPhoto(jsonClaim.get(PARAMS.RESULT_PHOTO).getAsString());
                            claim.setResultMeasurement(jsonClaim.get(PARAMS.RESULT_MEASUREMENT).getAsString());
                            claim.setResultSketch(jsonClaim.get(PARAMS.RESULT_SKETCH).getAsString());
                            claim.setResultReport(jsonClaim.get(PARAMS.RESULT_REPORT).getAsString());
                            claim.setCompleteInsurance(jsonClaim.get(PARAMS.COMPLETE_INSURANCE).getAsString());
                            claim.setCompleteCompany(jsonClaim.get(PARAMS.COMPLETE_COMPANY).getAsString());
                            claim.setCompleteAdjuster(jsonClaim.get(PARAMS.COMPLETE_ADJUSTER).getAsString());
                            claim.setStatus(jsonClaim.get(PARAMS.STATUS).getAsString());
                            claim.setAssign_date(jsonClaim.get(PARAMS.ASSIGN_DATE).getAsString());
                            claim.setOrder_number(jsonClaim.get(PARAMS.ORDER_NUMBER).getAsInt());
                            claim.setIsArchive(jsonClaim.get(PARAMS.IS_ARCHIVED).getAsString());

                            // Example: claims with statuses "1", "2" and "3" keep the first and
                            // third. The test is a string comparison, so only the exact text "2"
                            // is dropped.
                            if(!claim.getStatus().equals("2")) {
                                claimArray.add(claim);
                            }

                        }
                        // The list is handed over even when filtering has removed every claim.
                        callback.onCompletion(ICallback.RESULT.SUCCESS, claimArray);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Calls the same get_claim endpoint as getRequest but keeps only claims whose accept_status is
     * "3". Those claims therefore appear in both methods' results.
     */
    public static void getRequestCompleted(int inspector_id, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.INSPECTOR_ID, String.valueOf(inspector_id))
                .build();
        WebManager.call(CLAIM + GET_CLAIM, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        ArrayList<ClaimModel> claimArray = new ArrayList<>();
                        JsonArray jsonClaimArray = json.get(PARAMS.CLAIM_LIST).getAsJsonArray();

                        // Parses the same keys as getRequest except order_number and is_archived,
                        // which are not set on the ClaimModel objects returned here.
                        for (int i = 0; i < jsonClaimArray.size(); i++) {
                            JsonObject jsonClaim = jsonClaimArray.get(i).getAsJsonObject();
                            ClaimModel claim = new ClaimModel();
                            claim.setId(jsonClaim.get(PARAMS.ID).getAsInt());
                            claim.setAdjusterId(jsonClaim.get(PARAMS.ADJUSTER_ID).getAsInt());
                            claim.setInspectorId(jsonClaim.get(PARAMS.INSPECTOR_ID).getAsInt());
                            claim.setCompanyId(jsonClaim.get(PARAMS.COMPANY_ID).getAsInt());
                            claim.setAddress(jsonClaim.get(PARAMS.ADDRESS).getAsString());
                            claim.setCity(jsonClaim.get(PARAMS.CITY).getAsString());
                            claim.setState(jsonClaim.get(PARAMS.STATE).getAsString());
                            claim.setZipCode(jsonClaim.get(PARAMS.ZIPCODE).getAsString());
                            claim.setLatitude(jsonClaim.get(PARAMS.LATITUDE).getAsDouble());
                            claim.setLongitude(jsonClaim.get(PARAMS.LONGITUDE).getAsDouble());
                            claim.setPhone(jsonClaim.get(PARAMS.PHONE).getAsString());
                            claim.setClaimNumber(jsonClaim.get(PARAMS.CLAIM_NUMBER).getAsString());
                            claim.setInsuranceCompany(jsonClaim.get(PARAMS.INSURANCE_COMPANY).getAsString());
                            claim.setInsuredInfo(jsonClaim.get(PARAMS.INSURED_INFO).getAsString());
                            claim.setDate(jsonClaim.get(PARAMS.DATE).getAsString());
                            claim.setTime(jsonClaim.get(PARAMS.TIME).getAsString());
                            claim.setService_type(jsonClaim.get(PARAMS.SERVICE_TYPE).getAsString());
                            claim.setDamageType(jsonClaim.get(PARAMS.DAMAGE_TYPE).getAsString());
                            claim.setDamageReport(jsonClaim.get(PARAMS.DAMAGE_REPORT).getAsString());
                            claim.setPitch(jsonClaim.get(PARAMS.PITCH).getAsString());
                            claim.setHeight(jsonClaim.get(PARAMS.HEIGHT).getAsString());
                            claim.setNote(jsonClaim.get(PARAMS.NOTE).getAsString());
                            claim.setFirmOnly(jsonClaim.get(PARAMS.FIRM_ONLY).getAsString());
                            claim.setFirmFirst(jsonClaim.get(PARAMS.FIRM_FIRST).getAsString());
                            claim.setFirmLast(jsonClaim.get(PARAMS.FIRM_LAST).getAsString());
                            claim.setFirmDNI(jsonClaim.get(PARAMS.FIRM_DND).getAsString());
                            claim.setResultPhoto(jsonClaim.get(PARAMS.RESULT_PHOTO).getAsString());
                            claim.setResultMeasurement(jsonClaim.get(PARAMS.RESULT_MEASUREMENT).getAsString());
                            claim.setResultSketch(jsonClaim.get(PARAMS.RESULT_SKETCH).getAsString());
                            claim.setResultReport(jsonClaim.get(PARAMS.RESULT_REPORT).getAsString());
                            claim.setCompleteInsurance(jsonClaim.get(PARAMS.COMPLETE_INSURANCE).getAsString());
                            claim.setCompleteCompany(jsonClaim.get(PARAMS.COMPLETE_COMPANY).getAsString());
                            claim.setCompleteAdjuster(jsonClaim.get(PARAMS.COMPLETE_ADJUSTER).getAsString());
                            claim.setStatus(jsonClaim.get(PARAMS.STATUS).getAsString());
                            claim.setAssign_date(jsonClaim.get(PARAMS.ASSIGN_DATE).getAsString());

                            // Example: claims with statuses "1", "2" and "3" keep only the third.
                            if(claim.getStatus().equals("3")) {
                                claimArray.add(claim);
                            }

                        }
                        callback.onCompletion(ICallback.RESULT.SUCCESS, claimArray);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Sends the editable fields of an existing claim, identified by id, to update_claim. Firm,
     * result and completion fields are not part of this request. SUCCESS carries the result code.
     */
    public static void updateClaim(int id, int user_id, String company_id, String address, String city, String state,
                                 String zip_code, double latitude, double longitude, String phone,
                                 String claim_number, String insurance_company, String insured_info,
                                 String date, String time, String service_type, String damage_type,
                                 String damage_report, String pitch, String height, String note,  final ICallback callback) {
        // Built on the caller's thread, so a null String argument makes add throw before anything
        // is sent. Doubles go through String.valueOf, so 29.76 is sent as "29.76" but 0.00001 as
        // "1.0E-5".
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.ID, String.valueOf(id))
                .add(PARAMS.USER_ID, String.valueOf(user_id))
                .add(PARAMS.COMPANY_ID, company_id)
                .add(PARAMS.ADDRESS, address)
                .add(PARAMS.CITY, city)
                .add(PARAMS.STATE, state)
                .add(PARAMS.ZIPCODE, zip_code)
                .add(PARAMS.LATITUDE, String.valueOf(latitude))
                .add(PARAMS.LONGITUDE, String.valueOf(longitude))
                .add(PARAMS.PHONE, phone)
                .add(PARAMS.CLAIM_NUMBER, claim_number)
                .add(PARAMS.INSURANCE_COMPANY, insurance_company)
                .add(PARAMS.INSURED_INFO, insured_info)
                .add(PARAMS.DATE, date)
                .add(PARAMS.TIME, time)
                .add(PARAMS.SERVICE_TYPE, service_type)
                .add(PARAMS.DAMAGE_TYPE, damage_type)
                .add(PARAMS.DAMAGE_REPORT, damage_report)
                .add(PARAMS.PITCH, pitch)
                .add(PARAMS.HEIGHT, height)
                .add(PARAMS.NOTE, note)
                .build();
        WebManager.call(CLAIM + UPDATE_CLAIM, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Creates a claim for user_id with the full set of claim fields, including the firm and result
     * strings, through add_claim_by_inspector. No claim id is sent, and SUCCESS carries only the
     * result code, so the new claim's id is not passed back to the caller.
     */
    public static void addRequest(int user_id, String company_id, String address, String city, String state,
                                  String zip_code, double latitude, double longitude, String phone,
                                  String claim_number, String insurance_company, String insured_info,
                                  String date, String time, String service_type, String damage_type,
                                  String damage_report, String pitch, String height, String note,
                                  String firm_only, String firm_first, String firm_last, String firm_dni,
                                  String result_photo, String result_measurement, String result_sketch,
                                  String result_report, final ICallback callback) {
        // Same encoding rules as updateClaim: every String argument must be non-null, and latitude
        // and longitude are sent in String.valueOf form.
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.USER_ID, String.valueOf(user_id))
                .add(PARAMS.COMPANY_ID, company_id)
                .add(PARAMS.ADDRESS, address)
                .add(PARAMS.CITY, city)
                .add(PARAMS.STATE, state)
                .add(PARAMS.ZIPCODE, zip_code)
                .add(PARAMS.LATITUDE, String.valueOf(latitude))
                .add(PARAMS.LONGITUDE, String.valueOf(longitude))
                .add(PARAMS.PHONE, phone)
                .add(PARAMS.CLAIM_NUMBER, claim_number)
                .add(PARAMS.INSURANCE_COMPANY, insurance_company)
                .add(PARAMS.INSURED_INFO, insured_info)
                .add(PARAMS.DATE, date)
                .add(PARAMS.TIME, time)
                .add(PARAMS.SERVICE_TYPE, service_type)
                .add(PARAMS.DAMAGE_TYPE, damage_type)
                .add(PARAMS.DAMAGE_REPORT, damage_report)
                .add(PARAMS.PITCH, pitch)
                .add(PARAMS.HEIGHT, height)
                .add(PARAMS.NOTE, note)
                .add(PARAMS.FIRM_ONLY, firm_only)
                .add(PARAMS.FIRM_FIRST, firm_first)
                .add(PARAMS.FIRM_LAST, firm_last)
                .add(PARAMS.FIRM_DNI, firm_dni)
                .add(PARAMS.RESULT_PHOTO, result_photo)
                .add(PARAMS.RESULT_MEASUREMENT, result_measurement)
                .add(PARAMS.RESULT_SKETCH, result_sketch)
                .add(PARAMS.RESULT_REPORT, result_report)
                .build();
        WebManager.call(CLAIM + ADD_CLAIM, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Sets the archive flag of one claim for one inspector. isArchive is sent as its decimal
     * string, so 1 becomes "1". SUCCESS carries the result code.
     */
    public static void archive(int claim_id, int inspector_id, int isArchive, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.CLAIM_ID, String.valueOf(claim_id))
                .add(PARAMS.INSPECTOR_ID, String.valueOf(inspector_id))
                .add(PARAMS.IS_ARCHIVED, String.valueOf(isArchive))
                .build();
        WebManager.call(CLAIM + ARCHIVE, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Sends a check-in for one claim and one inspector. The reply is reduced to its result code.
     */
    public static void checkIn(int claim_id, int inspector_id, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.CLAIM_ID, String.valueOf(claim_id))
                .add(PARAMS.INSPECTOR_ID, String.valueOf(inspector_id))
                .build();
        WebManager.call(CLAIM + CHECK_IN, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Deletes the claims named by claim_id, which is sent as-is under claim_ids, for the inspector
     * in Commons.thisUser. The caller formats claim_id; no splitting or joining happens here.
     */
    public static void deleteAssignedClaims(String claim_id, final ICallback callback) {
        // Commons.thisUser is read while the body is built, outside the try block. With no user
        // set, the NullPointerException reaches the caller directly instead of the callback.
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.CLAIM_IDS, claim_id)
                .add(PARAMS.INSPECTOR_ID, String.valueOf(Commons.thisUser.getId()))
                .build();
        WebManager.call(CLAIM + DELETE_ASSIGNED_CLAIMS, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Asks the server for a reset pin for the given email. On success the payload is the pincode
     * string, and Commons.thisUser is replaced by a new UserModel holding only the returned
     * user_id, discarding any user already stored there.
     */
    public static void forgotPassword(String email, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.EMAIL, email)
                .build();
        WebManager.call(AUTH + FORGOT, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        // pincode is read as a string and user_id as an int. If either is missing,
                        // the reply fails before Commons.thisUser is touched.
                        String pincode = json.get(PARAMS.PINCODE).getAsString();
                        int user_id = json.get(PARAMS.USER_ID).getAsInt();

                        UserModel user = new UserModel();
                        user.setId(user_id);

                        // Lets a later resetPassword be given Commons.thisUser.getId(). Every
                        // other profile field of this object is empty.
                        Commons.thisUser = user;

                        callback.onCompletion(ICallback.RESULT.SUCCESS, pincode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }

    /**
     * Sets a new password for user_id, with no pin included in this request. SUCCESS carries the
     * result code, and Commons.thisUser is left as it is.
     */
    public static void resetPassword(int user_id, String password, final ICallback callback) {
        RequestBody body = new FormBody.Builder()
                .add(PARAMS.USER_ID, String.valueOf(user_id))
                .add(PARAMS.PASSWORD, password)
                .build();
        WebManager.call(AUTH + RESET_PASSWORD, WebManager.METHOD.POST, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onCompletion(ICallback.RESULT.FAILURE, null);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    String res = response.body().string();
                    JsonObject json = new JsonParser().parse(res).getAsJsonObject();
                    final int resultCode = json.get(PARAMS.RESULT_CODE).getAsInt();
                    if(resultCode == RESULT_OK) {
                        callback.onCompletion(ICallback.RESULT.SUCCESS, resultCode);
                    } else {
                        callback.onCompletion(ICallback.RESULT.FAILURE, resultCode);
                    }
                } catch (Exception e) {
                    callback.onCompletion(ICallback.RESULT.FAILURE, null);
                }
            }
        });
    }


}
