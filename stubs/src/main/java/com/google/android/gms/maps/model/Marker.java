// Stand-in for Google Maps' Marker (com.google.android.gms.maps), whose map host can't be had here: a marker the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Marker> infoWindowShower;
    private Object tag;

    /** Made by GoogleMap.addMarker, which passes how it shows this marker's info window. */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindowShower) {
        this.options = options;
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShower.accept(this);
    }
}
