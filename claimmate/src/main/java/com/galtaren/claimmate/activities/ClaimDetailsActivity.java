/*
 * Edits one claim that arrives as the serialized extra key_claim. The extra key_is_pickup chooses
 * between the take-over block and the action icon row. onCreate reads the extras, binds the views
 * and then calls loadLayout to fill the form from CLAIM. Saving reads every field, sends the
 * values through ApiManager.updateClaim and, only when it succeeds, copies them back into CLAIM on
 * the UI thread. latitude and longitude hold the claim's coordinates and change when the map
 * picker returns a point. The icon handlers pass CLAIM to other screens or to the phone, SMS and
 * mail apps.
 */
package com.galtaren.claimmate.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.adapter.PhotoAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.common.Constants;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.PhotoModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.galtaren.claimmate.utils.MultiSelectSpinner;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows one claim in the new-claim form, saves edits with ApiManager.updateClaim and opens the
 * claim's notes, history, help, tracking and photos. Only "show on map" returns RESULT_OK.
 */
public class ClaimDetailsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txv_title)
    TextView txv_title;
    @BindView(R.id.txv_date)
    TextView txv_date;
    @BindView(R.id.txv_time)
    TextView txv_time;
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
    @BindView(R.id.spinner_service_type)
    MultiSelectSpinner spinner_service_type;
    @BindView(R.id.spinner_damage_type)
    MultiSelectSpinner spinner_damage_type;
    @BindView(R.id.spinner_damage_reported)
    MultiSelectSpinner spinner_damage_reported;
    @BindView(R.id.edt_pitch)
    EditText edt_pitch;
    @BindView(R.id.edt_height)
    EditText edt_height;
    @BindView(R.id.edt_note)
    EditText edt_note;
    @BindView(R.id.btn_add_update)
    Button btn_add_update;
    @BindView(R.id.lyt_pickup)
    LinearLayout lyt_pickup;
    @BindView(R.id.lyt_report)
    LinearLayout lyt_report;
    @BindView(R.id.lin_icons)
    LinearLayout lin_icons;
    @BindView(R.id.imv_save)
    ImageView imv_save;
    @BindView(R.id.spinner_filter)
    AppCompatSpinner spinner_filter;
    @BindView(R.id.spinner_template)
    AppCompatSpinner spinner_template;
    @BindView(R.id.spinner_category)
    AppCompatSpinner spinner_category;

    /**
     * Updated only after a successful save, so screens opened afterwards receive the saved values.
     */
    ClaimModel CLAIM;
    boolean isPickup;
    /**
     * These are the coordinates sent on save. They start from the claim's own values, so a save
     * that skips the map resends them unchanged.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Refilled from the current time each time a picker opens, so the pickers start at now rather
     * than at the claim's shown date and time.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute;
    ArrayList<PhotoModel> photoModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_details);
        setupUI(findViewById(R.id.lyt_container), this);

        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");
        // A missing pick-up flag defaults to false, which shows the action icons.
        isPickup = getIntent().getBooleanExtra("key_is_pickup", false);

        // Binding must come after setContentView so the annotated fields find their views, and
        // loadLayout depends on those fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if the theme gives no action bar, and the next line relies
        // on that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadLayout();
    }

    private void loadLayout() {
        // Items are set before the selections below, because getSpinnerIdx returns positions into
        // these same Constants arrays.
        spinner_service_type.setItems(getString(R.string.service_type), Constants.service_type);
        spinner_damage_type.setItems(getString(R.string.damage_type), Constants.damage_type);
        spinner_damage_reported.setItems(getString(R.string.damage_reported), Constants.damage_reported);

        // A pick-up claim shows the take-over block instead of the action icons.
        lyt_pickup.setVisibility(isPickup ? View.VISIBLE : View.GONE);
        lin_icons.setVisibility(isPickup ? View.GONE : View.VISIBLE);
        btn_add_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });

        PhotoAdapter photoAdapter = new PhotoAdapter(this);
        photoAdapter.setDatas(photoModels);
        ((ListView) findViewById(R.id.lst_photo)).setAdapter(photoAdapter);

        // The title and the claim number field start equal, and after a save the title follows the
        // edited number.
        txv_title.setText(CLAIM.getClaimNumber());
        txv_date.setText(CLAIM.getDate());
        txv_time.setText(CLAIM.getTime());
        edt_address.setText(CLAIM.getAddress());
        edt_city.setText(CLAIM.getCity());
        edt_state.setText(CLAIM.getState());
        edt_zip_code.setText(CLAIM.getZipCode());
        edt_phone.setText(CLAIM.getPhone());
        edt_claim_number.setText(CLAIM.getClaimNumber());
        edt_insurance_company.setText(CLAIM.getInsuranceCompany());
        // NewClaimActivity joins the insured first and last fields with two spaces.
        String[] insured = CLAIM.getInsuredInfo().split("  ", 2);
        edt_insured_info.setText(insured[0]);
        // Example: "Ann  Lee" fills the two fields with "Ann" and "Lee". Text without a double
        // space goes wholly into the first field, and the limit of 2 keeps any later double spaces
        // inside the second part.
        edt_insured_info1.setText(insured.length > 1 ? insured[1] : "");
        // Example: a stored "A, B" selects the positions of A and B within Constants.service_type.
        spinner_service_type.setSelection(getSpinnerIdx(CLAIM.getService_type(), Constants.service_type));
        spinner_damage_type.setSelection(getSpinnerIdx(CLAIM.getDamageType(), Constants.damage_type));
        spinner_damage_reported.setSelection(getSpinnerIdx(CLAIM.getDamageReport(), Constants.damage_reported));
        edt_pitch.setText(CLAIM.getPitch());
        edt_height.setText(CLAIM.getHeight());
        edt_note.setText(CLAIM.getNote());
        latitude = CLAIM.getLatitude();
        longitude = CLAIM.getLongitude();
    }

    // The stored value is the spinner's "a, b" text; names not in the list give -1.
    int[] getSpinnerIdx(String str, String[] names) {
        String[] items = str.split(",");
        int[] results = new int[items.length];
        for (int i = 0; i < items.length; i++)
            results[i] = Arrays.asList(names).indexOf(items[i].trim());
        return results;
    }

    String getSpinnerStr(String str) {
        // Strips every '[' and ']', so "[A, B]" becomes "A, B", the form that getSpinnerIdx splits
        // when the claim is loaded again.
        return str.replaceAll("\\[", "").replaceAll("\\]", "");
    }

    @OnClick(R.id.txv_date)
    void selectDate() {
        // The chosen date is written as MM/dd/yyyy text, and that text is what update sends as the
        // claim date.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        final Calendar mDate = Calendar.getInstance();
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDateTime,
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

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.MyDateTime,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Example: 14 and 5 give "14:5", which HH:mm parses as 14:05 and the
                        // output format shows as 02:05 PM in an English locale. The round trip
                        // turns the picker's 24-hour values into the 12-hour text used for claim
                        // times.
                        String time = hourOfDay + ":" + minute;
                        SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                        Date date = null;
                        try {
                            date = fmt.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                        txv_time.setText(fmtOut.format(date));
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    @OnClick(R.id.imv_map)
    void showMap() {
        // onActivityResult matches this request code, 105.
        startActivityForResult(new Intent(this, AddressMapsActivity.class), 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker does not return RESULT_OK, so the address fields are left as they
        // are.
        if (resultCode == RESULT_OK && requestCode == 105) {
            latitude = data.getDoubleExtra("Latitude", 0.0);
            longitude = data.getDoubleExtra("Longitude", 0.0);

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address for the picked point.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() == 0) {
                    // With no match, the other fields are cleared so a stale city or zip code is
                    // not saved with the new point.
                    edt_address.setText("Unknown address");
                    edt_city.setText("");
                    edt_state.setText("");
                    edt_zip_code.setText("");
                } else {
                    edt_city.setText(addresses.get(0).getLocality());
                    edt_state.setText(addresses.get(0).getAdminArea());
                    edt_zip_code.setText(addresses.get(0).getPostalCode());
                    // Keeps only the text before the first comma of the first address line; for
                    // example "Street 1, Town" becomes "Street 1". City, state and zip code are
                    // filled from their own fields.
                    edt_address.setText(addresses.get(0).getAddressLine(0).split(",")[0] + "\n");
                }
            } catch (IOException e) {
                // On a geocoder failure the text fields keep their old values, but latitude and
                // longitude already hold the new point.
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.imv_save)
    void update() {
        // Every value is captured as a final local before the request, so the callback stores
        // exactly what was sent even if the user keeps editing.
        final String address = edt_address.getText().toString(), city = edt_city.getText().toString(),
                state = edt_state.getText().toString(), zipCode = edt_zip_code.getText().toString(),
                phone = edt_phone.getText().toString(), claimNumber = edt_claim_number.getText().toString(),
                insuranceCompany = edt_insurance_company.getText().toString(),
                insuredInfo = edt_insured_info.getText().toString() + "  " + edt_insured_info1.getText().toString(),
                date = txv_date.getText().toString(), time = txv_time.getText().toString(),
                serviceType = getSpinnerStr(spinner_service_type.getSelectedItemsAsString()),
                damageType = getSpinnerStr(spinner_damage_type.getSelectedItemsAsString()),
                damageReport = getSpinnerStr(spinner_damage_reported.getSelectedItemsAsString()),
                pitch = edt_pitch.getText().toString(), height = edt_height.getText().toString(),
                note = edt_note.getText().toString();
        // Copied here so a map result arriving during the request does not change what the
        // callback stores.
        final double lat = latitude, lng = longitude;

        showHUD();
        // The company id is sent in its string form, and Commons.thisUser must already be set.
        ApiManager.updateClaim(CLAIM.getId(), Commons.thisUser.getId(), String.valueOf(CLAIM.getCompanyId()), address, city,
                state, zipCode, lat, lng, phone, claimNumber, insuranceCompany, insuredInfo, date, time, serviceType,
                damageType, damageReport, pitch, height, note, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                // The dialog is dismissed whatever the outcome; on failure CLAIM keeps its old
                // values.
                hideHUD();
                if (result != RESULT.SUCCESS) {
                    showToast(getString(R.string.error));
                    return;
                }
                // CLAIM and the title view are changed only from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CLAIM.setAddress(address);
                        CLAIM.setCity(city);
                        CLAIM.setState(state);
                        CLAIM.setZipCode(zipCode);
                        CLAIM.setLatitude(lat);
                        CLAIM.setLongitude(lng);
                        CLAIM.setPhone(phone);
                        CLAIM.setClaimNumber(claimNumber);
                        CLAIM.setInsuranceCompany(insuranceCompany);
                        CLAIM.setInsuredInfo(insuredInfo);
                        CLAIM.setDate(date);
                        CLAIM.setTime(time);
                        CLAIM.setService_type(serviceType);
                        CLAIM.setDamageType(damageType);
                        CLAIM.setDamageReport(damageReport);
                        CLAIM.setPitch(pitch);
                        CLAIM.setHeight(height);
                        CLAIM.setNote(note);
                        txv_title.setText(claimNumber);
                        showToast("Updated");
                    }
                });
            }
        });
    }

    @OnClick(R.id.imv_settings)
    void gotoSettingActivity() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnClick(R.id.btn_report)
    void openReportApp() {
        // Four starts are tried in order: the other app's launch intent, an explicit start of its
        // login screen, its store page in the store app, then the same page on the web. Each
        // fallback runs only when the step before it finds nothing to start.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.cwclaims.old_ClaimMate");
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            try {
                Intent toOpen = new Intent("android.intent.action.MAIN");
                toOpen.setComponent(new ComponentName("com.cwclaims.old_ClaimMate", "com.cwclaims.old_ClaimMate.LoginActivity"));
                startActivity(toOpen);
            } catch (ActivityNotFoundException ex) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cwclaims.old_ClaimMate")));
                } catch (ActivityNotFoundException ex1) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cwclaims.old_ClaimMate")));
                }
            }
        }
    }

    @OnClick(R.id.btn_camera)
    void openCameraApp() {
        // No result is read back, so the photo stays with the camera app.
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @OnClick(R.id.imv_phone)
    void phoneClick() {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CLAIM.getPhone())));
    }

    @OnClick(R.id.imv_text)
    void textClick() {
        // smsto: opens a messaging app addressed to the claim's phone.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + CLAIM.getPhone())));
    }

    // The claim holds no email address, so the mail carries the claim number and the insured's phone.
    @OnClick(R.id.imv_email)
    void emailClick() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, CLAIM.getClaimNumber());
        intent.putExtra(Intent.EXTRA_TEXT, CLAIM.getInsuredInfo() + " " + CLAIM.getPhone());
        startActivity(intent);
    }

    // Shows or hides the report block with the claim's photos.
    @OnClick(R.id.imv_inspection)
    void inspectionClick() {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
        lyt_report.setVisibility(lyt_report.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.imv_note)
    void noteClick() {
        // The note, history and help screens receive CLAIM as it stands, including edits saved on
        // this screen.
        startActivity(new Intent(this, NoteActivity.class).putExtra("key_claim", CLAIM));
    }

    @OnClick(R.id.imv_history)
    void historyClick() {
        startActivity(new Intent(this, HistoryActivity.class).putExtra("key_claim", CLAIM));
    }

    @OnClick(R.id.imv_help)
    void helpClick() {
        startActivity(new Intent(this, HelpActivity.class).putExtra("key_claim", CLAIM));
    }

    @OnClick(R.id.imv_tracking)
    void trackingClick() {
        Intent intent = new Intent(this, MileageRouteActivity.class);
        intent.putExtra("key_claim", CLAIM);
        // The route screen receives both values under the same keys this screen reads in onCreate.
        intent.putExtra("key_is_pickup", isPickup);
        startActivity(intent);
    }

    // The caller switches to the map tab centred on this claim.
    @OnClick(R.id.imv_maps)
    void mapsClick() {
        setResult(RESULT_OK, new Intent().putExtra("key_claim", CLAIM));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, which leaves the result as RESULT_CANCELED.
        onBackPressed();
        return true;
    }
}
