/*
 * Receives Firebase Cloud Messaging callbacks and turns each message that carries a notification
 * payload into a system notification that opens the splash screen. onMessageReceived drops
 * data-only messages and passes the rest to sendNotification. That method builds the notification,
 * creates its channel on Android 8.0 and later, and posts it. Every message is posted under the
 * same id, so a new one replaces the one on screen, while numMessages keeps rising for the badge
 * number.
 */
package com.galtaren.claimmate.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galtaren.claimmate.R;
import com.galtaren.claimmate.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String FCM_PARAM_TITLE = "title";
    public static final String FCM_PARAM_BODY = "body";

    private static final String CHANNEL_NAME = "FcmChanelName";
    private static final String CHANNEL_DESC = "FcmDescription";
    /**
     * Counts notifications posted by this service object. It lives only in memory, so it starts
     * again from 0 whenever the service is recreated.
     */
    private int numMessages = 0;

    @Override
    public void onNewToken(String s) {
        // The refreshed token is only logged here; nothing in this class stores or sends it.
        super.onNewToken(s);
        Log.e("NEW_TOKEN", "token refreshed");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FCMPUSH=======>", remoteMessage.toString());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();

        Log.d("FROM=======>", remoteMessage.getFrom());

        // Data-only messages carry no notification payload
        if (notification == null) {
            return;
        }

        sendNotification(notification, data);

        Log.d("NotificationTitle===>", String.valueOf(notification.getTitle()));
        Log.d("NotificationBody====>", String.valueOf(notification.getBody()));
    }


    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Intent intent = new Intent(this, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications share one PendingIntent,
        // which is updated rather than duplicated. Both a tap and the full-screen path open
        // SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The "default" channel id given here is replaced through setChannelId on Android 8.0 and
        // later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody())
                        .setBigContentTitle(notification.getTitle()))
                .setAutoCancel(true)
                .setFullScreenIntent(pendingIntent, true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_rect))
                .setColor(getResources().getColor(R.color.colorAccent))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        // On Lollipop and later this second setColor overrides colorAccent with colorBlack; both
        // branches set the same small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_round);
            notificationBuilder.setColor(getResources().getColor(R.color.colorBlack));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_round);
        }
        // Applies on versions before 8.0; from 8.0 on, the channel's IMPORTANCE_DEFAULT decides
        // how the notification is shown.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel is built and registered for every message. Once a channel exists,
            // registering it again under the same id does not change its importance, lights,
            // vibration or sound, so edits to these settings reach only installs that have not
            // created it yet.
            NotificationChannel channel= new NotificationChannel(getString(R.string.notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Waits 500 ms, then vibrates for 1000 ms.
            channel.setVibrationPattern(new long[]{ 500, 1000});
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            notificationBuilder.setChannelId(getString(R.string.notification_channel_id));
            if (notificationManager == null) {
                // A missing NotificationManager stops the method here with an AssertionError
                // instead of failing later on a null reference.
                throw new AssertionError();
            }
            notificationManager.createNotificationChannel(channel);
        }
        if (notificationManager == null) {
            throw new AssertionError();
        }
        // The fixed id 0 makes each message replace the previous notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());

    }
}
