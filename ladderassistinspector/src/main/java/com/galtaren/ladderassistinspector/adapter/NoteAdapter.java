/*
 * Binds NoteModel entries to layout_note rows, showing the content, the timestamp text as stored
 * and a type label. setDatas swaps in the caller's list by reference. getView recycles rows
 * through a ViewHolder kept in the view's tag.
 */
package com.galtaren.ladderassistinspector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.model.NoteModel;

import java.util.ArrayList;

/**
 * Rows of a claim's notes or history: content, timestamp and, for notes, public ("3") or private
 * ("1"). History entries have no type.
 */
public class NoteAdapter extends BaseAdapter {

    Context context;
    ArrayList<NoteModel> datas = new ArrayList<>();

    public NoteAdapter(Context _context) {
        context = _context;
    }

    /**
     * The list is neither copied nor followed by a refresh, so the caller has to notify the
     * adapter after the swap.
     */
    public void setDatas(ArrayList<NoteModel> _datas) {
        datas = _datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public NoteModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView txtContent;
        TextView txtTime;
        TextView txtType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteModel item = getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_note, parent, false);
            holder.txtContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.txtTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.txtType = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtContent.setText(item.getContent());
        holder.txtTime.setText(item.getTimestamp());
        // getType must not be null. An empty type hides the label and any other value shows it.
        // Both the visibility and the text are set on every bind, so a recycled row never keeps
        // stale values.
        holder.txtType.setVisibility(item.getType().equals("") ? View.GONE : View.VISIBLE);
        // Only "3" reads "Public", and every other value reads "Private". For example, type "1"
        // shows "Private", and type "" sets "Private" on a hidden label.
        holder.txtType.setText(item.getType().equals("3") ? "Public" : "Private");
        return convertView;
    }
}
