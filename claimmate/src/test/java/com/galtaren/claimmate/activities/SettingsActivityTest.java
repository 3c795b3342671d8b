/*
 * Robolectric test walking the settings screen row by row. A signed-in user with the login saved
 * in Prefs starts the run. Each row is clicked, the started intent is checked for its target and
 * that screen is built from it. Notification switches must persist across a second instance, the
 * FAQ must list five entries, Security must change the saved and server password, and Log Out must
 * clear the saved login so that the sign-in screen does not sign in by itself.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.model.UserModel;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idles first so the settings screen's posted setup has run, then clicks the row and checks
     * the intent it started names the expected class; a row that starts nothing makes next null
     * and the call throws.
     */
    private static Intent open(SettingsActivity settings, int row, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void rowsOpenTheirScreensSecurityChangesThePasswordAndLogOutForgetsTheLogin() {
        UserModel user = TestSession.signIn();
        // Puts the login where the app keeps it, so Security and Log Out have saved values to
        // change and clear.
        Prefs.putString("user_email", user.getEmail());
        Prefs.putString("user_pwd", TestSession.PASSWORD);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        Intent noti = open(settings, R.id.lyt_notifications, NotificationsActivity.class);
        NotificationsActivity first = Robolectric.buildActivity(NotificationsActivity.class, noti).setup().get();
        ((Checkable) first.findViewById(R.id.switch_email_noti)).setChecked(false);
        // A second instance from the same intent must show the switch off, so the change was
        // stored when it was made.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class, noti).setup().get();
        assertFalse(((Checkable) again.findViewById(R.id.switch_email_noti)).isChecked());
        // The SMS switch was not touched and is expected to stay on.
        assertTrue(((Checkable) again.findViewById(R.id.switch_sms_noti)).isChecked());

        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, open(settings, R.id.lyt_faq, FAQActivity.class)).setup().get();
        assertEquals(5, ((ListView) faq.findViewById(R.id.lst_faq)).getAdapter().getCount());

        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class,
                open(settings, R.id.lyt_security, SecurityActivity.class)).setup().get();
        ((EditText) security.findViewById(R.id.edt_password)).setText("changed7");
        security.findViewById(R.id.btn_save).performClick();
        // The Security screen closes once the save succeeds.
        TestSession.waitFor(security::isFinishing);
        assertEquals("changed7", Prefs.getString("user_pwd", ""));
        // Logging in with the new password checks that the server took it, not just the saved
        // preference.
        TestSession.login(user.getEmail(), "changed7");

        Intent signInIntent = open(settings, R.id.lyt_logout, SignInActivity.class);
        // Log Out starts sign-in with FLAG_ACTIVITY_CLEAR_TASK, removing the earlier screens.
        assertTrue((signInIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Prefs.getString("user_email", ""));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        // Runs two seconds of queued main-looper work; with the saved email cleared, sign-in must
        // not start another screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
