/*
 * Shows the notes of one claim, passed in through the launching intent, and lets the user add new
 * ones. onCreate binds the views, reads the claim and sets up the toolbar and swipe list, then
 * fetches the notes from the server. The new-note button opens a dialog whose OK button posts the
 * note, and a success result triggers a fresh fetch. This way the list is always rebuilt from the
 * server rather than edited locally. Both requests show the same progress bar while they run and
 * read the claim id from CLAIM.
 */
package com.galtaren.ladderassistinspector.activities;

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
import com.galtaren.ladderassistinspector.adapter.NoteAdapter;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.model.NoteModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteActivity extends BaseActivity {

    AVLoadingIndicatorView progressBar;
    /**
     * Set once in onCreate from the "key_claim" extra; both requests read its id, so it must be
     * set before onLoadNote runs.
     */
    ClaimModel CLAIM;

    private NoteAdapter noteAdapter;

    /**
     * Emptied and refilled on each fetch response, then handed to the adapter.
     */
    ArrayList<NoteModel> noteModels = new ArrayList<>();

    SwipeMenuListView listView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Compared with the "result_code" field of the JSON body, not the HTTP status; within this
     * class it hides the inherited Activity.RESULT_OK.
     */
    private static final int RESULT_OK = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        setupUI(findViewById(R.id.lyt_container), this);
        progressBar = findViewById(R.id.loading_bar);
        // The activity must be started with a ClaimModel extra stored under "key_claim".
        CLAIM = (ClaimModel) getIntent().getExtras().get("key_claim");
        // Binding must follow setContentView so the @BindView toolbar exists before
        // setSupportActionBar and the @OnClick new-note handler is wired.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Title text is hidden; only the up arrow enabled on the next line is shown.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The layout is prepared first so listView and noteAdapter exist when the fetch response
        // arrives.
        loadLayout();
        onLoadNote();
    }

    /**
     * Sets up the swipe menu note list.
     */
    void loadLayout() {
        // The adapter is created here but only attached to the list after the first successful
        // fetch.
        noteAdapter = new NoteAdapter(this);
        listView = findViewById(R.id.note_list);
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Swipe listener (if you need it)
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
        // Menu Open/Close listener (if you need it)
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
     * To create new note to note list
     */
    @OnClick(R.id.lyt_new_note)
    void newNote() {
        LayoutInflater inflaterForDialog = LayoutInflater.from(this);
        // With a null root the inflated layout is not attached to any parent; the dialog takes it
        // through setView.
        View noteDialogView = inflaterForDialog.inflate(R.layout.alert_note, null, false);
        final AlertDialog noteDialog = new AlertDialog.Builder(this).create();
        noteDialog.setView(noteDialogView);
        // Not cancelable, so back presses and outside taps do not close it; only the OK and Cancel
        // buttons do.
        noteDialog.setCancelable(false);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        noteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText editNote = noteDialogView.findViewById(R.id.edit_note);
        final CheckBox chkPublick = noteDialogView.findViewById(R.id.chk_public);
        noteDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses trimmed text, so a note of only spaces is rejected and the dialog
                // stays open.
                if (editNote.getText().toString().trim().equals("")) {
                    showToast("Please enter your note.");
                    return;
                }
                Log.d("public_state===>", String.valueOf(chkPublick.isChecked()));
                // The checkbox picks the user type: checked sends "3", unchecked sends "1". The
                // trimmed text is what gets posted.
                upLoadNote(editNote.getText().toString().trim(),chkPublick.isChecked() ? "3" : "1");
                // The dialog closes as soon as the request starts, before any response; failures
                // are reported by toast afterwards.
                noteDialog.dismiss();
            }
        });
        noteDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });
        noteDialog.show();
    }

    /**
     * Posts the note with the current user's id from Commons.thisUser and the claim id. Only a
     * result_code of 200 counts as success and reloads the list. Any other code, a missing
     * result_code or a network error shows the generic error toast.
     */
    private void upLoadNote(String content, String userType){
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://backend.example/api/claim/add_note")
                .addBodyParameter("user_id", String.valueOf(Commons.thisUser.getId()))
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .addBodyParameter("content", content)
                .addBodyParameter("user_type", userType)
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        // The spinner is hidden before parsing, so it goes away even if the body
                        // cannot be read.
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.getInt("result_code") == RESULT_OK) {
                                // The list is fetched again instead of adding the note locally, so
                                // the new entry carries the server's id and timestamp.
                                onLoadNote();
                            } else {
                                showToast(getString(R.string.error));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("uplaod_note====>", "Network issue Catch!");
                            showToast(getString(R.string.error));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("uplaod_note====>", "Network issue error!");
                        showToast(getString(R.string.error));
                    }
                });
    }

    /**
     * Fetches every note of the claim and rebuilds the list. Each note needs "id", "content",
     * "user_type" and "timestamp".
     */
    private void onLoadNote() {

        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://backend.example/api/claim/get_note")
                .addBodyParameter("claim_id", String.valueOf(CLAIM.getId()))
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        // Cleared on every response, whatever its result code, before any parsing
                        // starts.
                        noteModels.clear();
                        try {
                            if (response.getInt("result_code") == RESULT_OK) {
                                JSONArray jsonArray = response.getJSONArray("note_list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    NoteModel noteModel = new NoteModel();
                                    String id = jsonObject.getString("id");
                                    noteModel.set_id(id);
                                    String content = jsonObject.getString("content");
                                    noteModel.setContent(content);
                                    String type = jsonObject.getString("user_type");
                                    noteModel.setType(type);
                                    String datetime = jsonObject.getString("timestamp");
                                    noteModel.setTimestamp(datetime);
                                    // For example, notes with types "1", "2" and "3" give a list
                                    // of two entries, those with types "1" and "3".
                                    if(!type.equals("2"))// notes of user type "2" are not listed
                                        noteModels.add(noteModel);
                                }
                                // The adapter is attached again on each successful fetch, so the
                                // list shows the newly parsed data.
                                noteAdapter.setDatas(noteModels);
                                listView.setAdapter(noteAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("note_list====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a network error only the spinner is hidden; the list keeps whatever
                        // it showed before.
                        progressBar.setVisibility(View.GONE);
                        Log.d("note_list====>", "Network issue error!");

                    }
                });

    }

    /**
     * To Return Back Screen...
     */
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }
}
