/*
 * Robolectric tests of the main screen. They cover its bottom-navigation tabs and header, the home
 * summary with the claim count and unread conversations, and the claims list with search, swipe
 * actions and the filter spinner. Each test signs up a new inspector, so claim counts start at
 * zero, then adds claims through ApiManager and sets some statuses with a direct HTTP post. The
 * helpers read list contents from the adapter and row text from laid-out child views. Checks that
 * depend on an HTTP answer wait through TestSession.waitFor, while tab changes and search input
 * idle the looper for a fixed time.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.fragment.CalendarFragment;
import com.galtaren.ladderassistinspector.fragment.ClaimsFragment;
import com.galtaren.ladderassistinspector.fragment.HomeFragment;
import com.galtaren.ladderassistinspector.fragment.MapsFragment;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.model.UserModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The 1200dp-tall screen gives room for every row of these short lists to be laid out as a child
 * view, which row and status read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {

    /** A claim of the signed-in user (server status "1", New), through the app's own ApiManager. */
    private static void addClaim(String insured, String carrier, String zip, String damage) {
        // All claims share one date and one location, so only the insured text, carrier, zip and
        // damage tell them apart.
        TestSession.addClaim(insured, carrier, zip, damage, "01/15/2030", 39.78, -89.65);
    }

    /** Sets a claim's status on the server as the dispatcher would (e.g. "0", assigned). */
    private static void setStatus(String insured, String status) throws Exception {
        // Matches on the insured text, so every claim with that text gets the status.
        for (ClaimModel c : TestSession.claims()) {
            if (c.getInsuredInfo().equals(insured)) {
                // Posts straight to the status endpoint, blocking with execute. The response is
                // closed so its connection is released.
                new OkHttpClient().newCall(new Request.Builder().url("https://inspector-service.example/api/claim/update_assgin_status")
                        .post(new FormBody.Builder().add("inspector_id", String.valueOf(Commons.thisUser.getId()))
                                .add("claim_id", String.valueOf(c.getId())).add("accept_status", status).build()).build()).execute().close();
            }
        }
    }

    private static void idle(long millis) {
        // idleFor advances Robolectric's clock and runs delayed main-thread work that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tab(MainActivity a, int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        // 100 ms lets the fragment switch and the header changes finish.
        idle(100);
    }

    private static Firebase conversations(UserModel user) {
        // Each user's conversations sit under a node named "u" plus the user id, and each entry is
        // keyed the same way by the other side's id.
        return new Firebase("https://your-database-name.firebaseio.com/list/u" + user.getId());
    }

    /** A conversation entry from inspector 9999 with the given unread count. */
    private static Map<String, Object> unreadChat(int unread) {
        Map<String, Object> chat = new HashMap<>();
        // Fields as the home screen reads them. sender_name appears as the row's name and unread
        // as its badge.
        chat.put("message", "Roof photos are in");
        chat.put("sender_photo", "");
        chat.put("sender_id", "9999");
        chat.put("sender_name", "Dana Cole");
        chat.put("time", System.currentTimeMillis());
        chat.put("unread", unread);
        chat.put("id", "9999");
        return chat;
    }

    private static String nextActivity(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started. getNextStartedActivity removes the Intent it
        // returns, so each check sees only the latest start.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static SwipeMenuListView list(MainActivity a) {
        return a.findViewById(R.id.claim_list);
    }

    /** The insured names the claims list shows, in order. */
    private static List<String> names(MainActivity a) {
        // Idles first so that pending filter or search results reach the adapter before it is
        // read.
        idle(100);
        List<String> names = new ArrayList<>();
        ListView list = list(a);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((ClaimModel) list.getAdapter().getItem(i)).getInsuredInfo());
        return names;
    }

    private static View row(MainActivity a, String insured) {
        int position = names(a).indexOf(insured);
        ListView list = list(a);
        // A ListView holds child views only for visible rows, so the child index is the adapter
        // position minus the first visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Waits until no list request is pending and the list shows the given count. */
    private static void settle(MainActivity a, int count) {
        // Requiring both a hidden loading bar and the expected count keeps a list that is still
        // loading from passing as the final one.
        TestSession.waitFor(() -> a.findViewById(R.id.loading_bar).getVisibility() == View.GONE && names(a).size() == count);
    }

    private static MainActivity openClaims(int count) {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        tab(a, R.id.navigation_list);
        settle(a, count);
        return a;
    }

    /** Opens a row's swipe menu, taps its button and confirms the dialog. */
    private static void swipeAction(MainActivity a, String insured, int button) {
        list(a).smoothOpenMenu(names(a).indexOf(insured));
        // The row's second child is the swipe menu, and the button index picks which of its
        // buttons is tapped.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(a, insured)).getChildAt(1);
        menu.getChildAt(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }


    private static String status(MainActivity a, String insured) {
        return ((TextView) row(a, insured).findViewById(R.id.tv_state)).getText().toString();
    }

    private static void reload(MainActivity a, int count) {
        // Fetches the list again through the static claimsFragment, the same instance Main shows.
        MainActivity.claimsFragment.getRequest();
        settle(a, count);
    }

    @Test
    public void tabsShowTheirFragmentAndHeader() {
        TestSession.signIn();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Home is the first tab. It shows settings and hides the filter bar.
        assertTrue(shown(a) instanceof HomeFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.imv_settings).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.frm_filter).getVisibility());

        tab(a, R.id.navigation_list);
        assertTrue(shown(a) instanceof ClaimsFragment);
        // The claims tab shows the filter bar and hides the profile button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frm_filter).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imv_profile).getVisibility());
        tab(a, R.id.navigation_map);
        assertTrue(shown(a) instanceof MapsFragment);
        // The map tab's header title is the map string.
        assertEquals(a.getString(R.string.map), ((TextView) a.findViewById(R.id.txv_title)).getText().toString());
        tab(a, R.id.navigation_calendar);
        assertTrue(shown(a) instanceof CalendarFragment);
        // The calendar tab hides the filter bar again.
        assertEquals(View.GONE, a.findViewById(R.id.frm_filter).getVisibility());

        tab(a, R.id.navigation_home);
        a.findViewById(R.id.imv_profile).performClick();
        // Returning to Home brings the profile button back, and each tap's started screen is
        // checked right away.
        assertEquals(ProfileActivity.class.getName(), nextActivity(a));
        // Idling between taps lets the next tap through.
        idle(100);
        a.findViewById(R.id.imv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextActivity(a));
        idle(100);
    }

    @Test
    public void homeShowsClaimCountAndUnreadConversation() {
        UserModel me = TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        // Written before Main opens, so the home screen's first read finds one conversation with 2
        // unread messages.
        conversations(me).child("u9999").setValue(unreadChat(2));

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ViewGroup messages = a.findViewById(R.id.lin_message_container);
        // Waits for both the single conversation row and the claim count "2" from the server.
        TestSession.waitFor(() -> messages.getChildCount() == 1
                && "2".equals(((TextView) a.findViewById(R.id.tv_claims_noty)).getText().toString()));
        assertEquals("Dana Cole", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_bage)).getText().toString());
        // Tapping the conversation row opens the message screen.
        messages.getChildAt(0).performClick();
        assertEquals(MessageActivity.class.getName(), nextActivity(a));

        a.findViewById(R.id.rlt_new_claims).performClick();
        assertEquals(NewClaimActivity.class.getName(), nextActivity(a));
        idle(100);
        a.findViewById(R.id.rlt_claim_list).performClick();
        idle(100);
        // The claims tile switches to the claims tab, and its list settles with both claims.
        assertTrue(shown(a) instanceof ClaimsFragment);
        settle(a, 2);
    }

    @Test
    public void recreatedMainShowsHomeAndTakesNewClaimResult() {
        TestSession.signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.navigation_list);
        controller.get().findViewById(R.id.txv_plus).performClick();
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // recreate rebuilds Main the way a configuration change does. The result of the old
        // instance's request then reaches the new instance.
        controller.recreate();
        MainActivity.claimsFragment = null; // as in a process started anew
        MainActivity a = controller.get();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent());
        idle(1000);
        // An OK result that arrives while claimsFragment is null must still be handled, and the
        // new Main shows Home.
        assertTrue(shown(a) instanceof HomeFragment);
        tab(a, R.id.navigation_list);
        // The new user has no claims, so the list settles empty.
        settle(a, 0);
    }

    @Test
    public void closedHomeIgnoresLaterMessages() {
        UserModel me = TestSession.signIn();
        // Main goes through its whole lifecycle before the write. The looper idling during the
        // wait below then runs any callback a destroyed Main left registered, so a crash there
        // fails the test.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        conversations(me).child("u9999").setValue(unreadChat(1));
        // The stand-in serves one request at a time: this read comes after the write's reads.
        List<Object> read = new ArrayList<>();
        conversations(me).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        TestSession.waitFor(() -> !read.isEmpty());
    }

    @Test
    public void claimsListShowsRowsAndSearchNarrowsIt() {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        MainActivity a = openClaims(2);
        View row = row(a, "Ann Lee");
        assertEquals("CL-Ann Lee", ((TextView) row.findViewById(R.id.txv_claim_number)).getText().toString());
        assertEquals("1 Main St", ((TextView) row.findViewById(R.id.txv_claim_address)).getText().toString());
        // A new claim, server status "1", shows as "To Do".
        assertEquals("To Do", status(a, "Ann Lee"));

        ((TextView) a.findViewById(R.id.auto_search)).setText("bob");
        // Search ignores case: "bob" keeps only the second claim.
        idle(1000);
        assertEquals(List.of("Bob Ray"), names(a));
        // Positions restart from the narrowed list, so position 0 is the claim that is left.
        list(a).performItemClick(row(a, "Bob Ray"), 0, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ClaimDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details Intent carries the tapped claim as key_claim.
        assertEquals("Bob Ray", ((ClaimModel) details.getSerializableExtra("key_claim")).getInsuredInfo());
    }

    @Test
    public void swipeAcceptRejectCancelChangeServerAndList() throws Exception {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        addClaim("Cid Fox", "Acme", "62701", "Hail");
        // Two claims are set to status "0" and the third stays "1", so the swipe actions can be
        // tried on both states.
        setStatus("Ann Lee", "0");
        setStatus("Bob Ray", "0");
        MainActivity a = openClaims(3);
        ((TextView) a.findViewById(R.id.auto_search)).setText("a");
        idle(1000);
        ((TextView) a.findViewById(R.id.auto_search)).setText("");
        idle(1000);
        // Status "0" shows as "Assigned".
        assertEquals("Assigned", status(a, "Ann Lee"));

        // On an assigned claim, button 0 accepts it. The server's reply shows "Accepted!" and the
        // row turns "To Do".
        swipeAction(a, "Ann Lee", 0);
        TestSession.waitFor(() -> "Accepted!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("To Do", status(a, "Ann Lee"));
        // On an assigned claim, button 1 rejects it, and its row leaves the list.
        swipeAction(a, "Bob Ray", 1);
        TestSession.waitFor(() -> names(a).size() == 2);
        // On a "To Do" claim, button 0 cancels it, and that row leaves the list too. Only the
        // accepted claim is left.
        swipeAction(a, "Cid Fox", 0);
        TestSession.waitFor(() -> List.of("Ann Lee").equals(names(a)));

        // Re-filtering the local list with filter 0 must keep only the accepted claim, and the
        // reload then checks that the server agrees.
        MainActivity.claimsFragment.filterClaimsAll(0);
        assertEquals(List.of("Ann Lee"), names(a));
        reload(a, 1);
        assertEquals("To Do", status(a, "Ann Lee"));
    }

    @Test
    public void filterSpinnerShowsJustItsClaims() throws Exception {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Wind");
        addClaim("Cid Fox", "Zenith", "60613", "Wind, Hail");
        setStatus("Ann Lee", "0");
        // Statuses "0", "1" and "3" give each status filter a different single match.
        setStatus("Cid Fox", "3");
        MainActivity a = openClaims(3);
        android.widget.Spinner filter = a.findViewById(R.id.spin_filter);

        // Position 2 keeps only the claim with status "0".
        filter.setSelection(2);
        assertEquals(List.of("Ann Lee"), names(a));
        // Position 5 keeps only the claim with status "3".
        filter.setSelection(5);
        assertEquals(List.of("Cid Fox"), names(a));
        // Position 6 searches carriers through the second search box, and "zen" matches only the
        // third claim's carrier.
        filter.setSelection(6);
        idle(100);
        ((TextView) a.findViewById(R.id.auto_search_main)).setText("zen");
        idle(1000);
        assertEquals(List.of("Cid Fox"), names(a));
        // Position 8 searches zip codes, and "627" matches the two claims with zip 62701 but not
        // 60613.
        filter.setSelection(8);
        idle(100);
        ((TextView) a.findViewById(R.id.auto_search_main)).setText("627");
        idle(1000);
        assertEquals(List.of("Ann Lee", "Bob Ray"), names(a));
        // Position 7 opens a damage-type dialog. Ticking item 1 and confirming keeps the claims
        // whose damage includes that type, here the two that contain Wind.
        filter.setSelection(7);
        idle(100);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Bob Ray", "Cid Fox"), names(a));
        // Position 0 shows every claim again.
        filter.setSelection(0);
        assertEquals(3, names(a).size());
    }
}
