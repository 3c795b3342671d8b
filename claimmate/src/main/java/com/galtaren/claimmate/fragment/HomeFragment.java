package com.galtaren.claimmate.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.galtaren.claimmate.activities.BaseActivity;
import com.galtaren.claimmate.activities.MainActivity;
import com.galtaren.claimmate.activities.MessageActivity;
import com.galtaren.claimmate.activities.NewClaimActivity;
import com.galtaren.claimmate.common.Commons;
import com.galtaren.claimmate.model.ClaimModel;
import com.galtaren.claimmate.model.MessageModel;
import com.galtaren.claimmate.network.ApiManager;
import com.galtaren.claimmate.network.ICallback;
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

    public static ArrayList<MessageModel> messageModels = new ArrayList<>();
    Firebase reference;
    ValueEventListener messagesListener;
    View view;
    public HomeFragment() {
    }

    public HomeFragment(Context context) {
        this.context = context;
    }
     Context context;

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

        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this,view);
        loadLayout();
        return view;
    }

    void loadLayout(){
        Firebase.setAndroidContext(getContext());
        reference = new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/list/u"+ Commons.thisUser.getId());
        initMessages();
        getClaimsBadge();

    }

    @OnClick(R.id.rlt_claim_list)
    void gotoClaimList() {
        BottomNavigationView navigation = getActivity().findViewById(R.id.bottom_navigation);
        MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_list).setChecked(true);
        ((MainActivity) getActivity()).navigationItemSelectedListener.onNavigationItemSelected(menuItem);
    }

    @OnClick(R.id.rlt_calendar)
    void gotoCalendar() {
        BottomNavigationView navigation = getActivity().findViewById(R.id.bottom_navigation);
        MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_calendar).setChecked(true);
        ((MainActivity) getActivity()).navigationItemSelectedListener.onNavigationItemSelected(menuItem);
    }

    @OnClick(R.id.rlt_maps)
    void gotoMap() {
        BottomNavigationView navigation = getActivity().findViewById(R.id.bottom_navigation);
        MenuItem menuItem = navigation.getMenu().findItem(R.id.navigation_map).setChecked(true);
        ((MainActivity) getActivity()).navigationItemSelectedListener.onNavigationItemSelected(menuItem);
    }

    @OnClick(R.id.rlt_reports)
    void gotoReport() {
        PackageManager manager = getContext().getPackageManager();
        Intent LaunchIntent = manager.getLaunchIntentForPackage("com.cwclaims.old_ClaimMate");
        if (LaunchIntent != null) {
            startActivity(LaunchIntent);
        } else {
            try {
                Intent toOpen = new Intent("android.intent.action.MAIN");
                toOpen.setComponent(new ComponentName("com.cwclaims.old_ClaimMate", "com.cwclaims.old_ClaimMate.LoginActivity"));
                startActivity(toOpen);
            } catch (ActivityNotFoundException ex) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.cwclaims.old_ClaimMate")));
                } catch (ActivityNotFoundException ex1) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.cwclaims.old_ClaimMate")));
                }
            }
        }
    }

    @OnClick(R.id.rlt_new_claims)
    void gotoNewClaims() {
        startActivity(new Intent(getContext(),NewClaimActivity.class));
    }

    void getMessageBadge() {
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    HashMap<String, Object> dataMap = (HashMap<String, Object>) dataSnapshot.getValue();
                    int badgeCount = 0;
                    for (String key : dataMap.keySet()) {
                        Object data = dataMap.get(key);
                        try {
                            HashMap<String, Object> userData = (HashMap<String, Object>) data;
                            if (Integer.parseInt(String.valueOf(userData.get("unread"))) > 0 && !String.valueOf(userData.get("sender_id")).equals(String.valueOf(Commons.thisUser.getId())))
                                badgeCount++;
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

                    for (String key : dataMap.keySet()) {
                        Object data = dataMap.get(key);
                        try {
                            HashMap<String, Object> userData = (HashMap<String, Object>) data;
                            Log.d("datasnapt==>", userData.toString());
                            MessageModel messageModel = new MessageModel();
                            if (userData != null) {
                                messageModel.setMessage(userData.get("message").toString());
                                messageModel.setPhoto(userData.get("sender_photo").toString());
                                messageModel.setSenderId(userData.get("sender_id").toString());
                                messageModel.setName(userData.get("sender_name").toString());
                                messageModel.setTime(userData.get("time").toString());
                                messageModel.setBage(Integer.parseInt(userData.get("unread").toString()));
                                messageModel.setId(userData.get("id").toString());
                                if (messageModel.getBage() > 0) {
                                    tempMessages.add(messageModel);
                                }
                            }

                        } catch (ClassCastException cce) {
                            try {
                                String mString = String.valueOf(dataMap.get(key));
                                Log.d("datasnaptKey==>", mString);
                            } catch (ClassCastException cce1) {
                            }
                        }
                    }
                    if (tempMessages.size() > 0) {
                        Collections.sort(tempMessages);
                        for (int k = tempMessages.size() - 1; k >= 0; k--) {
                            messageModels.add(tempMessages.get(k));
                        }
                        onLoadMessages();
                        ((LinearLayout) view.findViewById(R.id.lin_message_container)).setVisibility(View.VISIBLE);
                    } else {
                        ((LinearLayout) view.findViewById(R.id.lin_message_container)).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

     void onLoadMessages() {
        ((LinearLayout) view.findViewById(R.id.lin_message_container)).removeAllViews();
        for (int i = 0; i < messageModels.size(); i++) {
            LinearLayout myCellLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_message_home, null);
            TextView txtName = (TextView) myCellLayout.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) myCellLayout.findViewById(R.id.tv_time);
            TextView txtMessage = (TextView) myCellLayout.findViewById(R.id.tv_message);
            FrameLayout layout = (FrameLayout) myCellLayout.findViewById(R.id.frm_bage);
            TextView txtBage = (TextView) myCellLayout.findViewById(R.id.tv_bage);
            ImageView imvUser = (ImageView) myCellLayout.findViewById(R.id.imv_user);
            Glide.with(getContext()).load(messageModels.get(i).getPhoto()).placeholder(R.drawable.avatar).into(imvUser);
            txtName.setText(messageModels.get(i).getName());
            txtMessage.setText(messageModels.get(i).getMessage());
            tvTime.setText(BaseActivity.getDateTimeString(Long.parseLong(messageModels.get(i).getTime())));
            txtBage.setText(String.valueOf(messageModels.get(i).getBage()));
            myCellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        startActivity(new Intent(getActivity(), MessageActivity.class));
                }
            });
            ((LinearLayout) view.findViewById(R.id.lin_message_container)).addView(myCellLayout);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view the listener fills is gone; onCreateView adds a new listener.
        reference.removeEventListener(messagesListener);
    }

    private void getClaimsBadge(){
        ApiManager.getRequest(Commons.thisUser.getId(), new ICallback() {
            @Override
            public void onCompletion(RESULT result, final Object resultParam) {
                if (getActivity() == null)
                    return;
                switch (result) {
                    case SUCCESS:
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<ClaimModel> claimList = (ArrayList<ClaimModel>) resultParam;
                                if (claimList.size() > 0){
                                    view.findViewById(R.id.frm_claims).setVisibility(View.VISIBLE);
                                    ((TextView)view.findViewById(R.id.tv_claims_noty)).setText(String.valueOf(claimList.size()));}
                                else{
                                    view.findViewById(R.id.frm_claims).setVisibility(View.GONE);
                                    ((TextView)view.findViewById(R.id.tv_claims_noty)).setText("");
                                }
                            }
                        });

                        break;
                }
            }
        });
    }
}
