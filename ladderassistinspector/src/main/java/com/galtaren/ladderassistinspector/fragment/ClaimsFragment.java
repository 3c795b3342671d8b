/*
 * Shows the current user's claims in a swipeable list, lets the user filter and search them, and
 * sends accept, reject, cancel or complete status changes to a server. All methods share two
 * lists: claimListOrigin holds the full set loaded by getRequest, and claimList holds the shown
 * subset that list positions index into. Each filter or search clears claimList, refills it from
 * claimListOrigin, then sets the adapter on the list view again. Swipe menu actions go through
 * updateClaim, which asks for confirmation, posts the new state and patches the lists on success.
 * Tapping a row opens claim details for a result, which either switches the bottom navigation to
 * the map or reloads the claims.
 */
package com.galtaren.ladderassistinspector.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import com.galtaren.ladderassistinspector.activities.ClaimDetailsActivity;
import com.galtaren.ladderassistinspector.activities.MainActivity;
import com.galtaren.ladderassistinspector.adapter.ClaimsAdapter;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;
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

    View view;
    /**
     * Static, so it holds the list view of whichever instance last ran loadLayout.
     */
    static SwipeMenuListView listView;
    AutoCompleteTextView autoCompleteTextView;
    AVLoadingIndicatorView progressBar;

    private ClaimsAdapter claimsAdapter;
    /**
     * Claims currently shown; swipe-menu and tap positions are read from this list, so it must
     * match what the adapter displays.
     */
    ArrayList<ClaimModel> claimList;
    /**
     * Full loaded set that every filter starts from; it is filled in getRequest's success step and
     * trimmed when a claim is rejected or canceled.
     */
    ArrayList<ClaimModel> claimListOrigin;

    // A handler to manage your delay
    final Handler handler = new Handler();
    // Pending delayed search for the current input
    Runnable runnable;

    public ClaimsFragment() {
        // Required empty public constructor
    }
    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_claims, container, false);

        // Found before getRequest runs, because getRequest shows this spinner straight away.
        progressBar = (AVLoadingIndicatorView)view.findViewById(R.id.loading_bar);

        // Must run before getRequest, since the success step uses the adapter and list view that
        // loadLayout creates.
        loadLayout();

        getRequest();

        loadSearchLayout();

        return view;
    }

    public void getRequest(){
        // Both lists are replaced with new empty ones before the request, so any filter run before
        // the response works on an empty set.
        claimList = new ArrayList<>();
        claimListOrigin = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultParam) {
                // Each UI step is posted through runOnUiThread so the views change on the UI
                // thread, whatever thread the callback arrives on. The spinner is hidden on both
                // failure and success. A fragment that left its activity meanwhile shows nothing.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                switch (result) {
                    case FAILURE:
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).showToast(activity.getString(R.string.error));
                            }
                        });
                        break;
                    case SUCCESS:
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // claimList becomes the returned list itself. Its entries are then
                                // added to the separate claimListOrigin, so later filters that
                                // clear claimList leave the full set intact.
                                claimList = (ArrayList) resultParam;
                                claimsAdapter.setDatas(claimList);
                                listView.setAdapter(claimsAdapter);
                                for(int i=0; i < claimList.size(); i ++){
                                    claimListOrigin.add(claimList.get(i));
                                }

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Code 0 keeps every claim. Code 2 keeps status "0", 3 keeps "1", 4 keeps "4" and 5 keeps "3".
     * Any other code leaves the list empty. For example, code 3 over statuses "0","1","1" keeps
     * two claims.
     */
    public void filterClaimsAll(int code){
        claimList.clear();
        for(int i=0; i<claimListOrigin.size(); i++){
            switch (code){
                case 0:
                    claimList.add(claimListOrigin.get(i));
                    break;
                case 2:
                    if(claimListOrigin.get(i).getStatus().equals("0")) claimList.add(claimListOrigin.get(i));
                    break;
                case 3:
                    if(claimListOrigin.get(i).getStatus().equals("1")) claimList.add(claimListOrigin.get(i));

                    break;
                case 4:
                    if(claimListOrigin.get(i).getStatus().equals("4")) claimList.add(claimListOrigin.get(i));

                    break;
                case 5:
                    if(claimListOrigin.get(i).getStatus().equals("3")) claimList.add(claimListOrigin.get(i));

                    break;

            }
        }
        claimsAdapter.setDatas(claimList);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Keeps claims whose MM/dd/yyyy date falls on or after the day of fromDate. Time of day is
     * ignored.
     */
    public void filterClaimsDate(Date fromDate){

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The logged text shows fromDate in the same MM/dd/yyyy pattern the claims are parsed
        // with, followed by its milliseconds.
        Log.d("filter_date====>", sdf.format(fromDate.getTime())+":"+fromDate.getTime());

        claimList.clear();
        for(int i=0; i<claimListOrigin.size(); i++){

            Date claimDate = null;
            try {
                // A claim date that does not parse leaves claimDate null, so that claim is dropped
                // from the result.
                claimDate = sdf.parse(claimListOrigin.get(i).getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(claimDate!= null) {
                // This check only logs; whether the claim is kept is decided by the day comparison
                // below.
                if (claimDate.after(fromDate)) {
                    Log.d("Parsed Date===>", claimListOrigin.get(i).getDate() + ":" + claimDate.getTime());
                }
                try {
                    // Formatting and reparsing fromDate drops its time of day. A fromDate at 14:30
                    // becomes midnight of that day, so a claim dated that same day still passes
                    // the >= check.
                    Date fromDay = sdf.parse(sdf.format(fromDate));
                    if (claimDate.getTime() >= fromDay.getTime())
                        claimList.add(claimListOrigin.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        claimsAdapter.setDatas(claimList);
        listView.setAdapter(claimsAdapter);

    }

    /**
     * Matching is a case-insensitive substring test: code 6 checks the insurance company, code 8
     * the zip code, and code 0 keeps all. Other codes give an empty list. An empty input is
     * contained in every string, so codes 6 and 8 then keep every claim.
     */
    public void filterClaimsCustom(int code, String input){
        String temp = input.toLowerCase();
        claimList.clear();
        for(int i=0; i<claimListOrigin.size(); i++){
            switch (code){
                case 0:
                    claimList.add(claimListOrigin.get(i));
                    break;
                case 6:
                    if(claimListOrigin.get(i).getInsuranceCompany().toLowerCase().contains(temp)) claimList.add(claimListOrigin.get(i));
                    break;
                case 8:
                    if(claimListOrigin.get(i).getZipCode().toLowerCase().contains(temp)) claimList.add(claimListOrigin.get(i));
                    break;
            }
        }
        claimsAdapter.setDatas(claimList);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * A claim is kept only if its damage type contains every term, ignoring case, and the inner
     * loop stops at the first missing term. Terms "hail" and "wind" match "Hail, Wind" but not
     * "Hail". An empty term list keeps every claim.
     */
    public void filterClaimsCustom(List<String> damage_temp){

        claimList.clear();
        for(int i=0; i<claimListOrigin.size(); i++){
            boolean result = true;
            for(int j=0; j<damage_temp.size(); j++){
                if(!claimListOrigin.get(i).getDamageType().toLowerCase().contains(damage_temp.get(j).toLowerCase())) {
                    result = false;
                    break;
                }
            }
            if(result)
                claimList.add(claimListOrigin.get(i));
        }
        claimsAdapter.setDatas(claimList);
        listView.setAdapter(claimsAdapter);
    }

    void loadLayout(){

        // Created here and reused by every filter and by getRequest; each of them sets new data
        // and reattaches it.
        claimsAdapter = new ClaimsAdapter(getContext());

        listView = (SwipeMenuListView)view.findViewById(R.id.claim_list);
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        // Four items are built for every menu, but only those for the row's view type are added.
        // Type 0 gets accept and reject, type 1 gets cancel, type 4 gets complete, and other types
        // get no swipe buttons.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getContext());
                // set item background
                openItem.setWidth(dp2px(70));
                openItem.setIcon(R.drawable.accept_set);
                openItem.setBackground(R.drawable.menu_back1);
                SwipeMenuItem rejectItem = new SwipeMenuItem(
                        getContext());
                rejectItem.setWidth(dp2px(70));
                rejectItem.setIcon(R.drawable.reject_set);
                rejectItem.setBackground(R.drawable.menu_back1);

                SwipeMenuItem completeItem = new SwipeMenuItem(
                        getContext());
                completeItem.setWidth(dp2px(70));
                completeItem.setIcon(R.drawable.complete_set);
                completeItem.setBackground(R.drawable.menu_back1);

                SwipeMenuItem cancelItem = new SwipeMenuItem(
                        getContext());
                cancelItem.setWidth(dp2px(70));
                cancelItem.setIcon(R.drawable.cancel_set);
                cancelItem.setBackground(R.drawable.menu_back1);

                switch(menu.getViewType()){
                    case 0:
                        menu.addMenuItem(openItem);
                        menu.addMenuItem(rejectItem);
                        break;
                    case 1:
                        menu.addMenuItem(cancelItem);
                        break;
                    case 4:
                        menu.addMenuItem(completeItem);
                        break;
                }




            }
        };
// set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // View type and button index decide the new state. Type 0 button 0 sends "1"
                // (accept) and button 1 sends "2" (reject). Type 1 sends "2" with flag "cancel",
                // and type 4 sends "3" (complete). The claim id is read from claimList at the
                // swiped position.
                switch(menu.getViewType()){
                    case 0:
                        switch (index) {
                            case 0:
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "1", "");
                                break;
                            case 1:
                                updateClaim(String.valueOf(claimList.get(position).getId()), position, "2", "");
                                break;
                        }
                        break;
                    case 1:
                        updateClaim(String.valueOf(claimList.get(position).getId()), position, "2", "cancel");
                        break;
                    case 4:
                        updateClaim(String.valueOf(claimList.get(position).getId()), position, "3", "");
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Passes the tapped claim with key_is_pickup false, and uses request code 106,
                // which onActivityResult handles.
                ClaimModel claim = claimList.get(position);
                Intent intent = new Intent(getContext(), ClaimDetailsActivity.class);
                intent.putExtra("key_claim", claim);
                intent.putExtra("key_is_pickup", false);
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
    /**
     * Debounces the search box, so a search runs only once typing has paused.
     */
    void loadSearchLayout(){

        autoCompleteTextView = (AutoCompleteTextView)view.findViewById(R.id.auto_search);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // You need to remove this to run only once
                handler.removeCallbacks(runnable);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The editable is read when the runnable fires, so it reflects the text at
                        // that moment rather than when it was scheduled.
                        String temp = editable.toString();
                        // Text that is empty or only whitespace restores the full set. The adapter
                        // gets claimListOrigin directly, and claimList is refilled with the same
                        // entries in the same order so tap and swipe positions still line up.
                        if(temp.trim().length() != 0){
                            searchClaims(temp);

                        }else{
                            claimsAdapter.setDatas(claimListOrigin);
                            listView.setAdapter(claimsAdapter);
                            claimList.clear();
                            for(int i=0; i < claimListOrigin.size(); i ++){
                                claimList.add(claimListOrigin.get(i));
                            }
                        }
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        });
    }

    /**
     * Keeps claims whose insured info contains the input, ignoring case. "smi" matches "John
     * Smith".
     */
    void searchClaims(String input){
        String temp = input.toLowerCase();
        claimList.clear();
        for(int i=0; i<claimListOrigin.size(); i++){
            if(claimListOrigin.get(i).getInsuredInfo().toLowerCase().contains(temp)){
                claimList.add(claimListOrigin.get(i));
            }
        }
        claimsAdapter.setDatas(claimList);
        listView.setAdapter(claimsAdapter);
    }

    /**
     * Shows a confirmation dialog that cannot be dismissed by tapping outside it, with text naming
     * the action. OK dismisses it and posts the state; Cancel only dismisses it. position is the
     * one captured when the menu was tapped, so it indexes claimList as it stood then.
     */
    private void updateClaim(String claim_id, final int position, final String state, final String flag) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View confirmDialogView = inflater.inflate(R.layout.alert_reject, null, false);

        final AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).create();
        confirmDialog.setView(confirmDialogView);
        confirmDialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // State "2" covers both reject and cancel; the flag tells them apart for the dialog text
        // and the success message.
        switch(state){
                    case "1":
                        ((TextView)confirmDialogView.findViewById(R.id.tv_content)).setText("accept");
                        break;
                    case "2":
                        if(flag.equals("cancel"))
                            ((TextView)confirmDialogView.findViewById(R.id.tv_content)).setText("cancel");
                        else
                            ((TextView)confirmDialogView.findViewById(R.id.tv_content)).setText("reject");
                        break;
                    case "3":
                        ((TextView)confirmDialogView.findViewById(R.id.tv_content)).setText("complete");

                        break;

                }
        confirmDialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // The body carries the current user's id, the claim id, and the chosen state as
                // accept_status.
                AndroidNetworking.post("https://inspector-service.example/api/claim/update_assgin_status")
                        .addBodyParameter("inspector_id", String.valueOf(Commons.thisUser.getId()))
                        .addBodyParameter("claim_id", claim_id)
                        .addBodyParameter("accept_status", state)
                        .setTag(this)
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                progressBar.setVisibility(View.GONE);
                                // The spinner is hidden first; if the fragment has left its
                                // activity by then, no toast or list update follows.
                                if (getActivity() == null) return;
                                switch(state){
                                    case "1":
                                        // Accept and complete change the claim's status in place,
                                        // so it stays in both lists.
                                        claimList.get(position).setStatus("1");
                                        ((MainActivity) getActivity()).showToast("Accepted!");
                                        break;
                                    case "2":
                                        if(flag.equals("cancel"))
                                            ((MainActivity) getActivity()).showToast("Canceled!");
                                        else
                                            ((MainActivity) getActivity()).showToast("Rejected!");
                                        // remove(int) returns the removed claim, which is then
                                        // removed from claimListOrigin as the same object, so the
                                        // claim leaves both lists.
                                        claimListOrigin.remove(claimList.remove(position));
                                        break;
                                    case "3":
                                        claimList.get(position).setStatus("3");
                                        ((MainActivity) getActivity()).showToast("Completed!");
                                        break;

                                }
                                // notifyDataSetChanged redraws the rows from the patched list, so
                                // the swipe menus come from the new status.
                                claimsAdapter.setDatas(claimList);
                                claimsAdapter.notifyDataSetChanged();
                            }
                            @Override
                            public void onError(ANError error) {
                                progressBar.setVisibility(View.GONE);
                                Log.d("BookingCancel===>", error.toString() + ":" + error.getErrorDetail());
                                if (getActivity() == null) return;
                                ((MainActivity) getActivity()).showToast(getString(R.string.error));
                            }
                        });
            }
        });
        confirmDialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
    private int dp2px(int value){
        // Converts dp to pixels with the screen's display metrics and truncates. At density 2.0,
        // 70 dp gives 140 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the details screen stores the returned claim in Commons.claimModel. It
        // then checks the map item in the bottom navigation and calls the activity's listener
        // directly, so the map screen is shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 106:
                    ClaimModel claim = (ClaimModel) data.getExtras().get("key_claim");
                    Commons.claimModel = claim;
                    BottomNavigationView navigation = getActivity().findViewById(R.id.bottom_navigation);
                    MenuItem selectedItem;
                    // setChecked returns the same MenuItem, which is passed to the navigation
                    // listener.
                    selectedItem = navigation.getMenu().findItem(R.id.navigation_map).setChecked(true);
                    ((MainActivity) getActivity()).navigationItemSelectedListener.onNavigationItemSelected(selectedItem);
                    break;

            }
        } else if (requestCode == 106) {
            // Any other result from the details screen reloads the claims from the server, which
            // resets both lists.
            getRequest();
        }
    }
}
