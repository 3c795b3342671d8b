/*
 * Shows a list of claims passed in by the caller, using MileageAdapter, and the back icon just
 * finishes the screen.
 */
package com.galtaren.claimmate.activities;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.adapter.MileageAdapter;
import com.galtaren.claimmate.model.ClaimModel;

import java.util.ArrayList;

public class DayOverviewActivity extends BaseActivity {

    @BindView(R.id.lst_overview)
    ListView lst_overview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_overview);
        ButterKnife.bind(this);

        // The caller must put an ArrayList of ClaimModel under key_claim_list, or the cast fails.
        ArrayList<ClaimModel> claimList = (ArrayList<ClaimModel>) getIntent().getSerializableExtra("key_claim_list");
        MileageAdapter adapter = new MileageAdapter(this);
        adapter.setList(claimList);
        lst_overview.setAdapter(adapter);
    }

    @OnClick(R.id.imv_back)
    void gotoBack() {
        finish();
    }
}
