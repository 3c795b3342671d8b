/*
 * Runs the main screen, where a bottom navigation bar swaps the home, claims, map and calendar
 * fragments into one container and changes which toolbar controls show for each tab. The claims
 * fragment opened from the list tab is kept in a static field. The filter spinner, the date
 * picker, the damage-type multi-select and the delayed search box all send their choices to that
 * fragment. onCreate binds the views first, then sets up navigation, permissions and the three
 * filter inputs once. A successful new-claim result asks that same fragment to reload its list.
 */
package com.galtaren.ladderassistinspector.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.common.Constants;
import com.galtaren.ladderassistinspector.fragment.CalendarFragment;
import com.galtaren.ladderassistinspector.fragment.ClaimsFragment;
import com.galtaren.ladderassistinspector.fragment.HomeFragment;
import com.galtaren.ladderassistinspector.fragment.MapsFragment;
import com.galtaren.ladderassistinspector.utils.MultiSelectSpinner;
import com.galtaren.ladderassistinspector.utils.MySpinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.SmartCallback;

public class MainActivity extends BaseActivity implements Serializable {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNav;
    @BindView(R.id.txv_title)
    TextView txv_title;
    @BindView(R.id.imv_pickup) ImageView imv_pickup;
    @BindView(R.id.txv_plus) TextView txv_plus;
    @BindView(R.id.frm_filter) FrameLayout frm_filter;
    @BindView(R.id.imv_home) ImageView imv_home;
    @BindView(R.id.imv_profile) ImageView imv_profile;
    @BindView(R.id.imv_settings) ImageView imv_settings;
    @BindView(R.id.spinner_damage_type)
    MultiSelectSpinner spinner_damage_type;
    /**
     * Holds the date used to preset the picker, refreshed from the current date each time
     * filterDate runs.
     */
    private int mYear, mMonth, mDay;
    /**
     * Assigned in loadSearchLayout; filterCustom clears it, so the search layout must be loaded
     * before any carrier or area-code filter can open.
     */
    AutoCompleteTextView autoCompleteTextView;
    /**
     * Public, static and not final; onActivityResult matches the returned request code against it.
     */
    public static int REQUEST_CODE_NEW_CLAIM = 0;
    /**
     * Created with the no-argument constructor while the activity is built, so the delayed search
     * runs on that thread's looper.
     */
    final Handler handler = new Handler();
    /**
     * The pending search; each keystroke cancels it and schedules a new one.
     */
    Runnable runnable;
    /**
     * The filter position (6 for carriers, 8 for area code) sent with the keyword when the delayed
     * search runs.
     */
    int flagFilter;
    /**
     * Static, so it is shared by every instance; it is replaced each time the list tab opens and
     * cleared in onCreate.
     */
    public static ClaimsFragment claimsFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupUI(findViewById(R.id.activity) ,this);

        // Fills every @BindView field and wires the click handlers; all the field reads below
        // depend on this, so it must come before them.
        ButterKnife.bind(this);

        bottomNav.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // Each instance starts on the home tab; a claims fragment of an earlier instance is dropped.
        claimsFragment = null;
        openFragment(HomeFragment.newInstance(MainActivity.this));
        setSupportActionBar(toolbar);
        // The toolbar's own title view is used, so the default action bar title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        txv_title.setText(getString(R.string.home));
        imv_pickup.setVisibility(View.GONE);
        txv_plus.setVisibility(View.GONE);
        frm_filter.setVisibility(View.GONE);

        // Asks for all six permissions in one request at startup.
        checkPermission();
        loadLayout();

