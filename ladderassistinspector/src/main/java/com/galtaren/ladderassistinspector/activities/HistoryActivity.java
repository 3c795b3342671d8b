/*
 * Shows the history entries of one claim. The claim comes from the launching intent. onCreate
 * binds the toolbar through ButterKnife, builds the swipe list in loadLayout, then onLoadHistory
 * posts the claim id to the server's get_history endpoint. The reply's history_list is parsed into
 * NoteModel objects held in historyModels, which are handed to NoteAdapter and set on the list.
 * The swipe and menu-state listeners only log positions, and item and menu clicks do nothing. The
 * loading bar is shown for the request and hidden in both callbacks.
 */
package com.galtaren.ladderassistinspector.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.adapter.NoteAdapter;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.model.NoteModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends BaseActivity {
    /**
     * Compared against the server's "result_code" field, not used as an activity result.
     */
    private static final int RESULT_OK = 200;
    /**
     * Filled only by ButterKnife.bind in onCreate, which must run before setSupportActionBar uses
     * it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private NoteAdapter noteAdapter;
    SwipeMenuListView listView;
    ClaimModel CLAIM;
    /**
     * Reused across loads and cleared at the start of each reply, so it only ever holds entries
     * from the latest response.
     */
    ArrayList<NoteModel> historyModels = new ArrayList<>();

    AVLoadingIndicatorView progressBar ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupUI(findViewById(R.id.lyt_container), this);

        progressBar = (AVLoadingIndicatorView)findViewById(R.id.loading_bar);
        // The activity must be started with a ClaimModel under "key_claim"; onLoadHistory sends
        // its id as claim_id.
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // loadLayout has to run first because the response callback uses noteAdapter and listView,
        // which it creates.
        loadLayout();
        onLoadHistory();
    }

    void loadLayout(){
        noteAdapter = new NoteAdapter(this);
        listView = (SwipeMenuListView) findViewById(R.id.history_list);

        // Both the opening and closing animations of a row's swipe menu use a bounce curve.
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Menu item clicks perform no action.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // The swipe and menu-state listeners only write the row position to the log.
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                Log.d("position=start=", String.valueOf(position));
            }

            @Override
            public void onSwipeEnd(int position) {
                Log.d("position=end=", String.valueOf(position));
            }
        });

        listView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                Log.d("position=open=", String.valueOf(position));
            }

            @Override
            public void onMenuClose(int position) {
                Log.d("position=close=", String.valueOf(position));
            }
        });
    }

    private void onLoadHistory(){
        progressBar.setVisibility(View.VISIBLE);

        AndroidNetworking.post("https://api-host.example/api/claim/get_history")
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());

                        progressBar.setVisibility(View.GONE);
                        // The adapter only receives the list when result_code is 200 and every
                        // entry parses; otherwise setDatas is not called.
                        historyModels.clear();
                        try {
                            // Unlike optInt, getInt throws JSONException when result_code is
                            // missing or not numeric, which skips straight to the catch block.
                            int statusCode = response.getInt("result_code");
                            if (statusCode == RESULT_OK) {
                                JSONArray historyArray = response.getJSONArray("history_list");
                                for (int i = 0; i < historyArray.length(); i++) {
                                    JSONObject historObj = historyArray.getJSONObject(i);
                                    NoteModel historyModel = new NoteModel();
                                    // Each entry must have "id", "content" and "timestamp". One
                                    // missing key aborts the whole loop. For example, with three
                                    // entries where the second lacks "content", only the first is
                                    // added before the exception, and setDatas is skipped.
                                    String id = historObj.getString("id");
                                    historyModel.set_id(id);
                                    String content = historObj.getString("content");
                                    historyModel.setContent(content);
                                    String datetime = historObj.getString("timestamp");
                                    historyModel.setTimestamp(datetime);

                                    historyModels.add(historyModel);
                                }
                                noteAdapter.setDatas(historyModels);
                                // The adapter is set again after every successful load.
                                listView.setAdapter(noteAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("history_list====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progressBar.setVisibility(View.GONE);
                        // A failed request is only logged; the user sees no message.
                        Log.d("history_list====>", "Network issue error!");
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
