/*
 * Builds the pop-up shown over a map marker, filling a freshly inflated layout_infowindow with the
 * fields of the ClaimModel stored as the marker's tag. Because getInfoWindow returns a full view,
 * the maps library shows that view and does not use getInfoContents. Status labels and colours
 * follow the same code table as the claims list, but without the colour bar or stroke.
 */
package com.galtaren.claimmate.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.BaseActivity;
import com.galtaren.claimmate.model.ClaimModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {

    private Context context;
    View view;
    boolean isSuccess = false;

    public CustomInfoWindowGoogleMap(Context ctx){
        context = ctx;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The context must be an Activity for this cast. A new view is inflated on every call with
        // no parent, so nothing carries over from the previous marker.
        view = ((Activity)context).getLayoutInflater()
                .inflate(R.layout.layout_infowindow, null);

        TextView txtNumber = view.findViewById(R.id.txv_claim_number);
        TextView txtName = view.findViewById(R.id.txv_insured_name);
        TextView txtDate = view.findViewById(R.id.txv_claim_date);
        TextView txtDate_1 = view.findViewById(R.id.txv_claim_date_1);
        TextView txtAddress = view.findViewById(R.id.txv_claim_address);
        TextView txtState = view.findViewById(R.id.tv_state);

        // Whoever adds the marker must tag it with a ClaimModel; any other tag type makes this
        // cast throw.
        ClaimModel infoWindowData = (ClaimModel) marker.getTag();

        txtNumber.setText(infoWindowData.getClaimNumber());
        txtName.setText(infoWindowData.getInsuredInfo());
        txtAddress.setText(infoWindowData.getAddress() + ", " + infoWindowData.getCity() + ", " + infoWindowData.getState());
        txtDate.setText(infoWindowData.getDate() + " " + infoWindowData.getTime());
        // With an empty assign date the second date line keeps the text from the layout; since the
        // view is fresh each time there is no earlier claim's text to clear.
        if(!infoWindowData.getAssign_date().equals("")){
            Log.d("assign_time===>", infoWindowData.getAssign_date());
            txtDate_1.setText(BaseActivity.getDateTimeString(BaseActivity.getTimestampMin(infoWindowData.getAssign_date())));
        }
        // Codes with no case, such as "2", leave the status text and colour as the layout defines
        // them.
        switch (infoWindowData.getStatus()){
            case "0":
                txtState.setText("Assigned");
                txtState.setTextColor(context.getResources().getColor(R.color.colorOrange));
                break;
            case "1":
                txtState.setText("New");
                txtState.setTextColor(context.getResources().getColor(R.color.colorRed));
                break;
            case "3":
                txtState.setText("Completed");
                txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
                break;
            case "4":
                txtState.setText("Inspected");
                txtState.setTextColor(context.getResources().getColor(R.color.color_inspected));
                break;
            case "5":
                txtState.setText("Contacted");
                txtState.setTextColor(context.getResources().getColor(R.color.color_contacted));
                break;
            case "6":
                txtState.setText("Scheduled");
                txtState.setTextColor(context.getResources().getColor(R.color.color_scheduled));
                break;
            case "7":
                txtState.setText("Special requested");
                txtState.setTextColor(context.getResources().getColor(R.color.color_special));
                break;
            case "8":
                txtState.setText("Uploaded");
                txtState.setTextColor(context.getResources().getColor(R.color.color_uploaded));
                break;
            case "9":
                txtState.setText("Something needed");
                txtState.setTextColor(context.getResources().getColor(R.color.color_needs_s));
                break;
            case "10":
                txtState.setText("In Review");
                txtState.setTextColor(context.getResources().getColor(R.color.color_review));
                break;
            case "11":
                txtState.setText("Revision");
                txtState.setTextColor(context.getResources().getColor(R.color.color_revisions));
                break;
            case "12":
                txtState.setText("Closed");
                txtState.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Used by the maps library only when getInfoWindow returns null, which it does not here.
        return null;
    }
}
