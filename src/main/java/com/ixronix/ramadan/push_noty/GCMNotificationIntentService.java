/*
 * Turns an incoming push intent into a system notification that opens FCMPushActivity.
 * GcmBroadcastReceiver starts this service through startWakefulService, and onHandleIntent runs on
 * the IntentService worker thread, one intent at a time. It reads the sender name, message and
 * image link from the extras. When both title and message are non-empty, it packs them into a
 * PushNotyData for sendNotification, then releases the receiver's wake lock. sendNotification
 * reads mContext, which onHandleIntent sets first, so it must not run before that assignment.
 */
package com.ixronix.ramadan.push_noty;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.FCMPushActivity;
import com.ixronix.ramadan.appdata.constent.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GCMNotificationIntentService extends IntentService {
    public static final String TAG = "GCMNotificationIntentService";
    /**
     * A single fixed id, so each new notification replaces the one still showing instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    String message;
    String title;
    String imagelink;
    String pushType;

    private NotificationManager mNotificationManager;
    String productString;

    private Context mContext;


    /**
     * Builds a record from fixed values plus productString; the JSON argument is not read.
     */
    private PushNotyData getPushNotyData(JSONObject jsonObject) {
        String pushID = "0";
        String firstTitle = "FirstTitle " + productString;

        String pushLinkType = "Img";
        String pushLink = "http://example.com";
        String pushDetails = " Some test text here";
        String pushDateTime = "2016-06-05 16:33";

        return new PushNotyData(pushID, firstTitle, pushLinkType, pushLink,pushDetails,pushDateTime);
    }

    private void sendNotification(PushNotyData pushNotyData) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(mContext, FCMPushActivity.class);
        intent.putExtra("pushID", pushNotyData.getPushID());
        intent.putExtra(AppConstant.PUSH_TITLE, pushNotyData.getPushTitle());
        intent.putExtra(AppConstant.PUSH_LINK_TYPE, pushNotyData.getPushLinkType());
        intent.putExtra(AppConstant.PUSH_LINK, pushNotyData.getPushLink());
        intent.putExtra(AppConstant.PUSH_MESSAGE, pushNotyData.getPushDetails());
        intent.putExtra("pushDateTime", pushNotyData.getPushDateTime());

        // FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent and overwrites its
        // extras, so tapping an older notification opens the activity with the latest push's data.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibrate pattern starts with a delay and then alternates on and off: wait 1 s, buzz 1
        // s, pause 1 s, buzz 1 s, pause 1 s. The expanded big-text style shows the title, not the
        // details.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher_small)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher))
                        .setContentTitle(pushNotyData.getPushTitle())
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(pushNotyData.getPushTitle()))
                        .setContentText(pushNotyData.getPushDetails());
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    /**
     * Expects an object whose sawabPush value is read as text and parsed again as a JSON array.
     * Each element must hold all six keys, or getString throws and no list is returned.
     */
    public ArrayList<PushNotyData> getPushNotyDataList(String mInputJsonString) throws Exception {

        ArrayList<PushNotyData> pushNotyDataArrayList = new ArrayList<PushNotyData>();

        JSONObject jsonObj = new JSONObject(mInputJsonString);

        String sawabPush = jsonObj.getString("sawabPush");

        JSONArray jPushNotyDataArray = new JSONArray(sawabPush);

        for (int i = 0; i < jPushNotyDataArray.length(); i++) {
            JSONObject jsonObject = jPushNotyDataArray.getJSONObject(i);

            pushNotyDataArrayList.add(new PushNotyData(jsonObject.getString("pushID"),
                    jsonObject.getString("pushTitle"),
                    jsonObject.getString(AppConstant.PUSH_LINK_TYPE),
                    jsonObject.getString(AppConstant.PUSH_LINK),
                    jsonObject.getString("pushDetails"),
                    jsonObject.getString("pushDateTime")));

        }

        return pushNotyDataArrayList;
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        mContext=getApplicationContext();
        Bundle extras = intent.getExtras();
        Log.v("gcmRegId","yes");
        pushType = extras.getString("type");
        title = extras.getString("From_Name");
        message = extras.getString("Message");
        imagelink = extras.getString("From_Image");

        Log.w("gcmRegId test push:", "title:" + title + ", message: " + message + ", imagelink:" + imagelink);

        // Only the title is trimmed, so a title of spaces is rejected while a message of spaces
        // still posts a notification.
        if(title!=null)title=title.trim();

        if ((title!=null)&&(title.length()>0)) {
            if ((message!=null)&&(message.length()>0)) {
                // Pushes from this path get id 0, link type img, the image link as their link and
                // an empty date-time.
                sendNotification(new PushNotyData("0",title,"img",imagelink,message,""));
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
