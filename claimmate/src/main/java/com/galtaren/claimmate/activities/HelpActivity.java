/*
 * Lets the user send a help request about one claim. onCreate takes the claim from the launching
 * intent and sets up the toolbar, then loadLayout fills the help-type spinner and the claim header
 * and wires the submit button. The button checks the comment and calls submitHelp, which posts the
 * claim details, chosen type and trimmed comment. The progress bar is shown while the request runs
 * and hidden on every outcome, and the screen stays open with an error toast unless the reply
 * reports success.
 */
package com.galtaren.claimmate.activities;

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
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import org.json.JSONObject;

public class HelpActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatSpinner spinner_help;
    EditText edit_comment;
    ClaimModel CLAIM;
    /**
     * Spinner entries in display order. The selected label's text itself is sent as help_type, so
     * renaming an entry changes what the backend receives.
     */
    String[] HELP={"Contact Help", "Ladder Assist request", "Request Reassignment", "Request measurements"};
    /**
     * Compared with the reply's result_code. Inside this class the name hides the inherited
     * Activity.RESULT_OK.
     */
    private static final int RESULT_OK = 200;
    AVLoadingIndicatorView progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        setupUI(findViewById(R.id.lyt_container),  HelpActivity.this);
        progressBar = findViewById(R.id.loading_bar);
        spinner_help = findViewById(R.id.spinner_help);
        edit_comment = findViewById(R.id.edt_comment);
        toolbar = findViewById(R.id.toolbar);
        // Precondition: the launching intent carries a ClaimModel under "key_claim". The header
        // and the request both read from this claim.
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");

        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists, so setSupportActionBar must run before
        // this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
    }

    void loadLayout() {

        ArrayAdapter<String> helpAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,HELP);
        helpAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_help.setAdapter(helpAdapter);
        // Selections need no handling here, because submitHelp reads the spinner's current item
        // when the request is sent.
        spinner_help.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button bt_submit = findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment of only spaces counts as empty. Otherwise the trimmed text is what
                // gets sent, so "  hi " goes out as "hi".
                if (edit_comment.getText().toString().trim().equals("")) {
                    showToast("Please enter your comment.");
                    return;
                }
                submitHelp();
            }
        });

        TextView tv_id =findViewById(R.id.tv_id);
        // The header shows the claim number and insured info from the intent's claim.
        tv_id.setText(CLAIM.getClaimNumber());
        TextView tv_name =findViewById(R.id.tv_name);
        tv_name.setText(CLAIM.getInsuredInfo());
    }



    void submitHelp() {
        progressBar.setVisibility(View.VISIBLE);
        // user_type is sent as "2" for every request, and user_id comes from Commons.thisUser,
        // which must be non-null here.
        AndroidNetworking.post("https://dashboard.app-backend.example/api/claim/add_help")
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
                        progressBar.setVisibility(View.GONE);
                        // Only a reply with result_code 200 counts as submitted and closes the screen.
                        if (response.optInt("result_code") != RESULT_OK) {
                            showToast(getString(R.string.error));
                            return;
                        }
                        showToast("Submitted");
                        finish();
                    }
                    @Override
                    public void onError(ANError error) {
                        progressBar.setVisibility(View.GONE);
                        // The failure is only logged and toasted, and the form stays filled so the
                        // user can resubmit.
                        Log.d("Help issue===>", error.toString()+":"+error.getErrorDetail());
                        showToast(getString(R.string.error));
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }
}
