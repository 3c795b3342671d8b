/*
 * Shows the signed-in user's conversation list and keeps it live through one Firebase value
 * listener that rebuilds the whole list on every change. Each callback parses every child of the
 * user's node into a MessageModel, sorts the batch, refills messageModels in place and notifies
 * the adapter. Tapping a row hands its model to MessageDetailActivity through
 * Commons.messageModel. Swiping a row and choosing Delete removes that conversation's node, and
 * the listener's next callback drops the row. The listener is removed in onDestroy.
 */
package com.galtaren.ladderassistinspector.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.adapter.MessageAdapter;
import com.galtaren.ladderassistinspector.common.Commons;
import com.galtaren.ladderassistinspector.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * The user's conversations from the Firebase tree list/u<id>, newest first.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Static so the static swipe() can reach it, which means it always holds the list of the most
     * recently created MessageActivity.
     */
    static SwipeMenuListView listView;
    /**
     * Refilled in place with clear and addAll and never reassigned, so row positions from the list
     * view index straight into it.
     */
    ArrayList<MessageModel> messageModels = new ArrayList<>();
    MessageAdapter messageAdapter;
    Firebase reference;
    /**
     * Kept so onDestroy can detach exactly this listener from reference.
     */
    ValueEventListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Throws if setSupportActionBar left no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        messageAdapter = new MessageAdapter(this);
        messageAdapter.setDatas(messageModels);
        listView = findViewById(R.id.message_list);
        listView.setAdapter(messageAdapter);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MessageActivity.this);
                // Converts 70 dp to pixels for the screen's density; at density 2.0 the button is
                // 140 px wide.
                deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()));
                deleteItem.setTitle("Delete");
                deleteItem.setBackground(R.drawable.menu_back1);
                menu.addMenuItem(deleteItem);
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The child name is "u" plus the row's id, which is the other user's id, giving
                // list/u<me>/u<other>. Writing null deletes that node.
                reference.child("u" + messageModels.get(position).getId()).setValue(null);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // MessageDetailActivity reads the peer's id, name and photo from this shared field
                // in its onCreate, so it must be set before the activity starts.
                Commons.messageModel = messageModels.get(i);
                startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class));
            }
        });

        // Must run before any Firebase reference is created.
        Firebase.setAndroidContext(this);
        reference = new Firebase("https://your-database-name.firebaseio.com/list/u" + Commons.thisUser.getId());
        // The listener fires once with the node's current data and then again after every change
        // under it.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Children are parsed into a temporary list, so messageModels changes only once
                // the whole snapshot has been read.
                ArrayList<MessageModel> tempMessages = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    HashMap<String, Object> userData = (HashMap<String, Object>) child.getValue();
                    MessageModel mMessage = new MessageModel();
                    mMessage.setMessage(userData.get("message").toString());
                    mMessage.setPhoto(userData.get("sender_photo").toString());
                    mMessage.setSenderId(userData.get("sender_id").toString());
                    mMessage.setName(userData.get("sender_name").toString());
                    mMessage.setTime(userData.get("time").toString());
                    // The unread count arrives as text, so "3" becomes a badge of 3.
                    mMessage.setBage(Integer.parseInt(userData.get("unread").toString()));
                    // Holds the other user's id. Delete and the detail screen both depend on it.
                    mMessage.setId(userData.get("id").toString());
                    tempMessages.add(mMessage);
                }
                // reverseOrder needs MessageModel to be Comparable and flips its natural order.
                Collections.sort(tempMessages, Collections.reverseOrder());
                messageModels.clear();
                messageModels.addAll(tempMessages);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    /**
     * @brief Opens the swipe menu of the row at position (the row's menu icon)
     */
    public static void swipe(int position) {
        // Goes through the static field, so it opens the row on the list of the last
        // MessageActivity created.
        listView.smoothOpenMenu(position);
    }

    @OnClick(R.id.btn_new)
    void newMessage() {
        startActivity(new Intent(this, EmployeeActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Detached before super so no later data change reaches this activity's adapter.
        reference.removeEventListener(listener);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }
}
