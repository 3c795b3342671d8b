/*
 * Feeds a ListView with employee rows. setDatas swaps in the list, and getCount, getItem and
 * getView read from it. getView reuses recycled rows through a ViewHolder, fills the name, phone,
 * email and description, and loads the photo with Glide. It also slides each row in from a
 * direction chosen by comparing the position with the previously bound one, kept in lastPosition.
 */
package com.galtaren.ladderassistinspector.adapter;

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
import com.galtaren.ladderassistinspector.model.UserModel;

import java.util.ArrayList;

public class EmployeeAdapter extends BaseAdapter {

    ArrayList<UserModel> datas=new ArrayList<>();
    /**
     * Holds its own copy of the last list given to setDatas, while datas shares the caller's list.
     */
    ArrayList<UserModel> alldatas=new ArrayList<>();
    Context context;
    private LayoutInflater mInflater;
    /**
     * Starts at -1 so the first bound row, position 0, counts as moving down the list.
     */
    private int lastPosition = -1;

    public EmployeeAdapter(Context context) {
        this.context=context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the ListView after swapping
     * data.
     */
    public void setDatas(ArrayList<UserModel> datas){
        this.datas=datas;
        alldatas.clear();
        alldatas.addAll(datas);

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public UserModel getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final UserModel userModel = getItem(position);
        final ViewHolder mViewHolder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            getItemViewType(position);
            convertView = inflater.inflate(R.layout.layout_employee, parent, false);

            mViewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            mViewHolder.txtPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            mViewHolder.txtEmail = (TextView) convertView.findViewById(R.id.tv_email);
            mViewHolder.txtDescription = (TextView) convertView.findViewById(R.id.tv_description);
            mViewHolder.imvUser=convertView.findViewById(R.id.imv_user);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Going from row 4 to row 5 plays up_from_bottom; going back to row 3 plays down_from_top,
        // because 3 is not greater than 5.
        Animation animation =
                AnimationUtils.loadAnimation(context,
                        (position > lastPosition) ? R.anim.up_from_bottom
                                : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;
        mViewHolder.txtName.setText(userModel.getFirstName()+" "+userModel.getLastName());
        // The placeholder shows while the photo loads, or stays if the URL fails to load.
        Glide.with(context).load(userModel.getPhotoUrl()).placeholder(R.drawable.ic_profile).into(mViewHolder.imvUser);
        mViewHolder.txtPhone.setText(userModel.getPhoneNumber());
        mViewHolder.txtEmail.setText(userModel.getEmail());
        mViewHolder.txtDescription.setText(userModel.getDescription());

        return convertView;
    }

    private static class ViewHolder {
        TextView txtName;
        TextView txtPhone;
        TextView txtEmail;
        TextView txtDescription;
        ImageView imvUser;
    }
}
