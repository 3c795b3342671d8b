/*
 * Walks a new user from the sign-in screen's sign-up link through SignUpActivity and back, then
 * checks that the returned result signs the user in. The sign-up screen is built from the intent
 * that sign-in started for result. Its result intent is then fed back to sign-in with
 * receiveResult.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.common.Commons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void newInspectorSignsUpAndLandsSignedIn() {
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(R.id.txv_signUp).performClick();
        ShadowActivity.IntentForResult started = shadowOf(signIn).getNextStartedActivityForResult();
        // The test pins the request code that the sign-up link uses at 502.
        assertEquals(502, started.requestCode);

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, started.intent).setup().get();
        AppCompatSpinner companies = signUp.findViewById(R.id.spinner_companies);
        // Companies load after setup, so the wait needs the adapter to be set and to hold three
        // entries. Position 1 is then chosen and is checked as company ID "2" at the end.
        TestSession.waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3);
        companies.setSelection(1);
        String email = TestSession.newEmail();
        ((EditText) signUp.findViewById(R.id.edt_first_name)).setText("Dana");
        ((EditText) signUp.findViewById(R.id.edt_last_name)).setText("Reyes");
        ((EditText) signUp.findViewById(R.id.edt_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.edt_password)).setText("pass123");
        signUp.findViewById(R.id.txv_terms).performClick();
        // The terms click is idled before continuing, so its effect is in place when the continue
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        signUp.findViewById(R.id.btn_continue).performClick();
        TestSession.waitFor(signUp::isFinishing);

        // Passes the sign-up screen's result intent back to sign-in with RESULT_OK. Sign-in is
        // then expected to finish and open MainActivity with the new user.
        shadowOf(signIn).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(signUp).getResultIntent());
        TestSession.waitFor(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(email, Commons.thisUser.getEmail());
        assertEquals("2", Commons.thisUser.getCompanyID());
    }
}
