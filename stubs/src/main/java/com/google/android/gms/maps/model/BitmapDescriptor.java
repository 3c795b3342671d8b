// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps), whose map host can't be had here: a marker's picture, a drawable resource or a coloured dot.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

public final class BitmapDescriptor {
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** Used by the stand-in's GoogleMap to draw the marker. */
    public Drawable getDrawable(Context context) {
        if (resourceId != 0) return ContextCompat.getDrawable(context, resourceId);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        dot.setStroke(size / 8, Color.WHITE);
        dot.setSize(size, size);
        return dot;
    }
}
