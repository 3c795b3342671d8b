/*
 * Settings screen whose rows open the notifications or FAQ screens, log the user out, or close the
 * screen. ButterKnife links each row's click to its method once the layout is set.
 */
package com.galtaren.ladderassistinspector.activities;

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
        // Must come after setContentView, because binding looks the clickable views up by id in
        // that layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.lyt_notifications)
    void gotoNoti()
    {
        Intent intent = new Intent(SettingsActivity.this, NotificationsActivity.class);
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
        // With both stored credentials removed, SignInActivity finds nothing to auto-login with on
        // its next start.
        Prefs.remove("user_email");
        Prefs.remove("user_pwd");

        Intent intent = new Intent(SettingsActivity.this, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so Back from the sign-in
        // screen cannot return to screens opened while logged in.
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
