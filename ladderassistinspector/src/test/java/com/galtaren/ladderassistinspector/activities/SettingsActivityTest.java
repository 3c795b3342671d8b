/*
 * Taps rows on the settings screen and checks that each one starts the expected activity. The test
 * then builds that activity from the captured intent to check its content. A saved email and
 * password are put in Prefs first, so log-out has a login to clear.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.ListView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.model.UserModel;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idles the main looper before the click so pending setup work has run. It fails if the next
     * started intent targets a different class.
     */
    private static Intent open(SettingsActivity settings, int row, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void rowsOpenTheirScreensAndLogOutForgetsTheLogin() {
        UserModel user = TestSession.signIn();
        Prefs.putString("user_email", user.getEmail());
        Prefs.putString("user_pwd", TestSession.PASSWORD);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        Intent noti = open(settings, R.id.lyt_notifications, NotificationsActivity.class);
        NotificationsActivity first = Robolectric.buildActivity(NotificationsActivity.class, noti).setup().get();
        ((Checkable) first.findViewById(R.id.switch_sms_noti)).setChecked(false);
        // A second instance built from the same intent rereads the switches. The SMS switch being
        // off shows the change was stored, while the enable switch keeps its checked state.
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class, noti).setup().get();
        assertFalse(((Checkable) again.findViewById(R.id.switch_sms_noti)).isChecked());
        assertTrue(((Checkable) again.findViewById(R.id.switch_enable_noti)).isChecked());

        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, open(settings, R.id.lyt_faq, FAQActivity.class)).setup().get();
        assertEquals(5, ((ListView) faq.findViewById(R.id.lst_faq)).getAdapter().getCount());

        Intent signInIntent = open(settings, R.id.lyt_logout, SignInActivity.class);
        // Logging out starts sign-in with FLAG_ACTIVITY_CLEAR_TASK and empties the saved email.
        assertTrue((signInIntent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Prefs.getString("user_email", ""));
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        // With the saved login gone, two seconds of looper time pass without sign-in starting
        // another activity, unlike the saved-login case in SignInActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
