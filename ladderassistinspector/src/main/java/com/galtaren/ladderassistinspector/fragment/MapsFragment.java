/*
 * Shows the current inspector's claims as map markers and centres the camera on one of them.
 * Attaching stores the host MainActivity. Creating the view asks the child SupportMapFragment for
 * its map. When the map is ready, onMapReady installs the info-window adapter and starts the claim
 * request. On success the list moves to the main thread, where each claim becomes a marker tagged
 * with its ClaimModel. The marker for Commons.claimModel, if any, gets the camera and an open info
 * window, and that shared field is then cleared.
 */
package com.galtaren.ladderassistinspector.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.MainActivity;
import com.galtaren.ladderassistinspector.adapter.CustomInfoWindowGoogleMap;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapsFragment extends Fragment implements OnMapReadyCallback {

    View view;
    /**
     * Set in onAttach and null before attachment; the info-window adapter and both request
     * callbacks dereference it.
     */
    MainActivity activity;
    /**
     * Null until onMapReady runs; getRequest is started only from there, so showClaims never runs
     * against a null map.
     */
    GoogleMap map;
    /**
     * Replaced whole by each successful response; it starts empty, so showClaims on it adds
     * nothing.
     */
    ArrayList<ClaimModel> claimListOrigin = new ArrayList<>();

    /**
     * Returns a new fragment carrying an empty arguments bundle.
     */
    public static MapsFragment newInstance(Context context) {
        MapsFragment fragment = new MapsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_maps, container, false);
        // The map is a child fragment declared in fragment_maps, so it is found through the child
        // fragment manager. The cast throws if that id holds another fragment type.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Loading is asynchronous: the map is not usable on return, and onMapReady is called later
        // with it.
        mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(activity));
        // The request starts only once the map exists, because showClaims adds markers straight to
        // it.
        getRequest();
    }

    void getRequest() {
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                switch (result) {
                    case SUCCESS:
                        // runOnUiThread posts the work to the main thread, or runs it at once if
                        // already there; the markers are added there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unchecked cast; ApiManager.getRequest passes an
                                // ArrayList<ClaimModel> as the SUCCESS payload.
                                claimListOrigin = (ArrayList<ClaimModel>) resultParam;
                                showClaims();
                            }
                        });
                        break;
                    case FAILURE:
                        // The FAILURE payload, a result code or null, is ignored and a generic
                        // error toast is shown.
                        activity.showToast(activity.getString(R.string.error));
                        break;
                }
            }
        });
    }

    void showClaims() {
        Marker focus = null;
        for (ClaimModel claim : claimListOrigin) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(claim.getLatitude(), claim.getLongitude()))
                    .title(claim.getClaimNumber()));
            // The tag carries the whole claim, so the info-window adapter and the focus check
            // below can read it back from the marker.
            marker.setTag(claim);
            // The first marker is the default focus, and any later claim whose id equals
            // Commons.claimModel's id replaces it. Example: ids 5, 8, 9 with Commons.claimModel id
            // 8 give marker 5, then marker 8, and 9 leaves the focus at 8.
            if (focus == null || (Commons.claimModel != null && Commons.claimModel.getId() == claim.getId()))
                focus = marker;
        }
        // An empty list leaves focus null, so the camera stays where it is.
        if (focus == null)
            return;
        // Centres on the chosen marker at zoom level 12.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(focus.getPosition(), 12));
        // The claim sent from ClaimDetails ("show on map") is focused once, with its window open.
        if (Commons.claimModel != null && Commons.claimModel.getId() == ((ClaimModel) focus.getTag()).getId()) {
            // After clearing, the next showClaims falls back to the first marker and opens no
            // window.
            Commons.claimModel = null;
            focus.showInfoWindow();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a MainActivity.
        activity = (MainActivity) context;
    }
}
