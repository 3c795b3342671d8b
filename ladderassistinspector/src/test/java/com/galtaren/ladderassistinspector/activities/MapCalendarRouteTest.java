/*
 * Robolectric tests that sign in through TestSession, seed three claims, and drive the map tab,
 * the calendar tab, the day overview, the mileage route screen and the pickup list. Each test
 * builds its own claims with claims(). It then opens screens by creating an activity, clicking,
 * and rebuilding the next activity from the intent the shadow recorded as started. Asynchronous UI
 * is settled either by idling the main looper or by polling with TestSession.waitFor.
 * Commons.claimModel and Commons.thisUser are static state that a test sets or reads before the
 * screens that use them are created.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Map tab (no filter on this app's map tab), calendar and day overview, mileage route, pick-ups. */
@RunWith(RobolectricTestRunner.class)
public class MapCalendarRouteTest {

    /**
     * Both days are computed once from today and both fall in the current month, so the calendar's
     * opening page shows them. The 11th, used later as the empty day, has no claim.
     */
    static final LocalDate DAY1 = LocalDate.now().withDayOfMonth(10), DAY2 = LocalDate.now().withDayOfMonth(20);

    /** Signs in with claims Ann and Bob on DAY1 and Cid on DAY2, through the app's ApiManager; returns them. */
    private static List<ClaimModel> claims() {
        // Claims are added after sign-in and read back with TestSession.claims(), so callers get
        // what the service reports rather than the values passed to add.
        TestSession.signIn();
        // Ann and Bob share DAY1 so the day overview has two rows, while Cid alone on DAY2 gives a
        // second dotted day.
        add("Ann Lee", 39.78, -89.65, DAY1);
        add("Bob Ray", 41.88, -87.63, DAY1);
        add("Cid Fox", 38.63, -90.20, DAY2);
        return TestSession.claims();
    }

