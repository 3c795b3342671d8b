/*
 * Lists claims in a ListView for mileage tracking. setList replaces the backing list and asks the
 * view to redraw. getView binds the claim number, address and time/date into recycled rows. A
 * click on a row opens MileageRouteActivity with that claim.
 */
package com.galtaren.ladderassistinspector.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.MileageRouteActivity;
import com.galtaren.ladderassistinspector.model.ClaimModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MileageAdapter extends BaseAdapter implements Serializable {

    ArrayList<ClaimModel> claimList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public MileageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear after the next refresh.
     */
    public void setList(ArrayList<ClaimModel> claims) {
        this.claimList = claims;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return claimList.size();
    }

    @Override
    public Object getItem(int position) {
        return claimList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView txv_claim_number;
        TextView txv_claim_address;
        TextView txv_claim_date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated only when none can be recycled; the holder in the tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_claims_list, parent, false);
            viewHolder.txv_claim_number = convertView.findViewById(R.id.txv_claim_number);
            viewHolder.txv_claim_address = convertView.findViewById(R.id.txv_claim_address);
            viewHolder.txv_claim_date = convertView.findViewById(R.id.txv_claim_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final lets the click listener below capture the claim bound to this row.
        final  ClaimModel claim = claimList.get(position);
        viewHolder.txv_claim_number.setText("ID: " + claim.getClaimNumber());
        viewHolder.txv_claim_address.setText(claim.getAddress());
        // Shows time before date, joined by a slash.
        viewHolder.txv_claim_date.setText(claim.getTime()+"/"+claim.getDate());

        // The listener is set again on every bind, so a recycled row always opens its current
        // claim rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MileageRouteActivity.class);
                // The claim goes into the intent as an extra, so ClaimModel must be Serializable
                // or Parcelable.
                intent.putExtra("key_claim", claim);
                intent.putExtra("key_is_pickup", false);
                context.startActivity(intent);
            }
        });
        
        return convertView;
    }
}
