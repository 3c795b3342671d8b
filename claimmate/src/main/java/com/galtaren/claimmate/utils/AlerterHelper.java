/*
 * Static helpers that show Alerter banners with a fixed title, icon and background color for each
 * kind: error, warning and note. Each casts the passed Context to AppCompatActivity, so a
 * non-activity context throws ClassCastException. The warning helper and showInfo start the given
 * activity when the banner is tapped, showInfoRoute hides the banner on tap, and the error and
 * company variants set no click handler.
 */
package com.galtaren.claimmate.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galtaren.claimmate.R;
import com.tapadoo.alerter.Alerter;

public class AlerterHelper {
    public static void showError(final Context context, String msg) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Error!")
                .setText(msg)
                .setIcon(R.drawable.ic_error1)
                .setBackgroundColorRes(R.color.colorRed)
                .show();
    }

    /**
     * The listener captures both context and the activity class; a tap builds a new Intent for
     * that class and starts it from the same context.
     */
    public static void showWarning(final Context context, String msg, final Class activity) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Warning!")
                .setText(msg)
                .setIcon(R.drawable.ic_warning)
                .setBackgroundColorRes(R.color.colorOrange)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, activity);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Same look as showInfoRoute and showInfo, but tapping does nothing extra.
     */
    public static void showInfoCompany(final Context context, String msg) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Note!")
                .setText(msg)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2)
                .show();
    }

    public static void showInfoRoute(final Context context, String msg) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Note!")
                .setText(msg)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping closes the currently shown Alerter banner instead of navigating
                        // anywhere.
                        Alerter.hide();
                    }
                })
                .show();;
    }

    public static void showInfo(final Context context, String msg, final Class activity) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Note!")
                .setText(msg)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, activity);
                        context.startActivity(intent);
                    }
                })
                .show();;
    }
}
