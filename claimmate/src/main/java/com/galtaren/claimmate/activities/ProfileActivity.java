/*
 * Lets the signed-in inspector view and edit their profile across four tabs: general details with
 * weekly hours, bank fields and company; certificates; licences; and experience. The fields start
 * from Commons.thisUser through ME. updateProfile copies the form into the underscore fields,
 * validates them and may ask for a company code. processUpdate then sends the form with any newly
 * chosen photo and driver licence images and writes the saved values back into Commons.thisUser.
 * Images pass through a shared pipeline in which fileFlag names the slot: camera or gallery, then
 * Crop, then a saved JPEG path. Certificates and licences come from one endpoint split by type.
 */
package com.galtaren.claimmate.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.adapter.CertificateAdapter;
import com.galtaren.claimmate.adapter.LicenseAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.common.Constants;
import com.galtaren.claimmate.model.CertificateModel;
import com.galtaren.claimmate.model.UserModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.galtaren.claimmate.utils.BitmapUtils;
import com.galtaren.claimmate.utils.FileUtils;
import com.galtaren.claimmate.utils.MultiSelectSpinner;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in instance fields shared by dialogs, pickers and callbacks, so the order of
 * taps matters. The static fields point at the most recently created instance and its two lists.
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Profile Info
     */
    @BindView(R.id.imv_photo)
    ImageView imv_photo;

    @BindView(R.id.spinner_working_days)
    MultiSelectSpinner spinner_working_days;

    /**
     * The order gives each day its index, 0 for Monday to 6 for Sunday, matching the switch cases
     * in selectedIndices and getSpinnerIdx. getSpinnerIdx looks saved names up with indexOf, so
     * stored work days must use these exact spellings.
     */
    String[] DAY = {
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday",
            "Sunday"
    };

    @BindView(R.id.edt_first_name)
    EditText edt_first_name;

    @BindView(R.id.edt_last_name)
    EditText edt_last_name;

    @BindView(R.id.edt_phone)
    EditText edt_phone;

    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_inspector_id)
    EditText edt_inspector_id;

    @BindView(R.id.edt_description)
    EditText edt_description;

    /**
     * Each day has a start label and an end label. The time pickers write hh:mm aa text into them,
     * setProfile fills them from ME, and updateProfile reads the text back as that day's schedule
     * value.
     */
    @BindView(R.id.txv_time_start_monday)
    TextView txv_time_start_monday;

    @BindView(R.id.txv_time_end_monday)
    TextView txv_time_end_monday;

    @BindView(R.id.txv_time_start_thuesday)
    TextView txv_time_start_thuesday;

    @BindView(R.id.txv_time_end_thuesday)
    TextView txv_time_end_thuesday;

    @BindView(R.id.txv_time_start_wednesday)
    TextView txv_time_start_wednesday;

    @BindView(R.id.txv_time_end_wednesday)
    TextView txv_time_end_wednesday;

    @BindView(R.id.txv_time_start_thursday)
    TextView txv_time_start_thursday;

    @BindView(R.id.txv_time_end_thursday)
    TextView txv_time_end_thursday;

    @BindView(R.id.txv_time_start_friday)
    TextView txv_time_start_friday;

    @BindView(R.id.txv_time_end_friday)
    TextView txv_time_end_friday;

    @BindView(R.id.txv_time_start_saturday)
    TextView txv_time_start_saturday;

    @BindView(R.id.txv_time_end_saturday)
    TextView txv_time_end_saturday;

    @BindView(R.id.txv_time_start_sunday)
    TextView txv_time_start_sunday;

    @BindView(R.id.txv_time_end_sunday)
    TextView txv_time_end_sunday;

    @BindView(R.id.edt_bank_account)
    EditText edt_bank_account;

    @BindView(R.id.edt_social_number)
    EditText edt_social_number;

    @BindView(R.id.edt_routing_number)
    EditText edt_routing_number;

    @BindView(R.id.edt_account_type)
    EditText edt_account_type;

    @BindView(R.id.edt_membership_type)
    EditText edt_membership_type;

    /**
     * uploadPhoto needs all three permissions granted before it shows the source chooser. It
     * requests them with code 101, and onRequestPermissionsResult checks this same array again.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Request code for the attachment picker; it differs from 100 (camera) and 101 (gallery), so
     * onActivityResult can tell these results apart.
     */
    public static final int PICKFILE_RESULT_CODE = 111;

    /**
     * The current source for each image slot: profile photo, licence front and licence back. Each
     * is replaced on every camera or gallery result for that slot.
     */
    Uri _imageCaptureUri, _frontCaptureUri, _backCaptureUri;
    /**
     * Local file of the latest processed image for each slot. An empty string means nothing new
     * was chosen, and processUpdate then passes null instead of a file.
     */
    String _photoPath = "", _frontPath = "", _backPath = "";

    /**
     * Refers to the same object as Commons.thisUser, so setters called on Commons.thisUser after a
     * successful update are visible through ME as well.
     */
    UserModel ME;
    /**
     * Snapshot of the form taken by updateProfile and read by checkedValid, processUpdate and its
     * success handler. _company holds a company id as text, with "0" for none. It must stay
     * numeric because getCompanies passes it to Integer.parseInt.
     */
    String _firstName = "", _lastName = "", _workDays = "", _phoneNumber = "", _email = "", _inspectorID = "", _description = "",
            _company = "0", _bankaccount = "", _socialnumber = "", _routingnumber = "", _accounttype = "", _membershiptype = "";

    /**
     * Schedule snapshot with one start and one end string per day, copied from the time labels in
     * updateProfile and sent unchanged.
     */
    String _start_monday = "", _end_monday = "", _start_thuesday = "", _end_thuesday = "",
            _start_wednesday = "", _end_wednesday = "", _start_thursday = "", _end_thursday = "",
            _start_friday = "", _end_friday = "", _start_saturday = "", _end_saturday = "",
            _start_sunday = "", _end_sunday = "";

    AVLoadingIndicatorView progressBar;

    /**
     * Opens the licence image dialog that loadLayout builds.
     */
    @BindView(R.id.btn_driver_license)
    Button btn_driver_license;

    /**
     * Set each time the licence dialog opens. Crop results for the "front" and "back" slots draw
     * into these views, so the views must exist by then; only taps inside that dialog set fileFlag
     * to those values.
     */
    ImageView imvFront, imvBack;

    /**
     * Spinner Companies
     */
    @BindView(R.id.spinner_companies)
    AppCompatSpinner spinner_companies;
    /**
     * The company id as loaded in setProfile. updateProfile asks for a referral code only when the
     * chosen company differs from it.
     */
    String company_id = "0";

    /**
     * Array List Companies
     */
    ArrayList<UserModel> companies = new ArrayList<>();

    /**
     * Parallel to companies: getCompanies clears both lists and appends to them together, so a
     * spinner position picks the matching entry in companies.
     */
    ArrayList<String> companyList = new ArrayList<>();

    /**
     * Certificate
     */
    private CertificateAdapter certificateAdapter;
    /**
     * The last type picked in the certificate dialog's spinner, sent as sub_type; licenseType
     * plays the same part for licences.
     */
    String certificateType;

    /**
     * Holds only entries whose type is certificate. onLoadCertificate rebuilds it, and the
     * certificate tab checks whether it is empty.
     */
    ArrayList<CertificateModel> certificateModels = new ArrayList<>();

    /**
     * Static so code reached through the static delete methods can refresh the lists; loadLayout
     * reassigns both on each new instance.
     */
    static  SwipeMenuListView listViewCertificate;

    /**
     * License
     */
    private LicenseAdapter licenseAdapter;
    String licenseType;

    ArrayList<CertificateModel> licenseModels = new ArrayList<>();

    static  SwipeMenuListView listViewLicense;

    /**
     * Set in onCreate. deleteCertificate and deleteLicense use it for their dialogs, spinner,
     * toasts and reloads, so they act on the ProfileActivity created last.
     */
    static ProfileActivity profileActivity;

    /**
     * Attachment
     */
    String fileFlag = "photo";

    /**
     * Absolute paths of the files attached in the open certificate or licence dialog. It is
     * cleared when either plus button is tapped, so one dialog's files are not sent with the next.
     */
    ArrayList<String> attachList = new ArrayList<>();

    /**
     * Code entered in the company dialog, or empty when the dialog was skipped or not needed; it
     * is sent with each profile update.
     */
    String referral_code = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        setupUI(findViewById(R.id.activity), this);

        progressBar = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);

        certificateAdapter = new CertificateAdapter(this);
        licenseAdapter = new LicenseAdapter(this);

        // Stored early because the static delete methods reach this instance only through this
        // field.
        profileActivity = this;

        // Binding must come before loadLayout, setProfile and setExperience, which all use the
        // annotated views.
        ButterKnife.bind(ProfileActivity.this);

        // ME must be set before setProfile, companyLayout and setExperience read it. setProfile
        // also fills _company, which the company response compares against, so setProfile runs
        // before getCompanies.
        ME = Commons.thisUser;

        /**
         * Load Layout
         */
        loadLayout();

        /**
         * Set Profile
         */
        setProfile();

        /**
         * Companies
         */
        getCompanies();
        companyLayout();

        /**
         * Certificate
         */
        onLoadCertificate();

        /**
         * License
         */
        onLoadLicense();

        /**
         * Experience
         */
        setExperience();
    }

    /**
     * Sets up the screen's controls once, from onCreate after binding: the toolbar, the work-day
     * spinner, tab switching, the plus buttons that open the add dialogs, both swipe lists and the
     * driver licence dialog.
     */
    private void loadLayout() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spinner_working_days.setItems(getString(R.string.work_days), DAY);
        // Each change of selection works out again which day rows are visible.
        spinner_working_days.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {

            @Override
            public void selectedIndices(List<Integer> indices) {

                Log.d("selectedIndices===>", indices.toString());

                // All seven rows are hidden first and then the selected ones are shown, so
                // deselected days disappear. For example, indices [0, 4] leave only the Monday and
                // Friday rows visible.
                findViewById(R.id.lin_monday).setVisibility(View.GONE);
                findViewById(R.id.lin_thuesday).setVisibility(View.GONE);
                findViewById(R.id.lin_wednesday).setVisibility(View.GONE);
                findViewById(R.id.lin_thursday).setVisibility(View.GONE);
                findViewById(R.id.lin_friday).setVisibility(View.GONE);
                findViewById(R.id.lin_saturday).setVisibility(View.GONE);
                findViewById(R.id.lin_sunday).setVisibility(View.GONE);

                for(int i=0; i<indices.size(); i++) {
                    switch (indices.get(i)) {
                        case 0: {
                            findViewById(R.id.lin_monday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 1: {
                            findViewById(R.id.lin_thuesday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 2: {
                            findViewById(R.id.lin_wednesday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 3: {
                            findViewById(R.id.lin_thursday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 4: {
                            findViewById(R.id.lin_friday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 5: {
                            findViewById(R.id.lin_saturday).setVisibility(View.VISIBLE);
                        }
                        break;
                        case 6: {
                            findViewById(R.id.lin_sunday).setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }

            @Override
            public void selectedStrings(List<String> strings) {
                Log.d("selectedStrings===>", strings.toString());
            }
        });

        // Each tab button shows its own section and hides the other three. General and experience
        // also hide both plus buttons and both empty messages, because neither list is on screen.
        findViewById(R.id.btn_general).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.lin_general).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_certificate).setVisibility(View.GONE);
                findViewById(R.id.lin_license).setVisibility(View.GONE);
                findViewById(R.id.lin_experience).setVisibility(View.GONE);

                findViewById(R.id.txv_plus_certificate).setVisibility(View.GONE);
                findViewById(R.id.txv_plus_license).setVisibility(View.GONE);

                findViewById(R.id.tv_certificate_empty).setVisibility(View.GONE);
                findViewById(R.id.tv_license_empty).setVisibility(View.GONE);
            }
        });

        // The empty message appears only if no certificate has been loaded at the moment of the
        // tap.
        findViewById(R.id.btn_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.lin_general).setVisibility(View.GONE);
                findViewById(R.id.lin_certificate).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_license).setVisibility(View.GONE);
                findViewById(R.id.lin_experience).setVisibility(View.GONE);

                findViewById(R.id.txv_plus_certificate).setVisibility(View.VISIBLE);
                findViewById(R.id.txv_plus_license).setVisibility(View.GONE);

                if (certificateModels.size() == 0)
                    findViewById(R.id.tv_certificate_empty).setVisibility(View.VISIBLE);
            }
        });

        // Works like the certificate tab, but for licences, using the licence plus button and the
        // licence empty message.
        findViewById(R.id.btn_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.lin_general).setVisibility(View.GONE);
                findViewById(R.id.lin_certificate).setVisibility(View.GONE);
                findViewById(R.id.lin_license).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_experience).setVisibility(View.GONE);

                findViewById(R.id.txv_plus_certificate).setVisibility(View.GONE);
                findViewById(R.id.txv_plus_license).setVisibility(View.VISIBLE);

                if (licenseModels.size() == 0)
                    findViewById(R.id.tv_license_empty).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.btn_experience).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.lin_general).setVisibility(View.GONE);
                findViewById(R.id.lin_certificate).setVisibility(View.GONE);
                findViewById(R.id.lin_license).setVisibility(View.GONE);
                findViewById(R.id.lin_experience).setVisibility(View.VISIBLE);

                findViewById(R.id.txv_plus_certificate).setVisibility(View.GONE);
                findViewById(R.id.txv_plus_license).setVisibility(View.GONE);

                findViewById(R.id.tv_certificate_empty).setVisibility(View.GONE);
                findViewById(R.id.tv_license_empty).setVisibility(View.GONE);
            }
        });

        // attachList is shared by both dialogs, so it is emptied before a new certificate dialog
        // opens.
        findViewById(R.id.txv_plus_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachList.clear();

                dialogCertificate();
            }
        });

        // The same reset happens before the licence dialog opens.
        findViewById(R.id.txv_plus_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachList.clear();

                dialogLicense();
            }
        });

        // The lists are kept in static fields so onLoadCertificate and onLoadLicense can set their
        // adapters when the static delete methods trigger a reload.
        listViewCertificate = (SwipeMenuListView) findViewById(R.id.certificate_list);

        listViewLicense = (SwipeMenuListView) findViewById(R.id.license_list);

        // Bounce interpolators animate the swipe menus opening and closing on both lists.
        listViewCertificate.setCloseInterpolator(new BounceInterpolator());
        listViewCertificate.setOpenInterpolator(new BounceInterpolator());

        listViewLicense.setCloseInterpolator(new BounceInterpolator());
        listViewLicense.setOpenInterpolator(new BounceInterpolator());

        // The menu-item and row-tap listeners on both lists take no action, and the swipe and
        // menu-state listeners only log positions.
        listViewCertificate.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                return false;
            }
        });

        listViewLicense.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                return false;
            }
        });

        listViewCertificate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        listViewLicense.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // swipe
        listViewCertificate.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                Log.d("position=start=", String.valueOf(position));
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                Log.d("position=end=", String.valueOf(position));
            }
        });

        listViewLicense.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                Log.d("position=start=", String.valueOf(position));
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                Log.d("position=end=", String.valueOf(position));
            }
        });

        listViewCertificate.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {
                // menu open
                Log.d("position=open=", String.valueOf(position));
            }

            @Override
            public void onMenuClose(int position) {
                // menu close
                Log.d("position=close=", String.valueOf(position));
            }
        });

        listViewLicense.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {
                // menu open
                Log.d("position=open=", String.valueOf(position));
            }

            @Override
            public void onMenuClose(int position) {
                // menu close
                Log.d("position=close=", String.valueOf(position));
            }
        });

        // Opens a dialog showing both licence images; tapping either image chooses a new source
        // for that side.
        btn_driver_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(ProfileActivity.this);
                final View driverLicenseDialogView = inflater.inflate(R.layout.dialog_driver_license, null, false);
                final AlertDialog driverLicenseDialog = new AlertDialog.Builder(ProfileActivity.this)
                        .create();
                driverLicenseDialog.setView(driverLicenseDialogView);
                driverLicenseDialog.setCancelable(true);
                // The transparent window background lets the custom layout's own shape show
                // instead of the default dialog frame.
                driverLicenseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Stored in fields because the crop result, handled later in onActivityResult,
                // draws into them.
                imvFront = (ImageView) driverLicenseDialogView.findViewById(R.id.imv_front);
                imvBack = (ImageView) driverLicenseDialogView.findViewById(R.id.imv_back);

                // A newly chosen local image takes priority over the stored URL. With neither one,
                // the image view keeps its layout content.
                if (!_frontPath.equals("")) {
                    Glide.with(getApplicationContext())
                            .load(_frontPath)
                            .placeholder(R.drawable.empty)
                            .into(imvFront);
                } else if (!ME.getDriver_license_front().equals("")) {
                    Glide.with(getApplicationContext())
                            .load(ME.getDriver_license_front())
                            .placeholder(R.drawable.empty)
                            .into(imvFront);
                }

                if (!_backPath.equals("")) {
                    Glide.with(getApplicationContext())
                            .load(_backPath)
                            .placeholder(R.drawable.empty)
                            .into(imvBack);
                } else if (!ME.getDriver_license_back().equals("")) {
                    Glide.with(getApplicationContext())
                            .load(ME.getDriver_license_back())
                            .placeholder(R.drawable.empty)
                            .into(imvBack);
                }

                imvFront.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CharSequence[] items = { "Take photo", "Choose from Gallery", "Cancel" };

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfileActivity.this);

                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                // fileFlag is set before the item check, so even Cancel (item 2)
                                // leaves it at "front"; uploadPhoto sets it back to "photo" before
                                // its own chooser. Take photo (0) and Choose from Gallery (1)
                                // start the shared image pipeline for this slot.
                                fileFlag = "front";
                                if (item == 0) {
                                    doTakePhoto();
                                } else if (item == 1) {
                                    doTakeGallery();
                                }
                            }

                        });

                        android.app.AlertDialog alert = builder.create();

                        alert.show();
                    }
                });

                imvBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CharSequence[] items = { "Take photo", "Choose from Gallery", "Cancel" };

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ProfileActivity.this);

                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                // Same as for the front image, but for the "back" slot and
                                // imvBack.
                                fileFlag = "back";
                                if (item == 0) {
                                    doTakePhoto();
                                } else if (item == 1) {
                                    doTakeGallery();
                                }
                            }

                        });

                        android.app.AlertDialog alert = builder.create();

                        alert.show();
                    }
                });

                // OK only closes the dialog. The chosen images stay in _frontPath and _backPath
                // and are uploaded by the next processUpdate. Closing with back or an outside
                // touch, allowed because the dialog is cancelable, keeps them as well.
                driverLicenseDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        driverLicenseDialog.dismiss();
                    }
                });

                driverLicenseDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel drops both newly chosen images, so the next update sends no
                        // licence files and the dialog falls back to the stored URLs.
                        _frontPath = "";
                        _backPath = "";
                        driverLicenseDialog.dismiss();
                    }
                });

                driverLicenseDialog.show();
            }
        });
    }

    /**
     * Copies ME into the form. The photo and the day times are applied only when present, which
     * leaves the layout's existing content otherwise; the plain text fields are set
     * unconditionally.
     */
    void setProfile() {
        if (!ME.getPhotoUrl().isEmpty())
            Glide.with(this)
                    .load(ME.getPhotoUrl())
                    .into(imv_photo);

        /**
         * Work Days
         */
        String strWorkDays = ME.getWorkDays();
        Log.d("work-days===>", strWorkDays);
        // Restores the day selection and, through getSpinnerIdx, shows the rows of the saved days.
        // For example, a stored "Monday_Friday" selects indices 0 and 4.
        if (!strWorkDays.isEmpty())
            spinner_working_days.setSelection(getSpinnerIdx(strWorkDays, DAY));

        edt_first_name.setText(ME.getFirstName());

        edt_last_name.setText(ME.getLastName());

        edt_phone.setText(ME.getPhoneNumber());
        edt_email.setText(ME.getEmail());
        edt_inspector_id.setText(ME.getInspectorID());
        edt_description.setText(ME.getDescription());

        // An empty stored time leaves whatever the label already shows, and updateProfile later
        // reads that text back as the day's value.
        if (!ME.getStartMonday().equals(""))
            txv_time_start_monday.setText(ME.getStartMonday());

        if (!ME.getEndMonday().equals(""))
            txv_time_end_monday.setText(ME.getEndMonday());

        if (!ME.getStartTuesday().equals(""))
            txv_time_start_thuesday.setText(ME.getStartTuesday());

        if (!ME.getEndTuesday().equals(""))
            txv_time_end_thuesday.setText(ME.getEndTuesday());

        if (!ME.getStartWednesday().equals(""))
            txv_time_start_wednesday.setText(ME.getStartWednesday());

        if (!ME.getEndWednesday().equals(""))
            txv_time_end_wednesday.setText(ME.getEndWednesday());

        if (!ME.getStartThursday().equals(""))
            txv_time_start_thursday.setText(ME.getStartThursday());

        if (!ME.getEndThursday().equals(""))
            txv_time_end_thursday.setText(ME.getEndThursday());

        if (!ME.getStarFriday().equals(""))
            txv_time_start_friday.setText(ME.getStarFriday());

        if (!ME.getEndFriday().equals(""))
            txv_time_end_friday.setText(ME.getEndFriday());

        if (!ME.getStartSaturday().equals(""))
            txv_time_start_saturday.setText(ME.getStartSaturday());

        if (!ME.getEndSaturday().equals(""))
            txv_time_end_saturday.setText(ME.getEndSaturday());

        if (!ME.getStartSunday().equals(""))
            txv_time_start_sunday.setText(ME.getStartSunday());

        if (!ME.getEndSunday().equals(""))
            txv_time_end_sunday.setText(ME.getEndSunday());

        // _company and company_id start equal, so saving without changing the company skips the
        // referral prompt.
        _company = ME.getCompanyID();
        company_id = ME.getCompanyID();

        // Bank, social, routing, account type and membership values are shown as stored and go
        // back unchanged unless they are edited.
        edt_bank_account.setText(ME.getBank_account());
        edt_social_number.setText(ME.getSocial_number());
        edt_routing_number.setText(ME.getRouting_number());
        edt_account_type.setText(ME.getAccount_type());
        edt_membership_type.setText(ME.getMembership_type());
    }

    /**
     * Experience
     */
    @BindView(R.id.edt_fire)
    EditText edt_fire;

    @BindView(R.id.edt_wind)
    EditText edt_wind;

    @BindView(R.id.edt_hail)
    EditText edt_hail;

    @BindView(R.id.edt_water)
    EditText edt_water;

    @BindView(R.id.edt_structural)
    EditText edt_structural;

    @BindView(R.id.edt_vandalism)
    EditText edt_vandalism;

    @BindView(R.id.edt_theft)
    EditText edt_theft;

    @BindView(R.id.edt_flood)
    EditText edt_flood;

    @BindView(R.id.edt_adjusting)
    EditText edt_adjusting;

    @BindView(R.id.edt_relevant)
    EditText edt_relevant;

    @BindView(R.id.edt_commercial)
    EditText edt_commercial;

    @BindView(R.id.edt_worked)
    EditText edt_worked;

    /**
     * Fills the experience tab from ME. updateExperience sends these fields in a request of its
     * own, separate from the main profile update.
     */
    void setExperience() {
        edt_fire.setText(ME.getFire());
        edt_wind.setText(ME.getWind());
        edt_hail.setText(ME.getHail());
        edt_water.setText(ME.getWater());
        edt_structural.setText(ME.getStructural());
        edt_vandalism.setText(ME.getVandalism());
        edt_theft.setText(ME.getTheft());
        edt_flood.setText(ME.getFlood());
        edt_adjusting.setText(ME.getAdjusting());
        edt_relevant.setText(ME.getRelevant());
        edt_commercial.setText(ME.getCommercial());
        edt_worked.setText(ME.getWorked());
    }

    /**
     * Get Companies
     */
    private void getCompanies() {
        // Both lists are cleared together before the request so they stay aligned by index.
        companies.clear();
        companyList.clear();

        AndroidNetworking.get("https://dashboard.example/api/company/get_all")
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("company_list====>", response.toString());

                            // Falls back to the first company when no id in the list matches
                            // _company.
                            int selectedPosition = 0;
                            if (response.getInt("result_code") == ApiManager.RESULT_OK) {

                                JSONArray jsonArray = response.getJSONArray("company_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    UserModel userModel = new UserModel();

                                    int id = jsonObject.getInt("id");
                                    userModel.setId(id);

                                    String name = jsonObject.getString("name");
                                    userModel.setFirstName(name);

                                    String email = jsonObject.getString("email");
                                    userModel.setEmail(email);

                                    // Companies reuse UserModel: the name goes into the first name
                                    // and mobile_no into the work-days field. This screen uses
                                    // only the id and the name.
                                    String mobile_no = jsonObject.getString("mobile_no");
                                    userModel.setWorkDays(mobile_no);

                                    companies.add(userModel);

                                    companyList.add(name);

                                    // Integer.parseInt needs _company to hold a numeric id;
                                    // setProfile supplies it from ME before this request is made.
                                    if (id == Integer.parseInt(_company)) {
                                        selectedPosition = i;
                                    }
                                }
                            }

                            // The adapter is set even when result_code is not OK, which leaves an
                            // empty spinner and an empty companies list.
                            ArrayAdapter<String> companyAdapter = new ArrayAdapter<String>(ProfileActivity.this, android.R.layout.simple_spinner_item, companyList);
                            companyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_companies.setAdapter(companyAdapter);

                            spinner_companies.setSelection(selectedPosition);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("SignupActivity====>", "Network issue Catch!");
                        }
                    }

                    // A network error leaves the spinner without an adapter and companies empty,
                    // so updateProfile keeps _company at its current value.
                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }

    /**
     * Company List Layout
     */
    void companyLayout() {
        // State "0" hides the company choice and removal rows and shows the pending text. State
        // "-1" starts with the no-company box ticked. Other states leave the layout as inflated.
        if (ME.getState().equals("0")) {
            findViewById(R.id.lin_company_list).setVisibility(View.GONE);
            findViewById(R.id.lin_company_remove).setVisibility(View.GONE);
            findViewById(R.id.tv_company_pending).setVisibility(View.VISIBLE);
        }

        if (ME.getState().equals("-1"))
            ((CheckBox) findViewById(R.id.checkbox_company)).setChecked(true);

        ((CheckBox) findViewById(R.id.checkbox_company)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking the box hides the company list; updateProfile then sends company "0"
                // without asking for a code.
                if (((CheckBox) findViewById(R.id.checkbox_company)).isChecked()) {
                    findViewById(R.id.lin_company_list).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.lin_company_list).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shown by updateProfile when the chosen company differs from company_id. The dialog is not
     * cancelable: the close icon dismisses it without saving, OK needs non-blank text, and Skip
     * clears the code. Both OK and Skip go on to processUpdate with the snapshot already taken.
     */
    void showCompanyCode() {
        LayoutInflater inflater = LayoutInflater.from(ProfileActivity.this);
        final View referralCodeDialogView = inflater.inflate(R.layout.dialog_referral_code, null, false);
        final AlertDialog referralCodeDialog = new AlertDialog.Builder(ProfileActivity.this)
                .create();
        referralCodeDialog.setView(referralCodeDialogView);
        referralCodeDialog.setCancelable(false);
        referralCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText editCode = (EditText) referralCodeDialogView.findViewById(R.id.edit_code);

        ((ImageView) referralCodeDialogView.findViewById(R.id.imv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referralCodeDialog.dismiss();
            }
        });

        referralCodeDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text decides emptiness and is also what gets stored, so surrounding
                // spaces are not sent.
                if (editCode.getText().toString().trim().equals("")) {
                    showToast("Please enter code.");
                    return;
                }

                referralCodeDialog.dismiss();

                referral_code = editCode.getText().toString().trim();

                processUpdate();
            }
        });

        referralCodeDialogView.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referralCodeDialog.dismiss();

                referral_code = "";

                processUpdate();
            }
        });

        referralCodeDialog.show();
    }

    /**
     * Picks Monday's start time. The 12-hour picker opens at the current time. The chosen hour and
     * minute become text such as "14:5", which HH:mm parses as 14:05 and hh:mm aa prints as "02:05
     * PM" where the default locale uses AM/PM markers. The label text is what updateProfile later
     * sends.
     */
    @OnClick(R.id.txv_time_start_monday)
    void selectTimeStartMonday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Minutes are not zero-padded here; HH:mm still parses "9:7" as 09:07.
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The formatter uses the default locale, so the AM/PM marker follows the device
                // language.
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_monday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Monday's end label, using the same flow as selectTimeStartMonday; updateProfile reads the
     * result into _end_monday.
     */
    @OnClick(R.id.txv_time_end_monday)
    void selectTimeEndMonday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_monday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Start label of the txv_time_start_thuesday row, which setProfile fills from getStartTuesday
     * and updateProfile reads into _start_thuesday. The picker and formatting match Monday's.
     */
    @OnClick(R.id.txv_time_start_thuesday)
    void selectTimeStartThuesday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_thuesday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * End label of the same row, read into _end_thuesday. A pick of hour 0 and minute 30 shows
     * "12:30 AM", because hh prints midnight as 12.
     */
    @OnClick(R.id.txv_time_end_thuesday)
    void selectTimeEndThuesday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_thuesday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Wednesday start, stored through _start_wednesday on update. The picker opens at the current
     * hour and minute, not at the label's present value.
     */
    @OnClick(R.id.txv_time_start_wednesday)
    void selectTimeStartWednesday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_wednesday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Wednesday end. An hour of 12 and minute 0 gives "12:00 PM", since hh prints noon as 12 and
     * aa marks it PM.
     */
    @OnClick(R.id.txv_time_end_wednesday)
    void selectTimeEndWednesday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_wednesday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Thursday start. Cancelling the picker leaves the label unchanged, because the listener runs
     * only when a time is confirmed.
     */
    @OnClick(R.id.txv_time_start_thursday)
    void selectTimeStartThursday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_thursday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Thursday end, copied into _end_thursday when the profile is saved.
     */
    @OnClick(R.id.txv_time_end_thursday)
    void selectTimeEndThursday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_thursday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Friday start. setProfile fills this label from getStarFriday, and processUpdate writes it
     * back with setStarFriday.
     */
    @OnClick(R.id.txv_time_start_friday)
    void selectTimeStartFriday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_friday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Friday end, read into _end_friday on update.
     */
    @OnClick(R.id.txv_time_end_friday)
    void selectTimeEndFriday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_friday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Saturday start. As for each day, the label text is sent as it is, so the server receives the
     * hh:mm aa form.
     */
    @OnClick(R.id.txv_time_start_saturday)
    void selectTimeStartSaturday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_saturday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Saturday end, copied into _end_saturday.
     */
    @OnClick(R.id.txv_time_end_saturday)
    void selectTimeEndSaturday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_saturday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Sunday start, copied into _start_sunday.
     */
    @OnClick(R.id.txv_time_start_sunday)
    void selectTimeStartSunday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_start_sunday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Sunday end, copied into _end_sunday. The false argument selects the 12-hour mode that all
     * fourteen pickers use.
     */
    @OnClick(R.id.txv_time_end_sunday)
    void selectTimeEndSunday() {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mMeridiem = c.get(Calendar.AM_PM);

        TimePickerDialog timePicker = new TimePickerDialog(this, R.style.MyDateTime, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time = String.valueOf(hourOfDay)
                        + ":" + String.valueOf(minute);
                SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = fmt.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat fmtOut = new SimpleDateFormat("hh:mm aa");
                String formattedTime = fmtOut.format(date);

                txv_time_end_sunday.setText(formattedTime);
            }
        }, mHour, mMinute, false);
        timePicker.show();
    }

    /**
     * Turns a saved work-day string into spinner indices and, as a side effect, makes each matched
     * day's row visible. Parts are split on "_", trimmed, then looked up in dayNames, so "Monday_
     * Sunday" gives [0, 6]. A name not in dayNames yields -1, which matches no case, so no row is
     * shown for it. This method only reveals rows and never hides them.
     */
    int[] getSpinnerIdx(String workDays, String[] dayNames) {
        String[] items = workDays.split("_");
        for (int i=0; i<items.length; i++)
            items[i] = items[i].trim();

        int[] results = new int[items.length];
        for (int i=0; i<items.length; i++) {
            try {
                results[i] = Arrays.asList(dayNames).indexOf(items[i]);
                switch (results[i]) {
                    case 0: {
                        findViewById(R.id.lin_monday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 1: {
                        findViewById(R.id.lin_thuesday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 2: {
                        findViewById(R.id.lin_wednesday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 3: {
                        findViewById(R.id.lin_thursday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 4: {
                        findViewById(R.id.lin_friday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 5: {
                        findViewById(R.id.lin_saturday).setVisibility(View.VISIBLE);
                    }
                    break;

                    case 6: {
                        findViewById(R.id.lin_sunday).setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            catch(NumberFormatException nfe) {};
        }

        return results;
    }

    /**
     * Removes square brackets: "[Monday_Friday]" becomes "Monday_Friday", and a string without
     * brackets comes back unchanged.
     */
    String getSpinnerStr(String workDays) {
        return workDays.replaceAll("\\[","").replaceAll("\\]","");
    }

    /**
     * Returns true below Android M, or when context or permissions is null. Otherwise it returns
     * false at the first permission not yet granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 is the request uploadPhoto makes; once every permission is granted it goes on.
        if (requestCode == 101) {
            boolean readWriteFlag = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Checks the whole PERMISSIONS set again, so uploadPhoto resumes only when all three
            // are granted; denying any of them leaves the screen as it was.
            if (hasPermissions(this, PERMISSIONS))
                uploadPhoto();
        }
    }

    /**
     * Entry point for the profile photo. On M and above, missing permissions trigger the request
     * first. Once they are granted, fileFlag becomes "photo" before the chooser opens, so the
     * results go to the photo slot.
     */
    @OnClick(R.id.btn_photo)
    void uploadPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!hasPermissions(this, PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 101);
            } else {
                fileFlag = "photo";

                selectPhoto();
            }
        } else {
            fileFlag = "photo";

            selectPhoto();
        }
    }

    /**
     * Offers camera or gallery without touching fileFlag, so callers set the slot first; Cancel
     * (item 2) does nothing.
     */
    private void selectPhoto() {
        final CharSequence[] items = { "Take photo", "Choose from Gallery", "Cancel" };

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (item == 0) {
                    doTakePhoto();
                } else if (item == 1) {
                    doTakeGallery();
                }
            }

        });

        android.app.AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Starts the camera with its output written to a fixed temp file per slot, exposed through a
     * FileProvider content URI whose authority is the package name plus ".provider". The result
     * returns under request code 100, and onActivityResult reloads the same temp file, so the file
     * names here and there must match.
     */
    private void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        switch(fileFlag) {
            case "photo": {
                // The path is kept only once the camera returns a picture.
                String tempPath = BitmapUtils.getTempFolderPath() + "photo_temp.jpg";
                _imageCaptureUri = Uri.fromFile(new File(tempPath));
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider",new File(tempPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                _imageCaptureUri = photoURI;
                startActivityForResult(intent, 100);
            }
            break;

            case "front": {
                String tempPath = BitmapUtils.getTempFolderPath() + "front_temp.jpg";
                _frontCaptureUri = Uri.fromFile(new File(tempPath));
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider",new File(tempPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                _frontCaptureUri = photoURI;
                startActivityForResult(intent, 100);
            }
            break;

            case "back": {
                String tempPath = BitmapUtils.getTempFolderPath() + "back_temp.jpg";
                _backCaptureUri = Uri.fromFile(new File(tempPath));
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider",new File(tempPath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                _backCaptureUri = photoURI;
                startActivityForResult(intent, 100);
            }
            break;
        }
    }

    /**
     * Opens the image picker under request code 101; the slot is read from fileFlag when the
     * result arrives.
     */
    private void doTakeGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);

        startActivityForResult(intent, 101);
    }

    /**
     * Routes results by request code: 100 for the camera, 101 for the gallery, Crop.REQUEST_CROP
     * for crop output and PICKFILE_RESULT_CODE for attachments. Camera and gallery results both
     * end in beginCrop, and the crop result stores the final file for whichever slot fileFlag
     * names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                // Results other than RESULT_OK, such as a cancelled camera, are ignored and leave
                // the slot's path as it was.
                if (resultCode == RESULT_OK) {
                    try {
                        // The name is IMAGE_ followed by the current millisecond count and .jpg,
                        // which keeps successive captures apart.
                        String filename = "IMAGE_" + System.currentTimeMillis() + ".jpg";
                        String w_strFilePath = "";

                        switch(fileFlag) {
                            case "photo": {
                                // The temp photo is reloaded with its rotation corrected and
                                // written to a new upload file. A null path from BitmapUtils
                                // becomes "", so the slot then reads as empty.
                                Bitmap bitmap = BitmapUtils.loadOrientationAdjustedBitmap(BitmapUtils.getTempFolderPath() + "photo_temp.jpg");
                                w_strFilePath = BitmapUtils.getUploadImageFilePath(bitmap, filename);
                                if (w_strFilePath == null) w_strFilePath = "";

                                // The path is stored before cropping, so if the crop is cancelled,
                                // the uncropped, rotation-corrected file is what processUpdate
                                // uploads.
                                _photoPath = w_strFilePath;

                                _imageCaptureUri = Uri.fromFile(new File(_photoPath));

                                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", new File(_photoPath));
                                _imageCaptureUri = photoURI;
                                beginCrop(photoURI);
                            }
                            break;

                            case "front": {
                                Bitmap bitmap = BitmapUtils.loadOrientationAdjustedBitmap(BitmapUtils.getTempFolderPath() + "front_temp.jpg");
                                w_strFilePath = BitmapUtils.getUploadImageFilePath(bitmap, filename);
                                if (w_strFilePath == null) w_strFilePath = "";

                                _frontPath = w_strFilePath;

                                _frontCaptureUri = Uri.fromFile(new File(_frontPath));

                                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", new File(_frontPath));
                                _frontCaptureUri = photoURI;
                                beginCrop(photoURI);
                            }
                            break;

                            case "back": {
                                Bitmap bitmap = BitmapUtils.loadOrientationAdjustedBitmap(BitmapUtils.getTempFolderPath() + "back_temp.jpg");
                                w_strFilePath = BitmapUtils.getUploadImageFilePath(bitmap, filename);
                                if (w_strFilePath == null) w_strFilePath = "";

                                _backPath = w_strFilePath;

                                _backCaptureUri = Uri.fromFile(new File(_backPath));

                                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", new File(_backPath));
                                _backCaptureUri = photoURI;
                                beginCrop(photoURI);
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(getString(R.string.error));
                    }
                }
            }
            break;

            case 101: {
                if (resultCode == RESULT_OK) {
                    switch(fileFlag) {
                        case "photo": {
                            // The gallery URI goes straight to the crop; no path is stored until
                            // the crop result arrives.
                            _imageCaptureUri = data.getData();
                            beginCrop(_imageCaptureUri);
                        }
                        break;

                        case "front": {
                            _frontCaptureUri = data.getData();
                            beginCrop(_frontCaptureUri);
                        }
                        break;

                        case "back": {
                            _backCaptureUri = data.getData();
                            beginCrop(_backCaptureUri);
                        }
                        break;
                    }

                }
            }
            break;

            // result of the crop started in beginCrop
            case Crop.REQUEST_CROP: {
                if (resultCode == RESULT_OK) {
                    try {
                        // Reads back temp.jpg, the same destination beginCrop gave to Crop, so
                        // each crop overwrites the previous crop's output.
                        File outFile = BitmapUtils.getOutputMediaFile(this, "temp.jpg");
                        InputStream in = getContentResolver().openInputStream(Uri.fromFile(outFile));
                        BitmapFactory.Options bitOpt = new BitmapFactory.Options();
                        Bitmap bitmap = BitmapFactory.decodeStream(in, null, bitOpt);
                        in.close();

                        ExifInterface ei = new ExifInterface(outFile.getAbsolutePath());
                        // The EXIF orientation decides the rotation, and a missing tag counts as
                        // normal. The original bitmap is recycled only when a rotated copy has
                        // replaced it; otherwise both names refer to the same bitmap.
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        Bitmap rotatedBitmap = null;
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotatedBitmap = BitmapUtils.rotateImage(bitmap, 90);
                                bitmap.recycle();
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotatedBitmap = BitmapUtils.rotateImage(bitmap, 180);
                                bitmap.recycle();
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotatedBitmap = BitmapUtils.rotateImage(bitmap, 270);
                                bitmap.recycle();
                                break;

                            case ExifInterface.ORIENTATION_NORMAL:
                            default:
                                rotatedBitmap = bitmap;
                        }

                        // Produces a bitmap with the same width and height as the rotated one;
                        // this copy is what gets saved and shown.
                        Bitmap w_bmpSizeLimited = Bitmap.createScaledBitmap(rotatedBitmap, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), true);

                        // Saved under a millisecond-based name, so successive crops do not
                        // overwrite each other's final files.
                        File baseDir = BitmapUtils.getOutputMediaFile(this, System.currentTimeMillis() + ".jpg");
                        BitmapUtils.saveOutput(baseDir, w_bmpSizeLimited);

                        // fileFlag picks which path and which image view receive the result;
                        // "front" and "back" rely on imvFront and imvBack from the licence dialog.
                        switch(fileFlag) {
                            case "photo": {
                                _photoPath = baseDir.getAbsolutePath();

                                imv_photo.setImageBitmap(w_bmpSizeLimited);
                                Log.d("PhotoPath==>", _photoPath);
                            }
                            break;

                            case "front": {
                                _frontPath = baseDir.getAbsolutePath();

                                imvFront.setImageBitmap(w_bmpSizeLimited);
                                Log.d("FrontPath==>", _frontPath);
                            }
                            break;

                            case "back": {
                                _backPath = baseDir.getAbsolutePath();

                                imvBack.setImageBitmap(w_bmpSizeLimited);
                                Log.d("BackPath==>", _backPath);
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            // Attachment picks skip the RESULT_OK check and act whenever data is present. The real
            // file path is added to attachList and shown as a row in the dialog that flagAttach
            // names.
            case PICKFILE_RESULT_CODE:
                if(data != null) {
                    Uri uri = data.getData();

                    String src = uri.getPath();

                    Log.d("URI===>", uri + ":" + src);

                    // FileUtils turns the picked URI into a file system path; that path is what
                    // attachFileToContainer stores and later uploads.
                    src = FileUtils.getRealPath(this, uri);

                    Log.d("URI=2==>", src);

                    // Takes the name after the last slash, so "/x/y/report.pdf" gives
                    // "report.pdf". Here it is only logged; attachFileToContainer derives it
                    // again.
                    String filename = src.substring(src.lastIndexOf("/") + 1);

                    Log.d("URI=1==>", filename + ":" + uri.getLastPathSegment());

                    attachFileToContainer(src);
                }
                break;
        }
    }

    /**
     * Crops into the fixed temp.jpg in the output media folder, limits the result to 840 by 1024,
     * and returns through Crop.REQUEST_CROP to onActivityResult.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(BitmapUtils.getOutputMediaFile(this, "temp.jpg"));

        Crop.of(source, destination).withMaxSize(840, 1024).start(ProfileActivity.this);
    }

    /**
     * Sends the snapshot taken by updateProfile plus any new images. A path of "" becomes a null
     * file, so only newly chosen images are uploaded. The HUD is hidden first thing in the
     * callback, on success and on failure alike.
     */
    void processUpdate() {
        showHUD();

        File photoFile = null;
        if (!_photoPath.equals("")) photoFile = new File(_photoPath);

        File frontFile = null;
        if (!_frontPath.equals("")) frontFile = new File(_frontPath);

        File backFile = null;
        if (!_backPath.equals("")) backFile = new File(_backPath);

        ApiManager.updateProfile(
                Commons.thisUser.getId(),
                _firstName, 
                _lastName, 
                _phoneNumber, 
                _email, 
                _workDays, 
                _inspectorID, 
                _description,
                _company,
                referral_code,
                _start_monday,
                _end_monday,
                _start_thuesday,
                _end_thuesday,
                _start_wednesday,
                _end_wednesday,
                _start_thursday,
                _end_thursday,
                _start_friday,
                _end_friday,
                _start_saturday,
                _end_saturday,
                _start_sunday,
                _end_sunday,
                _bankaccount,
                _socialnumber,
                _routingnumber,
                _accounttype,
                _membershiptype,
                photoFile,
                frontFile,
                backFile,
                new ICallback() {
                    @Override
                    public void onCompletion(RESULT result, Object resultParam) {

                        hideHUD();

                        switch (result) {
                            case SUCCESS:
                                // On success, resultParam is a Gson JsonObject that must carry
                                // photo_url, front_url, back_url and state. get returns null for a
                                // missing key, and getAsString then throws.
                                String photoURL = ((JsonObject) resultParam).get("photo_url").getAsString();
                                String frontURL = ((JsonObject) resultParam).get("front_url").getAsString();
                                String backURL = ((JsonObject) resultParam).get("back_url").getAsString();
                                String state = ((JsonObject) resultParam).get("state").getAsString();

                                // An empty URL keeps the stored one, so an update without a new
                                // photo does not clear it. The same rule applies to both licence
                                // images below.
                                if (!photoURL.equals("")) Commons.thisUser.setPhotoUrl(photoURL);

                                Commons.thisUser.setFirstName(_firstName);
                                Commons.thisUser.setLastName(_lastName);
                                Commons.thisUser.setPhoneNumber(_phoneNumber);
                                Commons.thisUser.setEmail(_email);
                                Commons.thisUser.setWorkDays(_workDays);
                                Commons.thisUser.setInspectorID(_inspectorID);
                                Commons.thisUser.setDescription(_description);
                                Commons.thisUser.setCompanyID(_company);
                                // The server's state replaces the local one; companyLayout reads
                                // it the next time the screen is created.
                                Commons.thisUser.setState(state);

                                Commons.thisUser.setStartMonday(_start_monday);
                                Commons.thisUser.setEndMonday(_end_monday);
                                Commons.thisUser.setStartTuesday(_start_thuesday);
                                Commons.thisUser.setEndTuesday(_end_thuesday);
                                Commons.thisUser.setStartWednesday(_start_wednesday);
                                Commons.thisUser.setEndWednesday(_end_wednesday);
                                Commons.thisUser.setStartThursday(_start_thursday);
                                Commons.thisUser.setEndThursday(_end_thursday);
                                Commons.thisUser.setStarFriday(_start_friday);
                                Commons.thisUser.setEndFriday(_end_friday);
                                Commons.thisUser.setStartSaturday(_start_saturday);
                                Commons.thisUser.setEndSaturday(_end_saturday);
                                Commons.thisUser.setStartSunday(_start_sunday);
                                Commons.thisUser.setEndSunday(_end_sunday);

                                if (!frontURL.equals("")) Commons.thisUser.setDriver_license_front(frontURL);
                                if (!backURL.equals("")) Commons.thisUser.setDriver_license_back(backURL);

                                Commons.thisUser.setBank_account(_bankaccount);
                                Commons.thisUser.setSocial_number(_socialnumber);
                                Commons.thisUser.setRouting_number(_routingnumber);
                                Commons.thisUser.setAccount_type(_accounttype);
                                Commons.thisUser.setMembership_type(_membershiptype);

                                showToast("Updated successfully.");

                                // ME is pointed at Commons.thisUser again, so later reads see the
                                // saved values.
                                ME = Commons.thisUser;

                                break;
                            case FAILURE:
                                // On failure the generic error is shown, and the form keeps the
                                // entered values for another try.
                                showToast(getString(R.string.error));

                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Copies the general form fields into the underscore snapshot, validates them, then chooses a
     * company path. With the no-company box ticked, it sends "0" at once. Otherwise a company that
     * differs from company_id asks for a referral code first, and an unchanged company saves
     * directly.
     */
    @OnClick(R.id.btn_update_profile)
    void updateProfile() {

        _firstName = edt_first_name.getText().toString();
        _lastName = edt_last_name.getText().toString();
        // Day names joined with "_" and with brackets removed, such as "Monday_Friday". This is
        // the same shape getSpinnerIdx splits when the profile loads.
        _workDays = getSpinnerStr(spinner_working_days.getSelectedItemsJoinedWithUnderscore());
        _inspectorID = edt_inspector_id.getText().toString();
        _phoneNumber = edt_phone.getText().toString();
        _email = edt_email.getText().toString();
        _description = edt_description.getText().toString();

        _start_monday = txv_time_start_monday.getText().toString();
        _end_monday = txv_time_end_monday.getText().toString();

        _start_thuesday = txv_time_start_thuesday.getText().toString();
        _end_thuesday = txv_time_end_thuesday.getText().toString();

        _start_wednesday = txv_time_start_wednesday.getText().toString();
        _end_wednesday = txv_time_end_wednesday.getText().toString();

        _start_thursday = txv_time_start_thursday.getText().toString();
        _end_thursday = txv_time_end_thursday.getText().toString();

        _start_friday = txv_time_start_friday.getText().toString();
        _end_friday = txv_time_end_friday.getText().toString();

        _start_saturday = txv_time_start_saturday.getText().toString();
        _end_saturday = txv_time_end_saturday.getText().toString();

        _start_sunday = txv_time_start_sunday.getText().toString();
        _end_sunday = txv_time_end_sunday.getText().toString();

        _bankaccount = edt_bank_account.getText().toString();
        _socialnumber = edt_social_number.getText().toString();
        _routingnumber = edt_routing_number.getText().toString();
        _accounttype = edt_account_type.getText().toString();
        _membershiptype = edt_membership_type.getText().toString();

        if (checkedValid()) {
            if (((CheckBox) findViewById(R.id.checkbox_company)).isChecked()) {
                // No company: the code is cleared as well, so a value left from an earlier dialog
                // is not sent.
                _company = "0";

                referral_code = "";

                processUpdate();
            } else {
                // Without a loaded company list the spinner position cannot be mapped, so _company
                // keeps its current value.
                if (companies.size() > 0)
                    _company = String.valueOf(companies.get(spinner_companies.getSelectedItemPosition()).getId());

                // The ids are compared as strings: "5" against "5" saves at once, while "7"
                // against "5" opens the code dialog, which calls processUpdate itself.
                if (!_company.equals(company_id)) {
                    showCompanyCode();
                } else {
                    referral_code = "";

                    processUpdate();
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast, so only
     * one message shows per tap. The text is not trimmed, so a field of spaces counts as filled.
     * Times, bank fields and company are not checked here.
     */
    boolean checkedValid() {
        if (_firstName.isEmpty()) {
            showToast("Enter first name");

            return false;
        }

        if (_lastName.isEmpty()) {
            showToast("Enter last name");

            return false;
        }

        if (_workDays.isEmpty()) {
            showToast("Select work days");

            return false;
        }

        if (_phoneNumber.isEmpty()) {
            showToast("Enter phone number");

            return false;
        }

        if (_email.isEmpty()) {
            showToast("Enter email");

            return false;
        }

        if (_inspectorID.isEmpty()) {
            showToast("Enter inspector ID");

            return false;
        }

        if (_description.isEmpty()) {
            showToast("Enter description");

            return false;
        }

        return true;
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Posts the twelve trimmed experience fields with the user id. On result_code OK, the same
     * fields are read again from the edit texts and stored in Commons.thisUser, so they reflect
     * the text at the time of the response. A non-OK code or a parse error shows nothing, and a
     * network error only hides the spinner.
     */
    @OnClick(R.id.btn_update_experience)
    void updateExperience() {
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://dashboard.example/api/auth/upload_experience")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .addBodyParameter("fire", edt_fire.getText().toString().trim())
                .addBodyParameter("wind", edt_wind.getText().toString().trim())
                .addBodyParameter("hail", edt_hail.getText().toString().trim())
                .addBodyParameter("water", edt_water.getText().toString().trim())
                .addBodyParameter("structural", edt_structural.getText().toString().trim())
                .addBodyParameter("vandalism", edt_vandalism.getText().toString().trim())
                .addBodyParameter("theft", edt_theft.getText().toString().trim())
                .addBodyParameter("flood", edt_flood.getText().toString().trim())
                .addBodyParameter("adjusting", edt_adjusting.getText().toString().trim())
                .addBodyParameter("relevant", edt_relevant.getText().toString().trim())
                .addBodyParameter("commercial", edt_commercial.getText().toString().trim())
                .addBodyParameter("worked", edt_worked.getText().toString().trim())
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.getInt("result_code") == ApiManager.RESULT_OK) {

                                Commons.thisUser.setFire(edt_fire.getText().toString().trim());
                                Commons.thisUser.setWind(edt_wind.getText().toString().trim());
                                Commons.thisUser.setHail(edt_hail.getText().toString().trim());
                                Commons.thisUser.setWater(edt_water.getText().toString().trim());
                                Commons.thisUser.setStructural(edt_structural.getText().toString().trim());
                                Commons.thisUser.setVandalism(edt_vandalism.getText().toString().trim());
                                Commons.thisUser.setTheft(edt_theft.getText().toString().trim());
                                Commons.thisUser.setFlood(edt_flood.getText().toString().trim());

                                Commons.thisUser.setAdjusting(edt_adjusting.getText().toString().trim());
                                Commons.thisUser.setRelevant(edt_relevant.getText().toString().trim());
                                Commons.thisUser.setCommercial(edt_commercial.getText().toString().trim());
                                Commons.thisUser.setWorked(edt_worked.getText().toString().trim());

                                showToast("Updated successfully.");

                                ME = Commons.thisUser;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("update-experience====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("update-experience====>", "Network issue error!");
                    }
                });
    }

    /**
     * File Attach
     */
    LinearLayout linCertificateContainer, linLicenseContainer;
    /**
     * Set by each dialog's attach button before the picker opens. It decides which container a
     * picked file joins and, when a row is closed, which container loses it.
     */
    String flagAttach = "certificate";
    /**
     * Records the path in attachList and adds a row with the file name and a close icon to the
     * container that flagAttach names. flagAttach is read when the row is added and read again
     * when its close icon is tapped.
     */
    void attachFileToContainer(String src) {
        attachList.add(src);

        final LinearLayout myCellLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_attach, null);
        TextView tvName = (TextView) myCellLayout.findViewById(R.id.txv_name);
        String filename = src.substring(src.lastIndexOf("/") + 1);
        tvName.setText(filename);
        ImageView imvClose = (ImageView) myCellLayout.findViewById(R.id.imv_close);
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagAttach.equals("certificate"))
                    linCertificateContainer.removeView(myCellLayout);
                else if (flagAttach.equals("license"))
                    linLicenseContainer.removeView(myCellLayout);

                String one = null;

                // Removes the first attachList path that contains the row's name. With
                // "/a/doc.pdf" and "/b/doc.pdf" attached, closing either row removes "/a/doc.pdf".
                // The loop breaks right after the removal, so the iterator never advances over the
                // changed list.
                for(Iterator<String> i = attachList.iterator(); i.hasNext(); ) {
                    one = i.next();

                    Log.d("attach-one===>", one + " : " + ((TextView) myCellLayout.findViewById(R.id.txv_name)).getText().toString().trim());
                    if(one.contains(((TextView) myCellLayout.findViewById(R.id.txv_name)).getText().toString().trim())) {
                        attachList.remove(attachList.indexOf(one));
                        break;
                    }
                }

                Log.d("attach-list===>", attachList.toString());
            }
        });

        if (flagAttach.equals("certificate"))
            linCertificateContainer.addView(myCellLayout);
        else if (flagAttach.equals("license"))
            linLicenseContainer.addView(myCellLayout);
    }

    /**
     * Certificate
     */
    void dialogCertificate() {
        // Builds the add-certificate dialog: a type spinner, a number, obtained and expiry dates,
        // a no-expiry box and file attachments. OK validates, uploads everything in one multipart
        // request and reloads the list on success. Cancel or dismissal leaves attachList as it is
        // until a plus button clears it.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View certificateDialogView = inflater.inflate(R.layout.dialog_certificate, null, false);
        final AlertDialog certificateDialog = new AlertDialog.Builder(this)
                .create();
        certificateDialog.setView(certificateDialogView);
        certificateDialog.setCancelable(true);
        certificateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatSpinner spinner_type = (AppCompatSpinner) certificateDialogView.findViewById(R.id.spinner_type);
        ArrayAdapter<String> certificateTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constants.certificate_type);
        certificateTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(certificateTypeAdapter);

        // The spinner reports its first item when it lays out, so certificateType gets a value
        // even without a manual pick.
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Spiner===>", Constants.certificate_type[position]);

                certificateType = Constants.certificate_type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText edtNumber = (EditText) certificateDialogView.findViewById(R.id.edit_number);

        final TextView tvObtained = (TextView) certificateDialogView.findViewById(R.id.tv_obtained);

        final TextView tvExpiry = (TextView) certificateDialogView.findViewById(R.id.tv_expiry);

        // Ticked means no expiry: the expiry row is hidden and its text cleared. OK then skips the
        // expiry check and sends is_no_expiration "1" with an empty expiration_date.
        final CheckBox checkbox = certificateDialogView.findViewById(R.id.checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    certificateDialogView.findViewById(R.id.lin_expiry).setVisibility(View.GONE);
                    tvExpiry.setText("");
                }
                else certificateDialogView.findViewById(R.id.lin_expiry).setVisibility(View.VISIBLE);
            }
        });

        tvObtained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses MM/dd/yyyy with the US locale. The picker opens at today, and its month is
                // zero-based like Calendar.MONTH, so the value is set directly; month 0 prints as
                // 01.
                String myFormat = "MM/dd/yyyy";
                final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                final Calendar mDate = Calendar.getInstance();
                int mYear = mDate.get(Calendar.YEAR);
                int mMonth = mDate.get(Calendar.MONTH);
                int mDay = mDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ProfileActivity.this, R.style.MyDateTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, date);

                        tvObtained.setText(sdf.format(mDate.getTime()));
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        // The same date picker, writing to the expiry label.
        tvExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myFormat = "MM/dd/yyyy";
                final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                final Calendar mDate = Calendar.getInstance();
                int mYear = mDate.get(Calendar.YEAR);
                int mMonth = mDate.get(Calendar.MONTH);
                int mDay = mDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ProfileActivity.this, R.style.MyDateTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, date);

                        tvExpiry.setText(sdf.format(mDate.getTime()));
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        ((Button) certificateDialogView.findViewById(R.id.btn_attach)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flagAttach must be set before the picker opens, since the result is routed by it
                // when it returns under PICKFILE_RESULT_CODE.
                flagAttach = "certificate";

                Intent chooseFile;
                Intent intent;
                // Asks the system for a file picker for any content type, wrapped in a chooser.
                chooseFile = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                chooseFile.putExtra("CONTENT_TYPE", "*/*");
                intent = Intent.createChooser(chooseFile, "Choose a file");
                startActivityForResult(intent, PICKFILE_RESULT_CODE);
            }
        });

        // The container field now points at this dialog's list of attachment rows; opening a
        // certificate dialog again replaces it.
        linCertificateContainer = (LinearLayout) certificateDialogView.findViewById(R.id.lin_container);

        certificateDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation order: obtained date, then expiry unless no-expiry is ticked, then
                // number. The first missing value shows a toast and keeps the dialog open.
                String is_no_expiration = "0";
                if (checkbox.isChecked()) is_no_expiration = "1";

                if (tvObtained.getText().toString().trim().equals("")) {
                    showToast("Please input obtained date");

                    return;
                }

                if (!checkbox.isChecked()) {
                    if (tvExpiry.getText().toString().trim().equals("")) {
                        showToast("Please input expiry date");

                        return;
                    }
                }

                if (edtNumber.getText().toString().trim().equals("")) {
                    showToast("Please input certification number");

                    return;
                }

                // uploadFlag is set only after validation passes and is cleared in both callbacks,
                // so extra taps while a request runs are dropped.
                if (uploadFlag)
                    return;
                uploadFlag = true;

                showHUD();

                Log.d("attach-list===>", attachList.toString());

                // Each attached path becomes a File sent under the same file[] part name; with no
                // attachments, an empty list is sent.
                ArrayList<File> fileList = new ArrayList<>();

                File file = null;
                for(String one : attachList) {
                    file = new File(one);
                    fileList.add(file);
                }

                // type marks the record as a certificate and status starts as Waiting;
                // expiration_date is empty when the no-expiry box is ticked.
                AndroidNetworking.upload("https://dashboard.example/api/auth/upload_certificate")
                        .addMultipartParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                        .addMultipartParameter("obtained_date", tvObtained.getText().toString().trim())
                        .addMultipartParameter("expiration_date", !is_no_expiration.equals("1") ? tvExpiry.getText().toString().trim() : "")
                        .addMultipartParameter("is_no_expiration", is_no_expiration)
                        .addMultipartParameter("type", "certificate")
                        .addMultipartParameter("sub_type", certificateType)
                        .addMultipartParameter("number", edtNumber.getText().toString().trim())
                        .addMultipartParameter("status", "Waiting")
                        .addMultipartFileList("file[]", fileList)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("response", response.toString());
                                uploadFlag = false;

                                hideHUD();

                                try {
                                    // Only result_code OK closes the dialog and reloads; any other
                                    // code leaves the dialog open with no message.
                                    if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                        certificateDialog.dismiss();

                                        onLoadCertificate();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("Something went wrong! Please try again.");

                                    Log.d("uplaod_note====>", "Network issue Catch!");
                                }
                            }

                            // A network failure keeps the dialog open so the user can retry.
                            @Override
                            public void onError(ANError anError) {
                                uploadFlag = false;

                                hideHUD();

                                showToast("Network issue error! Please try again.");

                                Log.d("uplaod_note====>", anError.toString() + ":" + anError.getErrorDetail());
                            }
                        });
            }
        });

        certificateDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                certificateDialog.dismiss();
            }
        });

        certificateDialog.show();
    }

    /**
     * Upload guard shared by the certificate and licence dialogs.
     */
    boolean uploadFlag = false;

    /**
     * Loads each of the user's records from the shared certificate endpoint and keeps those whose
     * type is certificate. For example, records of types certificate, license and certificate give
     * two rows. The model list is cleared before parsing, so a non-OK code leaves
     * certificateModels empty and skips setting the adapter.
     */
    void onLoadCertificate() {
        progressBar.setVisibility(View.VISIBLE);

        AndroidNetworking.post("https://dashboard.example/api/auth/get_certificate")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        certificateModels.clear();
                        try {
                            if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                JSONArray jsonArray = response.getJSONArray("certificate_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    CertificateModel certificateModel = new CertificateModel();

                                    // Each record must carry id, obtained_date, expiration_date,
                                    // is_no_expiration, sub_type, id_number, status, file_url and
                                    // type; a single missing key throws and ends the load.
                                    String id = jsonObject.getString("id");
                                    certificateModel.set_id(id);

                                    String obtained = jsonObject.getString("obtained_date");
                                    certificateModel.setObtained(obtained);

                                    String expiry = jsonObject.getString("expiration_date");
                                    certificateModel.setExpiry(expiry);

                                    String is_no_expiration = jsonObject.getString("is_no_expiration");
                                    certificateModel.setIs_no_expiration(is_no_expiration);

                                    String type = jsonObject.getString("sub_type");
                                    certificateModel.setType(type);

                                    String number = jsonObject.getString("id_number");
                                    certificateModel.setNumber(number);

                                    String state = jsonObject.getString("status");
                                    certificateModel.setState(state);

                                    String urls = jsonObject.getString("file_url");
                                    certificateModel.setFile_url(urls);

                                    if (jsonObject.getString("type").equals("certificate"))
                                        certificateModels.add(certificateModel);
                                }

                                Log.e("response", String.valueOf(certificateModels.size()));

                                certificateAdapter.setDatas(certificateModels);
                                listViewCertificate.setAdapter(certificateAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("certificate_list====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("certificate_list====>", "Network issue error!");
                    }
                });
    }

    /**
     * Static entry that asks for confirmation and then deletes one certificate by id. It works
     * through the profileActivity field for its dialog, spinner, toasts and reload, so a
     * ProfileActivity must have run onCreate first.
     */
    public static void deleteCertificate(String certificateId) {
        LayoutInflater inflater = LayoutInflater.from(profileActivity);
        final View confirmDialogView = inflater.inflate(R.layout.alert_reject, null, false);
        final AlertDialog confirmDialog = new AlertDialog.Builder(profileActivity)
                .create();
        confirmDialog.setView(confirmDialogView);
        confirmDialog.setCancelable(true);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("delete");

        confirmDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts. A successful delete reloads the
                // certificate list from the server instead of removing the row locally.
                confirmDialog.dismiss();

                profileActivity.progressBar.setVisibility(View.VISIBLE);
                AndroidNetworking.post("https://dashboard.example/api/auth/delete_certificate")
                        .addBodyParameter("id", certificateId)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("response", response.toString());
                                profileActivity.progressBar.setVisibility(View.GONE);

                                try {
                                    // A non-OK result code changes nothing and shows no message.
                                    if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                        profileActivity.onLoadCertificate();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    profileActivity.showToast("Something went wrong! Please try again.");

                                    Log.d("uplaod_note====>", "Network issue Catch!");
                                }
                            }

                            // A network failure hides the spinner and shows a retry toast; the
                            // list is left as it was.
                            @Override
                            public void onError(ANError anError) {
                                profileActivity.progressBar.setVisibility(View.GONE);

                                profileActivity.showToast("Network issue error! Please try again.");

                                Log.d("uplaod_note====>", "Network issue error!");
                            }
                        });
            }
        });

        confirmDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * License
     */
    void dialogLicense() {
        // Follows the same flow as the certificate dialog, plus a resident radio group. The record
        // is uploaded with type license, and the licence list is reloaded on success.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View licenseDialogView = inflater.inflate(R.layout.dialog_license, null, false);
        final AlertDialog licenseDialog = new AlertDialog.Builder(this)
                .create();
        licenseDialog.setView(licenseDialogView);
        licenseDialog.setCancelable(true);
        licenseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatSpinner spinner_type = (AppCompatSpinner) licenseDialogView.findViewById(R.id.spinner_type);
        ArrayAdapter<String> licenseTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constants.license_type);
        licenseTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_type.setAdapter(licenseTypeAdapter);

        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Spiner===>", Constants.license_type[position]);

                licenseType = Constants.license_type[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText edtNumber = (EditText) licenseDialogView.findViewById(R.id.edit_number);

        RadioGroup rgType = (RadioGroup) licenseDialogView.findViewById(R.id.radiogroup_resident);
        // Reset each time the dialog opens, so an earlier dialog's choice is not sent when the
        // radio group is left untouched.
        residentType = "Resident License";
        rgType.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two radio ids change the value; any other id leaves it as it is.
                switch(checkedId) {
                    case R.id.radio_resident:
                        residentType = "Resident License";

                        break;
                    case R.id.radio_designated:
                        residentType = "Designated Home State";

                        break;
                }
            }
        });

        final TextView tvObtained = (TextView) licenseDialogView.findViewById(R.id.tv_obtained);

        final TextView tvExpiry = (TextView) licenseDialogView.findViewById(R.id.tv_expiry);

        // Same no-expiry handling as the certificate dialog: ticking it hides and clears the
        // expiry so that OK skips that check.
        final CheckBox checkbox = licenseDialogView.findViewById(R.id.checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    licenseDialogView.findViewById(R.id.lin_expiry).setVisibility(View.GONE);
                    tvExpiry.setText("");
                }
                else licenseDialogView.findViewById(R.id.lin_expiry).setVisibility(View.VISIBLE);
            }
        });

        // Obtained-date picker in MM/dd/yyyy, with the zero-based month set directly into the
        // Calendar.
        tvObtained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myFormat = "MM/dd/yyyy";
                final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                final Calendar mDate = Calendar.getInstance();
                int mYear = mDate.get(Calendar.YEAR);
                int mMonth = mDate.get(Calendar.MONTH);
                int mDay = mDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ProfileActivity.this, R.style.MyDateTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, date);

                        tvObtained.setText(sdf.format(mDate.getTime()));
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        tvExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myFormat = "MM/dd/yyyy";
                final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                final Calendar mDate = Calendar.getInstance();
                int mYear = mDate.get(Calendar.YEAR);
                int mMonth = mDate.get(Calendar.MONTH);
                int mDay = mDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker = new DatePickerDialog(ProfileActivity.this, R.style.MyDateTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, date);

                        tvExpiry.setText(sdf.format(mDate.getTime()));
                    }
                }, mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        ((Button) licenseDialogView.findViewById(R.id.btn_attach)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked file into this dialog's container.
                flagAttach = "license";

                Intent chooseFile;
                Intent intent;
                chooseFile = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                chooseFile.putExtra("CONTENT_TYPE", "*/*");
                intent = Intent.createChooser(chooseFile, "Choose a file");
                startActivityForResult(intent, PICKFILE_RESULT_CODE);
            }
        });

        linLicenseContainer = (LinearLayout) licenseDialogView.findViewById(R.id.lin_container);

        // Checks the obtained date, then the expiry unless no-expiry is ticked, then the licence
        // number; the first gap keeps the dialog open with a toast.
        licenseDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String is_no_expiration = "0";
                if (checkbox.isChecked()) is_no_expiration = "1";

                if (tvObtained.getText().toString().trim().equals("")) {
                    showToast("Please input obtained date");

                    return;
                }

                if (!checkbox.isChecked()) {
                    if (tvExpiry.getText().toString().trim().equals("")) {
                        showToast("Please input expiry date");

                        return;
                    }
                }

                if (edtNumber.getText().toString().trim().equals("")) {
                    showToast("Please input license number");

                    return;
                }

                // Shares uploadFlag with the certificate dialog, so neither can start an upload
                // while the other's is running.
                if (uploadFlag)
                    return;
                uploadFlag = true;

                showHUD();

                Log.d("attach-list===>", attachList.toString());

                // The attached paths become the file[] parts, in the order they were picked.
                ArrayList<File> fileList = new ArrayList<>();

                File file = null;
                for(String one : attachList) {
                    file = new File(one);
                    fileList.add(file);
                }

                // Uses the same endpoint as certificates. The type license and the extra resident
                // part tell the records apart when they are loaded again.
                AndroidNetworking.upload("https://dashboard.example/api/auth/upload_certificate")
                        .addMultipartParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                        .addMultipartParameter("obtained_date", tvObtained.getText().toString().trim())
                        .addMultipartParameter("expiration_date", !is_no_expiration.equals("1") ? tvExpiry.getText().toString().trim() : "")
                        .addMultipartParameter("is_no_expiration", is_no_expiration)
                        .addMultipartParameter("type", "license")
                        .addMultipartParameter("sub_type", licenseType)
                        .addMultipartParameter("number", edtNumber.getText().toString().trim())
                        .addMultipartParameter("resident", residentType)
                        .addMultipartParameter("status", "Waiting")
                        .addMultipartFileList("file[]", fileList)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("response", response.toString());
                                uploadFlag = false;

                                hideHUD();

                                try {
                                    // As for certificates, only result_code OK closes the dialog
                                    // and reloads the licence list.
                                    if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                        licenseDialog.dismiss();

                                        onLoadLicense();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("Something went wrong! Please try again.");

                                    Log.d("uplaod_note====>", "Network issue Catch!");
                                }
                            }

                            // Clears the guard and hides the HUD so the user can try again from
                            // the still-open dialog.
                            @Override
                            public void onError(ANError anError) {
                                uploadFlag = false;

                                hideHUD();

                                showToast("Network issue error! Please try again.");

                                Log.d("uplaod_note====>", "Network issue error!");
                            }
                        });
            }
        });

        licenseDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                licenseDialog.dismiss();
            }
        });

        licenseDialog.show();
    }

    /**
     * Resident choice of the open licence dialog, sent as the resident part.
     */
    String residentType = "Resident License";

    /**
     * Sends the same request as onLoadCertificate and keeps the records of type license. Every
     * record, certificate ones included, is read in full before the type check. So each record
     * needs a resident key, or the JSONException stops the load with licenseModels only partly
     * filled.
     */
    void onLoadLicense() {
        progressBar.setVisibility(View.VISIBLE);

        AndroidNetworking.post("https://dashboard.example/api/auth/get_certificate")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        licenseModels.clear();
                        try {
                            if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                JSONArray jsonArray = response.getJSONArray("certificate_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    CertificateModel certificateModel = new CertificateModel();

                                    String id = jsonObject.getString("id");
                                    certificateModel.set_id(id);

                                    String obtained = jsonObject.getString("obtained_date");
                                    certificateModel.setObtained(obtained);

                                    String expiry = jsonObject.getString("expiration_date");
                                    certificateModel.setExpiry(expiry);

                                    String is_no_expiration = jsonObject.getString("is_no_expiration");
                                    certificateModel.setIs_no_expiration(is_no_expiration);

                                    String type = jsonObject.getString("sub_type");
                                    certificateModel.setType(type);

                                    String number = jsonObject.getString("id_number");
                                    certificateModel.setNumber(number);

                                    String resident = jsonObject.getString("resident");
                                    certificateModel.setResident(resident);

                                    String state = jsonObject.getString("status");
                                    certificateModel.setState(state);

                                    String urls = jsonObject.getString("file_url");
                                    certificateModel.setFile_url(urls);

                                    if (jsonObject.getString("type").equals("license"))
                                        licenseModels.add(certificateModel);
                                }

                                licenseAdapter.setDatas(licenseModels);
                                listViewLicense.setAdapter(licenseAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("license_list====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("license_list====>", "Network issue error!");
                    }
                });
    }

    /**
     * Licence version of deleteCertificate: it confirms, posts the id to the licence delete
     * endpoint, and reloads the licence list through profileActivity on success.
     */
    public static void deleteLicense(String licenseId) {
        LayoutInflater inflater = LayoutInflater.from(profileActivity);
        final View confirmDialogView = inflater.inflate(R.layout.alert_reject, null, false);
        final AlertDialog confirmDialog = new AlertDialog.Builder(profileActivity)
                .create();
        confirmDialog.setView(confirmDialogView);
        confirmDialog.setCancelable(true);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("delete");

        confirmDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, and the spinner then covers the request.
                confirmDialog.dismiss();

                profileActivity.progressBar.setVisibility(View.VISIBLE);
                AndroidNetworking.post("https://dashboard.example/api/auth/delete_license")
                        .addBodyParameter("id", licenseId)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.e("response", response.toString());
                                profileActivity.progressBar.setVisibility(View.GONE);

                                try {
                                    // Success reloads the list from the server; any other code
                                    // changes nothing.
                                    if (response.getInt("result_code") == ApiManager.RESULT_OK) {
                                        profileActivity.onLoadLicense();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    profileActivity.showToast("Something went wrong! Please try again.");

                                    Log.d("uplaod_note====>", "Network issue Catch!");
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                profileActivity.progressBar.setVisibility(View.GONE);

                                profileActivity.showToast("Network issue error! Please try again.");

                                Log.d("uplaod_note====>", "Network issue error!");
                            }
                        });
            }
        });

        confirmDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. A null cursor, or
     * a null or empty column value, falls back to the URI's own path.
     */
    public String getPath(Uri uri) {
        String [] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        String path = null;

        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(projection[0]);
            path = cursor.getString(column_index);
            cursor.close();
        }

        return ( (path == null || path.isEmpty()) ? (uri.getPath()) : path );
    }
}
