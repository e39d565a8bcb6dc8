/*
 * Receives Firebase Cloud Messaging messages and shows a notification for those that carry a
 * notification part. onMessageReceived logs the sender and payload. It takes the title and body
 * from the notification part and the value under AppConstant.VALUE_PUSH_DATA from the data map,
 * then passes them to sentNotification. That method builds a notification whose tap opens
 * FCMPushActivity with the value as an extra. Messages with only a data part are logged and
 * produce no notification.
 */
package com.ixronix.ramadan.push_noty;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.FCMPushActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

import java.util.Map;
import java.util.Set;

public class SawabFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM_TEST";

    private Context mContext;

    /**
     * Fixed id 0 means each new notification replaces the previous one. Prefixing with an empty
     * string turns a null title or body into the text null. CLEAR_TOP removes activities above an
     * existing FCMPushActivity in the task, and FLAG_ONE_SHOT lets the pending intent fire only
     * once.
     */
    private void sentNotification(String title, String message, String pushData) {
        Intent intent = new Intent(this, FCMPushActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(AppConstant.INTENT_KEY_PUSH_NOTIFICATION_DATA,pushData);
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(""+title)
                .setContentText(""+message)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0,notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mContext=this;

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }


        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            String messageBody=remoteMessage.getNotification().getBody();
            String messageTitle=remoteMessage.getNotification().getTitle();

            Map<String, String> dataMap = remoteMessage.getData();
            // Stays empty when the data map lacks the key, so the activity then receives an empty
            // string rather than no extra.
            String pushData="";
            if(dataMap!=null) {
                Set<String> dataKeys=dataMap.keySet();

                for (String key : dataKeys) {
                    if (key != null) {
                        if (key.equals(AppConstant.VALUE_PUSH_DATA)) {
                            pushData=dataMap.get(key).toString();
                            break;
                        }
                    }
                }
            }
            sentNotification(messageTitle,messageBody,pushData);
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
