/*
 * A Robolectric test of password reset from start to finish. A new account asks the server for a
 * PIN. A wrong PIN is refused and the screen stays open. The right PIN sets a new password, and
 * that password then signs in from the sign-in screen the flow began on.
 */
package com.galtaren.ladderassistinspector.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.TestSession;
import com.galtaren.ladderassistinspector.common.Commons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void pinFromTheServerLetsANewPasswordSignIn() {
        String email = TestSession.newEmail();
        TestSession.signUp(email, "1");
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        signIn.findViewById(R.id.txv_forgotPassword).performClick();
        // The reset screen is built from the Intent that the sign-in screen's "forgot password"
        // link started.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();

        type(forgot, R.id.edt_email, email);
        forgot.findViewById(R.id.btn_send).performClick();
        // The reset fields appear only after the server has answered the send request.
        TestSession.waitFor(() -> forgot.findViewById(R.id.lyt_reset).getVisibility() == View.VISIBLE);
        // The test reads the PIN the server returned from the screen's _pincode field.
        String pin = forgot._pincode;

        // Picks a PIN that is sure to differ from the real one: "0000", or "1111" when the real
        // PIN is "0000".
        type(forgot, R.id.edt_pin, pin.equals("0000") ? "1111" : "0000");
        type(forgot, R.id.edt_password, "fresh99");
        forgot.findViewById(R.id.btn_reset).performClick();
        // A single idle is enough for the wrong-PIN toast, and the screen must not finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.edt_pin, pin);
        forgot.findViewById(R.id.btn_reset).performClick();
        // With the right PIN the screen finishes once the server has accepted the new password.
        TestSession.waitFor(forgot::isFinishing);

        // The sign-in screen stays alive under the reset screen, so the test signs in from that
        // same screen.
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_password, "fresh99");
        signIn.findViewById(R.id.btn_signIn).performClick();
        TestSession.waitFor(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        // After sign-in, Commons.thisUser holds the account that was just reset.
        assertEquals(email, Commons.thisUser.getEmail());
    }
}
