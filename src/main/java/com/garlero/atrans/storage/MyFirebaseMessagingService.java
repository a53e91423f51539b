/*
 * Turns incoming Firebase data messages into a system notification and in-app EventBus events.
 * onMessageReceived wraps the data map in a JSONObject. parsePushJson pulls stage, order_id,
 * id_product and alert from it and picks the activity the notification opens.
 * showNotificationMessage then calls sendBroadcasting, which saves the order id and stage to
 * shared preferences and posts listener events, before it builds and posts the notification. The
 * alert and notificationManager fields are set for each message and read by the later helpers, so
 * setupChannels relies on showNotificationMessage assigning the manager first.
 */
package com.garlero.atrans.storage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.garlero.atrans.R;
import com.garlero.atrans.ui.MainActivity;
import com.garlero.atrans.ui.OrdersActivity;
import com.garlero.atrans.ui.WaitingOrdersActivity;
import com.garlero.atrans.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Last alert text; setMessageNotification falls back to it for stages it does not map.
     */
    String alert = "";
    int smallIcon;
    /**
     * Assigned in showNotificationMessage before setupChannels reads it.
     */
    NotificationManager notificationManager;


    @Override
    public void onMessageReceived( RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The data payload is used even when it is empty; a notification-only message then lacks
        // "alert", so parsePushJson logs a JSONException and does nothing else.
        JSONObject jObj = new JSONObject(remoteMessage.getData());
        parsePushJson(getApplicationContext(), jObj);
    }

    private void parsePushJson(Context context, JSONObject jObj) {

        // Default used when the payload has no stage; it matches none of the stage branches, so
        // the notification opens MainActivity with no extras.
        String stage = "69";
        try {

            try {
                // Each optional field has its own try, so a missing key keeps its default instead
                // of aborting. Data values arrive as strings, and getInt parses a numeric string
                // such as "5" to 5.
                stage = jObj.getString("stage");
            } catch (JSONException e) {
            }

            String order_id = "0";
            try {
                order_id = jObj.getString("order_id");
            } catch (JSONException e) {
            }

            int idProduct = 0;

            try {
                idProduct = jObj.getInt("id_product");
            } catch (JSONException e) {
            }

            // alert is required: without it the outer catch logs the error, and no notification or
            // event is produced.
            String alert = jObj.getString("alert");

            Intent resultIntent;
            // Stages 2, 8 and 9 open OrdersActivity with the order and product ids; stage 4 opens
            // MainActivity with the order id and stage; anything else opens MainActivity plain.
            if (stage.equals("2") || stage.equals("8") || stage.equals("9")) {
                resultIntent = new Intent(context, OrdersActivity.class);
                resultIntent.putExtra("order_id", order_id);
                resultIntent.putExtra("product_id", idProduct);
            } else if (stage.equals("4")) {
                resultIntent = new Intent(context, MainActivity.class);
                resultIntent.putExtra("order_id", order_id);
                resultIntent.putExtra("stage", "4");
            } else {
                resultIntent = new Intent(context, MainActivity.class);
            }
            showNotificationMessage(context, stage, alert, order_id, idProduct, resultIntent);

        } catch (JSONException e) {

            Log.e(TAG, "Push message json exception: " + e.getMessage());
        }
    }

    public void showNotificationMessage(final Context context, String stage, final String alert, String order_id,
                                        int idProduct, Intent intent) {

        // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK makes the
        // opened screen replace the existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // An empty stage stops here, before preferences are written or events posted; a missing
        // stage never arrives empty because it defaults to "69".
        if (TextUtils.isEmpty(stage)) {
            return;
        }
        String title = context.getResources().getString(R.string.app_name);

        this.alert = alert;
        smallIcon = R.mipmap.ic_launcher;

        if (stage.equals("")) {
        }
        // Runs before the notification is built, so anything sendBroadcasting blocks on also
        // delays the notification.
        sendBroadcasting(stage, alert, order_id, idProduct);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent and creates a
        // new one carrying this message's extras.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(alert);
        inboxStyle.setSummaryText(this.alert); // ini yg buat detail muncul

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward; below that the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            setupChannels();
        }

        // This channel id string must match the one setupChannels registers, or the notification
        // is not shown on O and later.
        Notification notification = new NotificationCompat.Builder(context, Settings.EXTRA_CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(alert)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setStyle(inboxStyle)
                .setContentIntent(resultPendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentText(alert)

                .build();


        // The fixed id 100 means each new push replaces the previous notification instead of
        // stacking.
        notificationManager.notify(100, notification);
        Log.d(TAG, "STAGE : " + stage);
        Log.d(TAG, "MESSAGE : " + alert);

    }

    private void sendBroadcasting(String stage, String alert, String order_id, int idProduct) {
        // Saved before any event is posted, so subscribers that read preferences see the new order
        // and stage.
        SharedPreferencesProvider.getInstance(this).setOrderId(order_id);
        SharedPreferencesProvider.getInstance(this).setStage(stage);

        // Stages 1, 2 and 9 post to the WaitingOrdersActivity and OrdersActivity listeners after
        // Utils.threadSleep(2000). Stages 4 and 7 post only to OrdersActivity, and every stage
        // also posts to MainActivity.
        if (stage.equals("2") || stage.equals("1") || stage.equals("9")) {
            Utils.threadSleep(2000);
            EventBus.getDefault().post(new WaitingOrdersActivity.ListenerFireBase(stage, order_id, idProduct, alert));
            if (stage.equals("1") || stage.equals("9") || stage.equals("2")) {
                EventBus.getDefault().post(new OrdersActivity.ListenerFireBase(stage, order_id, idProduct, alert));
            }
        } else if (stage.equals("4")) {
            EventBus.getDefault().post(new OrdersActivity.ListenerFireBase(stage, order_id, idProduct, alert));
        } else if (stage.equals("7")) {
            EventBus.getDefault().post(new OrdersActivity.ListenerFireBase(stage, order_id, idProduct, alert));
        }

        EventBus.getDefault().post(new MainActivity.ListenerFireBase(stage, order_id, idProduct));
    }

    /**
     * Stages 0, 2, 3, 9, 11 and 20 map to "ACCEPT"; any other stage returns the stored alert.
     */
    private String setMessageNotification(String stage) {
        String message = alert;
        if (stage.equals("2")) {
            message = "ACCEPT";

        } else if (stage.equals("0") || stage.equals("9")) {
            message = "ACCEPT";
        } else if (stage.equals("3")) {
            message = "ACCEPT";
        } else if (stage.equals("11")) {
            message = "ACCEPT";
        } else if (stage.equals("20")) {
            message = "ACCEPT";
        }


        return message;
    }

    /**
     * IMPORTANCE_HIGH allows heads-up display. Re-creating an existing channel id does not reset
     * the user's channel settings, so calling this for each message keeps whatever the user
     * changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.app_name);
        String adminChannelDescription = getString(R.string.app_name);
        int adminImportance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(Settings.EXTRA_CHANNEL_ID, adminChannelName, adminImportance);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
