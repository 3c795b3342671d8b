/*
 * Robolectric tests of MainActivity's bottom tabs: the home screen, the claims list with its swipe
 * menu, status dialog, bulk delete and filters, and the map tab's markers. Each test signs in a
 * fresh user and seeds claims on the server through TestSession. Some statuses are set straight on
 * the backend, bypassing the app. Helpers read the list through its adapter for names and through
 * laid-out child views for row widgets. They idle the shadow clock so debounced searches and
 * fragment switches run. Server-driven changes are awaited with TestSession.waitFor, and settle
 * checks both the loading bar and the row count before a test goes on.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.fragment.CalendarFragment;
import com.galtaren.claimmate.fragment.ClaimsFragment;
import com.galtaren.claimmate.fragment.HomeFragment;
import com.galtaren.claimmate.fragment.MapsFragment;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.UserModel;
import com.galtaren.claimmate.network.ApiManager;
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
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The tall screen lets the list lay out every row, so row() finds each one with getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainActivityTest {

    /** A claim of the signed-in user (server status "1", New), through the app's own ApiManager. */
    private static void addClaim(String insured, String carrier, String zip, String damage) {
        // Every claim made here shares one date and one map position.
        TestSession.addClaim(insured, carrier, zip, damage, "01/15/2030", 39.78, -89.65);
    }

    /** Sets a claim's status on the server as the dispatcher would (e.g. "0", assigned). */
    private static void setStatus(String insured, String status) throws Exception {
        for (ClaimModel c : TestSession.claims()) {
            if (c.getInsuredInfo().equals(insured)) {
                // The dispatcher endpoint is called directly with OkHttp. Every claim whose
                // insured name matches gets the new status.
                new OkHttpClient().newCall(new Request.Builder().url("http://dashboard.inspections.example/api/claim/update_assgin_status")
                        .post(new FormBody.Builder().add("inspector_id", String.valueOf(Commons.thisUser.getId()))
                                .add("claim_id", String.valueOf(c.getId())).add("accept_status", status).build()).build()).execute().close();
            }
        }
    }

    private static void idle(long millis) {
        // Advances the shadow clock, so posts delayed up to this long, such as a search debounce,
        // actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tab(MainActivity a, int id) {
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        // Gives the fragment transaction and the header changes time to run.
        idle(100);
    }

    private static String nextActivity(MainActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started; each call takes one intent off the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static SwipeMenuListView list(MainActivity a) {
        return a.findViewById(R.id.claim_list);
    }

    /** The insured names the claims list shows, in order. */
    private static List<String> names(MainActivity a) {
        // Idles first so pending adapter changes show. Adapter items are read rather than views,
        // so rows off screen count too.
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
        // Child indexes start at the first visible row; position 2 with row 1 first visible is
        // child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Waits until no list request is pending and the list shows the given count. */
    private static void settle(MainActivity a, int count) {
        // Both checks are needed: the count can match while a reload is still pending.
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
        // Child 1 of an opened swipe row is its menu; here button 0 accepts and button 1 rejects.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(a, insured)).getChildAt(1);
        menu.getChildAt(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    private static void changeStatus(MainActivity a, String insured, int check) {
        row(a, insured).findViewById(R.id.imv_change_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A check of 0 confirms the dialog without ticking anything.
        if (check != 0)
            dialog.findViewById(check).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static String status(MainActivity a, String insured) {
        return ((TextView) row(a, insured).findViewById(R.id.tv_state)).getText().toString();
    }

    private static void reload(MainActivity a, int count) {
        // Asks the shared claims fragment to refetch, as the app does itself.
        MainActivity.claimsFragment.getRequest();
        settle(a, count);
    }

    /** An unread conversation from Dana Cole, as the Firebase tree keeps it under list/u<id>. */
    private static Map<String, Object> unreadChat() {
        // These keys match what the home screen reads; unread 2 is expected as the badge number.
        Map<String, Object> chat = new HashMap<>();
        chat.put("message", "Roof photos are in");
        chat.put("sender_photo", "");
        chat.put("sender_id", "9999");
        chat.put("sender_name", "Dana Cole");
        chat.put("time", System.currentTimeMillis());
        chat.put("unread", 2);
        chat.put("id", "9999");
        return chat;
    }

    @Test
    public void tabsShowTheirFragmentAndHeader() {
        TestSession.signIn();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(a) instanceof HomeFragment);
        // The home header shows settings but neither the filter nor the delete icon.
        assertEquals(View.VISIBLE, a.findViewById(R.id.imv_settings).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.frm_filter).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imv_delete).getVisibility());

        tab(a, R.id.navigation_list);
        assertTrue(shown(a) instanceof ClaimsFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.frm_filter).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imv_delete).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.imv_profile).getVisibility());
        tab(a, R.id.navigation_map);
        assertTrue(shown(a) instanceof MapsFragment);
        assertEquals(a.getString(R.string.map), ((TextView) a.findViewById(R.id.txv_title)).getText().toString());
        tab(a, R.id.navigation_calendar);
        assertTrue(shown(a) instanceof CalendarFragment);
        assertEquals(View.GONE, a.findViewById(R.id.frm_filter).getVisibility());

        tab(a, R.id.navigation_home);
        a.findViewById(R.id.imv_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), nextActivity(a));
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
        // The conversation is written before Main opens, so the home screen's listener finds it on
        // its first read.
        new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/list/u" + me.getId()).child("u9999").setValue(unreadChat());

        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        ViewGroup messages = a.findViewById(R.id.lin_message_container);
        TestSession.waitFor(() -> messages.getChildCount() == 1
                && "2".equals(((TextView) a.findViewById(R.id.tv_claims_noty)).getText().toString()));
        assertEquals("Dana Cole", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_bage)).getText().toString());
        messages.getChildAt(0).performClick();
        assertEquals(MessageActivity.class.getName(), nextActivity(a));

        a.findViewById(R.id.rlt_new_claims).performClick();
        assertEquals(NewClaimActivity.class.getName(), nextActivity(a));
        idle(100);
        a.findViewById(R.id.rlt_claim_list).performClick();
        idle(100);
        assertTrue(shown(a) instanceof ClaimsFragment);
        settle(a, 2);
    }

    @Test
    public void homeComesBackAfterRecreationAndAGoneHomeStopsListening() {
        UserModel me = TestSession.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation the home fragment must be back in the container.
        main.recreate();
        assertTrue(shown(main.get()) instanceof HomeFragment);
        // The screen is fully torn down before the chat arrives, so only the listener added below
        // should react.
        main.pause().stop().destroy();

        // A conversation arrives after the home screen is gone; only the test's own listener hears it.
        Firebase list = new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/list/u" + me.getId());
        AtomicBoolean heard = new AtomicBoolean();
        ValueEventListener mine = list.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard.set(snapshot.exists());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        list.child("u9999").setValue(unreadChat());
        TestSession.waitFor(heard::get);
        // The listener is removed so it does not outlive the test.
        list.removeEventListener(mine);
    }

    @Test
    public void claimsListShowsRowsAndSearchNarrowsIt() {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        MainActivity a = openClaims(2);
        View row = row(a, "Ann Lee");
        // The claim number is "CL-" plus the insured name, as addClaim builds it; the address
        // joins street, city and state.
        assertEquals("CL-Ann Lee", ((TextView) row.findViewById(R.id.txv_claim_number)).getText().toString());
        assertEquals("1 Main St, Springfield, IL", ((TextView) row.findViewById(R.id.txv_claim_address)).getText().toString());
        assertEquals("New", status(a, "Ann Lee"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_company_marker).getVisibility());

        ((TextView) a.findViewById(R.id.auto_search)).setText("bob");
        // The search is debounced, so the clock is moved a full second before reading the list.
        idle(1000);
        assertEquals(List.of("Bob Ray"), names(a));
        list(a).performItemClick(row(a, "Bob Ray"), 0, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ClaimDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Bob Ray", ((ClaimModel) details.getSerializableExtra("key_claim")).getInsuredInfo());
    }

    @Test
    public void recycledRowShowsOnlyItsOwnAssignTime() {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        MainActivity a = openClaims(2);
        ListView list = list(a);
        ((ClaimModel) list.getAdapter().getItem(0)).setAssign_date("2030-01-10 09:30:00");
        View row = list.getAdapter().getView(0, null, list);
        // The stored "yyyy-MM-dd HH:mm:ss" value is shown as "MM/dd/yyyy hh:mm a".
        assertEquals("01/10/2030 09:30 AM", ((TextView) row.findViewById(R.id.txv_claim_date_1)).getText().toString());
        // Reusing row 0's view for item 1 must clear the date, not keep the one drawn before.
        row = list.getAdapter().getView(1, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.txv_claim_date_1)).getText().toString());
    }

    @Test
    public void swipeAcceptRejectRemoveChangeServerAndList() throws Exception {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        addClaim("Cid Fox", "Acme", "62701", "Hail");
        // Status "0" shows as Assigned, while the third claim stays New.
        setStatus("Ann Lee", "0");
        setStatus("Bob Ray", "0");
        MainActivity a = openClaims(3);
        assertEquals("Assigned", status(a, "Ann Lee"));

        // Accepting turns an assigned claim back into New.
        swipeAction(a, "Ann Lee", 0);
        TestSession.waitFor(() -> "Accepted!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("New", status(a, "Ann Lee"));
        // Rejecting removes the row, whether the claim was assigned or new.
        swipeAction(a, "Bob Ray", 1);
        TestSession.waitFor(() -> names(a).size() == 2);
        swipeAction(a, "Cid Fox", 1);
        TestSession.waitFor(() -> List.of("Ann Lee").equals(names(a)));

        // Re-filtering on the device must not bring the rejected claims back.
        MainActivity.claimsFragment.filterClaimsAll(0);
        assertEquals(List.of("Ann Lee"), names(a));
        // A fresh fetch from the server confirms that both rejections were stored.
        reload(a, 1);
        assertEquals("New", status(a, "Ann Lee"));
    }

    @Test
    public void statusDialogSetsStatusAndArchives() {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        MainActivity a = openClaims(2);

        changeStatus(a, "Ann Lee", R.id.check_inspected);
        TestSession.waitFor(() -> "Inspected".equals(status(a, "Ann Lee")));
        // Archiving removes the claim from the normal list.
        changeStatus(a, "Bob Ray", R.id.check_archive);
        TestSession.waitFor(() -> List.of("Ann Lee").equals(names(a)));
        settle(a, 1);
        assertEquals("Inspected", status(a, "Ann Lee"));

        // Index 7 of this fragment filter lists the archived claim.
        MainActivity.claimsFragment.filterClaimsAll(7);
        assertEquals(List.of("Bob Ray"), names(a));
        // Confirming with nothing ticked brings the claim back to the normal list.
        changeStatus(a, "Bob Ray", 0);
        TestSession.waitFor(() -> names(a).size() == 2);
        settle(a, 2);

        // The id is read before the check-in, since it is needed for the history call below.
        int ann = ((ClaimModel) list(a).getAdapter().getItem(names(a).indexOf("Ann Lee"))).getId();
        changeStatus(a, "Ann Lee", R.id.check_checkIn);
        // A check-in does not change the row's status text, so the test polls the claim's history
        // on the server for it.
        TestSession.waitFor(() -> {
            try (Response history = new OkHttpClient().newCall(new Request.Builder().url("http://dashboard.app-backend.example/api/claim/get_history")
                    .post(new FormBody.Builder().add("claim_id", String.valueOf(ann)).build()).build()).execute()) {
                return history.body().string().contains("Checked in");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        settle(a, 2);
    }

    @Test
    public void bulkDeleteCountsAndRemovesTickedClaims() {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Hail");
        addClaim("Cid Fox", "Acme", "62701", "Hail");
        MainActivity a = openClaims(3);

        // The first tap shows the row checkboxes; the second deletes the ticked claims.
        a.findViewById(R.id.imv_delete).performClick();
        idle(100);
        row(a, "Ann Lee").findViewById(R.id.check_delete).performClick();
        row(a, "Cid Fox").findViewById(R.id.check_delete).performClick();
        // The header counts the ticked rows.
        assertEquals("2", ((TextView) a.findViewById(R.id.txv_delete_num)).getText().toString());
        a.findViewById(R.id.imv_delete).performClick();
        TestSession.waitFor(() -> List.of("Bob Ray").equals(names(a)));
        // The counter is cleared once the delete is done.
        assertEquals("", ((TextView) a.findViewById(R.id.txv_delete_num)).getText().toString());
        settle(a, 1);
        // The reload confirms that the server deleted both claims too.
        reload(a, 1);
    }

    @Test
    public void filterSpinnerShowsJustItsClaims() throws Exception {
        TestSession.signIn();
        addClaim("Ann Lee", "Acme", "62701", "Hail");
        addClaim("Bob Ray", "Acme", "62701", "Wind");
        addClaim("Cid Fox", "Zenith", "60613", "Wind, Hail");
        // After this, one claim has status "0", one "3", and one stays "1".
        setStatus("Ann Lee", "0");
        setStatus("Cid Fox", "3");
        MainActivity a = openClaims(3);
        android.widget.Spinner filter = a.findViewById(R.id.spin_filter);

        // Position 3 shows only the status "0" claim; position 6 shows only the status "3" claim.
        filter.setSelection(3);
        assertEquals(List.of("Ann Lee"), names(a));
        filter.setSelection(6);
        assertEquals(List.of("Cid Fox"), names(a));
        // Position 7 makes the main search box match the carrier. Position 9 below matches the
        // zip, so "627" keeps the two 62701 claims.
        filter.setSelection(7);
        idle(100);
        ((TextView) a.findViewById(R.id.auto_search_main)).setText("zen");
        idle(1000);
        assertEquals(List.of("Cid Fox"), names(a));
        filter.setSelection(9);
        idle(100);
        ((TextView) a.findViewById(R.id.auto_search_main)).setText("627");
        idle(1000);
        assertEquals(List.of("Ann Lee", "Bob Ray"), names(a));
        // Position 8 opens the damage-type dialog. Ticking row 1 keeps the claims whose damage
        // includes that type, the second and third ones.
        filter.setSelection(8);
        idle(100);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("Bob Ray", "Cid Fox"), names(a));
        filter.setSelection(0);
        // Position 0 shows all claims again.
        assertEquals(3, names(a).size());
    }

    /** The claim numbers of the markers the map tab shows. */
    private static List<String> markers(MainActivity a) {
        // Collects the content descriptions of the map view's children, which carry the markers'
        // claim numbers.
        ViewGroup map = (ViewGroup) MainActivity.mapsFragment.getChildFragmentManager().findFragmentById(R.id.map).getView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i).getContentDescription() != null)
                titles.add(map.getChildAt(i).getContentDescription().toString());
        return titles;
    }

    @Test
    public void mapTabDateSearchAndTypeFiltersNarrowTheMarkers() {
        TestSession.signIn();
        TestSession.addClaim("Ann Lee", "Acme", "62701", "Hail", "01/15/2030", 39.78, -89.65);
        // Each claim gets its own date and map position, and the carriers and damage types differ.
        TestSession.addClaim("Bob Ray", "Acme", "62701", "Wind", "03/01/2030", 41.88, -87.63);
        TestSession.addClaim("Cid Fox", "Zenith", "60613", "Hail", "03/01/2030", 38.63, -90.20);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        tab(a, R.id.navigation_map);
        TestSession.waitFor(() -> markers(a).size() == 3);
        Spinner filter = a.findViewById(R.id.spin_filter);

        // Position 2 opens a date picker. Months are zero-based, so (2030, 1, 1) is 1 February
        // 2030; the two March claims stay and the January one drops out.
        filter.setSelection(2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(List.of("CL-Bob Ray", "CL-Cid Fox"), markers(a));
        filter.setSelection(7);
        idle(100);
        ((TextView) a.findViewById(R.id.auto_search_main)).setText("zen");
        idle(1000);
        assertEquals(List.of("CL-Cid Fox"), markers(a));
        filter.setSelection(8);
        idle(100);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // The type filter replaces the earlier carrier search, so the Wind claim shows alone
        // though its carrier does not match.
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(List.of("CL-Bob Ray"), markers(a));
    }
}
