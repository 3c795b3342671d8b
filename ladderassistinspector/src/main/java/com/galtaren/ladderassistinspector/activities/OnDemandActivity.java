/*
 * Shows, in a plain text list, the claims returned by ApiManager.getRequest for the current user
 * that carry status "0", and opens ClaimDetailsActivity for a tapped row. claimList and the
 * adapter rows are rebuilt together on each successful load, so a row position is also an index
 * into claimList.
 */
package com.galtaren.ladderassistinspector.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;

import java.util.ArrayList;

/**
 * Pick-ups: the claims assigned to the inspector and not yet taken (status "0"). A row opens
 * ClaimDetailsActivity in pick-up mode.
 */
public class OnDemandActivity extends BaseActivity {

    ListView lst_claims;
    /**
     * Holds exactly the claims shown, in row order; it is replaced only when a load succeeds.
     */
    ArrayList<ClaimModel> claimList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_demand);

        lst_claims = findViewById(R.id.lst_claims);
        lst_claims.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OnDemandActivity.this, ClaimDetailsActivity.class);
                // The whole claim travels under key_claim, and key_is_pickup is always true when
                // the details screen is opened from here.
                intent.putExtra("key_claim", claimList.get(position));
                intent.putExtra("key_is_pickup", true);
                startActivity(intent);
            }
        });
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so the list follows what ClaimDetails changed.
        getRequest();
    }

    void getRequest() {
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                switch (result) {
                    case SUCCESS:
                        // Clearing claimList and setting the adapter both touch state shared with
                        // the list view, so they run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                claimList.clear();
                                ArrayList<String> rows = new ArrayList<>();
                                for (ClaimModel claim : (ArrayList<ClaimModel>) resultParam) {
                                    // Claims with any other status are skipped, so they get no row
                                    // and no slot in claimList.
                                    if (claim.getStatus().equals("0")) {
                                        claimList.add(claim);
                                        // Each row is the claim number, two spaces, the insured
                                        // info, a line break and the address.
                                        rows.add(claim.getClaimNumber() + "  " + claim.getInsuredInfo() + "\n" + claim.getAddress());
                                    }
                                }
                                lst_claims.setAdapter(new ArrayAdapter<>(OnDemandActivity.this, android.R.layout.simple_list_item_1, rows));
                            }
                        });
                        break;
                    case FAILURE:
                        // On failure only a toast appears; claimList and the rows from the last
                        // successful load stay as they were.
                        showToast(getString(R.string.error));
                        break;
                }
            }
        });
    }
}
