/*
 * Robolectric test feeding one push message into FcmMessagingService and reading the notification
 * it posts. The message is built from a Bundle in the key format RemoteMessage parses. The test
 * checks the title, the body and that tapping the notification opens SplashActivity.
 */
package com.galtaren.claimmate.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.galtaren.claimmate.activities.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    @Test
    public void pushMessageShowsItsNotificationOpeningSplash() {
        // The gcm.notification.* keys make RemoteMessage expose a notification part with this
        // title and body.
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("gcm.notification.e", "1");
        data.putString("gcm.notification.title", "New claim");
        data.putString("gcm.notification.body", "A claim was assigned to you");
        // setupService creates the service and runs onCreate; onMessageReceived is then called
        // directly, as the messaging library would on delivery.
        Robolectric.setupService(FcmMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification to be posted with id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New claim", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A claim was assigned to you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent's saved intent shows which screen a tap on the notification opens.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
