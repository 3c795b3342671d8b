/*
 * Binds a list of license records to rows of a list view and handles the actions on each row.
 * getView reuses row views through a ViewHolder kept in the view's tag. It fills the text fields,
 * colours the row by the record's state and animates it in a direction based on the previous bound
 * position. The delete button passes the record's id to ProfileActivity.deleteLicense. The attach
 * icon opens a dialog listing the record's comma-separated file URLs, and each entry starts a
 * viewing intent with a MIME type guessed from the URL.
 */
package com.galtaren.ladderassistinspector.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.ProfileActivity;
import com.galtaren.ladderassistinspector.model.CertificateModel;

import java.util.ArrayList;

public class LicenseAdapter extends BaseAdapter {
    /**
     * Backs getCount and getItem; it starts empty, so the list shows no rows until setDatas is
     * called.
     */
    ArrayList<CertificateModel> datas=new ArrayList<>();
    /**
     * Holds a separate copy of the entries as they were when setDatas last ran.
     */
    ArrayList<CertificateModel> alldatas=new ArrayList<>();
    Context context;
    private LayoutInflater mInflater;
    /**
     * Position of the last row bound, which sets the animation direction; starting at -1 makes the
     * first row, position 0, slide up from the bottom.
     */
    private int lastPosition = -1;

