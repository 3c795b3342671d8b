/*
 * Shows message threads as list rows with the sender's name, message text, time, avatar and unread
 * marks. getView reads one MessageModel per row and loads the photo with Glide. It picks the
 * status icons and badge by whether the sender id equals the signed-in user in Commons.thisUser.
 * Tapping a row's menu icon passes the row position to MessageActivity.swipe. Rows are recycled
 * through a ViewHolder in the tag, and lastPosition sets the slide direction as each row is bound.
 */
package com.galtaren.claimmate.adapter;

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
import com.galtaren.claimmate.activities.BaseActivity;
import com.galtaren.claimmate.activities.MessageActivity;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.MessageModel;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    ArrayList<MessageModel> datas;

    Context context;

    public MessageAdapter(Context context) {
        datas = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself; later changes to it show up once the list redraws.
     */
    public void setDatas(ArrayList<MessageModel> _datas) {
        datas = _datas;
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
        return i;
    }

    /**
     * Position bound last. Rows with a higher position slide up from the bottom, lower ones slide
     * down from the top.
     */
    private int lastPosition = -1;

    @Override
    public int getViewTypeCount() {

        return 2;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final MessageModel messageModel = getItem(position);

        if(convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.layout_message, parent, false);

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.txtMessage = (TextView) convertView.findViewById(R.id.tv_message);
            viewHolder.txtTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.imvUser = (ImageView) convertView.findViewById(R.id.imv_user);
            viewHolder.imvOne = (ImageView) convertView.findViewById(R.id.imv_one);
            viewHolder.imvTwo = (ImageView) convertView.findViewById(R.id.imv_two);
            viewHolder.txtBage = (TextView) convertView.findViewById(R.id.tv_bage);
            viewHolder.frmBage = (FrameLayout)convertView.findViewById(R.id.frm_bage);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row turns off both icons and the badge first, because the code below only
            // ever switches them on.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.imvOne.setVisibility(View.GONE);
            viewHolder.imvTwo.setVisibility(View.GONE);
            viewHolder.frmBage.setVisibility(View.GONE);
        }
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;




        viewHolder.txtName.setText(messageModel.getName());
        viewHolder.txtMessage.setText(messageModel.getMessage());
        // getTime must hold decimal digits (a long value); any other text makes Long.parseLong
        // throw NumberFormatException.
        viewHolder.txtTime.setText(BaseActivity.getDateTimeString(Long.parseLong(messageModel.getTime())));
        // The avatar drawable is shown while the photo loads.
        Glide.with(context).load(messageModel.getPhoto()).placeholder(R.drawable.avatar).into(viewHolder.imvUser);

        // Compares sender ids as strings, so a user id of 42 matches a sender id of "42".
        if(messageModel.getSenderId().equals(String.valueOf(Commons.thisUser.getId()))){
            // For the user's own message, a badge of 0 shows imvTwo alone. A nonzero badge shows
            // imvOne and the count. For others' messages only a nonzero count is shown.
            if(messageModel.getBage() == 0){
                viewHolder.imvTwo.setVisibility(View.VISIBLE);
            }else {
                viewHolder.imvOne.setVisibility(View.VISIBLE);
                viewHolder.frmBage.setVisibility(View.VISIBLE);
                viewHolder.txtBage.setText(String.valueOf(messageModel.getBage()));
            }
        }else {
            if(messageModel.getBage() != 0) {
                viewHolder.frmBage.setVisibility(View.VISIBLE);
                viewHolder.txtBage.setText(String.valueOf(messageModel.getBage()));
            }
        }
        // The menu icon is looked up on every bind rather than held in the ViewHolder. The
        // listener is replaced each time so it captures this row's position.
        ImageView imvMenu = convertView.findViewById(R.id.imv_menu);
        imvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("menuicon++++++>", "ok");
                MessageActivity.swipe(position);
            }
        });

        return convertView;
    }

    private static class ViewHolder {

        TextView txtName, txtMessage,  txtTime, txtBage;
        ImageView imvUser, imvOne, imvTwo;
        FrameLayout frmBage;
    }
}
