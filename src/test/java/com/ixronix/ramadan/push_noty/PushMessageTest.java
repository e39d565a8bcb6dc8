/*
 * Exercises both push paths under Robolectric. SawabFirebaseMessagingService gets an FCM intent
 * and GCMNotificationIntentService gets a GCM one, and each posts a notification. The
 * notification's content intent is replayed to open FCMPushActivity. The helpers run in this
 * order: fcm or gcm delivers the push, the posted notification is read from the
 * NotificationManager shadow, tap opens the activity from its saved intent, and open idles the
 * main looper before the views are checked. Image checks wait for Glide through loadedImage and
 * compare aspect ratios, not exact sizes.
 */
package com.ixronix.ramadan.push_noty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.ramadan.R;
import com.ixronix.ramadan.activitys.featureactivity.FCMPushActivity;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FCM and GCM pushes become notifications whose tap opens FCMPushActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Used as the pushLink; it is longer than ten characters, so it passes the length rule tested
     * below.
     */
    private static final String IMAGE = "http://ramadan-service.example/media/eid_1.png";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void fcmNotificationOpensPushScreenWithPushDataTitleMessageAndImage() throws Exception {
        // pushData is JSON text carried in the intent and feeds the push screen. The notification
        // itself shows the gcm.notification title and body instead.
        String pushData = "{\"pushLinkType\":\"image\",\"title\":\"ইফতারের দোয়া\","
                + "\"message\":\"আজ ইফতার সন্ধ্যা ৬:১০ মিনিটে\",\"pushLink\":\"" + IMAGE + "\"}";
        fcm(new Intent().putExtra("from", "ramadan-sender")
                .putExtra("gcm.notification.title", "নতুন বার্তা")
                .putExtra("gcm.notification.body", "বিস্তারিত দেখুন")
                .putExtra("pushData", pushData));

        // The FCM path posts its notification under id 0.
        Notification notification = shadowOf(notificationManager).getNotification(0);
        assertEquals("নতুন বার্তা", shadowOf(notification).getContentTitle());
        assertEquals("বিস্তারিত দেখুন", shadowOf(notification).getContentText());

        FCMPushActivity screen = tap(notification);
        assertEquals("ইফতারের দোয়া", text(screen, R.id.tvPushTitle));
        assertEquals("আজ ইফতার সন্ধ্যা ৬:১০ মিনিটে", text(screen, R.id.tvPushMsg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPushImage).getVisibility());
        // Glide replaces the placeholder by the pushLink's image (stubs/media/eid_1.png, 120 x 80).
        Drawable image = loadedImage((ImageView) screen.findViewById(R.id.ivPushImage));
        // The ratio is checked by cross-multiplying: a 120 x 80 image is 3:2, so 120 times the
        // height equals 80 times the width at any scale, for example 240 x 160 gives 19200 on both
        // sides.
        assertEquals(120 * image.getIntrinsicHeight(), 80 * image.getIntrinsicWidth());
    }

    @Test
    public void pushScreenShowsImageOnlyForImageTypeWithLinkOverTenCharacters() {
        // A video link type hides the image area even with a long enough link, while the title
        // still shows.
        FCMPushActivity video = open(new Intent().putExtra("pushData",
                "{\"pushLinkType\":\"video\",\"title\":\"t\",\"message\":\"m\",\"pushLink\":\"" + IMAGE + "\"}"));
        assertEquals("t", text(video, R.id.tvPushTitle));
        assertEquals(View.GONE, video.findViewById(R.id.llPushImage).getVisibility());

        FCMPushActivity shortLink = open(new Intent().putExtra("pushData",
                "{\"pushLinkType\":\"image\",\"title\":\"t\",\"message\":\"m\",\"pushLink\":\"http://a.b\"}"));
        assertEquals(View.GONE, shortLink.findViewById(R.id.llPushImage).getVisibility());

        // A pushData without "message" keeps its title and the plain "message" extra.
        FCMPushActivity partial = open(new Intent().putExtra("message", "extra message")
                .putExtra("pushData", "{\"pushLinkType\":\"image\",\"title\":\"json title\"}"));
        assertEquals("json title", text(partial, R.id.tvPushTitle));
        // The fallback goes field by field: the title comes from pushData, and the missing message
        // comes from the plain "message" extra.
        assertEquals("extra message", text(partial, R.id.tvPushMsg));
    }

    @Test
    public void fcmDataOnlyMessagePostsNothing() {
        // A message with only pushData and no gcm.notification extras posts no notification at
        // all.
        fcm(new Intent().putExtra("from", "ramadan-sender")
                .putExtra("pushData", "{\"pushLinkType\":\"image\",\"title\":\"t\",\"message\":\"m\"}"));
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void gcmBroadcastReachesServiceAndItsNotificationOpensPushScreen() throws Exception {
        // An ordered broadcast with the GCM receive action goes to the app's receivers. The
        // started service is only recorded by Robolectric, so it is checked and then run by hand.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("type", "push")
                .putExtra("From_Name", "  ঈদ মোবারক  ")
                .putExtra("Message", "সবাইকে ঈদের শুভেচ্ছা")
                .putExtra("From_Image", IMAGE), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();

        Notification notification = shadowOf(notificationManager).getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
        // From_Name is trimmed, so the padded text shows without its spaces.
        assertEquals("ঈদ মোবারক", shadowOf(notification).getContentTitle());
        FCMPushActivity screen = tap(notification);
        assertEquals("ঈদ মোবারক", text(screen, R.id.tvPushTitle));
        assertEquals("সবাইকে ঈদের শুভেচ্ছা", text(screen, R.id.tvPushMsg));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPushImage).getVisibility());
        // Waiting for the image also keeps Glide from carrying an unfinished load into the next test.
        Drawable image = loadedImage((ImageView) screen.findViewById(R.id.ivPushImage));
        assertEquals(120 * image.getIntrinsicHeight(), 80 * image.getIntrinsicWidth());
    }

    @Test
    public void gcmPushWithBlankTitleOrNoMessagePostsNothing() {
        // A From_Name of only spaces counts as blank, and a push without Message is refused as
        // well, so neither posts anything under NOTIFICATION_ID.
        gcm(new Intent().putExtra("From_Name", "   ").putExtra("Message", "সবাইকে ঈদের শুভেচ্ছা"));
        gcm(new Intent().putExtra("From_Name", "ঈদ মোবারক"));
        assertNull(shadowOf(notificationManager).getNotification(GCMNotificationIntentService.NOTIFICATION_ID));
    }

    /**
     * Sets the FCM messaging action, then runs one start of the service with start id 1.
     */
    private static void fcm(Intent message) {
        message.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(SawabFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private static void gcm(Intent push) {
        Robolectric.buildIntentService(GCMNotificationIntentService.class, push).create().handleIntent();
    }

    /**
     * Replays a notification tap: checks that its PendingIntent targets FCMPushActivity, then
     * opens the activity with the saved intent.
     */
    private static FCMPushActivity tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FCMPushActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static FCMPushActivity open(Intent intent) {
        // setClass gives every intent a component, including the bare ones built in the tests
        // above.
        intent.setClass(RuntimeEnvironment.getApplication(), FCMPushActivity.class);
        FCMPushActivity activity = Robolectric.buildActivity(FCMPushActivity.class, intent).setup().get();
        // Idling runs the work posted to the main thread, such as view updates, before the caller
        // reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The image Glide put in place of the placeholder (a plain BitmapDrawable), cross-faded or from its cache. */
    private static Drawable loadedImage(ImageView view) throws InterruptedException {
        // The wait goes on while the drawable's class is exactly BitmapDrawable, the placeholder.
        // Anything else, such as a cross-fade, ends it. 200 rounds of 25 ms allow about five
        // seconds of both real and looper time.
        for (int i = 0; i < 200 && view.getDrawable().getClass() == BitmapDrawable.class; i++) {
            Thread.sleep(25);
            // Glide waits for the view's size, which comes with a frame: let the clock run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        Drawable image = view.getDrawable();
        // A cross-fade holds the placeholder in layer 0 and the new image in layer 1, so layer 1
        // is returned.
        return image instanceof TransitionDrawable ? ((TransitionDrawable) image).getDrawable(1) : image;
    }

    private static String text(FCMPushActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