    public LicenseAdapter(Context context) {
        this.context=context;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up in getCount and
     * getItem. No change notification is sent here, so an attached list redraws only when the
     * caller notifies it.
     */
    public void setDatas(ArrayList<CertificateModel> datas){
        this.datas=datas;
        alldatas.clear();
        alldatas.addAll(datas);

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public CertificateModel getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order and are not stable when entries
        // are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CertificateModel licenseModel = getItem(position);
        final ViewHolder mViewHolder;

        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the tag saves repeating the findViewById lookups.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            final LayoutInflater inflater = LayoutInflater.from(context);
            getItemViewType(position);
            convertView = inflater.inflate(R.layout.layout_license, parent, false);

            mViewHolder.txtObtained = (TextView) convertView.findViewById(R.id.tv_obtained);
            mViewHolder.txtExpiry = (TextView) convertView.findViewById(R.id.tv_expiry);
            mViewHolder.txtType = (TextView) convertView.findViewById(R.id.tv_type);
            mViewHolder.txtNumber = (TextView) convertView.findViewById(R.id.tv_number);
            mViewHolder.txtResident = (TextView) convertView.findViewById(R.id.tv_resident);
            mViewHolder.txtState=convertView.findViewById(R.id.tv_state);
            mViewHolder.lin_license=convertView.findViewById(R.id.lin_license);
            mViewHolder.btnDelete=convertView.findViewById(R.id.btn_delete);
            mViewHolder.imvAttach=convertView.findViewById(R.id.imv_attach);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Compares this position with the previous one. Binding 4 and then 5 while scrolling down
        // uses up_from_bottom, going back to 3 uses down_from_top, and rebinding the same position
        // also uses down_from_top because it is not greater.
        Animation animation =
                AnimationUtils.loadAnimation(context,
                        (position > lastPosition) ? R.anim.up_from_bottom
                                : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;
        mViewHolder.txtObtained.setText(licenseModel.getObtained());
        mViewHolder.txtExpiry.setText(licenseModel.getExpiry());
        // An empty expiry string replaces the text set just above with "No Expiry".
        if(licenseModel.getExpiry().equals("")){
            mViewHolder.txtExpiry.setText("No Expiry");
        }
        mViewHolder.txtType.setText(licenseModel.getType());
        mViewHolder.txtNumber.setText(licenseModel.getNumber());
        mViewHolder.txtResident.setText(licenseModel.getResident());
        mViewHolder.txtState.setText(licenseModel.getState());
        // The match is exact and case-sensitive: only "Approved" gets the green text and border,
        // and any other value, including "approved", gets the red and pink styling.
        if(licenseModel.getState().equals("Approved")){
            mViewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            mViewHolder.lin_license.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightgreen,null));
        }else{
            mViewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightRed));
            mViewHolder.lin_license.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightpink,null));
        }


        // Listeners are set again on every bind because recycled rows would otherwise keep a
        // listener capturing an earlier record.
        mViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.deleteLicense(licenseModel.get_id());
            }
        });
        // The attach icon shows only when the URL string is non-empty, but its click listener
        // below is set in both cases.
        if(!licenseModel.getFile_url().equals("")){
            mViewHolder.imvAttach.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.imvAttach.setVisibility(View.GONE);
        }
        mViewHolder.imvAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View attachDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_attach, null,false);
                AlertDialog attachDialog = new AlertDialog.Builder(context).create();
                attachDialog.setView(attachDialogView);
                attachDialog.setCancelable(true);
                // Clears the default dialog window background so only the inflated layout's own
                // drawing is visible.
                attachDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout linContainer = (LinearLayout) attachDialogView.findViewById(R.id.lin_container);
                linContainer.removeAllViews();
                // Each comma-separated piece becomes one row in the dialog. For example,
                // "a/x.pdf,b/y.jpg" gives two rows. Spaces after a comma stay part of the next
                // URL.
                final String[] urls=licenseModel.getFile_url().split(",");
                for(int i=0;i<urls.length;i++){
                    // The context is cast to Activity here, so this adapter must be built with an
                    // Activity or the cast throws ClassCastException.
                    final LinearLayout myCellLayout = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_attach1, null);
                    TextView tvName=(TextView)myCellLayout.findViewById(R.id.txv_name);
                    // Shows the text after the last slash: "a/x.pdf" gives "x.pdf". A URL with no
                    // slash gives lastIndexOf -1, so substring(0) shows the whole string.
                    String filename=urls[i].substring(urls[i].lastIndexOf("/")+1);
                    tvName.setText(filename);
                    // The anonymous listener can only capture an effectively final variable, so
                    // the loop index is copied for each row.
                    final int finalI = i;
                    myCellLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("file_url===>",urls[finalI]);
                            openFile(urls[finalI]);
                        }
                    });
                    linContainer.addView(myCellLayout);
                }
                attachDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attachDialog.dismiss();
                    }
                });
                attachDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without repeating the lookups.
     */
    private static class ViewHolder {
        TextView txtObtained;
        TextView txtExpiry;
        TextView txtType;
        TextView txtNumber;
        TextView txtResident;
        TextView txtState;
        LinearLayout lin_license;
        Button btnDelete;
        ImageView imvAttach;
    }
    /**
     * Builds an ACTION_VIEW intent for the URL with a MIME type chosen by the first matching
     * substring check, then launches it.
     */
    private void openFile(String url) {

        try {

            Uri uri = Uri.parse(url);
            // The checks use contains, not the ending, and the first match wins. "x.docx" hits the
            // Word branch through ".doc", and "a.pdf.zip" is typed as PDF because ".pdf" is tested
            // before ".zip". A match anywhere in the URL, such as a folder name, also counts.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Pick the MIME type from the file extension in the url,
            // so Android knows which application to use to open the file
            if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
                // Word document
                intent.setDataAndType(uri, "application/msword");
            } else if(url.toString().contains(".pdf")) {
                // PDF file
                intent.setDataAndType(uri, "application/pdf");
            } else if(url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if(url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if(url.toString().contains(".zip")) {
                // ZIP file
                intent.setDataAndType(uri, "application/zip");
            } else if(url.toString().contains(".rar")) {
                // RAR file
                intent.setDataAndType(uri, "application/x-rar-compressed");
            } else if(url.toString().contains(".rtf")) {
                // RTF file
                intent.setDataAndType(uri, "application/rtf");
            } else if(url.toString().contains(".wav") || url.toString().contains(".mp3")) {
                // Audio file
                intent.setDataAndType(uri, "audio/*");
            } else if(url.toString().contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif");
            } else if(url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
                // Image file
                intent.setDataAndType(uri, "image/*");
            } else if(url.toString().contains(".txt")) {
                // Text file
                intent.setDataAndType(uri, "text/plain");
            } else if(url.toString().contains(".3gp") || url.toString().contains(".mpg") ||
                    url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
                // Video files
                intent.setDataAndType(uri, "video/*");
            } else {
                // Unknown extension: any application may handle it
                intent.setDataAndType(uri, "*/*");
            }

            // NEW_TASK lets the launch work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);


            } catch (ActivityNotFoundException e) {
                // Only a missing handler is caught and reported with a toast; any other exception
                // from the launch propagates to the click handler.
                Toast.makeText(context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
            }

    }
}
