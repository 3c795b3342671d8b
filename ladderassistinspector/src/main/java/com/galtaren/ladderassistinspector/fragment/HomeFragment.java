package com.galtaren.ladderassistinspector.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.activities.BaseActivity;
import com.galtaren.ladderassistinspector.activities.MainActivity;
import com.galtaren.ladderassistinspector.activities.MessageActivity;
import com.galtaren.ladderassistinspector.activities.NewClaimActivity;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.ClaimModel;
import com.galtaren.ladderassistinspector.model.MessageModel;
import com.galtaren.ladderassistinspector.network.ApiManager;
import com.galtaren.ladderassistinspector.network.ICallback;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HomeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    View view;

    Context context;

    Firebase reference;
    ValueEventListener messagesListener;

    public static ArrayList<MessageModel> messageModels = new ArrayList<>();



    public HomeFragment() {
        // Needed when the system recreates the fragment.
    }
    public HomeFragment(Context context) {
        this.context = context;
    }
    public static HomeFragment newInstance(Context context) {
        HomeFragment fragment = new HomeFragment(context);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        loadLayout();
        return view;
    }

    void loadLayout(){
        Firebase.setAndroidContext(getContext());
        reference = new Firebase("https://your-database-name.firebaseio.com/list/u" + Commons.thisUser.getId());
        initMessages();
        getClaimsBadge();
    }

    @OnClick(R.id.rlt_claim_list)
    void gotoClaimList(){
        BottomNavigationView navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        MenuItem item = navigation.getMenu().findItem(R.id.navigation_list).setChecked(true);
        ((MainActivity)getActivity()).navigationItemSelectedListener.onNavigationItemSelected(item);
    }

    @OnClick(R.id.rlt_calendar)
    void gotoCalendar(){
        BottomNavigationView navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        MenuItem item = navigation.getMenu().findItem(R.id.navigation_calendar).setChecked(true);
        ((MainActivity)getActivity()).navigationItemSelectedListener.onNavigationItemSelected(item);
    }
    @OnClick(R.id.rlt_maps)
    void gotoMap(){
        BottomNavigationView navigation = (BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation);
        MenuItem item = navigation.getMenu().findItem(R.id.navigation_map).setChecked(true);
        ((MainActivity)getActivity()).navigationItemSelectedListener.onNavigationItemSelected(item);
    }
    @OnClick(R.id.rlt_reports)
    void gotoReport(){
        String packageName = "com.cwclaims.old_ClaimMate";
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            //if claim mate has no launch intent, try its login activity, then the play store page for claim mate.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.cwclaims.old_ClaimMate", "com.cwclaims.old_ClaimMate.LoginActivity"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cwclaims.old_ClaimMate"));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe2) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cwclaims.old_ClaimMate"));
                    startActivity(intent);
                }
            }
        }
    }

    @OnClick(R.id.rlt_new_claims)
    void gotoNewClaims(){
        Intent intent = new Intent(getContext(), NewClaimActivity.class);
        startActivity(intent);
    }

    void getMessageBadge(){
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    HashMap<String, Object> dataMap = (HashMap<String, Object>) dataSnapshot.getValue();
                    int messages = 0;

                    for (String key:dataMap.keySet()
                    ) {
                        Object data = dataMap.get(key);

                        try {
                            HashMap<String, Object> userData = (HashMap<String, Object>) data;
                            int bage = Integer.parseInt(String.valueOf(userData.get("unread")));
                            if(bage>0 && !String.valueOf(userData.get("sender_id")).equals(String.valueOf(Commons.thisUser.getId()))){
                                messages++;
                            }
                        } catch (ClassCastException cce) {
                            Log.d("getMessageBadge===>", cce.toString());
                        }
                    }

                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    void initMessages() {
        messagesListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    messageModels.clear();
                    ArrayList<MessageModel> tempMessages = new ArrayList<>();
                    tempMessages.clear();
                    HashMap<String, Object> dataMap = (HashMap<String, Object>) dataSnapshot.getValue();

                    for (String key : dataMap.keySet()
                    ) {
                        Object data = dataMap.get(key);

                        try {
                            HashMap<String, Object> userData = (HashMap<String, Object>) data;
                            MessageModel mMessage = new MessageModel();
                            mMessage.setMessage(userData.get("message").toString());
                            mMessage.setPhoto(userData.get("sender_photo").toString());
                            mMessage.setSenderId(userData.get("sender_id").toString());
                            mMessage.setName(userData.get("sender_name").toString());
                            mMessage.setTime(userData.get("time").toString());
                            mMessage.setBage(Integer.parseInt(userData.get("unread").toString()));
                            mMessage.setId(userData.get("id").toString());
                            if (mMessage.getBage() > 0) {
                                tempMessages.add(mMessage);
                            }

                        } catch (ClassCastException cce) {
                            String mString = "";
                            try {
                                mString = String.valueOf(dataMap.get(key));
                                Log.d("datasnaptKey==>", mString);
                            } catch (ClassCastException cce2) {

                            }
                        }
                    }

                    if(tempMessages.size()>0) {
                        // sorted ascending, added in reverse order
                        Collections.sort(tempMessages);
                        for (int k = tempMessages.size() - 1; k >= 0; k--) {
                            messageModels.add(tempMessages.get(k));
                        }
                        onLoadMessages();
                        LinearLayout messageContainer = (LinearLayout) view.findViewById(R.id.lin_message_container);
                        messageContainer.setVisibility(View.VISIBLE);
                    }else{
                        LinearLayout messageContainer = (LinearLayout) view.findViewById(R.id.lin_message_container);
                        messageContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    void onLoadMessages(){
        ((LinearLayout)view.findViewById(R.id.lin_message_container)).removeAllViews();
        for (int i = 0; i < messageModels.size(); i++) {
            LinearLayout myCellLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_message_home, null);
            TextView  txtName = (TextView) myCellLayout.findViewById(R.id.tv_name);
            TextView txtTime = (TextView) myCellLayout.findViewById(R.id.tv_time);
            TextView txtMessage = (TextView) myCellLayout.findViewById(R.id.tv_message);
            FrameLayout frmBage = (FrameLayout) myCellLayout.findViewById(R.id.frm_bage);
            TextView txtBage = (TextView) myCellLayout.findViewById(R.id.tv_bage);
            ImageView imvPhoto = (ImageView) myCellLayout.findViewById(R.id.imv_user);
            Glide.with(getContext()).load(messageModels.get(i).getPhoto()).placeholder(R.drawable.avatar).into(imvPhoto);
            txtName.setText(messageModels.get(i).getName());
            txtMessage.setText(messageModels.get(i).getMessage());
            txtTime.setText(BaseActivity.getDateTimeString(Long.parseLong(messageModels.get(i).getTime())));
            txtBage.setText(String.valueOf(messageModels.get(i).getBage()));

            myCellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }
            });

            ((LinearLayout)view.findViewById(R.id.lin_message_container)).addView(myCellLayout);
        }
    }

    private void getClaimsBadge() {
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, Object resultOfCall) {
                // A fragment that left its activity meanwhile has no badge to show.
                final Activity activity = getActivity();
                if (activity == null) return;
                switch (result){
                    case SUCCESS:
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<ClaimModel> claimList = (ArrayList<ClaimModel>) resultOfCall;
                                if(claimList.size()>0){
                                    FrameLayout bage = view.findViewById(R.id.frm_claims);
                                    bage.setVisibility(View.VISIBLE);
                                    TextView txtBage = view.findViewById(R.id.tv_claims_noty);
                                    txtBage.setText(String.valueOf(claimList.size()));
                                }
                                else{
                                    FrameLayout bage = view.findViewById(R.id.frm_claims);
                                    bage.setVisibility(View.GONE);
                                    TextView txtBage = view.findViewById(R.id.tv_claims_noty);
                                    txtBage.setText("");
                                }
                            }
                        });
                        break;
                    default:
                        break;

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The conversations listener belongs to this view; the next onCreateView adds its own.
        reference.removeEventListener(messagesListener);
    }
}
