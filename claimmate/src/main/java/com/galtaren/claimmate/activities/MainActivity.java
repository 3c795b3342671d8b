/*
 * Hosts the main screen: a bottom navigation bar swaps home, calendar, claims and map fragments
 * into one container while restyling the toolbar for each tab. A toolbar filter spinner, a date
 * picker, a damage-type multi-select and a slide-in search box all route their filters to the
 * claims list when isClaimsPage is true and to the map otherwise. The search box waits one second
 * after the last text change before it filters, using the shared handler and runnable fields.
 * onCreate must bind views before any listener or layout setup, and it wires the search box after
 * the filter spinner.
 */
package com.galtaren.claimmate.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.common.Constants;
import com.galtaren.claimmate.fragment.CalendarFragment;
import com.galtaren.claimmate.fragment.ClaimsFragment;
import com.galtaren.claimmate.fragment.HomeFragment;
import com.galtaren.claimmate.fragment.MapsFragment;
import com.galtaren.claimmate.utils.MultiSelectSpinner;
import com.galtaren.claimmate.utils.MySpinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.SmartCallback;

public class MainActivity extends BaseActivity implements Serializable {

    /**
     * Assigned a new instance each time the map tab is selected; every filter path that runs while
     * isClaimsPage is false calls into it, including from the home and calendar tabs.
     */
    public static MapsFragment mapsFragment;
    /**
     * Replaced with a new instance on each claims-tab selection. Delete, cancel and the new-claim
     * result call this field; the filters call it only while isClaimsPage is true.
     */
    public static ClaimsFragment claimsFragment;

    /**
     * Request code passed to startActivityForResult for the new-claim screen and matched again in
     * onActivityResult.
     */
    public static int REQUEST_CODE_NEW_CLAIM = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNav;
    @BindView(R.id.txv_title)
    TextView txv_title;
    @BindView(R.id.imv_pickup)
    ImageView imv_pickup;
    @BindView(R.id.txv_plus)
    TextView txv_plus;
    @BindView(R.id.frm_filter)
    FrameLayout frm_filter;
    @BindView(R.id.txv_delete_num)
    TextView txv_delete_num;
    @BindView(R.id.imv_delete)
    ImageView imv_delete;
    @BindView(R.id.imv_cancel)
    public ImageView imv_cancel;
    @BindView(R.id.imv_home)
    ImageView imv_home;
    @BindView(R.id.imv_profile)
    ImageView imv_profile;
    @BindView(R.id.imv_settings)
    ImageView imv_settings;
    @BindView(R.id.spinner_damage_type)
    MultiSelectSpinner spinner_damage_type;

    /**
     * Set true only by the claims tab case and false by every other tab and by onCreate; each
     * filter callback reads it at the moment it fires to pick claimsFragment or mapsFragment.
     */
    boolean isClaimsPage = false;

    /**
     * Hold today's date only to give the date picker its starting value; the chosen date is read
     * from the callback arguments, not from these fields.
     */
    private int mYear, mMonth, mDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind and every findViewById call below,
        // or they find no views.
        setContentView(R.layout.activity_main);
        setupUI(findViewById(R.id.activity), this);
        // When the launching intent carries an "e" extra, its text is shown as a toast before
        // anything else is set up.
        if (getIntent().hasExtra("e")) {
            String crash = getIntent().getStringExtra("e");
            showToast(crash);
        }
        // Every @BindView field is null until this runs, so the listener, toolbar and visibility
        // calls must stay after it.
        ButterKnife.bind(this);

        bottomNav.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // Home is the first tab shown, so the toolbar below is set to the home state: home title,
        // with pickups, plus, filter and delete count hidden.
        openFragment(HomeFragment.newInstance(this));

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        txv_title.setText(getString(R.string.home));
        imv_pickup.setVisibility(View.GONE);
        txv_plus.setVisibility(View.GONE);
        frm_filter.setVisibility(View.GONE);
        txv_delete_num.setVisibility(View.GONE);
        isClaimsPage = false;

        checkLocationService();
        checkPermission();

