/*
 * Binds a list of users to layout_employee rows showing full name, phone, email, description and a
 * photo. setDatas stores the caller's list by reference in datas, and count and item lookups read
 * datas, so the rows follow that list directly. getView reuses rows through a tagged ViewHolder
 * and plays the same direction-based slide animation as the claims list.
 */
package com.galtaren.claimmate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.model.UserModel;

import java.util.ArrayList;

public class EmployeeAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    ArrayList<UserModel> datas = new ArrayList<>();
    ArrayList<UserModel> alldatas = new ArrayList<>();

    public EmployeeAdapter(final Context _context){
        context = _context;
    }

    public void setDatas(ArrayList<UserModel> _datas){

        datas = _datas;
        alldatas.clear();
        alldatas.addAll(datas);
    }

    @Override
    public int getCount() {
        // Counts and lookups read datas, the caller's own list, rather than the copy in alldatas.
        return datas.size();
    }

    @Override
    public UserModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView txtName;
        TextView txtPhone;
        TextView txtEmail;
        TextView txtDescription;
        ImageView imvUser;
    }

    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserModel item = getItem(position);
        ViewHolder holder = null;

        // Only a missing recycled row is inflated; otherwise the holder stored as its tag supplies
        // the child views.
        if (convertView == null) {

            holder = new ViewHolder();

            getItemViewType(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_employee, parent, false);
            holder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.txtEmail = (TextView) convertView.findViewById(R.id.tv_email);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.tv_description);
            holder.imvUser = (ImageView) convertView.findViewById(R.id.imv_user);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Moving to a higher position than the last bound row slides up from the bottom, otherwise
        // down from the top; e.g. last 2, now 3 gives up_from_bottom.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        // First and last names are joined with one space.
        holder.txtName.setText(item.getFirstName() + " " + item.getLastName());
        // Glide loads the photo off the UI thread and shows ic_profile until it arrives; loading
        // into the recycled ImageView replaces any request still pending for that view.
        Glide.with(context).load(item.getPhotoUrl()).placeholder(R.drawable.ic_profile).into(holder.imvUser);
        holder.txtPhone.setText(item.getPhoneNumber());
        holder.txtEmail.setText(item.getEmail());
        holder.txtDescription.setText(item.getDescription());
        return convertView;
    }
}
