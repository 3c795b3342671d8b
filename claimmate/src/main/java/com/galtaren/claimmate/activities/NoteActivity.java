/*
 * Shows the notes for one claim and lets the user add a note to it. onCreate takes the claim from
 * the launching intent, binds the toolbar and sets up the swipe list, then asks the server for the
 * claim's notes. onLoadNote parses the reply into noteModels and hands the list to NoteAdapter.
 * The floating button opens a dialog whose OK path calls upLoadNote. A successful upload runs
 * onLoadNote again, so the list is rebuilt from the server rather than patched locally. The
 * progress bar is shown before each request and hidden in both of its callbacks.
 */
package com.galtaren.claimmate.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.adapter.NoteAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.NoteModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteActivity extends BaseActivity {
    /**
     * Success value the server puts in result_code; both response handlers compare against it.
     * Because it is declared here, it hides any inherited RESULT_OK, so inside this class the name
     * means the server code and not an activity result code.
     */
    private static final int RESULT_OK = 200;
    /**
     * Filled by ButterKnife.bind in onCreate through NoteActivity_ViewBinding, and null before
     * that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * listView and progressBar are looked up with findViewById instead of being bound: listView in
     * loadLayout and progressBar in onCreate. Both must exist before the first request's callbacks
     * run, because those callbacks touch them.
     */
    SwipeMenuListView listView;
    AVLoadingIndicatorView progressBar;
    /**
     * Cleared and refilled on each successful note-list response, and holds only notes whose
     * user_type is not "2".
     */
    ArrayList<NoteModel> noteModels = new ArrayList<>();
    private NoteAdapter noteAdapter;
    /**
     * The claim whose notes are shown; its id is sent as claim_id by both the upload and the load
     * request.
     */
    ClaimModel CLAIM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        setupUI(findViewById(R.id.lyt_container), this);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.loading_bar);

        // The launching intent must carry a ClaimModel under "key_claim". Without any extras,
        // getExtras returns null and this step throws. A missing key leaves CLAIM null, which
        // fails later when a request reads its id.
        Bundle extras = getIntent().getExtras();
        CLAIM = (ClaimModel) extras.get("key_claim");

        // Binding must come before setSupportActionBar, since toolbar stays null until ButterKnife
        // fills it. The same call also wires the floating button to newNote.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Hides the toolbar's title text and shows the up arrow, which onSupportNavigateUp turns
        // into a back press.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // loadLayout runs before the first load, so noteAdapter and listView exist when the note
        // response arrives and is applied to them.
        loadLayout();

        onLoadNote();
    }


    /**
     * Creates the adapter and configures the swipe list with bounce interpolators for opening and
     * closing its menu. The menu-item and row-tap listeners take no action, and the swipe and
     * menu-state listeners only log the position they are given.
     */
    void loadLayout() {
        noteAdapter = new NoteAdapter(this);
        listView = (SwipeMenuListView) findViewById(R.id.note_list);
        // set interpolator
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                return false;
            }
        });

        // set click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // set SwipeListener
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

        // set MenuStateChangeListener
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

    /**
     * Opens the add-note dialog. The dialog is not cancelable, so it closes only through Cancel or
     * through OK with non-blank text. The transparent window background lets the layout's own
     * background show instead of the default dialog frame.
     */
    @OnClick(R.id.fab_new_note)
    void newNote() {
        View noteDialogView = LayoutInflater.from(this).inflate(R.layout.alert_note, null, false);
        final AlertDialog noteDialog = new AlertDialog.Builder(this)
                .create();
        noteDialog.setView(noteDialogView);
        noteDialog.setCancelable(false);
        noteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText editNote = noteDialogView.findViewById(R.id.edit_note);
        CheckBox chkPublick = noteDialogView.findViewById(R.id.chk_public);

        noteDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The text is trimmed before the check, so blank or spaces-only input shows the
                // toast and leaves the dialog open.
                if (editNote.getText().toString().trim().equals(""))
                    showToast("Please enter your note.");
                else {
                    Log.d("public_state===>", String.valueOf(chkPublick.isChecked()));
                    // The public checkbox picks user_type: checked sends "3" and unchecked sends
                    // "1". The trimmed text is sent, and the dialog closes at once without waiting
                    // for the server's answer.
                    upLoadNote(editNote.getText().toString().trim(), chkPublick.isChecked() ? "3" : "1");
                    noteDialog.dismiss();
                }
            }
        });
        noteDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });

        noteDialog.show();
    }

    /**
     * Posts the note with the signed-in user's id from Commons.thisUser, the claim id, the text
     * and its user_type. On result_code 200 the whole list is fetched again; any other code shows
     * the generic error toast. A reply without result_code is only logged, and a network error
     * hides the spinner and shows the same toast.
     */
    private void upLoadNote(String content, String public_state) {

        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://dashboard.app-backend.example/api/claim/add_note")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .addBodyParameter("content", content)
                .addBodyParameter("user_type", public_state)
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", response.toString());
                        // The spinner is hidden before parsing, so it goes away even when parsing
                        // throws.
                        progressBar.setVisibility(View.GONE);
                        try {
                            // Parsing json object response
                            // response will be a json object

                            int result_code = response.getInt("result_code");

                            if (result_code == RESULT_OK) {
                                onLoadNote();
                            } else {
                                showToast(getString(R.string.error));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("uplaod_note====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        progressBar.setVisibility(View.GONE);
                        Log.d("uplaod_note====>", "Network issue error!");
                        showToast(getString(R.string.error));
                    }
                });
    }

    /**
     * Fetches every note of CLAIM and replaces the list contents. A result_code other than 200
     * leaves noteModels empty and does not touch the adapter. A network error only hides the
     * spinner and logs.
     */
    private void onLoadNote() {

        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://dashboard.app-backend.example/api/claim/get_note")
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        // Clearing before parsing keeps a repeated load from doubling entries. If
                        // a field is missing later, the JSONException ends the loop with the notes
                        // parsed so far left in noteModels but not handed to the adapter.
                        noteModels.clear();

                        try {
                            // Parsing json object response
                            // response will be a json object

                            int result_code = response.getInt("result_code");

                            if (result_code == RESULT_OK) {

                                JSONArray jsonArray = response.getJSONArray("note_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    NoteModel noteModel = new NoteModel();


                                    // Each entry needs id, content, user_type and timestamp;
                                    // getString throws JSONException for a missing key, which
                                    // aborts the rest of the list.
                                    String _id = jsonObject.getString("id");
                                    noteModel.set_id(_id);


                                    String strContent = jsonObject.getString("content");
                                    noteModel.setContent(strContent);


                                    String strType = jsonObject.getString("user_type");
                                    noteModel.setType(strType);


                                    String strDateTime = jsonObject.getString("timestamp");
                                    noteModel.setTimestamp(strDateTime);


                                    // notes of type "2" are not listed
                                    if (!strType.equals("2"))
                                        noteModels.add(noteModel);
                                }
                                // The adapter receives the filtered list and is set on the view
                                // again after each load. For example, entries with user_type "1",
                                // "3", "2" and "1" give three rows, because the "2" entry is
                                // skipped.
                                noteAdapter.setDatas(noteModels);
                                listView.setAdapter(noteAdapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("note_list====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        progressBar.setVisibility(View.GONE);
                        Log.d("note_list====>", "Network issue error!");
                    }
                });
    }


    /**
     * The up arrow behaves like the back button; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
