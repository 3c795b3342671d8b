/*
 * Shows three notification settings as switches and keeps them in EasyPreference storage under the
 * keys "notification", "smsnotification" and "emailnotification". onCreate binds the views and
 * sets the toolbar as the action bar, then loadLayout reads the three stored values into the
 * switches. After that it attaches listeners that write each change straight back. Each switch
 * saves on its own, with no batching.
 */
package com.galtaren.claimmate.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.iamhabib.easy_preference.EasyPreference;

import java.util.Objects;

public class NotificationsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_enable_noti)
    SwitchMaterial switch_enable_noti;
    @BindView(R.id.switch_sms_noti)
    SwitchMaterial switch_sms_noti;
    @BindView(R.id.switch_email_noti)
    SwitchMaterial switch_email_noti;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // requireNonNull throws if no support action bar is present; it only passes because
        // setSupportActionBar has just installed the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
    }


    @OnClick(R.id.btn_save)
    void save() {


    }

    private void loadLayout() {

        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // A missing key reads as true, so on first launch all three switches start checked.
        boolean bNotification = EasyPreference.with(NotificationsActivity.this).getBoolean("notification", true);
        boolean bSmsNoty = EasyPreference.with(NotificationsActivity.this).getBoolean("smsnotification", true);
        boolean bEmailNoty = EasyPreference.with(NotificationsActivity.this).getBoolean("emailnotification", true);


        // The stored states are applied before any listener is attached, so loading the screen
        // does not write the same values back.
        switch_enable_noti.setChecked(bNotification);
        switch_sms_noti.setChecked(bSmsNoty);
        switch_email_noti.setChecked(bEmailNoty);


        // Each toggle is saved at once under the same key that was read above, for example
        // switching off writes "notification" = false; the value is also logged.
        switch_enable_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("switch-position===>", ":" + isChecked);


                if (isChecked) {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("notification", true).save();
                } else {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("notification", false).save();
                }
            }
        });


        // The SMS setting is stored on its own and is not tied to the state of the main
        // notification switch.
        switch_sms_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("smsnotification", true).save();
                } else {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("smsnotification", false).save();
                }
            }
        });


        // Like the other two switches, the email switch saves every change immediately.
        switch_email_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("emailnotification", true).save();
                } else {
                    EasyPreference.with(NotificationsActivity.this).addBoolean("emailnotification", false).save();
                }
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
