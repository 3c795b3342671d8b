// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), whose map host can't be had here: a new target and, if given, zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
