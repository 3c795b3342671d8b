/*
 * Lists the current user's claims with swipe actions, search, filters, status changes and bulk
 * delete. getRequest loads every claim from the server into claimListOrigin and copies the
 * non-archived ones into claimList, the list the adapter shows. The filter and search methods
 * rebuild claimList from claimListOrigin and reattach the adapter. Swipe buttons and the status
 * dialog send accept, reject, status, archive, check-in or delete requests, then either edit
 * claimList in place by row position or reload everything through getRequest. onAttach must set
 * activity before loadLayout runs, and loadLayout must run before getRequest because the callback
 * uses the adapter and list view it creates.
 */
package com.galtaren.claimmate.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.ClaimDetailsActivity;
import com.galtaren.claimmate.activities.MainActivity;
import com.galtaren.claimmate.adapter.ClaimsAdapter;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ClaimsFragment extends Fragment {
    AVLoadingIndicatorView progressBar;
    SwipeMenuListView listView;
    AutoCompleteTextView autoCompleteTextView;

    /**
     * Rows currently shown, rebuilt from claimListOrigin by every filter; row positions from the
     * list view index into this list, not into claimListOrigin.
     */
    ArrayList<ClaimModel> claimList;
    private ClaimsAdapter claimsAdapter;
    MainActivity activity;
    /**
     * Pending search task; handler is bound to the looper of the thread that constructs the
     * fragment and runs the task after a one-second pause in typing.
     */
    Runnable runnable;
    final Handler handler = new Handler();
    /**
     * Every claim from the last server load, archived ones included. Filters only read it; it
     * shrinks only when a claim is rejected, cancelled or deleted.
     */
    ArrayList<ClaimModel> claimListOrigin;
    CheckBox check_new, check_contacted, check_scheduled, check_special, check_inspected;
    CheckBox check_uploaded, check_needs, check_review, check_revision, check_closed, check_checkIn, check_archive;
    /**
     * Request code picked in the status dialog; -1 means nothing has been picked yet.
     */
    int checkedIdx = -1;
    View view;
    /**
     * Number of rows ticked for bulk delete, reported to the activity through countDeleteItem.
     */
    int selectedCount = 0;
    public static ClaimsFragment newInstance() {
        ClaimsFragment fragment = new ClaimsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_claims, container, false);
        progressBar = view.findViewById(R.id.loading_bar);

        // loadLayout goes first because it creates claimsAdapter and listView, which the
        // getRequest callback fills.
        loadLayout();
        getRequest();
        loadSearchLayout();

        return view;
    }

    public void getRequest(){
        // Both lists become new empty lists, so a filter or search run before the response arrives
        // shows nothing.
        claimList = new ArrayList<>();
        claimListOrigin = new ArrayList<>();

        progressBar.setVisibility(View.VISIBLE);
        ApiManager.getRequest(Commons.thisUser.getId(),new ICallback(){
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                // The fragment may be detached by the time the server answers; returning here
                // avoids working with a missing activity.
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                switch(result){
                    case FAILURE:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)getActivity()).showToast(getString(R.string.error));
                            }
                        });
                        break;
                    case SUCCESS:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // claimListOrigin is swapped for the server list, then every claim
                                // whose archive flag is not "1" is copied into claimList, so "0"
                                // and any other value count as not archived.
                                claimListOrigin = (ArrayList<ClaimModel>)resultParam;

                                for (int i = 0; i < claimListOrigin.size(); i++) {
                                    if(!claimListOrigin.get(i).getIsArchive().equals("1")){
                                        claimList.add(claimListOrigin.get(i));
                                    }
                                }
                                claimsAdapter.setDatas(claimList, false);
                                listView.setAdapter(claimsAdapter);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The index picks the rule: 0 keeps archive "0", 1 keeps the user's company, 3 to 6 keep
     * status "0", "1", "4" and "3" in that order, and 7 keeps archive "1". Index 2 or any other
     * value matches no case and leaves the list empty. For example, index 5 shows only claims with
     * status "4".
     */
    public void filterClaimsAll(int index) {
        claimList.clear();
        for (int i = 0; i < claimListOrigin.size(); i++) {
            switch (index) {
                case 0:
                    if (claimListOrigin.get(i).getIsArchive().equals("0")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 1:
                    // The claim's company id is turned into text so it can be compared with the
                    // user's company id string.
                    if (Commons.thisUser.getCompanyID().equals(String.valueOf(claimListOrigin.get(i).getCompanyId()))) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 3:
                    if (claimListOrigin.get(i).getStatus().equals("0")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 4:
                    if (claimListOrigin.get(i).getStatus().equals("1")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 5:
                    if (claimListOrigin.get(i).getStatus().equals("4")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 6:
                    if (claimListOrigin.get(i).getStatus().equals("3")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 7:
                    if (claimListOrigin.get(i).getIsArchive().equals("1")) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
            }
        }
        claimsAdapter.setDatas(claimList, false);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Keeps claims dated on or after the chosen day, archived ones included.
     */
    public void filterClaimsDate(Date date) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String filter = sdf.format(date.getTime());
        Log.d("filter_date====>", filter + ":" + date.getTime());

        claimList.clear();
        for (int i = 0; i < claimListOrigin.size(); i++) {
            // A claim date that cannot be parsed leaves parsedDate null, and that claim is
            // dropped.
            Date parsedDate = null;
            try {
                parsedDate = sdf.parse(claimListOrigin.get(i).getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (parsedDate != null) {
                // This check only logs; it has no effect on which claims are kept.
                if (parsedDate.after(date)) {
                    Log.d("Parsed Date===>", claimListOrigin.get(i).getDate() + ":" + parsedDate.getTime());
                }
                try {
                    // Formatting and then parsing drops the time of day, so the cutoff is midnight
                    // of the chosen day. For example, choosing a day at 15:30 gives a 00:00
                    // cutoff, so a claim on that same day (parsed as 00:00) passes even though it
                    // is earlier than 15:30.
                    Date tempDate = sdf.parse(sdf.format(date));
                    if (parsedDate.getTime() >= tempDate.getTime()) {
                        claimList.add(claimListOrigin.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        claimsAdapter.setDatas(claimList, false);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Index 0 ignores value and restores the non-archived claims; 6 matches the insurance company
     * and 8 the zip code by case-insensitive substring; any other index empties the list. An empty
     * value matches every claim for 6 and 8, because every string contains "".
     */
    public void filterClaimsCustom(int index, String value) {
        String s = value.toLowerCase();
        claimList.clear();
        for (int i = 0; i < claimListOrigin.size(); i++) {
            switch (index) {
                case 0:
                    if (claimListOrigin.get(i).getIsArchive().equals("0"))
                        claimList.add(claimListOrigin.get(i));
                    break;
                case 6:
                    if (claimListOrigin.get(i).getInsuranceCompany().toLowerCase().contains(s)) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
                case 8:
                    if (claimListOrigin.get(i).getZipCode().toLowerCase().contains(s)) {
                        claimList.add(claimListOrigin.get(i));
                    }
                    break;
            }
        }
        claimsAdapter.setDatas(claimList, false);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Keeps a claim only when its damage type contains every given value, ignoring case. For
     * example, Hail and Wind keep "Wind, Hail" but drop "Hail", and an empty list keeps every
     * claim, archived ones included.
     */
    public void filterClaimsCustom(List<String> value) {
        claimList.clear();
        for (int i = 0; i < claimListOrigin.size(); i++) {
            boolean isTrue = true;
            for (int j = 0; j < value.size(); j++) {
                if(!claimListOrigin.get(i).getDamageType().toLowerCase().contains(value.get(j).toLowerCase())){
                    isTrue = false;
                    break;
                }
            }
            if(isTrue){
                claimList.add(claimListOrigin.get(i));
            }
        }
        claimsAdapter.setDatas(claimList, false);
        listView.setAdapter(claimsAdapter);
    }


    /**
     * Resets the activity's delete counter to 0, which needs onAttach to have set activity
     * already.
     */
    void loadLayout() {
        activity.countDeleteItem(0);
        claimsAdapter = new ClaimsAdapter(getContext(), this);
        listView = (SwipeMenuListView) view.findViewById(R.id.claim_list);

        // step 1. create a MenuCreator
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        // Called for each row view type. Five buttons of 70 dp are built each time, but only those
        // added in the switch below appear.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem itemAccept = new SwipeMenuItem(getContext());
                itemAccept.setWidth(dp2px(70));
                itemAccept.setIcon(R.drawable.accept_set);
                itemAccept.setBackground(R.drawable.menu_back1);

                SwipeMenuItem itemReject = new SwipeMenuItem(getContext());
                itemReject.setWidth(dp2px(70));
                itemReject.setIcon(R.drawable.reject_set);
                itemReject.setBackground(R.drawable.menu_back1);

                SwipeMenuItem itemComplete = new SwipeMenuItem(getContext());
                itemComplete.setWidth(dp2px(70));
                itemComplete.setIcon(R.drawable.complete_set);
                itemComplete.setBackground(R.drawable.menu_back1);

                SwipeMenuItem itemCancel = new SwipeMenuItem(getContext());
                itemCancel.setWidth(dp2px(70));
                itemCancel.setIcon(R.drawable.cancel_set);
                itemCancel.setBackground(R.drawable.menu_back1);

                SwipeMenuItem itemRemove = new SwipeMenuItem(getContext());
                itemRemove.setWidth(dp2px(70));
                itemRemove.setIcon(R.drawable.delete_set);
                itemRemove.setBackground(R.drawable.menu_back1);

                // View type 0 gets accept and reject, 1 gets cancel and remove, 3 gets remove
                // only, and 4 gets complete and remove; any other type, such as 2, gets no
                // buttons.
                int viewType = menu.getViewType();
                switch (viewType) {
                    case 0:
                        // add to menu
                        menu.addMenuItem(itemAccept);
                        menu.addMenuItem(itemReject);
                        break;
                    case 1:
                        menu.addMenuItem(itemCancel);
                        menu.addMenuItem(itemRemove);
                        break;
                    case 3:
                        menu.addMenuItem(itemRemove);
                        break;
                    case 4:
                        menu.addMenuItem(itemComplete);
                        menu.addMenuItem(itemRemove);
                        break;
                }
            }
        };

        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index is the button's place within the row's menu, so its meaning depends on the
                // view type and must follow the order in which the creator adds buttons. For
                // example, in type 1, index 0 is cancel (status "2" with the cancel flag) and
                // index 1 is remove.
                int viewType = menu.getViewType();
                switch (viewType) {
                    case 0:
                        switch (index) {
                            case 0:
                                // accept
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "1", "");
                                break;
                            case 1:
                                // reject
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "2", "");
                                break;
                        }
                        break;
                    case 1:
                        switch (index) {
                            case 0:
                                // cancel
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "2", "cancel");
                                break;
                            case 1:
                                // remove
                                deleteClaim(String.valueOf(claimList.get(position).getId()), position);
                                break;
                        }
                        break;
                    case 3:
                        // remove
                        deleteClaim(String.valueOf(claimList.get(position).getId()), position);
                        break;
                    case 4:
                        switch (index) {
                            case 0:
                                // complete
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "3", "");
                                break;
                            case 1:
                                // remove
                                deleteClaim(String.valueOf(claimList.get(position).getId()), position);
                                break;
                        }
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });

        // set OnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos indexes claimList, the filtered list on screen.
                ClaimModel CLAIM = claimList.get(pos);
                Intent intent = new Intent(getContext(), ClaimDetailsActivity.class);
                intent.putExtra("key_claim", CLAIM);
                intent.putExtra("key_is_pickup", false);
                // Request code 106 is matched in onActivityResult, which either jumps to the map
                // tab or reloads the list.
                startActivityForResult(intent, 106);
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

    void loadSearchLayout() {
        autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.auto_search);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search, so only the last change within one
                // second leads to a search.
                handler.removeCallbacks(runnable);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The task reads editable only when it runs, so it sees the text as it stands
                // after the pause.
                runnable = new Runnable() {
                    public void run() {
                        String searchStringValue = editable.toString();
                        // Whitespace-only text counts as empty and restores the non-archived list
                        // instead of searching.
                        if(searchStringValue.trim().length() != 0){
                            searchClaims(searchStringValue);
                        }else {
                            claimList.clear();
                            for (int i = 0; i < claimListOrigin.size(); i++) {
                                if (claimListOrigin.get(i).getIsArchive().equals("0"))
                                    claimList.add(claimListOrigin.get(i));
                            }
                            claimsAdapter.setDatas(claimList, false);
                            listView.setAdapter(claimsAdapter);
                        }
                    }
                };
                handler.postDelayed(runnable, 1000); // 1000 is the delay in mills.
            }
        });
    }

    /**
     * Case-insensitive substring match on insured info across every loaded claim, archived ones
     * included.
     */
    void searchClaims(String searchStringValue) {
        String s = searchStringValue.toLowerCase();
        claimList.clear();
        for (int i = 0; i < claimListOrigin.size(); i++) {
            if (claimListOrigin.get(i).getInsuredInfo().toLowerCase().contains(s)) {
                claimList.add(claimListOrigin.get(i));
            }
        }
        claimsAdapter.setDatas(claimList, false);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Asks for confirmation, then sends state as accept_status. flag changes only the wording and
     * the toast, which tells a cancel apart from a reject; both send "2".
     */
    private void updateClaim(final String claim_id, final int position, final String state, final String flag) {
        final View confirmDialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_reject, null, false);
        // Each call inflates its own dialog, so the listeners below capture this call's claim id,
        // position and state.
        final AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).create();
        confirmDialog.setView(confirmDialogView);

        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        switch (state) {
            case "1":
                ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("accept");
                break;
            case "2":
                if (flag.equals("cancel")) {
                    ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("cancel");
                } else {
                    ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("reject");
                }
                break;
            case "3":
                ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("complete");
                break;
        }

        confirmDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // The POST carries the inspector id, the claim id and state; the reply body is not
                // read, only whether it succeeded or failed.
                AndroidNetworking.post("https://dashboard.inspections.example/api/claim/update_assgin_status")
                        .addBodyParameter("inspector_id", String.valueOf(Commons.thisUser.getId()))
                        .addBodyParameter("claim_id", claim_id)
                        .addBodyParameter("accept_status", state)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (getActivity() == null)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                switch (state) {
                                    case "1":
                                        // Accept and complete change the row's status in place;
                                        // reject and cancel remove the row instead.
                                        claimList.get(position).setStatus("1");
                                        ((MainActivity) getActivity()).showToast("Accepted!");
                                        break;
                                    case "2":
                                        if (flag.equals("cancel")) {
                                            ((MainActivity) getActivity()).showToast("Canceled!");
                                        } else {
                                            ((MainActivity) getActivity()).showToast("Rejected!");
                                        }
                                        // remove(int) returns the removed claim, which is then
                                        // removed from claimListOrigin by equals. position is the
                                        // row index from the swipe, so claimList must keep the
                                        // same order between the tap and the reply.
                                        claimListOrigin.remove(claimList.remove(position));
                                        break;
                                    case "3":
                                        claimList.get(position).setStatus("3");
                                        ((MainActivity) getActivity()).showToast("Completed!");
                                        break;
                                }
                                // Only the data is handed back, since the adapter is already
                                // attached.
                                claimsAdapter.setDatas(claimList, false);
                            }

                            @Override
                            public void onError(ANError anError) {
                                if (getActivity() == null)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                Log.d("BookingCancel===>", anError.toString() + ":" + anError.getErrorDetail());
                                ((MainActivity) getActivity()).showToast(getString(R.string.error));
                            }
                        });

            }
        });
        confirmDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * Same confirmation flow as updateClaim, but it always asks the server to delete the one claim
     * and drops it from both lists on success.
     */
    private void deleteClaim(final String claim_id, final int position) {
        final View confirmDialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_reject, null, false);
        final AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).create();
        confirmDialog.setView(confirmDialogView);

        confirmDialog.setCancelable(false);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) confirmDialogView.findViewById(R.id.tv_content)).setText("delete");

        confirmDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                AndroidNetworking.post("https://dashboard.inspections.example/api/claim/delete_assigned_claim")
                        .addBodyParameter("inspector_id", String.valueOf(Commons.thisUser.getId()))
                        .addBodyParameter("claim_id", claim_id)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (getActivity() == null)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                ((MainActivity) getActivity()).showToast("Deleted!");
                                // Removes the row by position from claimList and the same object
                                // from claimListOrigin, so filters run later will not bring it
                                // back.
                                claimListOrigin.remove(claimList.remove(position));
                                claimsAdapter.setDatas(claimList, false);
                            }

                            @Override
                            public void onError(ANError anError) {
                                if (getActivity() == null)
                                    return;
                                progressBar.setVisibility(View.GONE);
                                Log.d("BookingCancel===>", anError.toString() + ":" + anError.getErrorDetail());
                                ((MainActivity) getActivity()).showToast(getString(R.string.error));
                            }
                        });
            }
        });
        confirmDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * Shows a full-screen dialog of twelve status check boxes. Ticking one records a request code
     * in checkedIdx and, through checkStatus, unticks all the others.
     */
    public void updateStatus(final int claim_id, final int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_status);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The boxes are looked up on every call and kept in fields so checkStatus can reach them.
        check_checkIn = (CheckBox) dialog.findViewById(R.id.check_checkIn);
        check_archive = (CheckBox) dialog.findViewById(R.id.check_archive);
        check_new = (CheckBox) dialog.findViewById(R.id.check_new);
        check_contacted = (CheckBox) dialog.findViewById(R.id.check_contacted);
        check_scheduled = (CheckBox) dialog.findViewById(R.id.check_scheduled);
        check_special = (CheckBox) dialog.findViewById(R.id.check_special);
        check_inspected = (CheckBox) dialog.findViewById(R.id.check_inspected);
        check_uploaded = (CheckBox) dialog.findViewById(R.id.check_uploaded);
        check_needs = (CheckBox) dialog.findViewById(R.id.check_needs);
        check_review = (CheckBox) dialog.findViewById(R.id.check_review);
        check_revision = (CheckBox) dialog.findViewById(R.id.check_revision);
        check_closed = (CheckBox) dialog.findViewById(R.id.check_closed);

        check_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener pairs a request code with the box's slot in the checkStatus array,
                // and the two numbers differ: contacted, for example, stores code 5 but is slot 1.
                checkedIdx = 1;
                checkStatus(0);
            }
        });
        check_checkIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 2;
                checkStatus(10);
            }
        });
        check_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 3;
                checkStatus(11);
            }
        });
        check_inspected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 4;
                checkStatus(4);
            }
        });
        check_contacted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 5;
                checkStatus(1);
            }
        });
        check_scheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 6;
                checkStatus(2);
            }
        });
        check_special.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 7;
                checkStatus(3);
            }
        });
        check_uploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 8;
                checkStatus(5);
            }
        });
        check_needs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 9;
                checkStatus(6);
            }
        });
        check_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 10;
                checkStatus(7);
            }
        });
        check_revision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 11;
                checkStatus(8);
            }
        });
        check_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = 12;
                checkStatus(9);
            }
        });


        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("checkedID==>", String.valueOf(checkedIdx));
                // -1 means no box was ticked. Code 2 checks the claim in, 3 archives it, and the
                // rest are sent as the new status by updateClaimNew; for example, picking
                // scheduled sends "6".
                switch (checkedIdx){
                    case -1:
                        ((MainActivity)getActivity()).showToast("Please select an item");
                        break;
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        updateClaimNew(String.valueOf(claim_id), position, String.valueOf(checkedIdx));
                        break;
                    case 2:
                        updateCheckIn(claim_id);
                        break;
                    case 3:
                        updateArchive(claim_id, 1, position);
                        break;
                }
                // Reset so the next dialog starts with nothing picked.
                checkedIdx = -1;
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIdx = -1;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * After confirmation, calls updateArchive with 0, which clears the archive flag and reloads
     * the list.
     */
    public void unArchive(final int claim_id, final int position){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_unarchive);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateArchive(claim_id, 0, position);
                dialog.dismiss();
            }
        });
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * idx is a slot in this array, not a status code. Every box except that slot is unticked, and
     * a value outside 0 to 11 unticks them all.
     */
    private void checkStatus(int idx) {
        CheckBox[] buttons = {check_new, check_contacted, check_scheduled, check_special, check_inspected
                , check_uploaded, check_needs, check_review, check_revision, check_closed, check_checkIn, check_archive};
        for (int i=0;i<buttons.length;i++){
            buttons[i].setChecked(idx==i);
        }
    }

    /**
     * With nothing selected, sends claimList back to the adapter with the flag true; once rows are
     * ticked, the adapter's deleteItems takes over.
     */
    public void deleteItems(){
        if(selectedCount == 0){
            claimsAdapter.setDatas(claimList, true);
        }else {
            claimsAdapter.deleteItems();
        }
    }

    /**
     * Clears the selection count, tells the activity, and sends the list back with the flag false.
     */
    public void cancelItems(){
        selectedCount = 0;
        activity.countDeleteItem(selectedCount);
        claimsAdapter.setDatas(claimList, false);
    }

    /**
     * claims is passed unchanged to ApiManager.deleteAssignedClaims.
     */
    public void deleteAssignedClaims(String claims){
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.deleteAssignedClaims(claims,new ICallback(){
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                switch(result){
                    case FAILURE:
                        ((MainActivity)getActivity()).showToast(getString(R.string.error));
                        break;
                    case SUCCESS:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                claimsAdapter.notifyDataSetChanged();
                                selectedCount = 0;
                                activity.countDeleteItem(selectedCount);

                                // tempMod collects only unticked rows. setDatas runs on every
                                // pass, so the adapter ends up with the full unticked list, and
                                // getRequest below then replaces it with a fresh server load.
                                ArrayList<ClaimModel> tempMod = new ArrayList<>();
                                for (int i = 0; i < claimList.size(); i++) {
                                    if (!claimList.get(i).isChecked()) {
                                        tempMod.add(claimList.get(i));
                                    }
                                    claimsAdapter.setDatas(tempMod, false);
                                }
                                getRequest();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Stores the ticked count and shows it through the activity.
     */
    public void setDeleteItem(int count) {
        selectedCount = count;
        activity.countDeleteItem(selectedCount);
    }
    /**
     * Converts dp to pixels with the screen density and truncates the result; for example, 70 dp
     * at density 2.0 gives 140 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK the returned claim becomes Commons.claimModel and the map tab is selected;
        // any other result for request 106 reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 106) {
            ClaimModel CLAIM = (ClaimModel) data.getExtras().get("key_claim");
            Commons.claimModel = CLAIM;

            BottomNavigationView navView = getActivity().findViewById(R.id.bottom_navigation);
            // After marking the map tab, the selection listener is called directly with that item
            // so MainActivity performs the switch.
            MenuItem item = navView.getMenu().findItem(R.id.navigation_map).setChecked(true);
            ((MainActivity)getActivity()).navigationItemSelectedListener.onNavigationItemSelected(item);
        } else if (requestCode == 106) {
            getRequest();
        }
    }



    /**
     * isArchive 1 archives the claim and 0 unarchives it; on success the whole list reloads.
     */
    private void updateArchive(int claim_id, int isArchive, final int position) {
        ApiManager.archive(claim_id, Commons.thisUser.getId(), isArchive, new ICallback() {

            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
                switch (result) {
                    case FAILURE:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)getActivity()).showToast(getString(R.string.error));
                            }
                        });
                        break;
                    case SUCCESS:
                        // The callback is not assumed to run on the main thread, so getRequest,
                        // which touches views, is posted to the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                getRequest();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends a check-in for the claim with the progress bar showing, then reloads the list on
     * success.
     */
    private void updateCheckIn(int claim_id) {
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.checkIn(claim_id, Commons.thisUser.getId(), new ICallback() {

            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                switch (result) {
                    case FAILURE:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)getActivity()).showToast(getString(R.string.error));
                            }
                        });
                        break;
                    case SUCCESS:
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                getRequest();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends value as the new status with no confirmation. On success it sets the row's status to
     * value in place and shows a toast naming the change.
     */
    private void updateClaimNew(String claim_id, final int position, final String value) {
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.post("https://dashboard.inspections.example/api/claim/update_assgin_status")
                .addBodyParameter("inspector_id", String.valueOf(Commons.thisUser.getId()))
                .addBodyParameter("claim_id", claim_id)
                .addBodyParameter("accept_status", value)
                .setTag(this)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null)
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        // Codes 4 to 12 map through idx-4 to entries 0 to 8; for example, "5"
                        // shows "Contacted!" and "12" shows "Closed!". Codes 1 and 3 have their
                        // own messages.
                        String[] status = {"Inspected!", "Contacted!", "Scheduled!", "Special requested!", "Uploaded", "Something needed", "In review!", "Revision!", "Closed!"};
                        int idx = Integer.parseInt(value);
                        claimList.get(position).setStatus(value);
                        if (idx == 1) {
                            activity.showToast("New!");
                        } else if(idx == 3){
                            activity.showToast("Archived!");
                        } else {
                            activity.showToast(status[idx-4]);
                        }
                        // Redraws the rows currently shown, so the new status appears without
                        // rebuilding the list.
                        claimsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (getActivity() == null)
                            return;
                        progressBar.setVisibility(View.GONE);
                        Log.d("BookingCancel===>", anError.toString() + ":" + anError.getErrorDetail());
                        ((MainActivity)getActivity()).showToast(getString(R.string.error));
                    }
                });
    }
}
