/*
 * Exercises the splash and sign-in screens: the splash hand-off, manual sign-in, sign-in from a
 * login saved in Prefs, and the failure messages. Each account comes from TestSession.signUp with
 * a fresh email, so tests don't share users. Slow sign-in steps are awaited through
 * TestSession.waitFor, and the next screen is read from the shadow's queue of started intents.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.common.Commons;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Returns the class name of the next intent the activity started, or null if it started none.
     * Each call consumes that intent from the queue.
     */
    private static String nextActivity(BaseActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensSignIn() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Advances the main looper by two seconds of clock time, so work the splash posts with a
        // delay up to that long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(SignInActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void signInOpensMainAndSavesLogin() {
        String email = TestSession.newEmail();
        TestSession.signUp(email, "1");
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(TestSession.PASSWORD);
        activity.findViewById(R.id.btn_signIn).performClick();

        TestSession.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertEquals(email, Commons.thisUser.getEmail());
        // The email is also kept in Prefs under "user_email", the same key
        // savedLoginSignsInByItself fills before starting the screen.
        assertEquals(email, Prefs.getString("user_email", ""));
    }

    @Test
    public void savedLoginSignsInByItself() {
        String email = TestSession.newEmail();
        TestSession.signUp(email, "1");
        Prefs.putString("user_email", email);
        Prefs.putString("user_pwd", TestSession.PASSWORD);

        // There is no typing or click here: with both keys set, setup alone is expected to lead to
        // MainActivity.
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        TestSession.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void emptyEmailOrWrongPasswordGivesItsMessage() {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        // Clicking with empty fields is rejected at once, so one idle is enough to see the toast.
        // The wrong password, by contrast, needs a wait and must start no activity.
        activity.findViewById(R.id.btn_signIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());

        String email = TestSession.newEmail();
        TestSession.signUp(email, "1");
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_password)).setText("wrong");
        activity.findViewById(R.id.btn_signIn).performClick();
        TestSession.waitFor(() -> activity.getString(R.string.invalid_login).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextActivity(activity));
    }
}