    /**
     * Every claim gets the same company, zip and damage type; only the name, position and date
     * vary. The date uses the MM/dd/yyyy pattern that the tests compare against.
     */
    private static void add(String insured, double lat, double lng, LocalDate day) {
        TestSession.addClaim(insured, "Acme", "62701", "Hail", day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), lat, lng);
    }

    /**
     * Linear search by exact insured text. It returns null when nothing matches, which would fail
     * later in the caller rather than here.
     */
    private static ClaimModel claim(List<ClaimModel> claims, String insured) {
        for (ClaimModel c : claims)
            if (c.getInsuredInfo().equals(insured)) return c;
        return null;
    }

    /**
     * Sets up MainActivity, switches the bottom navigation to the given id, and idles the main
     * looper so the fragment change has run before callers look up views.
     */
    private static MainActivity tab(int id) {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The claim numbers of the markers the map view shows. */
    private static List<String> markers(ViewGroup map) {
        // Only children that carry a content description count, and they are kept in child order,
        // which the three-marker assertion relies on.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i).getContentDescription() != null)
                titles.add(map.getChildAt(i).getContentDescription().toString());
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mapShowsMarkersAndFocusedClaim() {
        List<ClaimModel> claims = claims();
        // This is set before the activity exists so the map tab opens focused on Bob, whose
        // details the card assertions below expect.
        Commons.claimModel = claim(claims, "Bob Ray");
        MainActivity a = tab(R.id.navigation_map);
        ViewGroup map = (ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.map).getView();
        // Markers arrive asynchronously, so the test polls until all three are attached before it
        // compares their order.
        TestSession.waitFor(() -> markers(map).size() == 3);
        assertEquals(List.of("CL-Ann Lee", "CL-Bob Ray", "CL-Cid Fox"), markers(map));

        assertEquals("CL-Bob Ray", text(map, R.id.txv_claim_number));
        assertEquals("Bob Ray", text(map, R.id.txv_insured_name));
        assertEquals("1 Main St", text(map, R.id.txv_claim_address));
        // The expected date is built with the same pattern as add, so it matches whatever day DAY1
        // turns out to be.
        assertEquals(DAY1.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + " 10:00 AM", text(map, R.id.txv_claim_date));
        assertEquals("To Do", text(map, R.id.tv_state));
    }

    /**
     * Counts the DotSpan markings over the whole day label; a day with claims is expected to carry
     * exactly one.
     */
    private static int dots(TextView day) {
        return ((Spanned) day.getText()).getSpans(0, day.length(), DotSpan.class).length;
    }

    @Test
    public void calendarMarksClaimDaysAndListsTheTappedDay() {
        claims();
        MainActivity a = tab(R.id.navigation_calendar);
        View calendar = a.findViewById(R.id.calendarView);
        TextView day1 = calendar.findViewWithTag(DAY1);
        // Waits on DAY1 first; once its dot has appeared, the other days are checked directly.
        TestSession.waitFor(() -> dots(day1) == 1);
        assertEquals(1, dots(calendar.findViewWithTag(DAY2)));
        // The 11th has no claim, so it must show no dot.
        assertEquals(0, dots(calendar.findViewWithTag(DAY1.plusDays(1))));

        day1.performClick();
        // Tapping the day starts DayOverviewActivity, which is rebuilt from the recorded intent so
        // it receives the same extras.
        Intent dayIntent = shadowOf(a).getNextStartedActivity();
        DayOverviewActivity day = Robolectric.buildActivity(DayOverviewActivity.class, dayIntent).setup().get();
        ListView list = day.findViewById(R.id.lst_overview);
        // Ann and Bob both fall on DAY1, giving two rows, with Ann first.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ID: CL-Ann Lee", text(row, R.id.txv_claim_number));
        row.performClick();
        // Tapping a row opens the mileage route, with the claim passed as a serializable under
        // key_claim.
        Intent route = shadowOf(day).getNextStartedActivity();
        assertEquals(MileageRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("Ann Lee", ((ClaimModel) route.getSerializableExtra("key_claim")).getInsuredInfo());
    }

    @Test
    public void routeTellsDistanceFromDeviceToClaim() {
        ClaimModel ann = claim(claims(), "Ann Lee");
        Application app = RuntimeEnvironment.getApplication();
        // The permission and a simulated fix are set before the activity is set up, so its
        // location lookup can see them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.8781);
        here.setLongitude(-87.6298);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Intent intent = new Intent(app, MileageRouteActivity.class).putExtra("key_claim", ann).putExtra("key_is_pickup", false);
        MileageRouteActivity route = Robolectric.buildActivity(MileageRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Main St, Springfield, IL", text(route.getWindow().getDecorView(), R.id.txv_claim_address));
        assertEquals(List.of("1 Main St"), markers((ViewGroup) route.getSupportFragmentManager().findFragmentById(R.id.map).getView()));
        ArrayList<View> found = new ArrayList<>();
        route.getWindow().getDecorView().findViewsWithText(found, "miles to 1 Main St", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        String told = ((TextView) found.get(0)).getText().toString();
        // The distance is the text before the first space, so a label like "179.4 miles to 1 Main
        // St" yields 179.4.
        double miles = Double.parseDouble(told.substring(0, told.indexOf(' ')));
        // From (41.8781, -87.6298) to (39.78, -89.65): about 2.10 degrees of latitude is roughly
        // 145 miles, and about 2.02 degrees of longitude near 40.8 degrees north is roughly 106
        // miles, giving about 179 miles in a straight line, inside the 170 to 190 window.
        assertTrue(told, miles > 170 && miles < 190);
    }

    @Test
    public void pickupsListAssignedClaimsAndOpenThemInPickupMode() throws Exception {
        ClaimModel ann = claim(claims(), "Ann Lee");
        // Posts accept_status 0 for Ann with the signed-in inspector's id directly to the service,
        // then closes the response. MainActivity is created afterwards so it loads the changed
        // assignment.
        new OkHttpClient().newCall(new Request.Builder().url("https://inspector-service.example/api/claim/update_assgin_status")
                .post(new FormBody.Builder().add("inspector_id", String.valueOf(Commons.thisUser.getId()))
                        .add("claim_id", String.valueOf(ann.getId())).add("accept_status", "0").build()).build()).execute().close();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The pickup icon starts OnDemandActivity, which is rebuilt from the recorded intent.
        a.findViewById(R.id.imv_pickup).performClick();
        OnDemandActivity pickups = Robolectric.buildActivity(OnDemandActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = pickups.findViewById(R.id.lst_claims);
        TestSession.waitFor(() -> list.getAdapter() != null);
        // Only Ann's claim is expected in the pickup list.
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent details = shadowOf(pickups).getNextStartedActivity();
        assertEquals(ClaimDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Ann Lee", ((ClaimModel) details.getSerializableExtra("key_claim")).getInsuredInfo());
        // The details screen opens with key_is_pickup true, whereas the route test passes false.
        assertTrue(details.getBooleanExtra("key_is_pickup", false));
    }
}
