/*
 * Settings screen that binds its layout through ButterKnife. Taps on its rows open the
 * notifications, security or FAQ screens, sign the user out, or close the screen.
 */
package com.galtaren.claimmate.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.pixplicity.easyprefs.library.Prefs;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // Binding must come after setContentView, since the binding searches the window's views
        // for every row id.
        ButterKnife.bind(this);

        loadLayout();
    }

    void loadLayout()
    {

    }

    @OnClick(R.id.lyt_default)
    void gotoDefaults()
    {

    }

    @OnClick(R.id.lyt_options)
    void gotoOptions()
    {

    }

    @OnClick(R.id.lyt_notifications)
    void gotoNoti()
    {
        Intent intent = new Intent(SettingsActivity.this, NotificationsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lyt_security)
    void gotoSecurity()
    {
        Intent intent = new Intent(SettingsActivity.this, SecurityActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lyt_faq)
    void gotoFaq()
    {
        Intent intent = new Intent(SettingsActivity.this, FAQActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lyt_logout)
    void gotoLogout()
    {
        // Removes the stored user_email and user_pwd entries before the sign-in screen opens.
        Prefs.remove("user_email");
        Prefs.remove("user_pwd");

        Intent intent = new Intent(SettingsActivity.this, SignInActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task's back stack, so pressing back on the
        // sign-in screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imv_back)
    void gotoBack()
    {
        finish();
    }
}
