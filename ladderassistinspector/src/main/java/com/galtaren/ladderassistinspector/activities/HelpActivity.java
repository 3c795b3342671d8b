/*
 * Lets the user send a help request about one claim: they pick a help category from a spinner,
 * type a comment, and the request is posted to the server's add_help endpoint. onCreate reads the
 * ClaimModel from the intent and sets up the toolbar, then loadLayout fills the spinner, wires the
 * submit button and shows the claim number and insured info. Submit checks the comment before
 * submitHelp runs the request. The loading bar is shown while the request runs and hidden in both
 * callbacks, and only a successful reply closes the screen.
 */
package com.galtaren.ladderassistinspector.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import org.json.JSONObject;

public class HelpActivity extends BaseActivity {
    /**
     * Compared against the server's "result_code" field, not used as an activity result; inside
     * this class it hides Activity's own RESULT_OK.
     */
    private static final int RESULT_OK = 200;
    Toolbar toolbar;
    AppCompatSpinner spinner_help;
    /**
     * The spinner lists these in this order, and the selected entry's text itself is sent as
     * help_type, so renaming a label changes what the server receives.
     */
    String[] HELP = new String[]{"Contact Help", "Ladder Assist request", "Request Reassignment", "Request measurements",};
    EditText edit_comment;
    ClaimModel CLAIM;

    AVLoadingIndicatorView progressBar ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setupUI(findViewById(R.id.lyt_container), this);

        progressBar = (AVLoadingIndicatorView)findViewById(R.id.loading_bar);
        spinner_help = (AppCompatSpinner) findViewById(R.id.spinner_help);
        edit_comment = (EditText)findViewById(R.id.edt_comment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The activity must be started with extras holding a ClaimModel under "key_claim";
        // loadLayout and submitHelp both dereference CLAIM.
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");

        setSupportActionBar(toolbar);
        // requireNonNull throws if the theme yields no action bar; the next line reuses the same
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
    }

    void loadLayout(){
        ArrayAdapter<String> helpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, HELP);
        helpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_help.setAdapter(helpAdapter);
        spinner_help.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes a whitespace-only comment count as empty: "   " becomes "", a
                // toast is shown and no request is sent.
                if (edit_comment.getText().toString().trim().equals("")) {
                    showToast("Please enter your comment.");
                    return;
                }

                submitHelp();
            }
        });
        TextView tv_id = (TextView)findViewById(R.id.tv_id);
        tv_id.setText(CLAIM.getClaimNumber());
        TextView tv_name = (TextView)findViewById(R.id.tv_name);
        tv_name.setText(CLAIM.getInsuredInfo());
    }


    void submitHelp(){
        progressBar.setVisibility(View.VISIBLE);

        // The body carries the current user's id from Commons.thisUser, the claim's id, number and
        // insured info, the selected help label and the trimmed comment; the request is tagged
        // with this activity.
        AndroidNetworking.post("https://api-host.example/api/claim/add_help")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .addBodyParameter("user_type", "2")
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .addBodyParameter("claim_number", CLAIM.getClaimNumber())
                .addBodyParameter("claim_name", CLAIM.getInsuredInfo())
                .addBodyParameter("help_type", spinner_help.getSelectedItem().toString())
                .addBodyParameter("comment", edit_comment.getText().toString().trim())
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Only a reply with result_code 200 counts as submitted and closes the screen.
                progressBar.setVisibility(View.GONE);
                // optInt returns 0 when result_code is missing or not numeric, so such a reply is
                // treated as a failure.
                if (response.optInt("result_code") != RESULT_OK) {
                    showToast(getString(R.string.error));
                    return;
                }
                showToast("Submitted");
                finish();
            }
            @Override
            public void onError(ANError error) {
                // On a network or parse error the screen stays open with the typed comment kept,
                // so the user can submit again.
                progressBar.setVisibility(View.GONE);
                Log.d("Help issue===>", error.toString() + ":" + error.getErrorDetail());
                showToast(getString(R.string.error));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }
}
