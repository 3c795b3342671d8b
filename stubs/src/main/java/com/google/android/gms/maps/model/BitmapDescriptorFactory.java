// Stand-in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps), whose map host can't be had here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** A red dot. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, 0f);
    }

    /** A dot of the given hue (0-360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, 0f);
    }
}
