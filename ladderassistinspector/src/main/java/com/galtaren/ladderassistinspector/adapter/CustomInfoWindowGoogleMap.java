/*
 * Shows a claim's details in a custom Google Map marker popup. The map calls getInfoWindow, which
 * inflates the layout and fills it from the ClaimModel that the caller stored in the marker's tag.
 * The claim's status code sets the colored state label. Because getInfoWindow never returns null,
 * the map uses this view as the whole window and does not fall back to getInfoContents.
 */
package com.galtaren.ladderassistinspector.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.BaseActivity;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    boolean isSuccess = false;
    View view;
    private Context context;
    public CustomInfoWindowGoogleMap(Context ctx) {
        context=ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The context must be an Activity, or this cast throws; a new view is inflated on every
        // call, so no state is carried between markers.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_infowindow, null);

        TextView txtNumber=view.findViewById(R.id.txv_claim_number);
        TextView txtName=view.findViewById(R.id.txv_insured_name);
        TextView txtDate=view.findViewById(R.id.txv_claim_date);
        TextView txtAssignDate=view.findViewById(R.id.txv_claim_date_1);
        TextView txtAddress=view.findViewById(R.id.txv_claim_address);
        TextView txtState=view.findViewById(R.id.tv_state);
        // The marker must have been tagged with a ClaimModel before it is clicked, otherwise the
        // cast or the getters below fail.
        final ClaimModel infoWindowData=(ClaimModel)marker.getTag();
        txtNumber.setText(infoWindowData.getClaimNumber());
        txtName.setText(infoWindowData.getInsuredInfo());
        txtAddress.setText(infoWindowData.getAddress());
        txtDate.setText(infoWindowData.getDate()+" "+infoWindowData.getTime());

        // An empty assign date skips this block, so the view keeps whatever text the layout
        // defines.
        if(!infoWindowData.getAssign_date().equals("")){
            Log.d("assign_time===>",infoWindowData.getAssign_date());
            txtAssignDate.setText(BaseActivity.getDateTimeString(BaseActivity.getTimestampMin(infoWindowData.getAssign_date())));
        }
        // Codes other than "0", "1", "3" and "4" leave the state label as inflated, with no text
        // or color set here.
        if(infoWindowData.getStatus().equals("0")){
            txtState.setText("Assigned");
            txtState.setTextColor(context.getResources().getColor(R.color.colorOrange));
        }else if(infoWindowData.getStatus().equals("1")){
            txtState.setText("To Do");
            txtState.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }else if(infoWindowData.getStatus().equals("3")){
            txtState.setText("Completed");
            txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
        }else if(infoWindowData.getStatus().equals("4")){
            txtState.setText("Inspected");
            txtState.setTextColor(context.getResources().getColor(R.color.purple_200));
        }

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Only reached when getInfoWindow returns null, which this adapter never does.
        return null;
    }
}
