// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps), whose map host can't be had here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
