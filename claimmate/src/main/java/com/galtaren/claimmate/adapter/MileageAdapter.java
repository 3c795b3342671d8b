/*
 * Lists claims in an Android list view, each row showing the claim number, address and time/date,
 * and opens the mileage route screen for the tapped claim. Callers hand the list over through
 * setList, which also triggers a redraw; getView builds or reuses a row, binds it to the claim at
 * that position and attaches the click handler.
 */
package com.galtaren.claimmate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.MileageRouteActivity;
import com.galtaren.claimmate.model.ClaimModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MileageAdapter extends BaseAdapter implements Serializable {
    LayoutInflater inflater;
    ArrayList<ClaimModel> claimList = new ArrayList<>();

    Context context;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * after the next notifyDataSetChanged.
     */
    public void setList(ArrayList<ClaimModel> list){
        claimList = list;
        notifyDataSetChanged();
    }

    /**
     * The inflater is made once here from the given context and reused for every new row.
     */
    public MileageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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

    /**
     * Caches the three text views of a row so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        TextView txv_claim_number;
        TextView txv_claim_address;
        TextView txv_claim_date;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored as the tag; otherwise the tag set here earlier is read back.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_claims_list, parent, false);

            viewHolder.txv_claim_number = (TextView) convertView.findViewById(R.id.txv_claim_number);
            viewHolder.txv_claim_address = (TextView) convertView.findViewById(R.id.txv_claim_address);
            viewHolder.txv_claim_date = (TextView) convertView.findViewById(R.id.txv_claim_date);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture it.
        final ClaimModel claim = claimList.get(position);
        viewHolder.txv_claim_number.setText("ID: " + claim.getClaimNumber());
        viewHolder.txv_claim_address.setText(claim.getAddress());
        viewHolder.txv_claim_date.setText(claim.getTime() + "/" + claim.getDate());

        // Set again on every bind so a recycled row opens the claim it now shows, not the one it
        // first held; the intent carries the claim and a pickup flag of false.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MileageRouteActivity.class);
                intent.putExtra("key_claim", claim);
                intent.putExtra("key_is_pickup", false);

                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
