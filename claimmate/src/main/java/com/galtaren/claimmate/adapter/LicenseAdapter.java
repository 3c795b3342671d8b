/*
 * Shows certificate entries as list rows and lets the user delete one or open its attached files.
 * getView builds each row from the certificate at that position. It colors the row by whether the
 * state is "Approved" and wires the delete button to ProfileActivity.deleteLicense with the
 * certificate id. The attachment icon opens a dialog with one row per comma-separated file URL,
 * and tapping a row hands that URL to openFile, which sends a view intent with a MIME type picked
 * from the URL text. Rows are recycled through a ViewHolder kept in the view tag, and
 * lastPosition, shared across getView calls, chooses each row's slide-in animation.
 */
package com.galtaren.claimmate.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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

public class LicenseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    Context context;
    /**
     * getCount and getItem read only this list. After setDatas it is the caller's own list object,
     * not a copy.
     */
    ArrayList<CertificateModel> datas;
    /**
     * Separate copy of the list last passed to setDatas. It is cleared and refilled on every call.
     */
    ArrayList<CertificateModel> alldatas;

    public LicenseAdapter(Context context) {
        datas = new ArrayList<>();
        alldatas = new ArrayList<>();
        this.context = context;
    }

    /**
     * Takes the caller's list as is and mirrors its current contents into alldatas. It does not
     * itself ask the list to redraw.
     */
    public void setDatas(ArrayList<CertificateModel> _datas) {
        datas = _datas;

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
        // The id is simply the row position.
        return i;
    }

    /**
     * Position of the row bound most recently. Starting at -1 makes the first row, position 0,
     * count as moving down.
     */
    private int lastPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final CertificateModel certificateModel = getItem(position);

        // Views are looked up only when a row is first inflated. Recycled rows reuse the
        // ViewHolder stored in the tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            getItemViewType(position);
            convertView = inflater.inflate(R.layout.layout_license, parent, false);

            viewHolder.txtObtained = (TextView) convertView.findViewById(R.id.tv_obtained);
            viewHolder.txtExpiry = (TextView) convertView.findViewById(R.id.tv_expiry);
            viewHolder.txtType = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.txtNumber = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.txtResident = (TextView) convertView.findViewById(R.id.tv_resident);
            viewHolder.txtState = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.lin_license = (LinearLayout) convertView.findViewById(R.id.lin_license);

            viewHolder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            viewHolder.imvAttach = (ImageView) convertView.findViewById(R.id.imv_attach);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position above the previous one, as when scrolling down, slides in from the bottom;
        // otherwise it slides in from the top. For example, after row 5, binding row 6 uses
        // up_from_bottom and binding row 4 uses down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        lastPosition = position;

        viewHolder.txtObtained.setText(certificateModel.getObtained());
        viewHolder.txtExpiry.setText(certificateModel.getExpiry());
        // An empty expiry is shown as "No Expiry". getExpiry must not be null, because equals is
        // called on it.
        if(certificateModel.getExpiry().equals(""))
            viewHolder.txtExpiry.setText("No Expiry");

        viewHolder.txtType.setText(certificateModel.getType());
        viewHolder.txtNumber.setText(certificateModel.getNumber());
        viewHolder.txtResident.setText(certificateModel.getResident());
        viewHolder.txtState.setText(certificateModel.getState());

        // Only the exact text "Approved" gets green text and the green-bordered background. Any
        // other state gets red text and the blue-bordered drawable. Both branches set both values,
        // so a recycled row never keeps the previous row's colors.
        if(certificateModel.getState().equals("Approved")){
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightGreen));
            viewHolder.lin_license.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightgreen, null));
        }else{
            viewHolder.txtState.setTextColor(context.getResources().getColor(R.color.colorLightRed));
            viewHolder.lin_license.setBackground(context.getResources().getDrawable(R.drawable.stroke_black_lightblue, null));
        }

        // The listener is set again on every bind so it captures this row's certificate, not the
        // one the recycled view showed before.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.deleteLicense(certificateModel.get_id());
            }
        });

        // file_url holds zero or more URLs joined by commas. An empty value hides the icon, and
        // getFile_url must not be null.
        if(!certificateModel.getFile_url().equals("")){
            viewHolder.imvAttach.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imvAttach.setVisibility(View.GONE);
        }

        viewHolder.imvAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and view are built on each tap, so the rows always match the
                // certificate tapped.
                View attachDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_attach, null, false);

                final AlertDialog attachDialog = new AlertDialog.Builder(context).create();

                attachDialog.setView(attachDialogView);
                attachDialog.setCancelable(true);
                // A transparent window background lets only the dialog layout's own background
                // show.
                attachDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                LinearLayout linContainer = attachDialogView.findViewById(R.id.lin_container);
                linContainer.removeAllViews();
                // Splitting on commas turns "a/x.pdf,b/y.jpg" into two rows, labelled "x.pdf" and
                // "y.jpg".
                final String[] urls = certificateModel.getFile_url().split(",");
                for(int i = 0; i < urls.length; i++){
                    // Casts the adapter's context to Activity, so the adapter must be built with
                    // an Activity or this throws ClassCastException.
                    LinearLayout myCellLayout = (LinearLayout)((Activity)context).getLayoutInflater().inflate(R.layout.layout_attach1, null);
                    TextView tvName = (TextView) myCellLayout.findViewById(R.id.txv_name);
                    // Takes the text after the last "/". With no slash, lastIndexOf gives -1, so
                    // the substring starts at 0 and the whole URL is shown.
                    String filename = urls[i].substring(urls[i].lastIndexOf("/") + 1);
                    tvName.setText(filename);
                    // The inner listener needs a final copy of the loop index to open the matching
                    // URL.
                    final int finalI = i;
                    myCellLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.d("file_url===>", urls[finalI]);
                            openFile(urls[finalI]);
                        }
                    });

                    linContainer.addView(myCellLayout);
                }

                // The cancel button dismisses the dialog; setCancelable also lets back or an
                // outside tap close it.
                attachDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attachDialog.dismiss();
                    }
                });

                attachDialog.show();
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        LinearLayout lin_license;
        TextView txtObtained, txtExpiry, txtType, txtNumber, txtResident, txtState;
        Button btnDelete;
        ImageView imvAttach;
    }

    private void openFile(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (url.toString().contains(".doc") || url.toString().contains(".docx")) {
                // Word document
                intent.setDataAndType(uri, "application/msword");
            } else if (url.toString().contains(".pdf")) {
                // PDF file
                intent.setDataAndType(uri, "application/pdf");
            } else if (url.toString().contains(".ppt") || url.toString().contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (url.toString().contains(".xls") || url.toString().contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (url.toString().contains(".zip")) {
                // ZIP file
                intent.setDataAndType(uri, "application/zip");
            } else if (url.toString().contains(".rar")) {
                // RAR file
                intent.setDataAndType(uri, "application/x-rar-compressed");
            } else if (url.toString().contains(".rtf")) {
                // RTF file
                intent.setDataAndType(uri, "application/rtf");
            } else if (url.toString().contains(".wav") || url.toString().contains(".mp3")) {
                // Audio file
                intent.setDataAndType(uri, "audio/x-wav");
            } else if (url.toString().contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif");
            } else if (url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png")) {
                // JPG / PNG file
                intent.setDataAndType(uri, "image/jpeg");
            } else if (url.toString().contains(".txt")) {
                // Text file
                intent.setDataAndType(uri, "text/plain");
            } else if (url.toString().contains(".3gp") || url.toString().contains(".mpg") || url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi")) {
                // Video files
                intent.setDataAndType(uri, "video/*");
            } else {
                intent.setDataAndType(uri, "*/*");
            }

            // NEW_TASK lets startActivity launch the viewer even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Only a missing handler app is caught and shown as a toast; any other exception from
            // startActivity propagates.
            Toast.makeText(context, "No application found which can open the file", Toast.LENGTH_SHORT).show();
        }

    }

}
