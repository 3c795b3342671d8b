/*
 * Robolectric tests of NewClaimActivity's address entry and submission. Addresses arrive from the
 * autocomplete dropdown, from AddressMapsActivity's picked point reverse-geocoded through
 * PlaceGeocoder, or from typing over an earlier pick, which must be geocoded again at submit. The
 * full path runs from MainActivity's list tab through the date and time dialogs and back via the
 * activity result into the claim list, and a missing phone is checked to stop submission.
 * PlaceGeocoder's single shared Address is set by each test before geocoding happens, so its
 * contents decide what the activity fills in.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.utils.MultiSelectSpinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NewClaimActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text only, with no focus change or suggestion popup, unlike pickSuggestion.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Types a few words in the address field and taps the first suggestion of the dropdown. */
    private static void pickSuggestion(NewClaimActivity a, String words) {
        AutoCompleteTextView address = a.findViewById(R.id.edt_address);
        // The field gets focus before its text changes, as a user typing would give it.
        shadowOf(a).setCurrentFocus(address);
        address.setText(words);
        // Advancing the clock 500 ms lets any delayed suggestion lookup run before the popup is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestSession.waitFor(address::isPopupShowing);
        // The dropdown is the latest PopupWindow, whose content is a ListView; its first row is
        // tapped.
        ListView list = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 0, 0);
        // Idles again so work started by the pick, such as filling the other fields, finishes
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void suggestionPickFillsAddress() {
        TestSession.signIn();
        NewClaimActivity a = Robolectric.setupActivity(NewClaimActivity.class);
        pickSuggestion(a, "addison chicago");

        assertEquals("1060 West Addison Street", text(a, R.id.edt_address));
        assertEquals("Chicago", text(a, R.id.edt_city));
        assertEquals("Illinois", text(a, R.id.edt_state));
        assertEquals("60613", text(a, R.id.edt_zip_code));
        // Coordinates are read from the activity's public fields, within 1e-6 degrees.
        assertEquals(41.948437, a.latitude, 1e-6);
        assertEquals(-87.655281, a.longitude, 1e-6);
    }

    /** Robolectric's ShadowGeocoder keeps its addresses per instance and the activity makes its own Geocoder. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static and shared by both lookups, so whatever a test sets on it before geocoding is
         * what the activity receives, whatever coordinates or name it asks for.
         */
        static final Address place = new Address(Locale.US);

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // maxResults is ignored; exactly one address is always returned.
            return Collections.singletonList(place);
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void mapPickFillsAddressAndKeepsChoices() {
        TestSession.signIn();
        ActivityController<NewClaimActivity> controller = Robolectric.buildActivity(NewClaimActivity.class).setup();
        NewClaimActivity a = controller.get();
        ((CheckBox) a.findViewById(R.id.check_sketch_esx)).setChecked(true);
        // Item 2 of the damage dialog is ticked and confirmed; the final assert expects that
        // choice to read as "Hail".
        MultiSelectSpinner damage = a.findViewById(R.id.spinner_damage_type);
        damage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        a.findViewById(R.id.imv_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request intent is kept so the map result can be delivered back to it later.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        AddressMapsActivity maps = Robolectric.buildActivity(AddressMapsActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View ground = ((ViewGroup) maps.getSupportFragmentManager().findFragmentById(R.id.map).getView()).getChildAt(0);
        // A down/up pair at a quarter of the map's width and height stands in for a tap; only the
        // sign of the result is checked below, north latitude and west longitude.
        ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ground.getWidth() / 4f, ground.getHeight() / 4f, 0));
        ground.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ground.getWidth() / 4f, ground.getHeight() / 4f, 0));
        maps.findViewById(R.id.btn_pick).performClick();
        Intent point = shadowOf(maps).getResultIntent();
        assertTrue(point.getDoubleExtra("Latitude", 0) > 0 && point.getDoubleExtra("Longitude", 0) < 0);

        // The address is set after the pick but before the result arrives, so the activity's
        // reverse geocoding of the point sees it.
        PlaceGeocoder.place.setAddressLine(0, "1600 Pennsylvania Avenue Northwest, Washington, DC 20500, USA");
        PlaceGeocoder.place.setLocality("Washington");
        PlaceGeocoder.place.setAdminArea("District of Columbia");
        PlaceGeocoder.place.setPostalCode("20500");
        // Stopping, delivering the result, then restarting mirrors a return from another activity;
        // the checkbox and damage choice must survive it.
        controller.pause().stop();
        shadowOf(a).receiveResult(request, shadowOf(maps).getResultCode(), point);
        controller.restart().resume().postResume();

        // Expected address is the address line's text before the first comma, followed by a
        // newline.
        assertEquals("1600 Pennsylvania Avenue Northwest\n", text(a, R.id.edt_address));
        assertEquals("Washington", text(a, R.id.edt_city));
        assertEquals("District of Columbia", text(a, R.id.edt_state));
        assertEquals("20500", text(a, R.id.edt_zip_code));
        // Exact match, delta 0: the picked latitude is stored unchanged.
        assertEquals(point.getDoubleExtra("Latitude", 0), a.latitude, 0);
        assertTrue(((CheckBox) a.findViewById(R.id.check_sketch_esx)).isChecked());
        assertEquals("Hail", damage.getSelectedItemsAsString());
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void addressTypedOverAPickIsGeocodedAgain() {
        TestSession.signIn();
        NewClaimActivity a = Robolectric.setupActivity(NewClaimActivity.class);
        pickSuggestion(a, "addison chicago");
        // Address and city are retyped after a suggestion filled them, so the coordinates from
        // that pick no longer match the text.
        type(a, R.id.edt_address, "1600 Pennsylvania Avenue");
        type(a, R.id.edt_city, "Washington");
        // The geocoder's coordinates are set before submit, so the claim's 38.8977,-77.0365 proves
        // submit geocoded the typed text.
        PlaceGeocoder.place.setLatitude(38.8977);
        PlaceGeocoder.place.setLongitude(-77.0365);
        // Phone and both contact names are filled because submit refuses to proceed without a
        // phone, as the last test shows.
        type(a, R.id.edt_phone, "3125550100");
        type(a, R.id.edt_insured_contact, "Ann");
        type(a, R.id.edt_insured_contact1, "Lee");
        a.findViewById(R.id.bt_submit).performClick();

        // Submission is asynchronous; the activity finishing marks that the claim was sent.
        TestSession.waitFor(a::isFinishing);
        ClaimModel claim = TestSession.claims().get(0);
        assertEquals("1600 Pennsylvania Avenue", claim.getAddress());
        assertEquals(38.8977, claim.getLatitude(), 1e-6);
        assertEquals(-77.0365, claim.getLongitude(), 1e-6);
    }

    @Test
    public void submitAddsClaimToTheList() {
        TestSession.signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_list);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.txv_plus).performClick();
        // The plus button starts NewClaimActivity for a result; the request is kept to hand the
        // result back.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        NewClaimActivity a = Robolectric.buildActivity(NewClaimActivity.class, request).setup().get();

        pickSuggestion(a, "wrigley");
        type(a, R.id.edt_phone, "3125550100");
        type(a, R.id.edt_claim_number, "CL-12");
        type(a, R.id.edt_insured_contact, "Ann");
        type(a, R.id.edt_insured_contact1, "Lee");
        a.findViewById(R.id.txv_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 5 becomes month 06 in the saved date.
        date.updateDate(2025, 5, 14);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.txv_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 in 24-hour time is stored as "02:05 PM".
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) a.findViewById(R.id.check_photos_pdf)).setChecked(true);
        a.findViewById(R.id.bt_submit).performClick();

        TestSession.waitFor(a::isFinishing);
        // Robolectric does not route results between activities, so the result is handed to
        // MainActivity by hand.
        shadowOf(main).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ListView list = main.findViewById(R.id.claim_list);
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ClaimModel claim = (ClaimModel) list.getAdapter().getItem(0);
        assertEquals("CL-12", claim.getClaimNumber());
        assertEquals("1060 West Addison Street", claim.getAddress());
        assertEquals("Ann  Lee", claim.getInsuredInfo());
        assertEquals("06/14/2025", claim.getDate());
        assertEquals("02:05 PM", claim.getTime());
        // With only the photos/PDF box checked, the result string is expected to be 1_0_0.
        assertEquals("1_0_0", claim.getResultPhoto());
    }

    @Test
    public void emptyPhoneGivesItsMessageAndSendsNothing() {
        TestSession.signIn();
        NewClaimActivity a = Robolectric.setupActivity(NewClaimActivity.class);
        // Address and names are filled but the phone is left empty.
        pickSuggestion(a, "willis");
        type(a, R.id.edt_insured_contact, "Ann");
        type(a, R.id.edt_insured_contact1, "Lee");
        a.findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(a.getString(R.string.enter_phone), ShadowToast.getTextOfLatestToast());
        // No dialog and no finish show the claim was never sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}
