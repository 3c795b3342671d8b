/*
 * Collects a new claim and posts it through ApiManager.addRequest, closing with RESULT_OK on
 * success. The address field offers suggestions from a web geocoding search that runs 500 ms after
 * typing stops. Picking a suggestion, or a point from AddressMapsActivity, fills the address
 * fields and coordinates and sets bLocation so no new search starts. Date and time come from
 * pickers, the delivery checkboxes start from saved preferences and are sent as "P_E_W" flag
 * strings, and the spinners are sent as comma text. On submit the form fields are read, geocoded
 * if coordinates are missing, validated in a fixed order and sent.
 */
package com.galtaren.ladderassistinspector.activities;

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
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.common.Constants;
import com.galtaren.ladderassistinspector.model.AddressModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;
import com.galtaren.ladderassistinspector.utils.MultiSelectSpinner;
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

    @BindView(R.id.spinner_service_type)
    MultiSelectSpinner spinner_service_type;

    @BindView(R.id.spinner_damage_type)
    MultiSelectSpinner spinner_damage_type;

    @BindView(R.id.spinner_damage_reported)
    MultiSelectSpinner spinner_damage_reported;

    @BindView(R.id.txv_date)
    TextView txv_date;

    @BindView(R.id.txv_time)
    TextView txv_time;

    @BindView(R.id.edt_insured_contact)
    EditText edt_insured_info;

    @BindView(R.id.edt_insured_contact1)
    EditText edt_insured_info1;

    @BindView(R.id.edt_note)
    EditText edt_note;

    @BindView(R.id.edt_pitch)
    EditText edt_pitch;

    @BindView(R.id.edt_height)
    EditText edt_height;

    /**
     * Values copied from the form by submit and passed to addRequest. Each starts empty rather
     * than null.
     */
    String _address = "", _city = "", _state = "", _zipCode = "";
    String phone_number = "", claim_number = "", insurance_company = "";
    String firm_first = "", firm_only = "", firm_last = "", firm_dnd = "";
    String insured_info = "", insured_info1 = "";
    String date = "", time = "", strService_type = "", strDamage_type = "", strDamage_reported = "";
    String _note = "", result_photo = "", result_measurement = "", result_sketch = "", result_report = "", pitch = "", height = "";

    /**
     * Current date and time fields, used only to open the pickers at now.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;


    /**
     * Claim coordinates. The value 0 stands for "not set", and submit and checkedValid check
     * either one against it.
     */
    double latitude = 0;
    double longitude = 0;


    /**
     * Pending address search. The handler is made on the main thread in field setup, so the search
     * and its UI updates run there.
     */
    Runnable runnable;
    final Handler handler = new Handler();

    /**
     * Suggestions from the last search, in the same order as the dropdown strings, so a picked
     * name can be matched back to its coordinates.
     */
    ArrayList<AddressModel> addressModels = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_claim_up);

        setupUI(this.findViewById(R.id.lyt_container), this);
        // Views must be bound before loadLayout, which uses every bound field.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
    }

    /**
     * True while the coordinates came from a picked suggestion or map point. Typing over the
     * address sets it false, and the delayed search skips its request while it is true.
     */
    boolean bLocation = false;

    private void loadLayout()
    {
        // The spinners' listeners do nothing; their choices are read only at submit.
        spinner_service_type.setItems(getString(R.string.service_type), Constants.service_type);
        spinner_service_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener()
        {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {

            }
        });

        spinner_damage_type.setItems(getString(R.string.damage_type), Constants.damage_type);
        spinner_damage_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener()
        {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {

            }
        });

        spinner_damage_reported.setItems(getString(R.string.damage_reported), Constants.damage_reported);
        spinner_damage_reported.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener()
        {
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

        // Each checkbox starts from its saved preference, defaulting to unchecked when the key is
        // absent.
        check_photos_pdf.setChecked(Prefs.getBoolean("pref_photo_pdf",false));
        check_photos_esx.setChecked(Prefs.getBoolean("pref_photo_esx",false));
        check_photos_web.setChecked(Prefs.getBoolean("pref_photo_web",false));

        check_measurement_pdf.setChecked(Prefs.getBoolean("pref_measurement_pdf",false));
        check_measurement_esx.setChecked(Prefs.getBoolean("pref_measurement_esx",false));
        check_measurement_web.setChecked(Prefs.getBoolean("pref_measurement_web",false));

        check_sketch_pdf.setChecked(Prefs.getBoolean("pref_sketch_pdf",false));
        check_sketch_esx.setChecked(Prefs.getBoolean("pref_sketch_esx",false));
        check_sketch_web.setChecked(Prefs.getBoolean("pref_sketch_web",false));

        check_report_pdf.setChecked(Prefs.getBoolean("pref_report_pdf",false));
        check_report_esx.setChecked(Prefs.getBoolean("pref_report_esx",false));
        check_report_web.setChecked(Prefs.getBoolean("pref_report_web",false));


        edt_address.addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count)
            {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Each edit cancels the search queued by the previous edit, so only the last pause
                // of 500 ms runs one.
                handler.removeCallbacks(runnable);
                // True only while the field is filled from a dropdown pick. A typed change takes
                // the else branch and clears bLocation.
                if (edt_address.isPerformingCompletion())
                {
                    int index = -1;
                    for (int k = 0; k < addressModels.size(); k++)
                    {
                        // Finds the picked name among the stored suggestions by exact text match
                        // after trimming. No match leaves everything unchanged.
                        if (addressModels.get(k).getName().equals(edt_address.getText().toString().trim()))
                        {
                            index = k;
                            break;
                        }
                    }
                    Log.d("postion====>", index + ":" + edt_address.getText().toString().trim());

                    // invalid selection
                    if (index == -1) return;

                    bLocation = true;
                    latitude = addressModels.get(index).latLng.getLatitude();
                    longitude = addressModels.get(index).latLng.getLongitude();

                    View v = getCurrentFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Throws AssertionError if no view has focus or the input service is missing.
                    if (imm == null || v == null)
                    {
                        throw new AssertionError();
                    }
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Log.d("latlng===>", addressModels.get(index).latLng.getLatitude() + ":" + addressModels.get(index).latLng.getLongitude());
                    // The dropdown name is replaced by its parts: the street text goes in the
                    // address field and city, state and zip in their own fields.
                    edt_address.setText(addressModels.get(index).getAddress());
                    edt_city.setText(addressModels.get(index).getCity());
                    edt_state.setText(addressModels.get(index).getState());
                    edt_zip_code.setText(addressModels.get(index).getZip());

                    // Clearing the list means a later pick must come from a new search.
                    addressModels.clear();
                }
                else
                {
                    bLocation = false;
                    Log.d("postion==else==>", edt_address.getText().toString().trim());
                }
            }

            public void afterTextChanged(final Editable editable)
            {
                // A new runnable is built on each edit and captures the edited text. It is posted
                // 500 ms later and cancelled if another edit comes first.
                runnable = new Runnable() {
                    @Override
                    public void run()
                    {
                        String keyword = editable.toString();

                        // Checked when the runnable runs, not when it was posted, so a pick or map
                        // result made in between still stops the search.
                        if(bLocation) return;

                        if(keyword.trim().length() != 0)
                        {
                            getAddressFromAPI(keyword);
                        }

                    }
                };
                handler.postDelayed(runnable, 500);
            }
        });
    }

    public void getAddressFromAPI(String keyword)
    {
        // The lowercased keyword becomes the path segment, with ".json" added. The search asks for
        // at most 10 US results.
        String temp = keyword.toLowerCase();
        AndroidNetworking.get("https://api.mapbox.com/geocoding/v5/mapbox.places/{path}")
                .addPathParameter("path", temp + ".json")
                .addQueryParameter("limit", String.valueOf(10))
                .addQueryParameter("country", "US")
                .addQueryParameter("access_token", "YOUR_MAPBOX_ACCESS_TOKEN")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        try
                        {
                            // A response without a "query" array throws JSONException and goes to
                            // the catch, leaving the old suggestions and dropdown in place.
                            response.getJSONArray("query").getString(0);
                            addressModels.clear();
                            Log.d("autocomplete====>", response.toString());
                            JSONArray resultArry = response.getJSONArray("features");
                            String[] stringArry = new String[resultArry.length()];

                            for (int i = 0; i < resultArry.length(); i++)
                            {
                                JSONObject resultData = resultArry.getJSONObject(i);
                                AddressModel addressModel = new AddressModel();

                                addressModel.setName(resultData.getString("place_name"));

                                // The center array is longitude first, then latitude, so [-89.65,
                                // 39.78] gives latitude 39.78 and longitude -89.65.
                                JSONArray latlngArry = resultData.getJSONArray("center");

                                addressModel.latLng.setLatitude(latlngArry.getDouble(1));
                                addressModel.latLng.setLongitude(latlngArry.getDouble(0));

                                String text = resultData.getString("text");
                                addressModel.setAddress(text);

                                String place_type = resultData.getJSONArray("place_type").getString(0);

                                // When the top result is a postcode, its text is the zip, and the
                                // address becomes the first comma part of place_name.
                                if (place_type.equals("postcode"))
                                {
                                    addressModel.setZip(text);
                                    addressModel.setAddress(resultData.getString("place_name").split(",")[0]);
                                }

                                // Context entries fill zip, state and city by the kind named in
                                // their id. A later entry of the same kind overwrites an earlier
                                // one.
                                JSONArray context = resultData.getJSONArray("context");
                                for (int j = 0; j < context.length(); j++)
                                {
                                    JSONObject contextOne = context.getJSONObject(j);

                                    if (contextOne.getString("id").contains("postcode"))
                                    {
                                        addressModel.setZip(contextOne.getString("text"));
                                    }
                                    else if (contextOne.getString("id").contains("region"))
                                    {
                                        addressModel.setState(contextOne.getString("text"));
                                    }
                                    else if (contextOne.getString("id").contains("place"))
                                    {
                                        addressModel.setCity(contextOne.getString("text"));
                                    }
                                }

                                stringArry[i] = addressModel.getName();
                                addressModels.add(addressModel);
                            }
                            // stringArry and addressModels are filled in the same loop, so each
                            // dropdown index lines up with its model.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(NewClaimActivity.this, android.R.layout.simple_spinner_dropdown_item, stringArry);
                            edt_address.setThreshold(3);
                            edt_address.setAdapter(adapter);
                            edt_address.showDropDown();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Log.d("Network!==exception==>", e.toString());
                        }

                    }

                    @Override
                    public void onError(ANError error)
                    {
                        Log.d("Network!==error==>", error.toString());
                    }
                });
    }

    @OnClick(R.id.btn_map) void showMap()
    {
        Intent intent = new Intent(NewClaimActivity.this, AddressMapsActivity.class);
        // Request code 105 is the code onActivityResult checks for the map result.
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && requestCode == 105)
        {
            // A missing extra gives 0, which checkedValid later rejects as no coordinate.
            latitude = data.getDoubleExtra("Latitude", 0d);
            longitude = data.getDoubleExtra("Longitude", 0d);

            Geocoder geocoder = new Geocoder(NewClaimActivity.this, Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // If geocoding finds nothing, the coordinates are kept, the address reads "Unknown
                // address" and the other fields are cleared.
                if(addresses.size() == 0)
                {
                    edt_address.setText("Unknown address");
                    edt_city.setText("");
                    edt_state.setText("");
                    edt_zip_code.setText("");
                    // Set after setText, because setText fires the text watcher, which clears
                    // bLocation. Setting it here makes the search queued by that setText skip its
                    // request.
                    bLocation = true;
                    return;
                }

                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                edt_city.setText(city);

                String state = addresses.get(0).getAdminArea();
                edt_state.setText(state);
                String postalCode = addresses.get(0).getPostalCode();
                edt_zip_code.setText(postalCode);

                // Only the first comma part of the address line is kept, followed by a newline.
                String[] splitAddress = address.split(",");
                String sPlace = splitAddress[0] + "\n";
                edt_address.setText(sPlace);
                bLocation = true;
            } catch (IOException e) {
                e.printStackTrace();
                // Coordinates from the map are kept even when reverse geocoding fails.
                bLocation = true;
            }
        }
    }

    @OnClick(R.id.btn_date) void selectDate()
    {
        final String myFormat = "MM/dd/yyyy";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        final Calendar mDate = Calendar.getInstance();
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        // The picker uses Calendar's 0-based month. onDateSet passes it back the same way, so the
        // formatted MM/dd/yyyy text is correct.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDateTime,    new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int date)
            {
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, date);
                txv_date.setText(sdf.format(mDate.getTime()));
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @OnClick(R.id.btn_time) void selectTime()
    {
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        final int timeSet=c.get(Calendar.AM_PM);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,R.style.MyDateTime,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // The time is rebuilt through a 24-hour parse. For example, 14 and 5
                        // become "14:5", which is parsed and shown as "02:05 PM" in an English
                        // locale.
                        String time=hourOfDay+":"+minute;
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

    private void addRequest()
    {
        showHUD();

        // The two insured fields are sent as one value joined by two spaces.
        ApiManager.addRequest(Commons.thisUser.getId(), Commons.thisUser.getCompanyID(),
                _address, _city, _state, _zipCode, latitude, longitude,
                phone_number, claim_number, insurance_company, insured_info + "  " + insured_info1,
                date, time, strService_type, strDamage_type, strDamage_reported, pitch, height, _note,
                firm_only, firm_first, firm_last, firm_dnd,
                result_photo, result_measurement, result_sketch,  result_report,
                new ICallback()
                {
                    public void onCompletion(RESULT result, Object resultParam)
                    {
                        hideHUD();
                        switch (result)
                        {
                            case FAILURE:

                                // A failure with a non-null result shows no message here, and the
                                // form stays open.
                                if(resultParam == null)
                                {
                                    showToast(getString(R.string.error));
                                }
                                break;

                            case SUCCESS:

                                showToast("success");
                                Intent intent = new Intent();
                                // Success returns RESULT_OK with an empty intent to the caller and
                                // closes the form.
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.btn_submit) void submit()
    {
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

        // Spinner text loses its brackets, so "[Roof, Wind]" is sent as "Roof, Wind".
        strService_type = getSpinnerStr(spinner_service_type.getSelectedItemsAsString());
        strDamage_type = getSpinnerStr(spinner_damage_type.getSelectedItemsAsString());
        strDamage_reported = getSpinnerStr(spinner_damage_reported.getSelectedItemsAsString());

        // Each row's three boxes become a flag string; PDF and web checked with ESX unchecked
        // gives "1_0_1".
        result_photo = getSpecFirm(check_photos_pdf.isChecked(), check_photos_esx.isChecked(), check_photos_web.isChecked());
        result_measurement = getSpecFirm(check_measurement_pdf.isChecked(), check_measurement_esx.isChecked(), check_measurement_web.isChecked());
        result_sketch = getSpecFirm(check_sketch_pdf.isChecked(), check_sketch_esx.isChecked(), check_sketch_web.isChecked());
        result_report = getSpecFirm(check_report_pdf.isChecked(), check_report_esx.isChecked(), check_report_web.isChecked());

        // The typed fields are geocoded only while a coordinate is still 0. Coordinates set
        // earlier from a suggestion or the map are dropped once the address text is typed over
        // (bLocation false), so the edited address is geocoded. This runs before validation, so
        // empty fields give a query such as ",,,".
        if(!bLocation)
        {
            latitude = 0;
            longitude = 0;
        }
        if(latitude == 0 || longitude == 0)
        {
            // Geocoding runs synchronously here, so checkedValid sees the coordinates it finds. If
            // it finds none they stay 0 and validation fails.
            getLatLong(_address + "," + _city + "," + _state + "," + _zipCode);
        }

        Log.d("Service type", strService_type);
        Log.d("lat---lng==1==>", latitude + ":" + longitude);
        // Nothing is sent unless every check passes.
        if (checkedValid() == true)
        {
            addRequest();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows per
     * submit. The coordinate check runs last.
     */
    boolean checkedValid()
    {
        if(_address.isEmpty())
        {
            showToast("Enter address");
            return false;
        }
        if(_city.isEmpty())
        {
            showToast("Enter city");
            return false;
        }
        if(_state.isEmpty())
        {
            showToast("Enter state");
            return false;
        }
        if(_zipCode.isEmpty())
        {
            showToast("Enter zip code");
            return false;
        }
        if(phone_number.isEmpty())
        {
            showToast(getString(R.string.enter_phone));
            return false;
        }
        if(claim_number.isEmpty())
        {
            showToast("Enter Claim Number");
            return false;
        }
        if(insurance_company.isEmpty())
        {
            showToast("Enter Insurance Company");
            return false;
        }
        if(insured_info.isEmpty())
        {
            showToast("Enter Insured First Name & Contact info");
            return false;
        }
        if(insured_info1.isEmpty())
        {
            showToast("Enter Insured Last Name & Contact info");
            return false;
        }

        if(latitude == 0 || longitude == 0)
        {
            showToast("Please input correct address. Try again");
            return false;
        }

        Log.d("lat---lng==2==>", latitude + ":" + longitude);
        return true;
    }

    String getSpinnerStr(String str)
    {
        // Removes every [ and ] from the string, wherever it occurs.
        return str.replaceAll("\\[", "").replaceAll("\\]","");
    }

    String getSpecFirm(boolean PDF, boolean ESX, boolean WEB)
    {
        String str = "";
        // A boolean in a ternary adds the int 1 or 0. Later parts add "_1" or "_0", so the result
        // is always three digits joined by underscores.
        str += PDF?1:0;
        str += ESX?"_1":"_0";
        str += WEB?"_1":"_0";
        return str;
    }

    private void getLatLong(String strAddress)
    {
        Geocoder geocoder = new Geocoder(this);
        List<Address> listAddress = null;


        try {
            // Asks for up to five matches and uses only the first. On no result or IOException the
            // coordinates stay as they were.
            listAddress = geocoder.getFromLocationName(strAddress,5);
            if (listAddress == null || listAddress.isEmpty())
            {
                return;
            }

            Address location= listAddress.get(0);
            latitude = location.getLatitude();
            longitude = location.getLongitude();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes a point into the city, state and zip fields. The address line is read but
     * not written to a field, and no result gives "Unknown address" with the others cleared.
     */
    void getAddressFromLatLng(AddressModel.LatLng latLng)
    {
        Geocoder geocoder = new Geocoder(NewClaimActivity.this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);
            if(addresses.size() == 0)
            {
                edt_address.setText("Unknown address");
                edt_city.setText("");
                edt_state.setText("");
                edt_zip_code.setText("");
                return;
            }
            String address = addresses.get(0).getAddressLine(0);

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
    public boolean onSupportNavigateUp()
    {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }
}
