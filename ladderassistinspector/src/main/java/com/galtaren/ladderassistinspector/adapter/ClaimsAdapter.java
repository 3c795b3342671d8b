/*
 * Binds a list of ClaimModel rows to the layout_claim row view, showing claim number, insured
 * name, address, date and time, a formatted assign date and a status label with a matching colour
 * bar. Callers pass a list to setDatas, and the list framework then calls getCount,
 * getItemViewType and getView. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. Each bind also plays a slide animation whose direction depends on lastPosition, the
 * one piece of state carried between calls.
 */
package com.galtaren.ladderassistinspector.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.BaseActivity;
import com.galtaren.ladderassistinspector.model.ClaimModel;

import java.util.ArrayList;

/**
 * @file ClaimsAdapter.java
 * @brief Class of claim adapter
 */
public class ClaimsAdapter extends BaseAdapter {
    /**
     * The caller's list becomes the displayed data by reference, so later changes to it show on
     * the next redraw. alldatas gets a separate copy of the list's current elements. Nothing here
     * refreshes the view, so a refresh has to come from elsewhere.
     */
    public void setDatas(ArrayList<ClaimModel> datas) {
        this.datas = datas;
        alldatas.clear();
        alldatas.addAll(datas);
    }

    ArrayList<ClaimModel> datas    = new ArrayList<>();
    ArrayList<ClaimModel> alldatas = new ArrayList<>();
    Context context;

    public ClaimsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ClaimModel getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's TextViews so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView  txtNumber;
        TextView  txtName;
        TextView  txtAddress;
        TextView  txtDate;
        TextView  txtState;
        TextView  txtState_colorbar;
        TextView  txtDate_1;
    }

    /**
     * Starts at -1 so the first bound row, position 0, counts as moving down the list and slides
     * up from the bottom.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClaimModel claimModel = getItem(position);
        ViewHolder       viewHolder;
        int              type = getItemViewType(position);
        int              res  = 0;
        final View result;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // getItemViewType returns only 0, 1, 3 or 4, and each maps to layout_claim, so res is
            // never still 0 when inflate runs.
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    res = R.layout.layout_claim;
                    break;
                default:
                    break;
            }
            convertView = inflater.inflate(res, parent, false);
            viewHolder.txtNumber = (TextView) convertView.findViewById(R.id.txv_claim_number);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txv_insured_name);
            viewHolder.txtDate = (TextView) convertView.findViewById(R.id.txv_claim_date);
            viewHolder.txtDate_1 = (TextView) convertView.findViewById(R.id.txv_claim_date_1);
            viewHolder.txtAddress = (TextView) convertView.findViewById(R.id.txv_claim_address);
            viewHolder.txtState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.txtState_colorbar = (TextView) convertView.findViewById(R.id.tv_state_colorbar);
            result = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // A position above the last bound one slides up from the bottom, and any other slides down
        // from the top. For example, binding 5 after 4 slides up, and binding 3 after 5 slides
        // down.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        result.startAnimation(animation);
        lastPosition = position;
        viewHolder.txtNumber.setText(claimModel.getClaimNumber());
        viewHolder.txtName.setText(claimModel.getInsuredInfo());
        viewHolder.txtAddress.setText(claimModel.getAddress());
        viewHolder.txtDate.setText(claimModel.getDate() + " " + claimModel.getTime());
        // getAssign_date must not be null. A non-empty value is converted through
        // BaseActivity.getTimestampMin and getDateTimeString. An empty one clears the text, so a
        // recycled row does not keep another claim's date.
        if (!claimModel.getAssign_date().equals("")) {
            Log.d("assign_time===>", claimModel.getAssign_date());
            viewHolder.txtDate_1.setText(BaseActivity.getDateTimeString(BaseActivity.getTimestampMin(claimModel.getAssign_date())));
        } else {
            viewHolder.txtDate_1.setText("");
        }
        // Only status "0", "1", "3" and "4" set a label and colours, and getStatus must not be
        // null. Any other code, such as "2", sets neither, so the row keeps the text and colours
        // its view already had.
        if (claimModel.getStatus().equals("0")) {
            viewHolder.txtState.setText("Assigned");
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorOrange));
            viewHolder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
        } else if (claimModel.getStatus().equals("1")) {
            viewHolder.txtState.setText("To Do");
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            viewHolder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else if (claimModel.getStatus().equals("3")) {
            viewHolder.txtState.setText("Completed");
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            viewHolder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen));
        } else if (claimModel.getStatus().equals("4")) {
            viewHolder.txtState.setText("Inspected");
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.purple_200));
            viewHolder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.purple_200));
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Five types keep getItemViewType's results inside the range 0 to 4. Type 2 is never
        // returned.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Status "3" and any unlisted code, such as "2", fall through to type 3. Both this method
        // and getView read datas at the given position, so the position must be below getCount.
        if (datas.get(position).getStatus().equals("0")) {//assigned
            return 0;
        } else if (datas.get(position).getStatus().equals("1")) {//to do
            return 1;
        } else if (datas.get(position).getStatus().equals("4")) {//inspected
            return 4;
        } else {
            return 3;
        }
    }
}
