/*
 * Robolectric tests that drive ProfileActivity through its own views and dialogs, then check what
 * was saved by reopening the screen or signing in again. Each test starts from
 * TestSession.signIn() and opens a fresh activity with open(). The static helpers click, type or
 * pick values and call idle() so queued main-looper work runs before the next step. Steps that
 * wait on a server reply, such as the "Updated successfully." toast or a list or spinner filling,
 * are polled through TestSession.waitFor. Pictures and files reach the activity as results the
 * shadow activity hands back for the intents it started.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.common.Constants;
import com.galtaren.claimmate.model.UserModel;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Toast text that update() and several tests poll for to know a save finished.
     */
    static final String UPDATED = "Updated successfully.";

    /**
     * Runs every task queued on the main looper, so dialogs, toasts and listeners posted by a
     * click exist before the test looks for them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle afterwards lets
     * anything it posts run, so each call gives a newly built screen that must load its values
     * again.
     */
    static ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Clicks and then idles, so the dialog or toast the click posts is already there when the
     * caller reads ShadowDialog or ShadowToast.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void type(Object parent, int id, String text) {
        ((TextView) find(parent, id)).setText(text);
    }

    static String text(Object parent, int id) {
        return ((TextView) find(parent, id)).getText().toString();
    }

    /**
     * Activity and Dialog share no type with findViewById, so the parent is cast by its runtime
     * class; any other parent fails the Dialog cast with a ClassCastException.
     */
    static View find(Object parent, int id) {
        return parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
    }

    /** Picks the days in the work-days dialog and confirms. */
    static void pickDays(ProfileActivity activity, int... days) {
        // Opening the working-days spinner shows an AlertDialog list, which the next line fetches
        // as the newest dialog.
        click(activity.findViewById(R.id.spinner_working_days));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each value is a list position passed as both position and id; fillRequired uses 0, and
        // generalUpdateStaysAfterReopening uses 4 and then expects lin_friday to be shown.
        for (int day : days) dialog.getListView().performItemClick(null, day, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Times use the 24-hour clock: pickTime(..., 17, 30) is later read back as "05:30 PM".
     */
    static void pickTime(ProfileActivity activity, int id, int hour, int minute) {
        click(activity.findViewById(id));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The fields an update requires besides the names the sign-up gave. */
    static void fillRequired(ProfileActivity activity) {
        type(activity, R.id.edt_phone, "555-0100");
        type(activity, R.id.edt_inspector_id, "INS-7");
        type(activity, R.id.edt_description, "Roofs");
        pickDays(activity, 0);
    }

    static void update(ProfileActivity activity) {
        // Clears earlier toasts so an "Updated successfully." left by an earlier save cannot end
        // the wait at once.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_update));
        TestSession.waitFor(() -> UPDATED.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A blank 400x300 RGB image encoded as JPEG; its pixels don't matter, only that the camera,
     * gallery and crop steps get a picture they can decode.
     */
    static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Runs the crop screen the app started on its picture, taps Done and hands its result back. */
    static void crop(ProfileActivity activity) {
        // The crop intent the activity started last, which carries the source picture the crop
        // screen loads.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        View done = crop.findViewById(com.soundcloud.android.crop.R.id.btn_done);
        // Done is clicked again on each poll until the crop screen finishes, so a click that does
        // not finish the screen is retried until one does.
        TestSession.waitFor(() -> {
            done.performClick();
            return crop.isFinishing();
        });
        // Passes the crop screen's own result code and data back to the profile, in the same way
        // the platform would after the crop ends.
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /**
     * Reads the whole body at the URL; the tests use it to check that saved URLs really serve
     * data.
     */
    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void generalUpdateStaysAfterReopening() {
        TestSession.signIn();
        ProfileActivity activity = open();
        // The first name that TestSession.signIn() creates is read back before any edit.
        assertEquals("Test", text(activity, R.id.edt_first_name));

        type(activity, R.id.edt_first_name, "Ann");
        type(activity, R.id.edt_last_name, "Lee");
        fillRequired(activity);
        pickDays(activity, 4);
        pickTime(activity, R.id.txv_time_start_friday, 8, 0);
        pickTime(activity, R.id.txv_time_end_friday, 17, 30);
        update(activity);

        // A second instance has none of the first one's field values, so these checks see only
        // what the update saved.
        ProfileActivity again = open();
        assertEquals("Ann", text(again, R.id.edt_first_name));
        assertEquals("Lee", text(again, R.id.edt_last_name));
        assertEquals("08:00 AM", text(again, R.id.txv_time_start_friday));
        assertEquals("05:30 PM", text(again, R.id.txv_time_end_friday));
        assertEquals(View.VISIBLE, again.findViewById(R.id.lin_friday).getVisibility());
    }

    @Test
    public void emptyRequiredFieldGivesItsMessage() {
        TestSession.signIn();
        ProfileActivity activity = open();
        type(activity, R.id.edt_first_name, "");
        click(activity.findViewById(R.id.btn_update));
        assertEquals("Enter first name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croppedPhotoAndLicenceAreUploadedAndShown() throws Exception {
        UserModel user = TestSession.signIn();
        ProfileActivity activity = open();
        // Granted before the photo is tapped so the picker flow can go ahead without asking for
        // them.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] picture = jpeg();

        // a cancelled camera leaves no photo to upload
        click(activity.findViewById(R.id.imv_photo));
        // Item 0 of the picker is the camera, as the step below it shows; the licence step further
        // down takes item 1 for the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Cancelling hands back a null intent, and the update that follows must then save an empty
        // photo URL.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        fillRequired(activity);
        update(activity);
        assertEquals("", Commons.thisUser.getPhotoUrl());

        // photo: the camera writes into the FileProvider URI it was given
        click(activity.findViewById(R.id.imv_photo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera step has to put its picture into the URI the app passed as EXTRA_OUTPUT.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // The result carries no data because the picture is already in the output URI.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(activity);
        assertTrue(activity.imv_photo.getDrawable() instanceof BitmapDrawable);

        // licence back: the gallery returns a media URI
        click(activity.findViewById(R.id.btn_driver_license));
        Dialog licence = ShadowDialog.getLatestDialog();
        click(find(licence, R.id.imv_back));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Uri media = Uri.parse("content://media/external/images/media/7");
        // The content resolver now gives back the test JPEG for this media URI, so the crop screen
        // can read it.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(media, () -> new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(media));
        crop(activity);
        assertTrue(((ImageView) find(licence, R.id.imv_back)).getDrawable() instanceof BitmapDrawable);
        // OK closes the licence dialog before the update, with the back image already chosen.
        click(find(licence, R.id.btn_ok));

        update(activity);
        assertTrue(download(Commons.thisUser.getPhotoUrl()).length > 0);
        assertTrue(download(Commons.thisUser.getDriver_license_back()).length > 0);
        // Only the back was picked, so the front stays empty after upload.
        assertEquals("", Commons.thisUser.getDriver_license_front());

        // Signing in again and reopening checks that the saved photo URL is loaded back into the
        // image view, which may happen only after the screen opens, hence the wait.
        TestSession.login(user.getEmail(), TestSession.PASSWORD);
        ProfileActivity again = open();
        TestSession.waitFor(() -> again.imv_photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void companyChangeWithReferralCodeIsSaved() {
        TestSession.signIn();
        ProfileActivity activity = open();
        // The companies spinner fills after the screen opens; the tests wait for its three entries
        // before picking one.
        TestSession.waitFor(() -> activity.spinner_companies.getCount() == 3);
        fillRequired(activity);
        activity.spinner_companies.setSelection(1);
        click(activity.findViewById(R.id.btn_update));
        // With a different company chosen, Update opens a dialog asking for a referral code
        // instead of saving at once.
        Dialog code = ShadowDialog.getLatestDialog();
        type(code, R.id.edit_code, "RIVER02");
        click(find(code, R.id.btn_ok));
        TestSession.waitFor(() -> UPDATED.equals(ShadowToast.getTextOfLatestToast()));
        // Choosing spinner position 1 with this code stores company ID "2".
        assertEquals("2", Commons.thisUser.getCompanyID());

        ProfileActivity again = open();
        TestSession.waitFor(() -> again.spinner_companies.getCount() == 3);
        assertEquals(1, again.spinner_companies.getSelectedItemPosition());
        // An accepted code leaves no pending notice after reopening.
        assertEquals(View.GONE, again.findViewById(R.id.tv_company_pending).getVisibility());
    }

    @Test
    public void wrongReferralCodeLeavesMembershipPending() {
        TestSession.signIn();
        ProfileActivity activity = open();
        TestSession.waitFor(() -> activity.spinner_companies.getCount() == 3);
        fillRequired(activity);
        activity.spinner_companies.setSelection(2);
        click(activity.findViewById(R.id.btn_update));
        Dialog code = ShadowDialog.getLatestDialog();
        type(code, R.id.edit_code, "SUMMIT01");
        click(find(code, R.id.btn_ok));
        TestSession.waitFor(() -> UPDATED.equals(ShadowToast.getTextOfLatestToast()));

        ProfileActivity again = open();
        // With a code that is not accepted, the reopened screen shows the pending notice and hides
        // the company list.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_company_pending).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.lin_company_list).getVisibility());
    }

    /**
     * Experience fields in the order the test fills and reads them; field i receives the text i +
     * 1.
     */
    static final int[] EXPERIENCE = {R.id.edt_fire, R.id.edt_wind, R.id.edt_hail, R.id.edt_water, R.id.edt_structural,
            R.id.edt_vandalism, R.id.edt_theft, R.id.edt_flood, R.id.edt_adjusting, R.id.edt_relevant,
            R.id.edt_commercial, R.id.edt_worked};

    @Test
    public void experienceComesBackAtNextSignIn() {
        UserModel user = TestSession.signIn();
        ProfileActivity activity = open();
        click(activity.findViewById(R.id.btn_experience));
        for (int i = 0; i < EXPERIENCE.length; i++) type(activity, EXPERIENCE[i], String.valueOf(i + 1));
        click(activity.findViewById(R.id.btn_update_experience));
        TestSession.waitFor(() -> UPDATED.equals(ShadowToast.getTextOfLatestToast()));

        // Signs in through the real screen, not TestSession.login, so the reopened profile shows
        // what the sign-in itself loaded.
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        type(signIn, R.id.edt_email, user.getEmail());
        type(signIn, R.id.edt_password, TestSession.PASSWORD);
        click(signIn.findViewById(R.id.btn_signIn));
        TestSession.waitFor(signIn::isFinishing);

        ProfileActivity again = open();
        String[] shown = new String[EXPERIENCE.length];
        for (int i = 0; i < EXPERIENCE.length; i++) shown[i] = text(again, EXPERIENCE[i]);
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}, shown);
    }

    /** Adds a record with a picked file through the tab's "+" dialog, checks its row, opens the file, deletes the row. */
    static void addOpenDelete(ProfileActivity activity, int tab, int plus, int list, boolean licence) throws Exception {
        click(activity.findViewById(tab));
        click(activity.findViewById(plus));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) find(dialog, R.id.spinner_type)).setSelection(1);
        // Lets the spinner's selection listener run before the other fields are filled.
        idle();
        fill(dialog, "N-42", licence);

        // A small PDF in the public Downloads folder that the file picker result points at; its
        // bytes are compared with the download later.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "card.pdf");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "%PDF-1.4 card".getBytes());
        click(find(dialog, R.id.btn_attach));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker result is a plain file URI to the file just written.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        click(find(dialog, R.id.btn_ok));

        ListView listView = activity.findViewById(list);
        // The list adapter may be absent or empty until the save returns, so both are checked in
        // the wait.
        TestSession.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
        View row = listView.getAdapter().getView(0, null, listView);
        String[] types = licence ? Constants.license_type : Constants.certificate_type;
        assertEquals(types[1], text(row.findViewById(R.id.tv_type)));
        assertEquals("N-42", text(row.findViewById(R.id.tv_number)));
        // "No Expiry" is shown because fill() ticks the checkbox.
        assertEquals("No Expiry", text(row.findViewById(R.id.tv_expiry)));
        if (licence) assertEquals("Designated Home State", text(row.findViewById(R.id.tv_resident)));

        click(row.findViewById(R.id.imv_attach));
        // The attachment dialog lists one view per file in lin_container; the first is tapped to
        // open the file.
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lin_container)).getChildAt(0));
        Intent view;
        // Intents started earlier in the test are skipped until the ACTION_VIEW one that opens the
        // attachment turns up.
        do view = shadowOf(activity).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals("application/pdf", view.getType());
        // The URL in the view intent must serve exactly the bytes of the picked file, which checks
        // the upload from end to end.
        assertArrayEquals(Files.readAllBytes(file.toPath()), download(view.getData().toString()));

        click(row.findViewById(R.id.btn_delete));
        // Confirms the delete dialog; the wait below ends once the list is empty again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        TestSession.waitFor(() -> listView.getAdapter().getCount() == 0);
    }

    /** Types the number, picks Designated Home State if asked, takes today as obtained and ticks "No Expiry". */
    static void fill(Dialog dialog, String number, boolean designated) {
        type(dialog, R.id.edit_number, number);
        if (designated) click(find(dialog, R.id.radio_designated));
        click(find(dialog, R.id.tv_obtained));
        // Accepts the date picker as it opens, so the obtained date is whatever date it shows
        // first.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(find(dialog, R.id.checkbox));
    }

    /**
     * Overload for views taken from list rows, which belong to neither an activity nor a dialog.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void certificateWithFileIsListedOpenedAndDeleted() throws Exception {
        TestSession.signIn();
        // false: certificates have no resident type, so the resident field is not checked.
        addOpenDelete(open(), R.id.btn_certificate, R.id.txv_plus_certificate, R.id.certificate_list, false);
    }

    @Test
    public void licenceWithFileIsListedOpenedAndDeleted() throws Exception {
        TestSession.signIn();
        addOpenDelete(open(), R.id.btn_license, R.id.txv_plus_license, R.id.license_list, true);
    }

    @Test
    public void eachLicenceIsSavedWithTheResidentTypeItsDialogShows() {
        TestSession.signIn();
        ProfileActivity activity = open();
        click(activity.findViewById(R.id.btn_license));
        ListView listView = activity.findViewById(R.id.license_list);
        // Adds two licences, the first marked Designated Home State and the second left as it is.
        for (int i = 1; i <= 2; i++) {
            click(activity.findViewById(R.id.txv_plus_license));
            Dialog dialog = ShadowDialog.getLatestDialog();
            fill(dialog, "N-" + i, i == 1);
            click(find(dialog, R.id.btn_ok));
            // A final copy of i, since the lambda cannot capture the changing loop variable.
            int count = i;
            TestSession.waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == count);
        }
        for (int i = 0; i < 2; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            // The row order is not assumed; each row's expected resident type comes from its
            // number, "N-1" being the designated one.
            String resident = text(row.findViewById(R.id.tv_number)).equals("N-1") ? "Designated Home State" : "Resident License";
            assertEquals(resident, text(row.findViewById(R.id.tv_resident)));
        }
    }
}
