/*
 * Binds a list of claims to layout_claim rows and runs a delete mode in which each row shows a
 * checkbox instead of the status button. setDatas replaces the rows and picks the mode. getView
 * fills each row from its ClaimModel, colours it by status code and wires two click handlers that
 * call back into the owning ClaimsFragment. Selection lives in each model's checked flag plus a
 * running tally in deleteCount, which the fragment receives after every tick; deleteItems later
 * gathers the checked ids into one string for the fragment.
 */
package com.galtaren.claimmate.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.BaseActivity;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.fragment.ClaimsFragment;
import com.galtaren.claimmate.model.ClaimModel;

import java.util.ArrayList;

public class ClaimsAdapter extends BaseAdapter {

    Context context;
    ClaimsFragment fragment;
    /**
     * datas keeps the caller's list by reference, while alldatas is the adapter's own copy; every
     * count, lookup and delete pass reads alldatas, so later edits to the caller's list show only
     * after another setDatas.
     */
    ArrayList<ClaimModel> datas = new ArrayList<>();
    ArrayList<ClaimModel> alldatas = new ArrayList<>();
    boolean isDelete = false;
    /**
     * Ticks minus unticks since the last setDatas; it never goes below zero because the decrement
     * is skipped at zero.
     */
    int deleteCount = 0;
    String claim_id = "";

    public ClaimsAdapter(Context _context, ClaimsFragment _fragment){
        context = _context;
        fragment = _fragment;
    }

    /**
     * Each call resets the tally to zero but leaves the models' checked flags alone; in normal
     * mode getView clears those flags as rows bind.
     */
    public void setDatas(ArrayList<ClaimModel> _datas, boolean delete){
        isDelete = delete;
        deleteCount = 0;
        datas = _datas;
        alldatas.clear();
        alldatas.addAll(datas);
        // Redraws the visible rows so they pick up the new list and mode.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alldatas.size();
    }

