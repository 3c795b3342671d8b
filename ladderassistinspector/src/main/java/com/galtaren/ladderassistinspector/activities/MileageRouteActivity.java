/*
 * Shows a claim's location on a map and reports the straight-line distance in miles from the
 * device's last known position. The claim comes from the key_claim extra in onCreate. onMapReady
 * reads it later, when the map fragment is ready.
 */
package com.galtaren.ladderassistinspector.activities;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.utils.AlerterHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class MileageRouteActivity extends BaseActivity implements OnMapReadyCallback {

    ClaimModel CLAIM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mileage_route);

        // Assumes the launching intent carries a ClaimModel under key_claim; without it this line
        // throws.
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");
        ((TextView) findViewById(R.id.txv_claim_address)).setText(CLAIM.getAddress() + ", " + CLAIM.getCity() + ", " + CLAIM.getState());
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng place = new LatLng(CLAIM.getLatitude(), CLAIM.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(place).title(CLAIM.getAddress()));
        // Zoom level 12 centers the camera on the claim at about city scale.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 12));

        Location here = getLastLocation();
        if (here == null) {
            AlerterHelper.showInfoRoute(this, "Your location is not known yet.");
            return;
        }
        float[] meters = new float[1];
        // distanceBetween writes the distance over the earth's surface into meters[0]; it is not a
        // road route.
        Location.distanceBetween(here.getLatitude(), here.getLongitude(), CLAIM.getLatitude(), CLAIM.getLongitude(), meters);
        // 1609.344 meters make a mile, so 16093 m reads "10.0 miles to <address>".
        AlerterHelper.showInfoRoute(this, String.format(Locale.US, "%.1f miles to %s", meters[0] / 1609.344f, CLAIM.getAddress()));
    }

    /**
     * The device's last known fix, GPS first, then network; null when there is none or location
     * permission was not given.
     */
    Location getLastLocation() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix wins whenever one exists, even if the network fix is newer.
            return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