        loadLayout();
        loadFilterLayout();
        loadSearchLayout();
        loadTypeFilterLayout();
    }

    /**
     * Shows a dialog only when both the GPS and the network location providers report disabled; if
     * either is enabled, nothing is shown.
     */
    void checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // An exception from either provider query is swallowed and leaves that flag false, so a
        // failing query counts as a disabled provider.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            // notify user
            new AlertDialog.Builder(this)
                    .setMessage(R.string.gps_network_not_enabled)
                    .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings screen; the activity does not
                            // check the providers again when the user returns.
                            MainActivity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }

    }

    private void checkPermission() {
        // Asks for camera, storage, location and phone permissions together, with askAgain set to
        // false; the callback body is empty, so onCreate carries on the same whatever the outcome.
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA, PermissionEnum.READ_EXTERNAL_STORAGE, PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.ACCESS_FINE_LOCATION, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.CALL_PHONE)
                .askAgain(false)
                .callback(new SmartCallback() {
                    @Override
                    public void result(boolean allPermissionsGranted, boolean somePermissionsDeniedForever) {

                    }
                }).ask(this);
    }

    private void loadLayout() {
    }

    /**
     * Every tab case sets the visibility of all nine toolbar controls explicitly, so the toolbar
     * state depends only on the tab just chosen, not on the one before it.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bottom bar show the tapped item as selected; an unmatched id
            // falls through to false and changes neither the fragment nor the toolbar.
            switch (item.getItemId()) {
                case R.id.navigation_calendar:
                    isClaimsPage = false;
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.calendar));
                    txv_plus.setVisibility(View.GONE);
                    txv_delete_num.setVisibility(View.GONE);
                    imv_delete.setVisibility(View.GONE);
                    imv_cancel.setVisibility(View.GONE);
                    frm_filter.setVisibility(View.GONE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    openFragment(CalendarFragment.newInstance());
                    return true;
                case R.id.navigation_home:
                    isClaimsPage = false;
                    txv_title.setVisibility(View.GONE);
                    txv_plus.setVisibility(View.GONE);
                    txv_delete_num.setVisibility(View.GONE);
                    imv_delete.setVisibility(View.GONE);
                    imv_cancel.setVisibility(View.GONE);
                    frm_filter.setVisibility(View.GONE);
                    imv_home.setVisibility(View.VISIBLE);
                    imv_profile.setVisibility(View.VISIBLE);
                    imv_settings.setVisibility(View.VISIBLE);
                    openFragment(HomeFragment.newInstance(MainActivity.this));
                    return true;
                case R.id.navigation_list:
                    // Claims is the only tab that shows the plus, delete, delete-count and cancel
                    // controls, and it is the only case that sets isClaimsPage to true.
                    isClaimsPage = true;
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.claims));
                    txv_plus.setVisibility(View.VISIBLE);
                    txv_delete_num.setVisibility(View.VISIBLE);
                    imv_delete.setVisibility(View.VISIBLE);
                    imv_cancel.setVisibility(View.VISIBLE);
                    frm_filter.setVisibility(View.VISIBLE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    // A fresh fragment is stored before it is committed, so the delete, cancel,
                    // new-claim result and filter callbacks act on the list now shown.
                    claimsFragment = ClaimsFragment.newInstance();
                    openFragment(claimsFragment);
                    return true;
                case R.id.navigation_map:
                    isClaimsPage = false;
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.map));
                    txv_plus.setVisibility(View.GONE);
                    txv_delete_num.setVisibility(View.GONE);
                    imv_delete.setVisibility(View.GONE);
                    imv_cancel.setVisibility(View.GONE);
                    // The map shows the filter spinner as well, and with isClaimsPage false its
                    // selections go to the mapsFragment assigned on the next line.
                    frm_filter.setVisibility(View.VISIBLE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    mapsFragment = MapsFragment.newInstance(MainActivity.this);
                    openFragment(mapsFragment);
                    return true;
            }
            return false;
        }
    };

    @OnClick(R.id.imv_pickup)
    void gotoPickUps() {
        startActivity(new Intent(this, OnDemandActivity.class));
    }

    @OnClick(R.id.txv_plus)
    void gotoCreateClaim() {
        startActivityForResult(new Intent(this, NewClaimActivity.class), REQUEST_CODE_NEW_CLAIM);
    }

    /**
     * Called with the number of items marked for deletion: 0 clears the badge text, while 3 shows
     * "3".
     */
    public void countDeleteItem(int count) {
        if (count == 0)
            txv_delete_num.setText("");
        else
            txv_delete_num.setText(count + "");
    }

    @OnClick(R.id.imv_delete)
    void gotoDelete() {
        claimsFragment.deleteItems();
    }

    @OnClick(R.id.imv_cancel)
    void gotoCancel() {
        claimsFragment.cancelItems();
    }

    @OnClick(R.id.imv_profile)
    void gotoProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.imv_settings)
    void gotoSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The claims list reloads only when the new-claim screen returns RESULT_OK; a cancelled or
        // failed result leaves it as it is.
        if ((requestCode == REQUEST_CODE_NEW_CLAIM) && (resultCode == RESULT_OK)) {
            claimsFragment.getRequest();
        }
    }

    /**
     * Search field code that the typed keyword is sent with: position 7 sets it to 6 and position
     * 9 sets it to 8, and the search runnable reads it when it fires.
     */
    int flagFilter;

    void loadFilterLayout() {
        // Both the collapsed row and the dropdown rows are recoloured; the cast to TextView holds
        // because the platform simple spinner item layouts are single TextViews.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constants.filter_array) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        MySpinner spinner = findViewById(R.id.spin_filter);
        spinner.setAdapter(dataAdapter);
        try {
            // Reaches the private mPopup field of Spinner by reflection; any of the caught
            // failures leaves the dropdown at its default height and the spinner still works.
            java.lang.reflect.Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinner);
            // Set popupWindow height to 250px
            popupWindow.setHeight(250);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Spiner===>", Constants.filter_array[position] + ":");
                Log.d("Spiner==1=>", position + "!!");
                // Positions 0, 1 and 3 to 6 pass their own index to filterClaimsAll and position
                // 10 passes 7; position 2 opens a date picker, 7 and 9 open the search box, and 8
                // opens the damage-type choices.
                switch (position) {
                    case 0:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(0);
                        else {
                            // Off the claims tab, the position 0 reset is posted to the main
                            // looper and runs after the current callback returns, unlike every
                            // other case, which calls the map directly.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mapsFragment.filterClaimsAll(0);
                                }
                            });
                        }
                        break;
                    case 1:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(1);
                        else
                            mapsFragment.filterClaimsAll(1);
                        break;
                    case 2:
                        // The date case filters nothing by itself; filtering happens only if the
                        // user confirms a date in the dialog.
                        filterDate();
                        break;
                    case 3:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(3);
                        else
                            mapsFragment.filterClaimsAll(3);
                        break;
                    case 4:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(4);
                        else
                            mapsFragment.filterClaimsAll(4);
                        break;
                    case 5:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(5);
                        else
                            mapsFragment.filterClaimsAll(5);
                        break;
                    case 6:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(6);
                        else
                            mapsFragment.filterClaimsAll(6);
                        break;
                    case 7:
                        // The flag must be set before the search box opens, because the text
                        // cleared inside filterCustom already schedules a search run that reads
                        // it.
                        flagFilter = 6;
                        filterCustom("carriers..");
                        break;
                    case 8:
                        // Damage types bypass flagFilter; the multi-select listener set in
                        // loadTypeFilterLayout delivers the chosen strings.
                        spinner_damage_type.showChoices();
                        break;
                    case 9:
                        flagFilter = 8;
                        filterCustom("area code..");
                        break;
                    case 10:
                        if (isClaimsPage)
                            claimsFragment.filterClaimsAll(7);
                        else
                            mapsFragment.filterClaimsAll(7);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * The picker opens on today's date. Months stay 0-based, from Calendar to the dialog and back,
     * and the chosen date is applied to the claims list or, off the claims tab, to the map.
     */
    void filterDate() {
        // One Calendar is shared with the callback, so hours, minutes and seconds stay as they
        // were when the picker opened, and only year, month and day are replaced.
        final Calendar mDate = Calendar.getInstance();
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DATE);

        DatePickerDialog dpd = new DatePickerDialog(this, R.style.MyDateTime,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                        mDate.set(Calendar.YEAR, selectedYear);
                        // Selecting March in the dialog passes selectedMonth 2, which
                        // Calendar.MONTH also reads as March, so no conversion is needed.
                        mDate.set(Calendar.MONTH, selectedMonth);
                        mDate.set(Calendar.DAY_OF_MONTH, selectedDay);

                        if (isClaimsPage)
                            claimsFragment.filterClaimsDate(mDate.getTime());
                        else
                            mapsFragment.filterClaimsDate(mDate.getTime());
                    }
                }, mYear, mMonth, mDay);
        dpd.show();
    }

    /**
     * Only the selected strings are forwarded to the claims list or, off the claims tab, to the
     * map; the index callback is left empty.
     */
    void loadTypeFilterLayout() {
        // The list is filled from Constants.damage_type, with the damage_type string as the
        // spinner's prompt.
        spinner_damage_type.setItems(getString(R.string.damage_type), Constants.damage_type);
        spinner_damage_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {
                Log.d("type_filters=====>", strings.toString());
                Log.d("type_filters_size=====>", "" + strings.size());
                if (isClaimsPage)
                    claimsFragment.filterClaimsCustom(strings);
                else
                    mapsFragment.filterClaimsCustom(strings);
            }
        });
    }

    /**
     * Opens the search panel with a "Search " title, for example "Search carriers.." for position
     * 7; autoCompleteTextView is assigned in loadSearchLayout, so that method must have run before
     * this is called.
     */
    void filterCustom(String title) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_in);
        ((TextView) findViewById(R.id.tv_title)).setText("Search " + title);
        // Clearing the text fires the watcher, which schedules a reset with field 0 and an empty
        // keyword one second later unless the user types again before then.
        autoCompleteTextView.setText("");
        ((LinearLayout) findViewById(R.id.searchLayout)).setAnimation(animation);
        ((LinearLayout) findViewById(R.id.searchLayout)).setVisibility(View.VISIBLE);
        // The mask is shown together with the panel; closeRadiusLayout hides the two together.
        findViewById(R.id.frm_mask).setVisibility(View.VISIBLE);

    }

    /**
     * Takes a View only so it can serve as a click handler; the view is ignored and the panel is
     * closed.
     */
    public void dismissRadiusLayout(View view) {
        closeRadiusLayout();
    }

    void closeRadiusLayout() {
        // The visibility check makes a second close a no-op, so the slide-out animation plays only
        // when the panel is actually open.
        if (((LinearLayout) findViewById(R.id.searchLayout)).getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_out);
            ((LinearLayout) findViewById(R.id.searchLayout)).setAnimation(animation);
            ((LinearLayout) findViewById(R.id.searchLayout)).setVisibility(View.GONE);
            findViewById(R.id.frm_mask).setVisibility(View.GONE);
        }
    }

    AutoCompleteTextView autoCompleteTextView;

    /**
     * Created while the activity is constructed, so its callbacks run on the main thread where the
     * fragments' filter methods are called.
     */
    final Handler handler = new Handler();
    /**
     * Holds the last scheduled search so onTextChanged can cancel it; it is replaced on every text
     * change.
     */
    Runnable runnable;

    void loadSearchLayout() {
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.auto_search_main);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                final Editable editable = s;
                // The runnable keeps the live Editable, so it reads the text as it is when it
                // runs, not when it was scheduled.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        final String keyword = editable.toString();
                        // A keyword that is empty after trimming, such as two spaces, resets the
                        // filter with field 0 and an empty string instead of searching for blanks.
                        if (keyword.trim().length() != 0) {
                            if (isClaimsPage)
                                claimsFragment.filterClaimsCustom(flagFilter, keyword);
                            else
                                mapsFragment.filterClaimsCustom(flagFilter, keyword);
                        } else if (isClaimsPage)
                            claimsFragment.filterClaimsCustom(0, "");
                        else
                            mapsFragment.filterClaimsCustom(0, "");
                    }
                };
                // Typing "a" then "b" quickly: "a" schedules R1, and "b" cancels R1 in
                // onTextChanged and schedules R2, so one search for "ab" runs one second after the
                // last key.
                handler.postDelayed(runnable, 1000);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // onTextChanged runs before afterTextChanged for each edit, so the pending search
                // is removed before its replacement is posted.
                handler.removeCallbacks(runnable);
            }
        });
    }

    public void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing keeps only one fragment in the container, and each replace is added to the
        // back stack.
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never pops the fragment back stack here; it calls
        // onExit instead.
        onExit();
    }
}