    @Override
    public ClaimModel getItem(int position) {
        return alldatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups; it rides on
     * the row as its tag.
     */
    private static class ViewHolder {
        TextView txtNumber;
        TextView txtName;
        TextView txtAddress;
        TextView txtDate;
        TextView txtDate_1;
        TextView txtState_colorbar;
        LinearLayout linMycompany;
        ImageView imv_change_status;
        CheckBox check_delete;
        TextView txtState;
    }

    /**
     * Position of the row bound last, used to pick the slide direction; -1 makes row 0 slide up on
     * first bind.
     */
    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ClaimModel item = getItem(position);
        final ViewHolder holder;

        getItemViewType(position);
        // No recycled row is offered, so a new one is inflated and its holder built; otherwise the
        // holder stored on the recycled row is reused.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.layout_claim, parent, false);
            holder.txtNumber = (TextView) convertView.findViewById(R.id.txv_claim_number);
            holder.txtName = (TextView) convertView.findViewById(R.id.txv_insured_name);
            holder.txtDate = (TextView) convertView.findViewById(R.id.txv_claim_date);
            holder.txtDate_1 = (TextView) convertView.findViewById(R.id.txv_claim_date_1);
            holder.txtAddress = (TextView) convertView.findViewById(R.id.txv_claim_address);
            holder.txtState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.txtState_colorbar = (TextView) convertView.findViewById(R.id.tv_state_colorbar);
            holder.linMycompany = (LinearLayout)convertView.findViewById(R.id.lin_company_marker);
            holder.imv_change_status = (ImageView)convertView.findViewById(R.id.imv_change_status);
            holder.check_delete = (CheckBox) convertView.findViewById(R.id.check_delete);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Binding a higher position than the last one means the list is moving down, so the row
        // rises from the bottom; e.g. last 5, now 6 gives up_from_bottom, now 3 gives
        // down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        holder.txtNumber.setText(item.getClaimNumber());
        holder.txtName.setText(item.getInsuredInfo());
        // Joins the parts with commas, e.g. "12 Oak St", "Salem", "OR" becomes "12 Oak St, Salem,
        // OR".
        holder.txtAddress.setText(item.getAddress() + ", " + item.getCity() + ", " + item.getState());
        holder.txtDate.setText(item.getDate() + " " + item.getTime());
        // getAssign_date must not be null, since equals is called on it. An empty value skips the
        // BaseActivity conversion and clears what a recycled row showed.
        if(!item.getAssign_date().equals("")){
            Log.d("assign_time===>", item.getAssign_date());
            holder.txtDate_1.setText(BaseActivity.getDateTimeString(BaseActivity.getTimestampMin(item.getAssign_date())));
        } else {
            holder.txtDate_1.setText("");
        }
        // Status codes are strings. Each case sets the label, the text colour, the colour bar and
        // a 4 px stroke. The cast requires tv_state's background to be a GradientDrawable. Codes
        // with no case, such as "2", clear the label and colours a recycled row showed.
        switch (item.getStatus()){
            case "0":
                holder.txtState.setText("Assigned");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.colorOrange));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorOrange));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.colorOrange));
                break;
            case "1":
                holder.txtState.setText("New");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.colorRed));
                break;
            case "3":
                holder.txtState.setText("Completed");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.colorLightGreen));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.colorLightGreen));
                break;
            case "4":
                holder.txtState.setText("Inspected");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_inspected));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_inspected));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_inspected));
                break;
            case "5":
                holder.txtState.setText("Contacted");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_contacted));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_contacted));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_contacted));
                break;
            case "6":
                holder.txtState.setText("Scheduled");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_scheduled));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_scheduled));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_scheduled));
                break;
            case "7":
                holder.txtState.setText("Special requested");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_special));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_special));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_special));
                break;
            case "8":
                holder.txtState.setText("Uploaded");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_uploaded));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_uploaded));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_uploaded));
                break;
            case "9":
                holder.txtState.setText("Something needed");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_needs_s));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_needs_s));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_needs_s));
                break;
            case "10":
                holder.txtState.setText("In Review");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_review));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_review));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_review));
                break;
            case "11":
                holder.txtState.setText("Revision");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.color_revisions));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.color_revisions));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.color_revisions));
                break;
            case "12":
                holder.txtState.setText("Closed");
                holder.txtState.setTextColor(context.getResources().getColor(R.color.black));
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.black));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.black));
                break;
            default:
                holder.txtState.setText("");
                holder.txtState_colorbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                ((GradientDrawable)holder.txtState.getBackground()).setStroke(4, context.getResources().getColor(R.color.transparent));
                break;
        }
        // Shows the marker only when the signed-in user's company id matches this claim's,
        // comparing as strings, e.g. company id 7 compares as "7".
        if(Commons.thisUser.getCompanyID().equals(String.valueOf(item.getCompanyId()))){
            holder.linMycompany.setVisibility(View.VISIBLE);
        }else{
            holder.linMycompany.setVisibility(View.GONE);
        }

        // In delete mode the checkbox replaces the status button; in normal mode the button
        // returns and the model's checked flag is cleared, so leaving delete mode drops old
        // selections as rows are bound again.
        if(isDelete){
            holder.imv_change_status.setVisibility(View.GONE);
            holder.check_delete.setVisibility(View.VISIBLE);
        }else{
            item.setChecked(false);
            holder.check_delete.setVisibility(View.GONE);
            holder.imv_change_status.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind so it captures this claim and position, not the ones a
        // recycled row held before.
        holder.imv_change_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Archive flag "0" sends the claim to updateStatus; any other value sends it to
                // unArchive.
                if (item.getIsArchive().equals("0")) {
                    fragment.updateStatus(item.getId(), position);
                } else {
                    fragment.unArchive(item.getId(), position);
                }
            }
        });

        // The box is set from the model so a recycled row shows this claim's state; this
        // setChecked does not fire the click listener below.
        holder.check_delete.setChecked(item.isChecked());
        holder.check_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state and the tally moves by one in that direction.
                if(holder.check_delete.isChecked()){
                    holder.check_delete.setChecked(true);
                    deleteCount = deleteCount + 1;
                    fragment.setDeleteItem(deleteCount);
                }else{
                    holder.check_delete.setChecked(false);
                    if(deleteCount != 0){
                        deleteCount = deleteCount - 1;
                        fragment.setDeleteItem(deleteCount);
                    }
                }
                // Storing the state on the model is what deleteItems later reads and what restores
                // the box when the row is rebound.
                item.setChecked(holder.check_delete.isChecked());
            }
        });
        return convertView;
    }

    /**
     * Joins the ids of checked claims with underscores in list order, e.g. checked ids 12 and 40
     * give "12_40"; with nothing checked the fragment is not called.
     */
    public void deleteItems(){
        claim_id = "";
        for(int i=0; i<alldatas.size(); i++){
            if(alldatas.get(i).isChecked()){
                if(claim_id.isEmpty()){
                    claim_id = String.valueOf(alldatas.get(i).getId());
                }else{
                    claim_id = claim_id + "_" + String.valueOf(alldatas.get(i).getId());
                }
            }
        }
        if(!claim_id.isEmpty()){
            fragment.deleteAssignedClaims(claim_id);
        }
    }

    /**
     * getItemViewType returns only 0, 1, 3 or 4, all below this count as the list view requires.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Statuses "0", "1" and "4" get their own type and every other status shares type 3, so
        // the list view recycles rows only among claims of the same group.
        if (alldatas.get(position).getStatus().equals("0")) return 0;
        else if (alldatas.get(position).getStatus().equals("1")) return 1;
        else if (alldatas.get(position).getStatus().equals("4")) return 4;
        else return 3;
    }
}
