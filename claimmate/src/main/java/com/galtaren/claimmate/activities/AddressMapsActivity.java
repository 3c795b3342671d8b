/*
 * Loads a map asynchronously and lets the user drop one marker on it. The map instance and the
 * last tapped point are fields shared by the map callback and the button listener. The button does
 * nothing until onMapReady has stored the map, so a press made while the map is still loading is
 * ignored rather than failing.
 */
package com.galtaren.claimmate.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtaren.claimmate.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map picker for NewClaimActivity: a tap marks a point, the button returns the marked point (or the
 * map centre when nothing is marked) as the double extras "Latitude" and "Longitude".
 */
public class AddressMapsActivity extends BaseActivity implements OnMapReadyCallback {

    GoogleMap mMap;
    LatLng picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_maps);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, and mMap stays null until then.
        mapFragment.getMapAsync(this);

        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard makes an early press a no-op; without it the camera lookup below
                // would throw.
                if (mMap == null) return;

                LatLng point = picked != null ? picked : mMap.getCameraPosition().target;
                Intent intent = new Intent();
                intent.putExtra("Latitude", point.latitude);
                intent.putExtra("Longitude", point.longitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                picked = latLng;
                // Clearing first removes the previous marker, so at most one marker shows and it
                // always matches picked.
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(latLng));
            }
        });
    }
}
