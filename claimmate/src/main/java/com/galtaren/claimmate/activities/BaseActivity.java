/*
 * Base class for the app's screens, giving them a toast helper, a lazily created blocking loading
 * dialog, keyboard dismissal on touch, a double back press exit and two date conversions.
 * showToast and hideHUD post their work to the UI thread, so network callbacks can call them from
 * any thread. showHUD does not post, so it must be called on the UI thread. The dialog is created
 * on first use and then reused.
 */
package com.galtaren.claimmate.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtaren.claimmate.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;
    /**
     * A value of 0 means no earlier press, so the first press after start always shows the hint
     * instead of exiting.
     */
    private long backPressedTime = 0;

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showHUD() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            // The dialog cannot be cancelled, so only hideHUD removes it and the screen stays
            // blocked until it is called.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideHUD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * @brief Hides the keyboard when the user touches anything but a text field under root
     */
    public void setupUI(View root, final Activity activity) {
        if (root == null) {
            return;
        }
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    // Returning false lets the touch go on to the view's own handling, so clicks
                    // and scrolling still work.
                    return false;
                }
            });
        }
        // Recurses through the whole tree so every non-text view gets the listener.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                setupUI(((ViewGroup) root).getChildAt(i), activity);
            }
        }
    }

    /**
     * @brief Leaves the app on the second back press within two seconds
     */
    public void onExit() {
        // Example: presses at 10000 and 11500 ms differ by 1500, which is under 2000, so
        // finishAffinity closes this task's activities. A second press at 12500 would differ by
        // 2500 and only restart the timer.
        if (System.currentTimeMillis() - backPressedTime < 2000) {
            finishAffinity();
        } else {
            backPressedTime = System.currentTimeMillis();
            showToast(getString(R.string.press_back_exit));
        }
    }

    public static String getDateTimeString(long millis) {
        // hh with aa gives a 12-hour clock, and Locale.US keeps the AM/PM markers and digits in
        // English whatever the device language.
        return new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.US).format(new Date(millis));
    }

    /**
     * @brief Parses an assign time ("yyyy-MM-dd HH:mm:ss") into milliseconds
     */
    public static long getTimestampMin(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            // Unparsable text gives 0, so callers receive the epoch instead of an exception.
            return 0;
        }
    }
}
