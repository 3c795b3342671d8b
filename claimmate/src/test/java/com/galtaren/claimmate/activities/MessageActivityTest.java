/*
 * One end-to-end messaging scenario between two inspectors, switching the signed-in user with
 * TestSession.login. A opens the inspector list from the conversation screen, picks B and sends a
 * message. B then sees it on Home, in the conversation list with an unread count of 1, and in the
 * thread, and the count drops to 0 once the thread is open. Finally A sees the conversation as
 * read, labelled with B's name. Every screen loads asynchronously, so each check first polls with
 * TestSession.waitFor.
 */
package com.galtaren.claimmate.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.TestSession;
import com.galtaren.claimmate.model.MessageModel;
import com.galtaren.claimmate.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Returns -1 while the adapter is null or has no row for the id, so waitFor can poll it before
     * the list loads.
     */
    private static int rowOf(ListView list, int userId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (((UserModel) adapter.getItem(i)).getId() == userId) return i;
        }
        return -1;
    }

    @Test
    public void inspectorWritesToAColleagueWhoSeesItOnHomeListAndThread() {
        UserModel b = TestSession.signIn();
        // A signs in last and stays the current user for the screens below until
        // login(b.getEmail()).
        UserModel a = TestSession.signIn();

        // A: conversations, new message, the company's inspectors, B's thread
        MessageActivity conversations = Robolectric.setupActivity(MessageActivity.class);
        conversations.findViewById(R.id.btn_new).performClick();
        EmployeeActivity employees = Robolectric.buildActivity(EmployeeActivity.class,
                shadowOf(conversations).getNextStartedActivity()).setup().get();
        ListView inspectors = employees.findViewById(R.id.employee_list);
        TestSession.waitFor(() -> rowOf(inspectors, b.getId()) >= 0);
        // The signed-in inspector is not offered as a colleague to message.
        assertEquals(-1, rowOf(inspectors, a.getId()));
        // Row order is not relied on; the click uses the index found by id.
        inspectors.performItemClick(null, rowOf(inspectors, b.getId()), 0);
        MessageDetailActivity thread = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(employees).getNextStartedActivity()).setup().get();
        ((EditText) thread.findViewById(R.id.edt_message)).setText("Can you take the Elm St roof?");
        thread.findViewById(R.id.btn_send).performClick();
        LinearLayout chat = thread.findViewById(R.id.lin_chat);
        // The bubble appears only after the send completes, hence the wait for exactly one child.
        TestSession.waitFor(() -> chat.getChildCount() == 1);

        // B signs in: Home, the conversation list and the thread show A's message
        TestSession.login(b.getEmail(), TestSession.PASSWORD);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        LinearLayout home = main.findViewById(R.id.lin_message_container);
        // Home's message container is hidden until messages load, so both visibility and count are
        // awaited.
        TestSession.waitFor(() -> home.getVisibility() == View.VISIBLE && home.getChildCount() == 1);
        assertEquals("Can you take the Elm St roof?", ((TextView) home.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());

        MessageActivity list = Robolectric.setupActivity(MessageActivity.class);
        ListView rows = list.findViewById(R.id.message_list);
        TestSession.waitFor(() -> rows.getAdapter().getCount() == 1);
        MessageModel row = (MessageModel) rows.getAdapter().getItem(0);
        assertEquals(String.valueOf(a.getId()), row.getSenderId());
        // getBage is 1: one unread message for B.
        assertEquals(1, row.getBage());
        rows.performItemClick(null, 0, 0);
        MessageDetailActivity bThread = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        LinearLayout bChat = bThread.findViewById(R.id.lin_chat);
        TestSession.waitFor(() -> bChat.getChildCount() == 1);
        assertEquals("Can you take the Elm St roof?", ((TextView) bChat.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        // Polls the adapter of the conversation list opened earlier, which must drop its count to
        // 0 once B has opened the thread.
        TestSession.waitFor(() -> ((MessageModel) rows.getAdapter().getItem(0)).getBage() == 0);

        // A sees the message as its own, and read
        TestSession.login(a.getEmail(), TestSession.PASSWORD);
        ListView aRows = Robolectric.setupActivity(MessageActivity.class).findViewById(R.id.message_list);
        TestSession.waitFor(() -> aRows.getAdapter().getCount() == 1 && ((MessageModel) aRows.getAdapter().getItem(0)).getBage() == 0);
        View aRow = aRows.getAdapter().getView(0, null, aRows);
        // On A's row, imv_two is expected visible once B has read the message.
        assertEquals(View.VISIBLE, aRow.findViewById(R.id.imv_two).getVisibility());
        // Checks that the conversation is labelled with the other party's first and last name
        // joined by one space.
        assertEquals(b.getFirstName() + " " + b.getLastName(), ((TextView) aRow.findViewById(R.id.tv_name)).getText().toString());
    }
}
