/*
 * Lets the signed-in user send a new password to the server under their user id. Empty input is
 * refused with a toast. Otherwise a progress HUD shows while the request runs. On success the
 * stored password preference is updated only if one was already saved, then the screen closes. Any
 * other result shows a generic error toast.
 */
package com.galtaren.claimmate.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Objects;

/**
 * Sets a new password for the signed-in user.
 */
public class SecurityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // requireNonNull throws at once if no action bar is set, so the next call uses it
        // unchecked.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_save)
    void save() {
        // Final so the anonymous callback and Runnable below can capture it.
        final String pwd = edt_password.getText().toString();
        // Only an empty string is rejected; a whitespace-only password passes through.
        if (pwd.isEmpty()) {
            showToast(getString(R.string.enter_password));
            return;
        }

        showHUD();
        ApiManager.resetPassword(Commons.thisUser.getId(), pwd, new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                // Hidden before the switch, so the HUD closes for every result.
                hideHUD();
                switch (result) {
                    case SUCCESS:
                        // The preference write, toast and finish are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The saved login signs in by itself next start, so it keeps the new password.
                                if (!Prefs.getString("user_pwd", "").isEmpty()) {
                                    Prefs.putString("user_pwd", pwd);
                                }
                                showToast("Password changed");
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

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