        // These three set up the filter spinner, the search box and the damage-type list; the
        // spinner's carrier and area-code entries use the search box set up by the next call.
        loadFilterLayout();
        loadSearchLayout();
        loadTypeFilterLayout();
    }

    private void checkPermission() {
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA,
                        PermissionEnum.READ_EXTERNAL_STORAGE,
                        PermissionEnum.WRITE_EXTERNAL_STORAGE,
                        PermissionEnum.ACCESS_FINE_LOCATION,
                        PermissionEnum.ACCESS_COARSE_LOCATION,
                        PermissionEnum.CALL_PHONE)
                .askAgain(false)
                .callback(new SmartCallback() {
                    @Override
                    public void result(boolean allPermissionsGranted, boolean somePermissionsDeniedForever) {
                    }
                })
                .ask(this);
    }

    private void loadLayout(){

    }

    /**
     * Each case sets the visibility of the toolbar controls for its tab, then replaces the
     * fragment; returning true marks the item selected, and an unknown id returns false.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch(item.getItemId()) {
                // The home tab hides the title and shows the home, profile and settings icons,
                // unlike the first screen in onCreate, which keeps the title visible.
                case R.id.navigation_home:
                    txv_title.setVisibility(View.GONE);
                    txv_plus.setVisibility(View.GONE);
                    frm_filter.setVisibility(View.GONE);
                    imv_home.setVisibility(View.VISIBLE);
                    imv_profile.setVisibility(View.VISIBLE);
                    imv_settings.setVisibility(View.VISIBLE);
                    openFragment(HomeFragment.newInstance(MainActivity.this));
                    return true;
                case R.id.navigation_list:
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.claims));
                    txv_plus.setVisibility(View.VISIBLE);
                    frm_filter.setVisibility(View.VISIBLE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    // A new fragment is stored on every visit so that filter calls reach the list
                    // now on screen.
                    claimsFragment = ClaimsFragment.newInstance();
                    openFragment(claimsFragment);
                    return true;
                case R.id.navigation_map:
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.map));
                    txv_plus.setVisibility(View.GONE);
                    frm_filter.setVisibility(View.GONE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    openFragment(MapsFragment.newInstance(MainActivity.this));
                    return true;
                case R.id.navigation_calendar:
                    txv_title.setVisibility(View.VISIBLE);
                    txv_title.setText(getString(R.string.calendar));
                    txv_plus.setVisibility(View.GONE);
                    frm_filter.setVisibility(View.GONE);
                    imv_home.setVisibility(View.GONE);
                    imv_profile.setVisibility(View.GONE);
                    imv_settings.setVisibility(View.GONE);
                    openFragment(CalendarFragment.newInstance());
                    return true;
            }
            return false;
        }
    };
    /**
     * These four handlers are attached to their views by MainActivity_ViewBinding.
     */
    @OnClick(R.id.imv_pickup)
    void gotoPickUps() {
        Intent intent = new Intent(this, OnDemandActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.txv_plus)
    void gotoCreateClaim() {
        Intent intent = new Intent(this, NewClaimActivity.class);
        // Started for a result so that onActivityResult can refresh the claims list once a claim
        // is saved.
        startActivityForResult(intent, REQUEST_CODE_NEW_CLAIM);
    }

    @OnClick(R.id.imv_profile)
    void gotoProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.imv_settings)
    void gotoSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the list only when a claim was actually created and this instance opened the
        // claims tab (a recreated instance starts on home and loads the list when the tab opens).
        if (requestCode == REQUEST_CODE_NEW_CLAIM && resultCode == RESULT_OK && claimsFragment != null) {
            claimsFragment.getRequest();
        }
    }

    void loadFilterLayout(){
        // Overrides both the closed-spinner view and each drop-down row so they all use the
        // primary color; the simple_spinner_item layouts are single TextViews, which makes the
        // casts hold.
        ArrayAdapter<String> filterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Constants.filter_array) {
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
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        MySpinner spinner = (MySpinner) findViewById(R.id.spin_filter);
        spinner.setAdapter(filterAdapter);  // set the adapter to provide layout of rows and content
        try {
            // Get private mPopup member variable and try cast to ListPopupWindow
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);
            // Set popupWindow height to 250px
            popupWindow.setHeight(250);
        }
        catch(NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // keep the default popup height
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Spiner===>", Constants.filter_array[position] + ":");
                Log.d("Spiner==1=>", position + "!!");
                // The spinner also reports its first or restored selection when it is first laid
                // out or restored, which can come before this instance's claims list exists.
                if (claimsFragment == null || claimsFragment.getView() == null) return;
                // Positions index Constants.filter_array. Positions 0 and 2 to 5 go straight to
                // filterClaimsAll, 1 opens a date picker, 7 opens the damage-type choices, and 6
                // and 8 store the position and open the search panel. Example: picking 8 sets
                // flagFilter to 8, so typing "212" later calls filterClaimsCustom(8, "212").
                switch (position) {
                    case 0:
                        claimsFragment.filterClaimsAll(position);
                        break;
                    case 1: // date
                        filterDate();
                        break;
                    case 2:
                        claimsFragment.filterClaimsAll(position);
                        break;
                    case 3:
                        claimsFragment.filterClaimsAll(position);
                        break;
                    case 4:
                        claimsFragment.filterClaimsAll(position);
                        break;
                    case 5:
                        claimsFragment.filterClaimsAll(position);
                        break;
                    case 6: // carriers
                        flagFilter = position;
                        filterCustom("carriers..");
                        break;
                    case 7: // type
                        spinner_damage_type.showChoices();
                        break;
                    case 8: // area code
                        flagFilter = position;
                        filterCustom("area code..");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    void filterDate(){
        // Also serves as the target date, so the picker's choice overwrites only the year, month
        // and day, while the time of day stays at the moment the dialog opened.
        final Calendar mDate = Calendar.getInstance();

        // Get current year, month and day.
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH);
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, as is the picker's month, so values pass between them
        // without adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, R.style.MyDateTime, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int month, int date) {
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, date);

                claimsFragment.filterClaimsDate(mDate.getTime());
            }
        }, mYear, mMonth, mDay);
        // Dates before today cannot be chosen.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    void loadTypeFilterLayout(){
        // Loads the dialog title and the option labels from Constants.damage_type.
        spinner_damage_type.setItems(getString(R.string.damage_type), Constants.damage_type);
        spinner_damage_type.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedIndices(List<Integer> indices) {

            }

            @Override
            public void selectedStrings(List<String> strings) {
                Log.d("type_filters=====>", strings.toString());
                Log.d("type_filters_size=====>", strings.size() + "");

                claimsFragment.filterClaimsCustom(strings);
            }
        });
    }

    /**
     * Shows the search panel sliding in, titled with the filter name, for example "Search
     * carriers..". Clearing the box fires the text watcher, so unless the user types within one
     * second, the list resets through filterClaimsCustom(0, "").
     */
    void filterCustom(String title){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_in);
        ((TextView) findViewById(R.id.tv_title)).setText("Search " + title);
        autoCompleteTextView.setText("");
        (findViewById(R.id.searchLayout)).setAnimation(animation);
        (findViewById(R.id.searchLayout)).setVisibility(View.VISIBLE);
        // The mask is shown behind the panel and hidden again by closeRadiusLayout.
        findViewById(R.id.frm_mask).setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so it has the shape of a click handler; it only delegates.
     */
    public void dismissRadiusLayout(View view) {
        closeRadiusLayout();
    }

    void closeRadiusLayout(){
        // Runs the exit animation and hides the mask only when the panel is actually showing.
        if((findViewById(R.id.searchLayout)).getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_out);
            (findViewById(R.id.searchLayout)).setAnimation(animation);
            (findViewById(R.id.searchLayout)).setVisibility(View.GONE);
            findViewById(R.id.frm_mask).setVisibility(View.GONE);
        }
    }

    void loadSearchLayout(){
        autoCompleteTextView = ((AutoCompleteTextView) findViewById(R.id.auto_search_main));
        // Delays the search: onTextChanged cancels the pending run and afterTextChanged posts a
        // new one 1000 ms later. Typing "abc" quickly therefore runs one search for "abc", one
        // second after the last key.
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handler.removeCallbacks(runnable);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads the Editable when the search runs, not when it was scheduled, so
                        // the newest text is used.
                        String keyword = editable.toString();
                        // A keyword of only spaces counts as empty and resets the filter to
                        // position 0.
                        if (keyword.trim().length()!=0){
                            claimsFragment.filterClaimsCustom(flagFilter, keyword);
                        }else{
                            claimsFragment.filterClaimsCustom(0, "");
                        }
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        });
    }

    /**
     * Replaces whatever is in the container and adds a back stack entry on every call, including
     * repeat taps on the same tab.
     */
    public void openFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        onExit();
    }
}
