/*
 * Shows photo records in a list, each row with an image loaded by Glide from an upload server URL,
 * the name without its extension, the date, damage type and value, and optional material,
 * adjustment and room lines. setDatas stores the list to show plus a separate copy in alldatas.
 * getView reuses rows through a holder, plays a slide-in animation picked by scroll direction,
 * binds every field and makes the image open a full view with a shared-element transition.
 */
package com.galtaren.claimmate.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.ViewImageActivity;
import com.galtaren.claimmate.model.PhotoModel;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    ArrayList<PhotoModel> datas;
    ArrayList<PhotoModel> alldatas;

    public PhotoAdapter(Context context) {
        datas = new ArrayList<>();
        alldatas = new ArrayList<>();
        this.context = context;
    }

    /**
     * datas keeps the caller's list object, while alldatas is cleared and refilled so it holds its
     * own list of the same items as of this call.
     */
    public void setDatas(ArrayList<PhotoModel> _datas) {
        datas = _datas;

        alldatas.clear();
        alldatas.addAll(datas);

    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PhotoModel getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Position of the row bound last; it starts at -1 so the first row bound always counts as
     * moving down.
     */
    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final PhotoModel photoModel = getItem(position);

        if(convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            getItemViewType(position);
            convertView = inflater.inflate(R.layout.layout_photo, parent, false);

            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_damage = (TextView) convertView.findViewById(R.id.tv_damage);

            viewHolder.tv_damage_value = (TextView) convertView.findViewById(R.id.tv_damage_value);
            viewHolder.lin_meterial = (LinearLayout) convertView.findViewById(R.id.lin_meterial);
            viewHolder.tv_material = (TextView)convertView.findViewById(R.id.tv_material);
            viewHolder.lin_adjust = (LinearLayout) convertView.findViewById(R.id.lin_adjust);
            viewHolder.tv_adjust = (TextView)convertView.findViewById(R.id.tv_adjust);
            viewHolder.lin_room = (LinearLayout) convertView.findViewById(R.id.lin_room);
            viewHolder.tv_room = (TextView)convertView.findViewById(R.id.tv_room);
            viewHolder.imv_photo = (ImageView) convertView.findViewById(R.id.imv_photo);
            viewHolder.tv_regdate = (TextView) convertView.findViewById(R.id.tv_regdate);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding a higher position than the last one means the list is scrolling down, so the row
        // comes up from the bottom; otherwise it drops from the top. After row 5, row 6 slides up
        // and row 4 slides down.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        // The sub-folder segment is added only when sub_folder is "1": parent "A", sub value "B"
        // and name "x.jpg" give .../A/B/x.jpg, while any other flag gives .../A/x.jpg.
        String photo_url = "https://images.upload-server.example/uploads/" + photoModel.getParent_folder() + "/" + (photoModel.getSub_folder().equals("1")? photoModel.getSub_folder_value() + "/" : "") + photoModel.getImage_name();
        Log.d("photo-url===>", photo_url);

        // The placeholder shows until the load finishes, so a recycled row does not keep showing
        // its previous picture meanwhile.
        Glide.with(context).load(photo_url).placeholder(R.drawable.empty).into(viewHolder.imv_photo);

        if(!photoModel.getImage_name().equals("")) {
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(photoModel.getImage_name());
            // Strips the extension only when a dot sits after the first character: "roof.jpg"
            // becomes "roof", while ".jpg" and "roof" are shown unchanged.
            if(photoModel.getImage_name().lastIndexOf(".") > 0)
                viewHolder.tvName.setText(photoModel.getImage_name().substring(0, photoModel.getImage_name().lastIndexOf(".")));
        } else {
            viewHolder.tvName.setText("");
        }
        viewHolder.tv_regdate.setText(photoModel.getReg_date());

        viewHolder.tv_damage.setText(photoModel.getDamage_type());
        viewHolder.tv_damage_value.setText(photoModel.getDamage_value());

        // Each optional field hides its whole line when empty; both branches set visibility and
        // text because a recycled row may still carry the previous photo's values.
        if(!photoModel.getMaterial().equals("")){
            viewHolder.lin_meterial.setVisibility(View.VISIBLE);
            viewHolder.tv_material.setText(photoModel.getMaterial());
        }else{
            viewHolder.lin_meterial.setVisibility(View.GONE);
            viewHolder.tv_material.setText("");
        }

        if(!photoModel.getAdjust().equals("")){
            viewHolder.lin_adjust.setVisibility(View.VISIBLE);
            viewHolder.tv_adjust.setText(photoModel.getAdjust());
        }else{
            viewHolder.lin_adjust.setVisibility(View.GONE);
            viewHolder.tv_adjust.setText("");
        }

        if(!photoModel.getRoom().equals("")){
            viewHolder.lin_room.setVisibility(View.VISIBLE);
            viewHolder.tv_room.setText(photoModel.getRoom());
        }else{
            viewHolder.lin_room.setVisibility(View.GONE);
            viewHolder.tv_room.setText("");
        }

        // Copied into a local so the listener can capture it; its image view is the shared element
        // of the transition.
        ViewHolder holder = viewHolder;
        viewHolder.imv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewImageActivity.class);
                intent.putExtra("image", photo_url);
                // The cast requires the adapter to have been built with an Activity context; the
                // transition name comes from R.string.transition.
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                        holder.imv_photo, context.getString(R.string.transition));
                context.startActivity(intent, transitionActivityOptions.toBundle());
            }
        });

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; one is made per inflated row and stored
     * as that row's tag.
     */
    private static class ViewHolder {
        TextView tvName;

        TextView tv_damage;
        TextView tv_damage_value;
        TextView tv_room;
        TextView tv_adjust;
        TextView tv_material;
        TextView tv_regdate;
        ImageView imv_photo;

        LinearLayout lin_adjust;
        LinearLayout lin_meterial;
        LinearLayout lin_room;
    }
}
