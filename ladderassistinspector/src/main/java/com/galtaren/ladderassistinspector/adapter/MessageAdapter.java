/*
 * Feeds a ListView with message rows built from a list of MessageModel entries handed in through
 * setDatas. getView inflates a row or reuses one, keeps its child views in a ViewHolder stored as
 * the row's tag, and fills in the name, text, formatted time and a Glide-loaded photo. It then
 * chooses which status icons and count badge to show by comparing the sender id with the current
 * user's id. The shared lastPosition field picks each row's entry animation, and the row's menu
 * icon passes its position to MessageActivity.swipe.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.BaseActivity;
import com.galtaren.ladderassistinspector.activities.MessageActivity;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.MessageModel;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setDatas is called.
     */
    ArrayList<MessageModel> datas=new ArrayList<>();
    Context context;
    /**
     * Position of the last row rendered, used to tell scrolling direction; -1 means nothing is
     * rendered yet, so row 0 counts as moving down.
     */
    private int lastPosition = -1;

    public MessageAdapter(Context context) {
        this.context=context;
    }
    public void setDatas(ArrayList<MessageModel> datas){
        // Keeps a reference to the caller's list, so later changes to that list show after the
        // view is refreshed.
        this.datas=datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MessageModel getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it belongs to a slot rather than a message.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MessageModel messageModel = getItem(position);
        final ViewHolder mViewHolder;

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_message, parent, false);

            mViewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            mViewHolder.txtMessage = (TextView) convertView.findViewById(R.id.tv_message);
            mViewHolder.txtTime = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHolder.imvUser=convertView.findViewById(R.id.imv_user);
            mViewHolder.imvOne=convertView.findViewById(R.id.imv_one);
            mViewHolder.imvTwo=convertView.findViewById(R.id.imv_two);
            mViewHolder.txtBage=convertView.findViewById(R.id.tv_bage);
            mViewHolder.frmBage=convertView.findViewById(R.id.frm_bage);
            convertView.setTag(mViewHolder);

        } else {
            // A reused row may still show the icons and badge of its previous item, so they are
            // hidden here before the rules below switch on only what this item needs.
            mViewHolder = (ViewHolder) convertView.getTag();
            mViewHolder.imvOne.setVisibility(View.GONE);
            mViewHolder.imvTwo.setVisibility(View.GONE);
            mViewHolder.frmBage.setVisibility(View.GONE);
        }
        // A position above the last rendered one means the list is moving down. For example, last
        // 5 and now 6 slides the row up from the bottom, while now 3 drops it from the top.
        Animation animation =
                AnimationUtils.loadAnimation(context,
                        (position > lastPosition) ? R.anim.up_from_bottom
                                : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;
        mViewHolder.txtName.setText(messageModel.getName());
        mViewHolder.txtMessage.setText(messageModel.getMessage());

        // The time field holds milliseconds as a numeric string; a non-numeric value throws
        // NumberFormatException here.
        mViewHolder.txtTime.setText(BaseActivity.getDateTimeString(Long.parseLong(messageModel.getTime())));
        Glide.with(context).load(messageModel.getPhoto()).placeholder(R.drawable.avatar).into(mViewHolder.imvUser);

        // For the current user's own message, a badge of 0 shows only the second icon, and any
        // other count shows the first icon plus the badge text. A count of 3 shows "3". For
        // others' messages, only a nonzero badge is shown.
        if(messageModel.getSenderId().equals(String.valueOf(Commons.thisUser.getId()))){
            if(messageModel.getBage()==0){
                mViewHolder.imvTwo.setVisibility(View.VISIBLE);
            }else {
                mViewHolder.imvOne.setVisibility(View.VISIBLE);
                mViewHolder.frmBage.setVisibility(View.VISIBLE);
                mViewHolder.txtBage.setText(String.valueOf(messageModel.getBage()));
            }
        }else{
            if(messageModel.getBage()!=0){
                mViewHolder.frmBage.setVisibility(View.VISIBLE);
                mViewHolder.txtBage.setText(String.valueOf(messageModel.getBage()));
            }


        }
        // Looked up on every call, and a new listener is set each time so it captures this call's
        // position rather than the row's earlier one.
        ImageView imvMenu=(ImageView)convertView.findViewById(R.id.imv_menu);
        imvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("menuicon++++++>","ok");
                MessageActivity.swipe(position);
            }
        });
        return convertView;
    }

    /**
     * Child views found once at inflation, so reused rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView txtName;
        TextView txtMessage;
        TextView txtTime;
        ImageView imvUser;
        ImageView imvOne,imvTwo;
        TextView txtBage;
        FrameLayout frmBage;
    }
}
