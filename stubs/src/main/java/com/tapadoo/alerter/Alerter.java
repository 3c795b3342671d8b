// Stand-in for Alerter (com.tapadoo.alerter), which the registry doesn't serve: a coloured banner over the top of the activity.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The banner appears and goes at once, with no slide animation, unlike Alerter, which animates it
 * in and out; show here returns nothing, while Alerter's returns the Alert view it adds.
 */
public class Alerter {
    private static final long DURATION = 3000;
    private static View current;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Activity activity;
    private String title, text;
    private int icon, color = Color.DKGRAY;
    private View.OnClickListener listener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.icon = iconRes;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Called when the banner is tapped; without one, a tap hides the banner. */
    public Alerter setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Puts the banner over the top of the activity's window, replacing any banner still shown; it hides after 3 s. */
    public void show() {
        hide();
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(color);
        banner.setPadding(pad, pad, pad, pad);
        banner.setClickable(true);
        if (icon != 0) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp));
            lp.rightMargin = pad;
            banner.addView(imageView, lp);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (title != null) texts.addView(label(title, 16, Typeface.BOLD));
        if (text != null) texts.addView(label(text, 14, Typeface.NORMAL));
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        banner.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = banner;
        handler.postDelayed(autoHide, DURATION);
    }

    private TextView label(String s, int sp, int style) {
        TextView textView = new TextView(activity);
        textView.setText(s);
        textView.setTextSize(sp);
        textView.setTypeface(null, style);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    /** Removes the banner now showing, if any. */
    public static void hide() {
        handler.removeCallbacks(autoHide);
        if (current != null && current.getParent() != null) ((ViewGroup) current.getParent()).removeView(current);
        current = null;
    }
}
