/*
 * Resets a password in two steps that must run in order. sendPin sends the typed email through
 * ApiManager.forgotPassword. On success it stores the PIN returned in resultParam and reveals the
 * reset block. resetPassword then compares the typed PIN with the stored one before calling
 * ApiManager.resetPassword with the new password. Until a send succeeds, the stored PIN is empty
 * and every reset attempt is refused.
 */
package com.galtaren.ladderassistinspector.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;

/**
 * @file ForgotPasswordActivity.java
 * @brief Email, then the PIN the server gave, then a new password
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_email)    EditText edt_email;
    @BindView(R.id.lyt_reset)    LinearLayout lyt_reset;
    @BindView(R.id.edt_pin)      EditText edt_pin;
    @BindView(R.id.edt_password) EditText edt_password;

    /**
     * Empty until a send succeeds. A later successful send replaces it with the newer PIN.
     */
    String _pincode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setupUI(findViewById(R.id.lyt_container), this);
        ButterKnife.bind(this);
    }

    /**
     * @brief Ask the server for a PIN
     */
    @OnClick(R.id.btn_send)
    void sendPin() {
        String email = edt_email.getText().toString().trim();
        if (email.isEmpty()) {
            showToast(getString(R.string.enter_email));
            return;
        }

        showHUD();
        ApiManager.forgotPassword(email, new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                hideHUD();
                switch (result) {
                    case FAILURE:
                        // A null resultParam is shown as the generic error. Any non-null value is
                        // taken to mean the email has no account.
                        if (resultParam == null) {
                            showToast(getString(R.string.error));
                        } else {
                            showToast("No account with this email");
                        }
                        break;
                    case SUCCESS:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, resultParam is taken to be the PIN as a String.
                                _pincode = (String) resultParam;
                                lyt_reset.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * @brief Check the PIN, then set the new password
     */
    @OnClick(R.id.btn_reset)
    void resetPassword() {
        // The new password is not trimmed, so leading and trailing spaces are kept. The PIN is
        // trimmed before comparing.
        String pwd = edt_password.getText().toString();
        // The empty check comes first, so a blank PIN field cannot match before any PIN has
        // arrived.
        if (_pincode.isEmpty() || !_pincode.equals(edt_pin.getText().toString().trim())) {
            showToast("Wrong PIN code");
            return;
        }
        if (pwd.isEmpty()) {
            showToast(getString(R.string.enter_password));
            return;
        }

        showHUD();
        // The account is named by Commons.thisUser's id, not by the email, so thisUser must be set
        // when this runs.
        ApiManager.resetPassword(Commons.thisUser.getId(), pwd, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                hideHUD();
                switch (result) {
                    case SUCCESS:
                        showToast("Password changed");
                        // Only finish is posted to the UI thread. The toast is shown directly from
                        // the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                        break;
                    default:
                        showToast(getString(R.string.error));
                        break;
                }
            }
        });
    }
}
