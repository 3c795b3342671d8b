/*
 * Shows the FAQ screen: onCreate sets the layout, binds views, installs the toolbar as action bar
 * with the title hidden and an up arrow, then fills the list from FaqListAdapter; the up arrow
 * acts as back.
 */
package com.galtaren.ladderassistinspector.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.adapter.FaqListAdapter;

import java.util.Objects;

public class FAQActivity extends BaseActivity {

    FaqListAdapter adapter;
    @BindView(R.id.lst_faq)
    ListView lst_faq;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_a_q);
        // Binding must follow setContentView so lst_faq and toolbar exist before they are used
        // below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadLayout();
    }

    void loadLayout() {
        adapter = new FaqListAdapter(FAQActivity.this);
        lst_faq.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
