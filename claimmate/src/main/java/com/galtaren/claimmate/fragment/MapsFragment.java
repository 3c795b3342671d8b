package com.galtaren.claimmate.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.MainActivity;
import com.galtaren.claimmate.adapter.CustomInfoWindowGoogleMap;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MapsFragment extends Fragment implements OnMapReadyCallback {

    View view;
    MainActivity activity;
    GoogleMap map;
    ArrayList<ClaimModel> claimListOrigin = new ArrayList<>();
    int filterIndex = 0;

    public static MapsFragment newInstance(Context context) {
        MapsFragment fragment = new MapsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_maps, container, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setInfoWindowAdapter(new CustomInfoWindowGoogleMap(activity));
        getRequest();
    }

    void getRequest() {
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                switch (result) {
                    case SUCCESS:
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                claimListOrigin = (ArrayList<ClaimModel>) resultParam;
                                filterClaimsAll(filterIndex);
                            }
                        });
                        break;
                    case FAILURE:
                        activity.showToast(activity.getString(R.string.error));
                        break;
                }
            }
        });
    }

    /**
     * Same codes as ClaimsFragment.filterClaimsAll. MainActivity may call it before the map or the
     * claims are ready; the code is kept and applied when they arrive.
     */
    public void filterClaimsAll(int index) {
        filterIndex = index;
        ArrayList<ClaimModel> shown = new ArrayList<>();
        for (ClaimModel claim : claimListOrigin) {
            boolean show = false;
            switch (index) {
                case 0:
                    show = claim.getIsArchive().equals("0");
                    break;
                case 1:
                    show = Commons.thisUser.getCompanyID().equals(String.valueOf(claim.getCompanyId()));
                    break;
                case 3:
                    show = claim.getStatus().equals("0");
                    break;
                case 4:
                    show = claim.getStatus().equals("1");
                    break;
                case 5:
                    show = claim.getStatus().equals("4");
                    break;
                case 6:
                    show = claim.getStatus().equals("3");
                    break;
                case 7:
                    show = claim.getIsArchive().equals("1");
                    break;
            }
            if (show)
                shown.add(claim);
        }
        showMarkers(shown);
    }

    /** Same rule as ClaimsFragment.filterClaimsDate: claims dated on or after the chosen day. */
    public void filterClaimsDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date day = sdf.parse(sdf.format(date), new ParsePosition(0));
        ArrayList<ClaimModel> shown = new ArrayList<>();
        for (ClaimModel claim : claimListOrigin) {
            Date claimDay = sdf.parse(claim.getDate(), new ParsePosition(0));
            if (claimDay != null && claimDay.getTime() >= day.getTime())
                shown.add(claim);
        }
        showMarkers(shown);
    }

    /** Same codes as ClaimsFragment.filterClaimsCustom: 0 resets, 6 carrier, 8 area code. */
    public void filterClaimsCustom(int index, String value) {
        String s = value.toLowerCase();
        ArrayList<ClaimModel> shown = new ArrayList<>();
        for (ClaimModel claim : claimListOrigin) {
            if ((index == 0 && claim.getIsArchive().equals("0"))
                    || (index == 6 && claim.getInsuranceCompany().toLowerCase().contains(s))
                    || (index == 8 && claim.getZipCode().toLowerCase().contains(s)))
                shown.add(claim);
        }
        showMarkers(shown);
    }

    /** Claims whose damage type names every chosen type, as in ClaimsFragment. */
    public void filterClaimsCustom(List<String> types) {
        ArrayList<ClaimModel> shown = new ArrayList<>();
        for (ClaimModel claim : claimListOrigin) {
            boolean show = true;
            for (String type : types)
                show &= claim.getDamageType().toLowerCase().contains(type.toLowerCase());
            if (show)
                shown.add(claim);
        }
        showMarkers(shown);
    }

    /** One marker per claim; the camera goes to the claim sent from ClaimDetails, else the first. */
    void showMarkers(List<ClaimModel> claims) {
        if (map == null)
            return;
        map.clear();
        Marker focus = null;
        for (ClaimModel claim : claims) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(claim.getLatitude(), claim.getLongitude()))
                    .title(claim.getClaimNumber()));
            marker.setTag(claim);
            if (focus == null || (Commons.claimModel != null && Commons.claimModel.getId() == claim.getId()))
                focus = marker;
        }
        if (focus == null)
            return;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(focus.getPosition(), 12));
        // The claim sent from ClaimDetails ("show on map") is focused once, with its window open.
        if (Commons.claimModel != null && Commons.claimModel.getId() == ((ClaimModel) focus.getTag()).getId()) {
            Commons.claimModel = null;
            focus.showInfoWindow();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }
}
