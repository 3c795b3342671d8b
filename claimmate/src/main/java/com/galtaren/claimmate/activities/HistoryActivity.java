/*
 * Shows the note history of one claim in a swipe-menu list. onCreate reads the claim from the
 * intent, binds the toolbar, prepares the list and its adapter in loadLayout, then requests the
 * history by claim id. A reply with result_code 200 is parsed into NoteModel items that are given
 * to the adapter, which is then set on the list. A JSON failure shows an error toast, while a
 * network error only hides the progress bar and logs.
 */
package com.galtaren.claimmate.activities;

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
import com.galtaren.claimmate.adapter.NoteAdapter;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.NoteModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends BaseActivity {

    SwipeMenuListView listView;
    private NoteAdapter noteAdapter;
    /**
     * Reused for every load. It is cleared at the start of each reply callback and then refilled
     * from history_list.
     */
    ArrayList<NoteModel> historyModels = new ArrayList<>();
    ClaimModel CLAIM;
    /**
     * Matched against the reply's result_code, and it hides the inherited Activity.RESULT_OK
     * inside this class.
     */
    private static final int RESULT_OK = 200;
    AVLoadingIndicatorView progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        setupUI(findViewById(R.id.lyt_container),  HistoryActivity.this);
        progressBar = findViewById(R.id.loading_bar);

        // Precondition: the launching intent holds a ClaimModel under "key_claim", and its id is
        // the only parameter of the history request.
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");
        // Fills the @BindView toolbar field. It must follow setContentView and precede
        // setSupportActionBar, which would otherwise be handed null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadLayout();
        // Runs after loadLayout, so noteAdapter and listView exist by the time the reply callback
        // uses them.
        onLoadHistory();

    }

    void loadLayout() {

        noteAdapter = new NoteAdapter(this);

        listView = (SwipeMenuListView) findViewById(R.id.history_list);
        // Swipe menus animate with a bounce both when opening and when closing.
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // No menu actions are handled here: false is returned for every position and
                // button index.
                return false;
            }
        });
        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                Log.d("position=start=", String.valueOf(position));
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                Log.d("position=end=", String.valueOf(position));
            }
        });

        // Row taps are accepted but ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
    private void onLoadHistory() {
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://dashboard.app-backend.example/api/claim/get_history")
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        // Cleared even when result_code is not 200. In that case nothing is added
                        // and the adapter is not touched.
                        historyModels.clear();

                        try {
                            // getInt throws if result_code is missing or not a number, which lands
                            // in the catch. Any other numeric code skips the update without a
                            // message.
                            if (response.getInt("result_code") == RESULT_OK){
                                JSONArray jsonArray = response.getJSONArray("history_list");
                                // Each entry needs string-readable id, content and timestamp. If
                                // one is missing, getString throws, so the adapter is never
                                // updated, even though earlier entries were already added to
                                // historyModels.
                                for (int i=0; i<jsonArray.length(); i++){
                                    JSONObject jsonObject= jsonArray.getJSONObject(i);
                                    NoteModel historyModel = new NoteModel();

                                    String id = jsonObject.getString("id");
                                    historyModel.set_id(id);

                                    String content = jsonObject.getString("content");
                                    historyModel.setContent(content);

                                    String datetime = jsonObject.getString("timestamp");
                                    historyModel.setTimestamp(datetime);

                                    historyModels.add(historyModel);
                                }
                                // The adapter gets its data and is then set on the list on each
                                // successful load. An empty history_list therefore shows an empty
                                // list.
                                noteAdapter.setDatas(historyModels);
                                listView.setAdapter(noteAdapter);
                            }
                        } catch (JSONException e) {
                            // Covers both a bad result_code and a malformed entry, and both show
                            // the same error toast.
                            e.printStackTrace();
                            Log.d("history_list====>", "Network issue Catch!");
                            showToast(getString(R.string.error));
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // Unlike a parse failure, a network error shows no toast, and the list
                        // keeps whatever it showed before.
                        progressBar.setVisibility(View.GONE);
                        Log.d("history_list====>", "Network issue error!");
                    }
                });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow is routed to the same back handling as the hardware key.
        onBackPressed();
        return true;
    }
}
