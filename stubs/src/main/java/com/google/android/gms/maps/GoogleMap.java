// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), whose map host can't be had here: keeps markers and camera, draws markers on a plain ground (no tiles) and shows info windows from the app's adapter.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Markers are drawn as 16 dp red dots whatever their options say, unlike Google Maps, whose
 * default marker is a pin.
 */
public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private FrameLayout frame;
    private Marker shownMarker;
    private View infoWindow;

    GoogleMap() {
    }

    /** Draws into the fragment's view: a plain ground that takes map taps, one view per marker, the info window. */
    void attach(FrameLayout frame) {
        this.frame = frame;
        View ground = new View(frame.getContext()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) onMapTap(event.getX(), event.getY());
                return true;
            }
        };
        ground.setBackgroundColor(0xFFE8E4D8);
        ground.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeMarkers());
        frame.addView(ground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Marker marker : markers.keySet()) addMarkerView(marker);
        if (shownMarker != null) showInfoWindow(shownMarker);
    }

    void detach() {
        frame = null;
        infoWindow = null;
        markerViews.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.put(marker, options);
        if (frame != null) addMarkerView(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        // Zoom is taken as given, with no clamping, unlike Google Maps, which keeps zoom within
        // its supported range.
        if (update.zoom != null) zoom = update.zoom;
        placeMarkers();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        hideInfoWindow();
        for (ImageView view : markerViews.values()) frame.removeView(view);
        markerViews.clear();
        markers.clear();
    }

    private void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(frame.getContext());
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        int size = (int) (16 * frame.getResources().getDisplayMetrics().density);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        dot.getPaint().setColor(Color.RED);
        view.setImageDrawable(dot);
        view.setContentDescription(marker.getTitle());
        // A marker tap centres the camera on it and opens its info window.
        view.setOnClickListener(v -> {
            moveCamera(new CameraUpdate(marker.getPosition(), null));
            marker.showInfoWindow();
        });
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        markerViews.put(marker, view);
        placeMarkers();
    }

    /** Puts each marker view's bottom centre on its point, in Web Mercator around the camera target. */
    private void placeMarkers() {
        if (frame == null) return;
        double[] centre = world(target);
        for (Map.Entry<Marker, ImageView> e : markerViews.entrySet()) {
            double[] p = world(e.getKey().getPosition());
            Drawable icon = e.getValue().getDrawable();
            e.getValue().setTranslationX((float) (p[0] - centre[0] + frame.getWidth() / 2.0 - icon.getIntrinsicWidth() / 2.0));
            e.getValue().setTranslationY((float) (p[1] - centre[1] + frame.getHeight() / 2.0 - icon.getIntrinsicHeight()));
        }
    }

    private double scale() {
        return 256 * Math.pow(2, zoom) * frame.getResources().getDisplayMetrics().density;
    }

    private double[] world(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * scale(),
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale()};
    }

    private void onMapTap(float x, float y) {
        hideInfoWindow();
        if (mapClickListener == null) return;
        double[] centre = world(target);
        double wx = x - frame.getWidth() / 2.0 + centre[0], wy = y - frame.getHeight() / 2.0 + centre[1];
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / scale()))));
        mapClickListener.onMapClick(new LatLng(latitude, wx / scale() * 360 - 180));
    }

    /** The adapter's window, else its contents in a white frame, else the title. */
    private void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        shownMarker = marker;
        if (frame == null) return;
        Context context = frame.getContext();
        View content = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        boolean framed = content == null;
        if (content == null && infoWindowAdapter != null) content = infoWindowAdapter.getInfoContents(marker);
        if (content == null) {
            if (marker.getTitle() == null) {
                shownMarker = null;
                return;
            }
            TextView text = new TextView(context);
            text.setText(marker.getTitle());
            text.setTextColor(Color.BLACK);
            text.setTypeface(null, Typeface.BOLD);
            content = text;
        }
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        FrameLayout window = new FrameLayout(context);
        if (framed) {
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            window.setBackgroundColor(Color.WHITE);
            window.setPadding(pad, pad, pad, pad);
        }
        window.addView(content);
        // The window sits at the top centre of the map and holds the adapter's live view. Google
        // Maps instead draws the window as a still image anchored above the marker.
        frame.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        infoWindow = window;
    }

    private void hideInfoWindow() {
        shownMarker = null;
        if (infoWindow != null && frame != null) frame.removeView(infoWindow);
        infoWindow = null;
    }
}
