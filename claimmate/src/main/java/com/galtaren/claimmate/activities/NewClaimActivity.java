/*
 * Collects a new claim from a form, resolves its address to coordinates and posts it through
 * ApiManager.addRequest. Typing in the address box starts a Mapbox lookup 500 ms after the last
 * keystroke. The lookup fills addressModels and the dropdown, and picking an entry fills the
 * address fields and the coordinates. The map button is another source: it returns a point from
 * AddressMapsActivity, which is reverse geocoded into the fields. latitude, longitude and
 * bLocation are shared by these paths and by submit, which reads the views into the string fields,
 * geocodes the typed address if needed, validates, and finishes with RESULT_OK once the request
 * succeeds.
 */
package com.galtaren.claimmate.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.common.Constants;
import com.galtaren.claimmate.model.AddressModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.galtaren.claimmate.utils.MultiSelectSpinner;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewClaimActivity extends BaseActivity {
    /**
     * The view fields below are injected by ButterKnife.bind in onCreate, so they are null until
     * that call has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_address)
    AutoCompleteTextView edt_address;
    @BindView(R.id.edt_city)
    EditText edt_city;
    @BindView(R.id.edt_state)
    EditText edt_state;
    @BindView(R.id.edt_zip_code)
    EditText edt_zip_code;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_claim_number)
    EditText edt_claim_number;
    @BindView(R.id.edt_insurance_company)
    EditText edt_insurance_company;
    @BindView(R.id.edt_insured_contact)
    EditText edt_insured_info;
    @BindView(R.id.edt_insured_contact1)
    EditText edt_insured_info1;
    @BindView(R.id.txv_date)
    TextView txv_date;
    @BindView(R.id.txv_time)
    TextView txv_time;
    @BindView(R.id.spinner_service_type)
    MultiSelectSpinner spinner_service_type;
    @BindView(R.id.spinner_damage_type)
    MultiSelectSpinner spinner_damage_type;
    @BindView(R.id.spinner_damage_reported)
    MultiSelectSpinner spinner_damage_reported;
    @BindView(R.id.edt_note)
    EditText edt_note;

    /**
     * These strings are only filled by submit, which copies them from the views just before
     * checkedValid and addRequest read them; they keep their last values between submits.
     */
    String _address = "", _city = "", _state = "", _zipCode = "", phone_number = "", claim_number = "",
            insurance_company = "", firm_first = "", firm_only = "", firm_last = "", firm_dnd = "",
            insured_info = "", insured_info1 = "", date = "", time = "",
            strService_type = "", strDamage_type = "", strDamage_reported = "", _note = "";

    /**
     * Each deliverable has a row of three boxes (PDF, ESX, WEB). loadLayout presets them from
     * saved preferences, and submit turns each row into one getSpecFirm code.
     */
    @BindView(R.id.check_photos_pdf)
    CheckBox check_photos_pdf;
    @BindView(R.id.check_photos_esx)
    CheckBox check_photos_esx;
    @BindView(R.id.check_photos_web)
    CheckBox check_photos_web;

    @BindView(R.id.check_measurement_pdf)
    CheckBox check_measurement_pdf;
    @BindView(R.id.check_measurement_esx)
    CheckBox check_measurement_esx;
    @BindView(R.id.check_measurement_web)
    CheckBox check_measurement_web;

    @BindView(R.id.check_sketch_pdf)
    CheckBox check_sketch_pdf;
    @BindView(R.id.check_sketch_esx)
    CheckBox check_sketch_esx;
    @BindView(R.id.check_sketch_web)
    CheckBox check_sketch_web;

    @BindView(R.id.check_report_pdf)
    CheckBox check_report_pdf;
    @BindView(R.id.check_report_esx)
    CheckBox check_report_esx;
    @BindView(R.id.check_report_web)
    CheckBox check_report_web;

    @BindView(R.id.edt_pitch)
    EditText edt_pitch;
    @BindView(R.id.edt_height)
    EditText edt_height;

    /**
     * Hold the getSpecFirm codes for the four rows, set in submit and sent by addRequest.
     */
    String result_photo = "", result_measurement = "", result_sketch = "", result_report = "";

    String pitch = "", height = "";

    /**
     * 0.0 means "no coordinate yet". A dropdown pick, the map result or getLatLong sets these, and
     * checkedValid rejects a claim while either is still 0.0.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    /**
     * The handler is created on the thread that builds the activity, so the debounced runnable
     * runs there too. runnable keeps the last posted lookup so onTextChanged can cancel it.
     */
    final Handler handler = new Handler();
    Runnable runnable;
    /**
     * Entries from the latest Mapbox response, in the same order as the dropdown strings. A new
     * response clears the list, and so does a pick.
     */
    ArrayList<AddressModel> addressModels = new ArrayList<>();
    /**
     * True while the address text came from a pick or the map, so the coordinates match it. Both
     * the debounced lookup and submit's geocoding skip it while it is true, and a typed change
     * sets it back to false.
     */
    boolean bLocation = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_claim_up);
        // setupUI gets the root container before ButterKnife binds the fields.
        setupUI(findViewById(R.id.lyt_container), this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull throws NullPointerException if no action bar was installed by
        // setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadLayout();
    }

    private void loadLayout(){
        // Each spinner gets a title and its items from Constants. The listeners do nothing,
        // because submit reads the choices through getSelectedItemsAsString.
        spinner_service_type.setItems(getString(R.string.service_type), Constants.service_type);
        spinner_service_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {

            }
        });

        spinner_damage_type.setItems(getString(R.string.damage_type), Constants.damage_type);
        spinner_damage_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {

            }
        });

        spinner_damage_reported.setItems(getString(R.string.damage_reported), Constants.damage_reported);
        spinner_damage_reported.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {

            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // The output boxes start from saved preferences and default to unchecked when no
        // preference exists.
        check_photos_pdf.setChecked(Prefs.getBoolean("pref_photo_pdf", false));
        check_photos_esx.setChecked(Prefs.getBoolean("pref_photo_esx", false));
        check_photos_web.setChecked(Prefs.getBoolean("pref_photo_web", false));

        check_measurement_pdf.setChecked(Prefs.getBoolean("pref_measurement_pdf", false));
        check_measurement_esx.setChecked(Prefs.getBoolean("pref_measurement_esx", false));
        check_measurement_web.setChecked(Prefs.getBoolean("pref_measurement_web", false));

        check_sketch_pdf.setChecked(Prefs.getBoolean("pref_sketch_pdf", false));
        check_sketch_esx.setChecked(Prefs.getBoolean("pref_sketch_esx", false));
        check_sketch_web.setChecked(Prefs.getBoolean("pref_sketch_web", false));

        check_report_pdf.setChecked(Prefs.getBoolean("pref_report_pdf", false));
        check_report_esx.setChecked(Prefs.getBoolean("pref_report_esx", false));
        check_report_web.setChecked(Prefs.getBoolean("pref_report_web", false));

        edt_address.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancels any pending lookup, so a run of fast keystrokes leads to only one
                // request.
                handler.removeCallbacks(runnable);

                // isPerformingCompletion is true when the change comes from choosing a dropdown
                // entry rather than from typing.
                if (edt_address.isPerformingCompletion()){
                    int nPosition = -1;
                    // The dropdown shows getName values, so the chosen text is matched against the
                    // names; with duplicate names the first one wins.
                    for (int n = 0; n < addressModels.size(); n++){
                        if(addressModels.get(n).getName().equals(edt_address.getText().toString().trim())){
                            nPosition = n;
                            break;
                        }
                    }

                    Log.d("postion====>", nPosition+":"+edt_address.getText().toString().trim());

                    // If no entry matches, the coordinates and bLocation are left untouched.
                    if (nPosition == -1) return;

                    bLocation = true;

                    latitude = addressModels.get(nPosition).latLng.getLatitude();
                    longitude = addressModels.get(nPosition).latLng.getLongitude();

                    View view = NewClaimActivity.this.getCurrentFocus();
                    InputMethodManager manager =  (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The else branch throws AssertionError, so this path needs both a focused
                    // view and the input service.
                    if (manager != null && view != null ) {
                        manager.hideSoftInputFromWindow(
                                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        throw new AssertionError();
                    }

                    Log.d("latlng===>",  addressModels.get(nPosition).latLng.getLatitude()+":"+addressModels.get(nPosition).latLng.getLongitude());

                    // Replaces the long place name with the short street part, then fills city,
                    // state and zip from the same entry.
                    edt_address.setText(addressModels.get(nPosition).getAddress());

                    edt_city.setText(addressModels.get(nPosition).getCity());
                    edt_state.setText(addressModels.get(nPosition).getState());
                    edt_zip_code.setText(addressModels.get(nPosition).getZip());

                    // Cleared so that a later pick cannot match an entry from this response.
                    addressModels.clear();

                } else {
                    // Any typed change means the stored coordinates no longer describe the text.
                    bLocation = false;
                    Log.d("postion==else==>", edt_address.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Debounce lookups while the user is typing
                runnable = new Runnable() {

                    @Override
                    public void run() {
                        String keyword = editable.toString();

                        // Checked when the runnable runs, 500 ms later, so a pick or map result
                        // made in the meantime stops the request.
                        if(bLocation) return;

                        if (keyword.trim().length() == 0) {
                            return;
                        } else {

                            getAddressFromAPI(keyword);
                        }

                    }
                };
                // Example: typing "12 Oak" quickly posts six runnables, but each keystroke removes
                // the one before, so one lookup runs 500 ms after the last key.
                handler.postDelayed(runnable, 500);
            }
        });
    }

    public void getAddressFromAPI(String key){
        // The lowercased text plus ".json" becomes the path segment. The query asks for at most 10
        // results, limited to the US.
        String temp = key.toLowerCase();

        AndroidNetworking.get("https://api.mapbox.com/geocoding/v5/mapbox.places/{path}")
                .addPathParameter("path", temp+".json")
                .addQueryParameter("limit", String.valueOf(10))
                .addQueryParameter("country", "US")
                .addQueryParameter("access_token", "YOUR_MAPBOX_ACCESS_TOKEN")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Throws JSONException when "query" is missing or empty; the catch
                            // then skips the whole update and the old list stays.
                            response.getJSONArray("query").getString(0);
                            addressModels.clear();

                            Log.d("autocomplete====>", response.toString());

                            JSONArray resultArry = response.getJSONArray("features");
                            int listcount = resultArry.length();
                            // stringArry and addressModels are filled in the same order, so
                            // dropdown position n matches addressModels entry n.
                            String[] stringArry = new String[listcount];
                            for(int i = 0 ; i < resultArry.length() ; i++) {

                                JSONObject resultData = resultArry.getJSONObject(i);
                                AddressModel addressModel = new AddressModel();
                                addressModel.setName(resultData.getString("place_name"));

                                JSONArray latlngArry = resultData.getJSONArray("center");
                                // A GeoJSON "center" is ordered [longitude, latitude], so index 1
                                // is the latitude.
                                addressModel.latLng.setLatitude(latlngArry.getDouble(1));
                                addressModel.latLng.setLongitude(latlngArry.getDouble(0));

                                // The feature's short "text" is the default street value.
                                String text = resultData.getString("text");
                                addressModel.setAddress(text);

                                String place_type = resultData.getJSONArray("place_type").getString(0);

                                // For postcodes the text is the zip, and the address becomes the
                                // first comma part of place_name, e.g. "12 Oak St, Town, ST 00000,
                                // United States" gives "12 Oak St". Address features with an
                                // "address" field are cut the same way.
                                if (place_type.equals("postcode")) {
                                    addressModel.setZip(text);

                                    String[] address = resultData.getString("place_name").split(",");
                                    addressModel.setAddress(address[0]);

                                } else if (place_type.equals("address") && resultData.has("address")) {
                                    String[] address = resultData.getString("place_name").split(",");
                                    addressModel.setAddress(address[0]);
                                }

                                if (place_type.equals("address") && !resultData.isNull("address")) {
                                    String[] address = resultData.getString("place_name").split(",");
                                    addressModel.setAddress(address[0]);
                                }

                                // getJSONArray throws if a feature has no "context"; the catch
                                // then ends the loop, so no adapter is set for that response.
                                JSONArray context = resultData.getJSONArray("context");

                                // Context ids containing "postcode", "region" or "place" set zip,
                                // state and city; ids with none of these are skipped.
                                for (int j = 0; j < context.length(); j++) {
                                    JSONObject contextOne = context.getJSONObject(j);

                                    if (contextOne.getString("id").contains("postcode")) {
                                        addressModel.setZip(contextOne.getString("text"));
                                    } else if (contextOne.getString("id").contains("region")) {
                                        addressModel.setState(contextOne.getString("text"));
                                    } else if (contextOne.getString("id").contains("place")) {
                                        addressModel.setCity(contextOne.getString("text"));
                                    }
                                }

                                stringArry[i] = addressModel.getName();
                                addressModels.add(addressModel);
                            }

                            // Built from the names in response order, and showDropDown opens the
                            // list at once instead of waiting for the next keystroke.
                            ArrayAdapter<String> adapter = new ArrayAdapter
                                    <String>(NewClaimActivity.this,android.R.layout.simple_spinner_dropdown_item, stringArry);

                            edt_address.setThreshold(3);
                            edt_address.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
                            edt_address.showDropDown();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("Network!==exception==>", e.toString());
                        }
                    }
                    @Override
                    public void onError(ANError error) {

                        // Failures are only logged, so the previous suggestions and addressModels
                        // stay as they were.
                        Log.d("Network!==error==>", error.toString());
                    }
                });

    }


    @OnClick(R.id.btn_show_map)
    void showMap() {
        Intent intent = new Intent(this, AddressMapsActivity.class);
        // Request code 105 is the one onActivityResult checks for.
        startActivityForResult(intent, 105);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 105) {

            // A missing extra gives 0.0, which checkedValid treats as no coordinate.
            latitude = data.getDoubleExtra("Latitude", 0.0);
            longitude = data.getDoubleExtra("Longitude", 0.0);

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Blocking reverse lookup for one result. On IOException the fields are not
                // updated, but the coordinates read above are kept.
                List<Address> addresses = geocoder.getFromLocation (
                        latitude,
                        longitude,
                        1);

                if (addresses.size() == 0) {
                    edt_address.setText("Unknown address");
                    edt_city.setText("");
                    edt_state.setText("");
                    edt_zip_code.setText("");
                    // As below: the map's coordinates stand, so no lookup of this text follows.
                    bLocation = true;
                } else {
                    String address = addresses.get(0).getAddressLine(0);

                    String city = addresses.get(0).getLocality();
                    edt_city.setText(city);

                    String state = addresses.get(0).getAdminArea();
                    edt_state.setText(state);

                    String postalCode = addresses.get(0).getPostalCode();
                    edt_zip_code.setText(postalCode);

                    // Example: "12 Oak St, Town, ST 00000, USA" gives "12 Oak St\n".
                    String[] splitAddress = address.split(",");
                    String sPlace = splitAddress[0]+"\n";

                    edt_address.setText(sPlace);

                    // Must come after setText, because that call runs onTextChanged, which sets
                    // bLocation to false for a change that is not a completion.
                    bLocation = true;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    @OnClick(R.id.txv_date)
    void selectDate() {
        final String myFormat = "MM/dd/yyyy";
        // The picker opens on today, and the chosen day shows as MM/dd/yyyy. The picker's
        // zero-based month goes straight into Calendar, which counts months the same way.
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        final Calendar mDate = Calendar.getInstance();

        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(NewClaimActivity.this, R.style.MyDateTime,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        txv_date.setText(sdf.format(mDate.getTime()));
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    @OnClick(R.id.txv_time)
    void selectTime() {

        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        int mAMPM = c.get(Calendar.AM_PM);

        TimePickerDialog timePickerDialog = new TimePickerDialog(NewClaimActivity.this, R.style.MyDateTime,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Example: hourOfDay 14 and minute 5 give "14:5", which HH:mm parses, and
                        // fmtOut shows it as "02:05 PM" in an English default locale.
                        String time = hourOfDay + ":" + minute;
                        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                        Date date = null;
                        try {
                            date = fmt.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                        String formattedTime = fmtOut.format(date);

                        txv_time.setText(formattedTime);
                    }
                }, mHour, mMinute, false);

        timePickerDialog.show();

    }

    private void addRequest(){
        showHUD();

        // Needs Commons.thisUser to be set. The two insured fields are sent as one string joined
        // by two spaces.
        ApiManager.addRequest( Commons.thisUser.getId(), Commons.thisUser.getCompanyID(),_address, _city, _state, _zipCode, latitude, longitude, phone_number, claim_number, insurance_company, insured_info+"  "+insured_info1,
                date, time, strService_type, strDamage_type, strDamage_reported, pitch, height, _note, firm_only, firm_first, firm_last, firm_dnd, result_photo,
                result_measurement, result_sketch, result_report, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {

                // Hides the progress shown at the start whatever the result is. A failure shows
                // the generic error only when no resultParam came back.
                hideHUD();
                switch (result) {
                    case FAILURE:
                        if (resultParam == null) {
                            showToast(getString(R.string.error));
                        }
                        break;
                    case SUCCESS:
                        // Success reports RESULT_OK to the caller and closes the form on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showToast("success");

                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void submit(){

        // Copies the views into fields first, because validation and addRequest read the fields,
        // not the views.
        _address = edt_address.getText().toString();
        _city = edt_city.getText().toString();
        _state = edt_state.getText().toString();
        _zipCode = edt_zip_code.getText().toString();
        phone_number = edt_phone.getText().toString();
        claim_number = edt_claim_number.getText().toString();
        insurance_company = edt_insurance_company.getText().toString();
        insured_info = edt_insured_info.getText().toString();
        insured_info1 = edt_insured_info1.getText().toString();
        date = txv_date.getText().toString();
        time = txv_time.getText().toString();
        _note = edt_note.getText().toString();
        pitch = edt_pitch.getText().toString();
        height = edt_height.getText().toString();

        // The spinner selections are sent with their square brackets removed.
        strService_type = getSpinnerStr(spinner_service_type.getSelectedItemsAsString());
        strDamage_type = getSpinnerStr(spinner_damage_type.getSelectedItemsAsString());
        strDamage_reported = getSpinnerStr(spinner_damage_reported.getSelectedItemsAsString());

        result_photo = getSpecFirm(check_photos_pdf.isChecked(), check_photos_esx.isChecked(), check_photos_web.isChecked());
        result_measurement = getSpecFirm(check_measurement_pdf.isChecked(), check_measurement_esx.isChecked(), check_measurement_web.isChecked());
        result_sketch = getSpecFirm(check_sketch_pdf.isChecked(), check_sketch_esx.isChecked(), check_sketch_web.isChecked());
        result_report = getSpecFirm(check_report_pdf.isChecked(), check_report_esx.isChecked(), check_report_web.isChecked());

        // 0.0 stands for "no coordinate". If none came from a pick or the map, or the address was
        // typed after one (bLocation false), the typed address is geocoded before validation and
        // the old coordinates no longer count. Empty parts still leave commas, e.g. "12 Oak,,,".
        if ((latitude == 0.0 || longitude == 0.0 || !bLocation) && !_address.equals("")) {
            latitude = 0.0;
            longitude = 0.0;
            // The geocoder call blocks, so the new coordinates, or 0.0 if nothing matched, are in
            // place before checkedValid runs.
            getLatLong(_address+","+_city+","+_state+","+_zipCode);
        }

        Log.d("Service type", strService_type);
        Log.d("lat---lng==1==>", latitude+":"+longitude);

        // Only a claim that passes every check is sent.
        if (checkedValid()) {
            addRequest();
        }
    }

    /**
     * The checks run in order and the first failure shows its own toast. The coordinate check
     * comes last, so an address that could not be located gets the "correct address" message.
     */
    boolean checkedValid(){
        if (insured_info.isEmpty()) {
            showToast(("Enter Insured First Name & Contact info"));
            return false;
        }

        if (insured_info1.isEmpty()) {
            showToast(("Enter Insured Last Name & Contact info"));
            return false;
        }

        if (_address.isEmpty()) {
            showToast(("Enter address"));
            return false;
        }

        if (phone_number.isEmpty()) {
            showToast(getString(R.string.enter_phone));
            return false;
        }

        if (latitude == 0.0 || longitude == 0.0) {
            showToast(("Please input correct address. Try again"));
            return false;
        }

        Log.d("lat---lng==2==>", latitude+":"+longitude);

        return true;
    }

    String getSpinnerStr(String str){
        // Removes every square bracket, e.g. "[Roof, Water]" becomes "Roof, Water".
        return str.replaceAll("\\[","").replaceAll("\\]","");
    }

    // Encodes the PDF/ESX/WEB choices as "x_x_x" with 1 for checked and 0 for unchecked
    String getSpecFirm(boolean PDF, boolean ESX, boolean WEB){
        String result = "";

        // Appending an int to a String adds "1" or "0". Example: PDF and WEB checked with ESX
        // unchecked give "1_0_1".
        result += PDF?1:0;
        result += ESX?"_1":"_0";
        result += WEB?"_1":"_0";

        return result;
    }

    /**
     * Asks for up to 5 matches and takes the first. If there is no match or an IOException occurs,
     * latitude and longitude keep their current values.
     */
    private void getLatLong(String strAddress) {
        Geocoder geocoder = new Geocoder(this);
        List<Address> address;

        try {
            address = geocoder.getFromLocationName(strAddress,5);
            if (address == null || address.isEmpty()) {
                return;
            }

            Address location = address.get(0);

            latitude = location.getLatitude();
            longitude = location.getLongitude();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverse geocodes one point into city, state and zip. The address box is only changed, to
     * "Unknown address", when no result is found.
     */
    void getAddressFromLatLng(AddressModel.LatLng latLng){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation (
                    latLng.getLatitude(),
                    latLng.getLongitude(),
                    1);

            if (addresses.size() == 0) {
                edt_address.setText("Unknown address");
                edt_city.setText("");
                edt_state.setText("");
                edt_zip_code.setText("");

                return;
            }

            addresses.get(0).getAddressLine(0);

            String city = addresses.get(0).getLocality();
            edt_city.setText(city);

            String state = addresses.get(0).getAdminArea();
            edt_state.setText(state);

            String postalCode = addresses.get(0).getPostalCode();
            edt_zip_code.setText(postalCode);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
