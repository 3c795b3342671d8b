/*
 * Robolectric tests of the claim details screen and the screens it opens: notes, history, help and
 * a full-screen photo. They run against the backend that the app's ApiManager reaches. Most tests
 * sign in a fresh user and create one claim through TestSession. They then either open the details
 * the way a claims-list tap does, keeping main and request so the result can be handed back, or
 * build a screen directly with the claim in the key_claim extra. Server replies come in off the
 * main thread, so checks that depend on them poll with TestSession.waitFor, while screen-only
 * checks just idle the looper.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.adapter.PhotoAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.fragment.MapsFragment;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.NoteModel;
import com.galtaren.claimmate.model.PhotoModel;
import com.galtaren.claimmate.model.UserModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.utils.MultiSelectSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClaimDetailsActivityTest {

    /**
     * openFromList sets main and request; tests reuse them to feed the details result back to the
     * list.
     */
    MainActivity main;
    Intent request;

    /** Signs in with one claim on the backend and returns it as the list gives it. */
    private static ClaimModel newClaim() {
        UserModel me = TestSession.signIn();
        // The insured string holds a double space between two words, and the first test expects it
        // split into the first- and last-name fields.
        TestSession.call(cb -> ApiManager.addRequest(me.getId(), me.getCompanyID(), "1 Main St", "Springfield", "IL", "62701",
                39.78, -89.65, "5550100", "CL-7", "Acme", "Ann  Lee", "01/15/2030", "10:00 AM", "Ladder Assist",
                "Wind, Hail", "Roof", "6/12", "2", "gate code 4", "", "", "", "", "1_0_0", "0_0_0", "0_0_0", "0_0_0", cb));
        // The user is new, so this claim is the only one and sits at index 0.
        return TestSession.claims().get(0);
    }

    /** Opens the details of the only claim from Main's claims list, as a row tap does. */
    private ClaimDetailsActivity openFromList() {
        newClaim();
        main = Robolectric.setupActivity(MainActivity.class);
        // The home list tile switches Main to the claims tab, which then fetches the list from the
        // server.
        click(main.findViewById(R.id.rlt_claim_list));
        ListView list = main.findViewById(R.id.claim_list);
        // Waits for the server reply before tapping, since the adapter is set only when the reply
        // arrives.
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The row tap starts the details for a result, so this intent is kept for receiveResult
        // later.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        // setup() runs create, start and resume, so the screen has already read its key_claim
        // extra.
        return Robolectric.buildActivity(ClaimDetailsActivity.class, request).setup().get();
    }

    /** Taps a view; idling lets ButterKnife's debounce take the next tap. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idle() {
        // Runs main-thread work left queued by a test before the next one starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from, View button) {
        click(button);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails early if the button started a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a, int button) {
        click(a.findViewById(button));
        Intent next = shadowOf(a).getNextStartedActivity();
        // Joins the action, the data URI and the text extra into one string; any missing part
        // prints as "null", as in the dial and SMS checks.
        return next.getAction() + " " + next.getDataString() + " " + next.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void detailsShowEditSaveAndContactTheInsured() {
        ClaimDetailsActivity a = openFromList();
        assertEquals("CL-7", text(a, R.id.txv_title));
        assertEquals("Ann", text(a, R.id.edt_insured_contact));
        assertEquals("Lee", text(a, R.id.edt_insured_contact1));
        assertEquals("01/15/2030", text(a, R.id.txv_date));
        // The multi-select is restored from the claim's comma-joined damage string.
        assertEquals("Wind, Hail", ((MultiSelectSpinner) a.findViewById(R.id.spinner_damage_type)).getSelectedItemsAsString());

        assertEquals("android.intent.action.DIAL tel:5550100 null", started(a, R.id.imv_phone));
        assertEquals("android.intent.action.SENDTO smsto:5550100 null", started(a, R.id.imv_text));
        // The email intent has an empty mailto address and carries the insured name and phone as
        // its text.
        assertEquals("android.intent.action.SENDTO mailto: Ann  Lee 5550100", started(a, R.id.imv_email));

        ((EditText) a.findViewById(R.id.edt_insured_contact1)).setText("Leeds");
        ((EditText) a.findViewById(R.id.edt_phone)).setText("5550199");
        click(a.findViewById(R.id.imv_save));
        // Saving is a server call, so the test waits for its toast.
        TestSession.waitFor(() -> "Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The phone button now dials the edited field, not the number the claim was opened with.
        assertTrue(started(a, R.id.imv_phone).contains("tel:5550199"));
        // Saving sets no result; the screen stays open and its result code is still the default.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        // Back on the list, the row shows the saved values and opens with them.
        a.onBackPressed();
        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // hands it over itself.
        shadowOf(main).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        ListView list = main.findViewById(R.id.claim_list);
        TestSession.waitFor(() -> list.getChildCount() == 1
                && "Ann  Leeds".equals(((TextView) list.getChildAt(0).findViewById(R.id.txv_insured_name)).getText().toString()));
        list.performItemClick(null, 0, 0);
        // Re-opening the row must carry the edited name and phone while the damage type stays as
        // it was.
        ClaimModel saved = (ClaimModel) shadowOf(main).getNextStartedActivityForResult().intent.getSerializableExtra("key_claim");
        assertEquals("Ann  Leeds", saved.getInsuredInfo());
        assertEquals("5550199", saved.getPhone());
        assertEquals("Wind, Hail", saved.getDamageType());
    }

    @Test
    public void actionsOpenTheClaimScreensAndShowOnMapLandsOnTheMapTab() {
        ClaimDetailsActivity a = openFromList();
        // Each screen below must receive this same claim.
        int id = a.CLAIM.getId();
        assertEquals(id, open(NoteActivity.class, a, a.findViewById(R.id.imv_note)).CLAIM.getId());
        assertEquals(id, open(HistoryActivity.class, a, a.findViewById(R.id.imv_history)).CLAIM.getId());
        assertEquals(id, open(HelpActivity.class, a, a.findViewById(R.id.imv_help)).CLAIM.getId());
        // Only the intent is checked here; the route screen is not built.
        click(a.findViewById(R.id.imv_tracking));
        Intent tracking = shadowOf(a).getNextStartedActivity();
        assertEquals(MileageRouteActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals(id, ((ClaimModel) tracking.getSerializableExtra("key_claim")).getId());

        click(a.findViewById(R.id.imv_maps));
        // The map button finishes the details screen, and the result sent back should switch Main
        // to the map tab.
        assertTrue(a.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MapsFragment);
        // Expects the shared Commons.claimModel to be cleared once the map tab has handled it.
        TestSession.waitFor(() -> Commons.claimModel == null);
    }

    @Test
    public void noteIsAddedAndAnEmptyOneRefused() {
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class,
                new Intent().putExtra("key_claim", newClaim())).setup().get();
        click(a.findViewById(R.id.fab_new_note));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // An empty note is refused on the device with a toast.
        assertEquals("Please enter your note.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_note)).setText("Dog in yard");
        // Ticking public makes the row label read Public.
        dialog.findViewById(R.id.chk_public).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();

        ListView list = a.findViewById(R.id.note_list);
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Dog in yard", ((NoteModel) list.getAdapter().getItem(0)).getContent());
        assertEquals("Public", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void noteTheServerRefusesIsToldToTheUser() {
        TestSession.signIn();
        // A claim the server does not have (it gives out ids from 1), so it refuses the note.
        NoteActivity a = Robolectric.buildActivity(NoteActivity.class, new Intent().putExtra("key_claim", new ClaimModel())).setup().get();
        click(a.findViewById(R.id.fab_new_note));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_note)).setText("Dog in yard");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A failed reply shows the app's generic error string as a toast.
        TestSession.waitFor(() -> a.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyListsTheClaimsEvents() {
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("key_claim", newClaim())).setup().get();
        ListView list = a.findViewById(R.id.history_list);
        // A fresh claim has exactly one history event, its creation.
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Claim created", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // History rows hide the type tag that note rows show.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_type).getVisibility());
    }

    @Test
    public void helpIsSubmittedAndAnEmptyCommentRefused() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class,
                new Intent().putExtra("key_claim", newClaim())).setup().get();
        assertEquals("CL-7", text(a, R.id.tv_id));
        click(a.findViewById(R.id.bt_submit));
        // An empty comment is refused with a toast and the screen stays open.
        assertEquals("Please enter your comment.", ShadowToast.getTextOfLatestToast());

        ((Spinner) a.findViewById(R.id.spinner_help)).setSelection(2);
        ((EditText) a.findViewById(R.id.edt_comment)).setText("Need a second ladder");
        // Submitting goes to the server, and the screen finishes on success, so the test waits for
        // isFinishing.
        a.findViewById(R.id.bt_submit).performClick();
        TestSession.waitFor(a::isFinishing);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTapOpensItsUrlFullScreen() {
        ClaimDetailsActivity a = Robolectric.buildActivity(ClaimDetailsActivity.class,
                new Intent().putExtra("key_claim", newClaim())).setup().get();
        // The inspection icon reveals the report layout that holds the photo list.
        click(a.findViewById(R.id.imv_inspection));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lyt_report).getVisibility());

        PhotoModel photo = new PhotoModel();
        photo.setParent_folder("claim7");
        photo.setSub_folder("1");
        photo.setSub_folder_value("roof");
        photo.setImage_name("north.jpg");
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(photo);
        // The adapter is filled by hand, so no upload is needed to get a row.
        PhotoAdapter adapter = new PhotoAdapter(a);
        adapter.setDatas(photos);
        ListView list = a.findViewById(R.id.lst_photo);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // The row shows the image name without its extension.
        assertEquals("north", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        ViewImageActivity image = open(ViewImageActivity.class, a, list.getChildAt(0).findViewById(R.id.imv_photo));
        // The full-screen URL joins the parent folder, the sub-folder value and the image name;
        // the sub-folder number is not part of it.
        assertEquals("https://images.upload-server.example/uploads/claim7/roof/north.jpg", image.getIntent().getStringExtra("image"));
        // The image view carries the shared transition name used for the full-screen transition.
        assertEquals(a.getString(R.string.transition), image.findViewById(R.id.imv_image).getTransitionName());
    }
}
