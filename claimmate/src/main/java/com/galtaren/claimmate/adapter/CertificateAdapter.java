/*
 * Lists certificates, one row per CertificateModel, showing the obtained and expiry dates, type,
 * number and an approval state that colours the row. setDatas supplies the list and getView binds
 * each row. A row shows an attachment icon when the model has file URLs, and tapping the icon
 * opens a dialog that lists each attached file by name. Tapping a file name picks a MIME type from
 * the URL and asks the system to open it. The delete button passes the model's id to
 * ProfileActivity.deleteCertificate.
 */
package com.galtaren.claimmate.adapter;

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
import com.galtaren.claimmate.activities.ProfileActivity;
import com.galtaren.claimmate.model.CertificateModel;

import java.util.ArrayList;

/**
 * @file CertificateAdapter.java
 * @brief Class of certificate adapter
 */
public class CertificateAdapter extends BaseAdapter {

    /**
     * datas is the caller's list itself, not a copy, so later changes to it change the row count.
     * alldatas receives a copy on each setDatas.
     */
    ArrayList<CertificateModel> datas    = new ArrayList<>();
    ArrayList<CertificateModel> alldatas = new ArrayList<>();
    Context context;

    public CertificateAdapter(Context context) {
        this.context = context;
    }
    /**
     * setDatas does not call notifyDataSetChanged, so the caller must do so for a visible list to
     * refresh.
     */
    public void setDatas(ArrayList<CertificateModel> datas) {
        this.datas = datas;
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

    /**
     * The id is just the row position and does not follow a certificate when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class ViewHolder {
        TextView  txtObtained;
        TextView  txtExpiry;
        TextView  txtType;
        TextView  txtNumber;
        TextView  txtState;
        LinearLayout lin_certificate;
        Button btnDelete;
        ImageView imvAttach;
    }

    private LayoutInflater mInflater;
    /**
     * The position bound last. It starts at -1, so the first bound row slides up from the bottom.
     */
    private int            lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CertificateModel certificateModel = getItem(position);
        ViewHolder             viewHolder;
        // getItemViewType is not overridden, so BaseAdapter returns 0 for every row and the
        // layout_certificate case is always taken.
        int                    type = getItemViewType(position);
        final View result;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            int            res      = 0;
            switch (type) {
                case 0:
                    res = R.layout.layout_certificate;
                    break;
                default:
                    break;
            }
            convertView = inflater.inflate(res, parent, false);
            viewHolder.txtObtained = (TextView) convertView.findViewById(R.id.tv_obtained);
            viewHolder.txtExpiry = (TextView) convertView.findViewById(R.id.tv_expiry);
            viewHolder.txtType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.txtNumber = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.txtState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.lin_certificate = (LinearLayout) convertView.findViewById(R.id.lin_certificate);
            viewHolder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            viewHolder.imvAttach = (ImageView) convertView.findViewById(R.id.imv_attach);

            result = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // For example, binding row 5 after row 4 slides up from the bottom, while scrolling back
        // to row 3 slides down from the top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);

        result.startAnimation(animation);
        lastPosition = position;
        viewHolder.txtObtained.setText(certificateModel.getObtained());
        viewHolder.txtExpiry.setText(certificateModel.getExpiry());
        // getExpiry must not be null. An empty value shows "No Expiry" instead of a blank.
        if (certificateModel.getExpiry().equals("")) {viewHolder.txtExpiry.setText("No Expiry");}
        viewHolder.txtType.setText(certificateModel.getType());
        viewHolder.txtNumber.setText(certificateModel.getNumber());
        viewHolder.txtState.setText(certificateModel.getState());
        // Only the exact string "Approved" gets green text and the green-stroked background. Any
        // other state, including an empty one, gets red text and the blue-stroked background. Both
        // branches set both, so a recycled row never keeps its old colours.
        if (certificateModel.getState().equals("Approved")) {
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            viewHolder.lin_certificate.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightgreen, null));
        } else {
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightRed));
            viewHolder.lin_certificate.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightblue, null));
        }

        // getFile_url must not be null. The icon is hidden when it is empty.
        if (!certificateModel.getFile_url().equals("")) {
            viewHolder.imvAttach.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imvAttach.setVisibility(View.GONE);
        }


        // The listener is set again on every bind, so a recycled row opens its current model's
        // files.
        viewHolder.imvAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View          attachDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_attach, null, false);
                AlertDialog attachDialog       = new AlertDialog.Builder(context).create();
                attachDialog.setView(attachDialogView);
                attachDialog.setCancelable(true);
                attachDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayout linContainer = attachDialogView.findViewById(R.id.lin_container);
                // Any child views the dialog layout already has are removed before one row per
                // file is added.
                linContainer.removeAllViews();

                // File URLs are comma-separated with no trimming, so a space after a comma stays
                // in the next URL.
                final String[] urls = certificateModel.getFile_url().split(",");


                for(int i = 0; i < urls.length; i++)
                {
                    // The cast requires the adapter's context to be an Activity.
                    LinearLayout myCellLayout = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_attach1, null);
                    TextView tvName = myCellLayout.findViewById(R.id.txv_name);
                    // For example, "a/b/cert.pdf,x/scan.jpg" yields two rows named "cert.pdf" and
                    // "scan.jpg". A URL with no slash is shown whole, since lastIndexOf gives -1
                    // and the substring starts at 0.
                    String filename = urls[i].substring( urls[i].lastIndexOf("/") + 1 );
                    tvName.setText(filename);
                    // A final copy of i lets each row's listener open its own URL.
                    final int index = i;
                    myCellLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("file_url===>", urls[index]);
                            openFile(urls[index]);
                        }
                    });
                    linContainer.addView(myCellLayout);
                }
                // Cancel only dismisses the dialog. Tapping outside also dismisses it, because the
                // dialog is cancelable.
                attachDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attachDialog.dismiss();
                    }
                });
                attachDialog.show();
            }
        });

        // Deletion goes through ProfileActivity's static method with the model's id, and this
        // adapter does not remove the row itself.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.deleteCertificate(certificateModel.get_id());
            }
        });
        return convertView;
    }

    /**
     * Opens a URL in whatever app handles its guessed MIME type, or shows a toast when no app
     * does.
     */
    private void openFile(String url) {
        try {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The tests run in order and match anywhere in the URL, so the first hit wins:
            // "plan.docx" matches ".doc", and "song.mp3" is sent as audio/x-wav.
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
                // Audio files
                intent.setDataAndType(uri, "audio/x-wav");
            } else if(url.toString().contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif");
            } else if(url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
                // JPG or PNG image
                intent.setDataAndType(uri, "image/jpeg");
            } else if(url.toString().contains(".txt")) {
                // Text file
                intent.setDataAndType(uri, "text/plain");
            } else if(url.toString().contains(".3gp") || url.toString().contains(".mpg") ||
                    url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
                // Video files
                intent.setDataAndType(uri, "video/*");
            } else {
                // A URL with none of the listed extensions is offered to any app through the
                // wildcard type.
                intent.setDataAndType(uri, "*/*");
            }

            // NEW_TASK lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught. The user sees a short toast and nothing else
            // happens.
            Toast.makeText(context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }
    }

}
