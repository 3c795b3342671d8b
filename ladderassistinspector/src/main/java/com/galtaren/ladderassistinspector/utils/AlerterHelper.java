/*
 * Shows banner alerts through the Alerter library as error, warning or note styles, each with a
 * fixed title, icon and background colour around the caller's message. showWarning and showInfo
 * open a caller-given activity when the banner is tapped. showInfoRoute dismisses the banner on
 * tap, and showError and showInfoCompany set no tap action.
 */
package com.galtaren.ladderassistinspector.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galtaren.claimmate.R;
import com.tapadoo.alerter.Alerter;

public class AlerterHelper {
    /**
     * The context is cast to AppCompatActivity, so passing an application or service context
     * throws ClassCastException before any banner appears.
     */
    public static void showError(final Context context, String error){
        Alerter.create((AppCompatActivity) context)
                .setTitle("Error!")
                .setText(error)
                .setIcon(R.drawable.ic_error1)
                .setBackgroundColorRes(R.color.colorRed).show();
    }
    public static void showWarning(final Context context, String error, final Class activity) {
        Alerter.create((AppCompatActivity) context)
                .setTitle("Warning!")
                .setText(error)
                .setIcon(R.drawable.ic_warning)
                .setBackgroundColorRes(R.color.colorOrange)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each tap builds a fresh explicit intent for the class passed in and
                        // starts it; the banner is not hidden by this listener.
                        Intent intent = new Intent(context, activity);
                        context.startActivity(intent);

                    }
                }).show();
    }
    /**
     * Same styling as showInfo and showInfoRoute, but no tap listener is set.
     */
    public static void showInfoCompany(Context context, String error){
        Alerter.create((AppCompatActivity) context)
                .setTitle("Note!")
                .setText(error)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2).show();
    }
    public static void showInfoRoute(Context context, String error){
        Alerter.create((AppCompatActivity) context)
                .setTitle("Note!")
                .setText(error)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping only dismisses the note; unlike showInfo, no activity is
                        // started.
                        Alerter.hide();
                    }
                })
                .show();
    }
    public static void showInfo(final Context context, String error, final Class activity){
        Alerter.create((AppCompatActivity)context)
                .setTitle("Note!")
                .setText(error)
                .setIcon(R.drawable.ic_info1)
                .setBackgroundColorRes(R.color.colorBlue2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, activity);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
