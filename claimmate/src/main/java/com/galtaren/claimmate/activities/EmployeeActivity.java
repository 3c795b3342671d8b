/*
 * Shows the other inspectors of the current user's company in a swipeable list and opens a message
 * screen for the one tapped. onCreate binds the toolbar, sets up the list and its listeners, and
 * then starts onLoadEmployees. That method posts the company id to the inspectors endpoint and, on
 * a response coded 200, parses each inspector into userModels, skips the current user and hands
 * the list to the adapter. The chosen contact reaches MessageDetailActivity through the static
 * Commons.messageModel.
 */
package com.galtaren.claimmate.activities;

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
import com.galtaren.claimmate.adapter.EmployeeAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.MessageModel;
import com.galtaren.claimmate.model.UserModel;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Not bound by annotation. It is looked up in onCreate after the layout is set.
     */
    SwipeMenuListView listView;
    /**
     * Hides Activity's inherited RESULT_OK inside this class. It is compared with the response's
     * result_code, not used as an activity result.
     */
    private final static int RESULT_OK = 200;
    /**
     * Shared between the response handler, which fills it, and the row click handler, which reads
     * it by position. The adapter must show rows in this list's order.
     */
    ArrayList<UserModel> userModels = new ArrayList<>();
    private EmployeeAdapter employeeAdapter;

    AVLoadingIndicatorView progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        setupUI(findViewById(R.id.activity), EmployeeActivity.this);
        progressBar = findViewById(R.id.loading_bar);
        // Must run before setSupportActionBar, because toolbar stays null until bind fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no support action bar was set. The next line relies on this
        // check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        employeeAdapter = new EmployeeAdapter(this);
        listView = (SwipeMenuListView) findViewById(R.id.employee_list);
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the message contact from the tapped row, with the name as first name, a
                // space and last name: first "A" and last "B" give "A B". It is stored in the
                // static Commons.messageModel, MessageDetailActivity is started, and finish
                // removes this screen from the back stack.
                MessageModel messageModel = new MessageModel();
                messageModel.setId(String.valueOf(userModels.get(position).getId()));
                messageModel.setName(userModels.get(position).getFirstName() + " " + userModels.get(position).getLastName());
                messageModel.setPhoto(userModels.get(position).getPhotoUrl());

                Commons.messageModel = messageModel;
                startActivity(new Intent(EmployeeActivity.this, MessageDetailActivity.class));
                finish();
            }
        });
        // The swipe and menu-state listeners only log the row position and do nothing else.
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

        onLoadEmployees();
    }

    private void onLoadEmployees() {
        // The progress indicator is hidden again in both onResponse and onError.
        progressBar.setVisibility(View.VISIBLE);
        // Sends company_id as a form field. The request is tagged with this activity, so requests
        // can be cancelled by that tag.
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
                        // The list is emptied on every response, including one whose code is not
                        // 200, before any parsing.
                        userModels.clear();
                        try {
                            // getInt throws JSONException if result_code is missing, and the catch
                            // below handles it. Any code other than 200 leaves the list empty and
                            // does not touch the adapter.
                            if (response.getInt("result_code") == RESULT_OK) {
                                JSONArray jsonArray = response.getJSONArray("inspector_list");

                                // Each getString or getInt throws JSONException on a missing key.
                                // That ends the loop, leaves the inspectors parsed so far in
                                // userModels, and skips the adapter update.
                                for (int ii = 0; ii < jsonArray.length(); ii++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(ii);
                                    UserModel userModel = new UserModel();
                                    int id = jsonObject.getInt("id");
                                    userModel.setId(id);

                                    String company_id = jsonObject.getString("company_id");
                                    userModel.setCompanyID(company_id);

                                    String first_name = jsonObject.getString("first_name");
                                    userModel.setFirstName(first_name);

                                    String last_name = jsonObject.getString("last_name");
                                    userModel.setLastName(last_name);

                                    String photo_url = jsonObject.getString("photo_url");
                                    userModel.setPhotoUrl(photo_url);

                                    String phone = jsonObject.getString("phone");
                                    userModel.setPhoneNumber(phone);

                                    String email = jsonObject.getString("email");
                                    userModel.setEmail(email);

                                    String work_days = jsonObject.getString("work_days");
                                    userModel.setWorkDays(work_days);

                                    String inspector_id = jsonObject.getString("inspector_id");
                                    userModel.setInspectorID(inspector_id);

                                    String description = jsonObject.getString("description");
                                    userModel.setDescription(description);
                                    // Leaves out the entry whose id equals Commons.thisUser's id,
                                    // so the user never appears in their own list.
                                    if(userModel.getId() != Commons.thisUser.getId())
                                        userModels.add(userModel);
                                }

                                // The adapter is given the list and reattached on each successful
                                // response, so reloading replaces the rows shown.
                                employeeAdapter.setDatas(userModels);
                                listView.setAdapter(employeeAdapter);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            Log.d("EmployeeActivity====>", "Network issue Catch!");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed request only hides the progress indicator and leaves whatever
                        // list was already shown.
                        progressBar.setVisibility(View.GONE);
                        Log.d("EmployeeActivity====>", "Network issue error!");
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }
}
