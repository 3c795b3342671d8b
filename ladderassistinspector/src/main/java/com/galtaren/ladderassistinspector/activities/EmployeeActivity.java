/*
 * Fetches the inspectors of the current user's company and lists all but the current user in a
 * swipe list. Tapping one opens a chat screen. onLoadEmployees posts the company id and parses
 * each entry of inspector_list into a UserModel. The adapter is set only after the whole list has
 * been parsed. The click listener reads the same userModels list by row position, builds a
 * MessageModel and hands it over through the shared Commons.messageModel before opening
 * MessageDetailActivity. The swipe and menu listeners only log positions.
 */
package com.galtaren.ladderassistinspector.activities;

import android.content.Intent;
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
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.adapter.EmployeeAdapter;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.MessageModel;
import com.galtaren.ladderassistinspector.model.UserModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeActivity extends BaseActivity {

    /**
     * The server's success value for result_code. Inside this class the name hides
     * Activity.RESULT_OK.
     */
    private static final int RESULT_OK = 200;
    /**
     * Filled by the response handler and read by the click listener, which indexes it by the
     * tapped row's position.
     */
    ArrayList<UserModel> userModels = new ArrayList<>();
    SwipeMenuListView listView;
    AVLoadingIndicatorView progressBar;
    private EmployeeAdapter employeeAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        setupUI(findViewById(R.id.activity), EmployeeActivity.this);
        // The list and the progress bar are found by id here. The ButterKnife binding covers only
        // the toolbar.
        progressBar = findViewById(R.id.loading_bar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        employeeAdapter = new EmployeeAdapter(EmployeeActivity.this);

        listView = findViewById(R.id.employee_list);
        // Bounce interpolators shape the swipe menu's open and close animation.
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chat partner is described by id as a string, "first last" name and photo
                // URL, and is passed through Commons.messageModel rather than as an intent extra.
                MessageModel messageModel = new MessageModel();
                messageModel.setId(String.valueOf(userModels.get(i).getId()));
                messageModel.setName(userModels.get(i).getFirstName() + " " + userModels.get(i).getLastName());
                messageModel.setPhoto(userModels.get(i).getPhotoUrl());
                Commons.messageModel = messageModel;
                startActivity(new Intent(EmployeeActivity.this, MessageDetailActivity.class));
                // Finishing means Back from the chat does not return to this list.
                finish();
            }
        });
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

        // The list loads once, in onCreate. Nothing here reloads it.
        onLoadEmployees();
    }

    private void onLoadEmployees() {
        // The progress bar stays visible until either the response or the error handler hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The request is tagged with this activity, and the body carries the logged-in user's
        // company id.
        AndroidNetworking.post("https://inspections.example/api/company/get_inspectors")
                .addBodyParameter("company_id", Commons.thisUser.getCompanyID())
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", response.toString());
                        progressBar.setVisibility(View.GONE);
                        // Clearing first keeps entries from an earlier response from being
                        // repeated.
                        userModels.clear();
                        try {
                            // Any other result_code leaves userModels empty and does not set or
                            // refresh the adapter.
                            if (response.getInt("result_code") == RESULT_OK) {
                                JSONArray final_result = response.getJSONArray("inspector_list");
                                // Every field is read with a getter that throws when the key is
                                // missing or has the wrong type. One bad entry therefore stops the
                                // loop, and the adapter is never set for that response.
                                for (int i = 0; i < final_result.length(); i++) {
                                    JSONObject object = final_result.getJSONObject(i);
                                    UserModel userModel = new UserModel();
                                    int id = object.getInt("id");
                                    userModel.setId(id);
                                    String company_id = object.getString("company_id");
                                    userModel.setCompanyID(company_id);
                                    String first_name = object.getString("first_name");
                                    userModel.setFirstName(first_name);
                                    String last_name = object.getString("last_name");
                                    userModel.setLastName(last_name);
                                    String photo_url = object.getString("photo_url");
                                    userModel.setPhotoUrl(photo_url);
                                    String phone = object.getString("phone");
                                    userModel.setPhoneNumber(phone);
                                    String email = object.getString("email");
                                    userModel.setEmail(email);
                                    String work_days = object.getString("work_days");
                                    userModel.setWorkDays(work_days);
                                    String inspector_id = object.getString("inspector_id");
                                    userModel.setInspectorID(inspector_id);
                                    String description = object.getString("description");
                                    userModel.setDescription(description);
                                    // The current user is left out by comparing numeric ids.
                                    if (userModel.getId() != Commons.thisUser.getId()) {
                                        userModels.add(userModel);
                                    }
                                }
                                // The adapter is attached only after parsing finishes, so the list
                                // shows the whole set at once.
                                employeeAdapter.setDatas(userModels);
                                listView.setAdapter(employeeAdapter);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Log.d("EmployeeActivity====>", "Network issue Catch!");
                            showToast(getString(R.string.error));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("EmployeeActivity====>", "Network issue error!");
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
