/*
 * Signs a user in, then requests get_experience for that user before opening MainActivity. On
 * creation the fields are bound. Unless the launching intent carries logout=true, the saved email
 * and password are restored from Prefs, and when both are non-empty login starts at once.
 * Otherwise the sign-in button validates the fields and then runs the same login. A successful
 * login saves the credentials and starts get_experience, and only that call's success opens
 * MainActivity. A failure at either step shows a toast and stays on this screen.
 */
package com.galtaren.claimmate.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * @file SignInActivity.java
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.edt_email)    EditText edt_email;
    @BindView(R.id.edt_password) EditText edt_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setupUI(findViewById(R.id.lyt_container), this);
        // Binding must come before initValue and loadLayout, since loadLayout writes to edt_email
        // and edt_password.
        ButterKnife.bind(this);

        initValue();
        loadLayout();
    }

    /**
     * Shared between the text fields and the callbacks: progressLogin reads _email and _password,
     * and the success callback saves them.
     */
    String  _email        = "", _password = "";
    boolean _isFromLogout = false;

    private void initValue() {
        _isFromLogout = getIntent().getBooleanExtra("logout", false);
    }

    private void loadLayout() {

        // After a logout both fields are cleared and no automatic login happens, even if
        // credentials are still saved.
        if (_isFromLogout) {
            edt_email.setText("");
            edt_password.setText("");
        } else {

            String email = Prefs.getString("user_email", "");
            String pwd   = Prefs.getString("user_pwd", "");
            edt_email.setText(email);
            edt_password.setText(pwd);

            if (email.length() > 0 && pwd.length() > 0) {
                // The values are read back from the fields, so _email and _password match what was
                // just shown.
                _email = edt_email.getText().toString();
                _password = edt_password.getText().toString();
                progressLogin();
            }
        }
    }

    /**
     * @brief Process Login action when go to main page
     */
    private void progressLogin() {
        showHUD();

        ApiManager.login(_email, _password, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                // The HUD is hidden before the result is examined, so it closes on success and
                // failure alike.
                hideHUD();
                switch (result) {
                    case FAILURE:
                        if (resultParam == null) {
                            showToast(getString(R.string.error));
                        } else
                        {
                            // A non-null failure parameter must be an Integer or the cast throws.
                            // Only code 201 shows the invalid-login message, and other codes show
                            // nothing.
                            int returnCode = (int) resultParam;
                            if (returnCode == 201) {
                                showToast(getString(R.string.invalid_login));
                            }
                        }
                        break;
                    case SUCCESS:
                        // Saving and the next request are posted to the UI thread. The credentials
                        // are stored only after a successful login, and this is what lets
                        // loadLayout log in automatically on the next start.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Prefs.putString("user_email", _email);
                                Prefs.putString("user_pwd", _password);
                                getExperience();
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
     * @brief Get experience of the inspector
     */
    private void getExperience() {
        showHUD();

        // Commons.thisUser must already be set here, since its id is read before the request is
        // sent.
        ApiManager.get_experience(String.valueOf(Commons.thisUser.getId()), new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                hideHUD();
                switch (result) {
                    case FAILURE:
                        if (resultParam == null) {
                            showToast(getString(R.string.error));
                        } else
                        {
                            int returnCode = (int) resultParam;
                            if (returnCode == 201) {
                                showToast(getString(R.string.invalid_login));
                            }
                        }
                        break;
                    case SUCCESS:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gotoMain();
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
     * @brief Process Sign In action when go to sign in page
     */
    @OnClick(R.id.btn_signIn)
    void progressSignIn() {

        _email = edt_email.getText().toString();
        _password = edt_password.getText().toString();

        if (checkedValid()) {
            progressLogin();
        }

    }

    /**
     * @brief Go to main
     */
    void gotoMain() {
        // finish() removes this screen, so Back from MainActivity does not return to sign-in.
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        finish();
    }

    /**
     * @brief Check valid of data
     */
    private boolean checkedValid() {
        // Email is checked before password, and only for emptiness. The first empty field shows
        // its toast and stops the login.
        if (_email.isEmpty()) {
            showToast(getString(R.string.enter_email));
            return false;
        }
        if (_password.isEmpty()) {
            showToast(getString(R.string.enter_password));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        onExit();
    }
}
