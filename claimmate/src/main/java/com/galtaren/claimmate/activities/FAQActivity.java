/*
 * Shows a toolbar with an up arrow above a list filled by FaqListAdapter. onCreate binds the
 * views, sets up the action bar, and then calls loadLayout to attach the adapter.
 */
package com.galtaren.claimmate.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.adapter.FaqListAdapter;

import java.util.Objects;

public class FAQActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lst_faq)
    ListView lst_faq;
    FaqListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_a_q);
        // Must run after setContentView and before setSupportActionBar, or toolbar and lst_faq are
        // still null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
    }

    void loadLayout(){
        adapter = new FaqListAdapter(this);
        lst_faq.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

}
