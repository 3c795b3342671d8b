/*
 * Runs a two-person chat with the user held in Commons.messageModel. Both users reach the same
 * room because the two ids are ordered numerically. One listener redraws every message bubble on
 * each change to the room. A second listener watches this user's own list entry and resets the
 * unread counts once the peer's messages have been seen. sendMessage pushes the message and then
 * overwrites both users' list entries. Both listeners are removed in onDestroy.
 */
package com.galtaren.ladderassistinspector.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.galtaren.claimmate.R;
import com.galtaren.ladderassistinspector.common.Commons;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The thread with Commons.messageModel's user: messages/m<low id>_<high id> in the Firebase tree, and
 * each user's conversation entry list/u<owner>/u<other>.
 */
public class MessageDetailActivity extends BaseActivity {

    /**
     * Base of the database; every node path is appended to it.
     */
    static final String FIREBASE = "https://your-database-name.firebaseio.com/";

    @BindView(R.id.toolbar)     Toolbar toolbar;
    @BindView(R.id.txv_title)   TextView txv_title;
    @BindView(R.id.scv_chat)    ScrollView scv_chat;
    @BindView(R.id.lin_chat)    LinearLayout lin_chat;
    @BindView(R.id.edt_message) EditText edt_message;

    /**
     * lastSender and unread mirror this user's own list entry. entryListener and sendMessage both
     * update them, and sendMessage uses them to continue the unread count.
     */
    String myId, peerId, lastSender = "";
    int unread = 0;
    Firebase chatRef, myEntry, peerEntry;
    ValueEventListener chatListener, entryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txv_title.setText(Commons.messageModel.getName());

        myId = String.valueOf(Commons.thisUser.getId());
        peerId = Commons.messageModel.getId();
        // The ids are compared as numbers, so 12 and 7 give "7_12" for both users, where a string
        // comparison would give "12_7". A non-numeric id throws NumberFormatException.
        String room = Integer.parseInt(myId) < Integer.parseInt(peerId) ? myId + "_" + peerId : peerId + "_" + myId;

        Firebase.setAndroidContext(this);
        chatRef = new Firebase(FIREBASE + "messages/m" + room);
        myEntry = new Firebase(FIREBASE + "list/u" + myId + "/u" + peerId);
        peerEntry = new Firebase(FIREBASE + "list/u" + peerId + "/u" + myId);

        chatListener = chatRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared before the exists check, so a thread that has been deleted shows empty.
                lin_chat.removeAllViews();
                if (!dataSnapshot.exists()) {
                    return;
                }
                // push keys sort in the order the messages were sent
                TreeMap<String, Object> messages = new TreeMap<>((HashMap<String, Object>) dataSnapshot.getValue());
                // Values come in ascending key order, which is oldest to newest.
                for (Object data : messages.values()) {
                    HashMap<String, Object> message = (HashMap<String, Object>) data;
                    // Inflated against lin_chat so the row gets its layout params, but not
                    // attached yet; addView attaches it below.
                    LinearLayout row = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_chat, lin_chat, false);
                    ((TextView) row.findViewById(R.id.tv_message)).setText(message.get("message").toString());
                    ((TextView) row.findViewById(R.id.tv_time)).setText(getDateTimeString(Long.parseLong(message.get("time").toString())));
                    // This user's messages sit at the end side and the peer's at the start side.
                    row.setGravity(myId.equals(message.get("sender_id").toString()) ? Gravity.END : Gravity.START);
                    lin_chat.addView(row);
                }
                // Posted so the scroll runs after the new rows are laid out; scrolling at once
                // would use the old content height.
                scv_chat.post(new Runnable() {
                    @Override
                    public void run() {
                        scv_chat.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        // The other user's messages count as read while this thread is open.
        entryListener = myEntry.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    return;
                }
                HashMap<String, Object> entry = (HashMap<String, Object>) dataSnapshot.getValue();
                lastSender = entry.get("sender_id").toString();
                unread = Integer.parseInt(entry.get("unread").toString());
                // Counts are reset only when the peer sent the last message. When this user sent
                // it, the count belongs to the peer and is left alone.
                if (lastSender.equals(peerId) && unread > 0) {
                    myEntry.child("unread").setValue(0);
                    peerEntry.child("unread").setValue(0);
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    @OnClick(R.id.btn_send)
    void sendMessage() {
        String text = edt_message.getText().toString().trim();
        // Whitespace-only input sends nothing and leaves the field as it is.
        if (text.isEmpty()) {
            return;
        }
        long time = System.currentTimeMillis();

        Map<String, Object> message = new HashMap<>();
        message.put("message", text);
        message.put("sender_id", myId);
        message.put("time", time);
        // push() creates a child with a time-ordered key, which the TreeMap ordering in
        // chatListener relies on.
        chatRef.push().setValue(message);

        // Both entries carry the other user's name and photo, and how many of the sender's messages are unread.
        int count = (lastSender.equals(myId) ? unread : 0) + 1;
        // For example, after two unanswered sends lastSender is myId and unread is 2, so this send
        // writes 3. If the peer spoke last, the count restarts at 1.
        myEntry.setValue(entry(text, time, count, peerId, Commons.messageModel.getName(), Commons.messageModel.getPhoto()));
        // The peer's entry carries this user's name, photo and id, so the peer's list shows this
        // user.
        peerEntry.setValue(entry(text, time, count, myId,
                Commons.thisUser.getFirstName() + " " + Commons.thisUser.getLastName(), Commons.thisUser.getPhotoUrl()));
        // Updated locally so quick repeat sends keep counting before entryListener reports the
        // write.
        lastSender = myId;
        unread = count;
        edt_message.setText("");
    }

    private Map<String, Object> entry(String text, long time, int count, String id, String name, String photo) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("message", text);
        // sender_id is myId in both entries. The id field is what tells the two entries apart, and
        // entryListener compares sender_id with peerId.
        entry.put("sender_id", myId);
        entry.put("sender_name", name);
        entry.put("sender_photo", photo);
        entry.put("time", time);
        entry.put("unread", count);
        entry.put("id", id);
        return entry;
    }

    @Override
    protected void onDestroy() {
        // Both listeners are detached so no data change reaches this activity's views after it is
        // destroyed.
        chatRef.removeEventListener(chatListener);
        myEntry.removeEventListener(entryListener);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
