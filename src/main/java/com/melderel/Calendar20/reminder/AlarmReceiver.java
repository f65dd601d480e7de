/*
 * Schedules, fires and cancels reminder alarms. setAlarm and setRepeatAlarm register a broadcast
 * back to this receiver that carries the reminder ID as a string extra, and they enable
 * BootReceiver. When an alarm fires, onReceive looks up the reminder's title in ReminderDatabase
 * and posts a notification that opens DisplayNotifyDataActivity for that ID. cancelAlarm cancels
 * the pending broadcast and disables BootReceiver once no other reminder is marked active. Every
 * PendingIntent uses the reminder ID as its request code, which is how cancelAlarm finds the alarm
 * set for that ID.
 */
package com.melderel.Calendar20.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.melderel.Calendar20.R;
import com.melderel.Calendar20.activity.DisplayNotifyDataActivity;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * These fields hold values from the last call only. Each method fetches fresh ones, so nothing
     * carries over between calls.
     */
    AlarmManager mAlarmManager;
    PendingIntent mPendingIntent;
    private NotificationCompat.Builder mBuilder;
    String NOTIFICATION_CHANNEL_ID;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The ID arrives as a string. If the extra is missing, parseInt throws and no notification
        // is posted.
        int itemId = Integer.parseInt(intent.getStringExtra("Reminder_ID"));
        String title = new ReminderDatabase(context).getReminder(itemId).getTitle();

        NOTIFICATION_CHANNEL_ID = "id_product";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

        // Notification channels exist only from Android O onward; on older versions the builder's
        // channel ID is ignored. Creating a channel whose ID already exists on every alarm keeps
        // the user's settings for it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NOTIFICATION_CHANNEL_ID = "id_product";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Product", importance);
            notificationChannel.setDescription("Notifications regarding our products");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);

            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        Intent startIntent = new Intent(context, DisplayNotifyDataActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent.putExtra("Reminder_ID", Integer.toString(itemId));
        // Using itemId as the request code gives each reminder its own tap target. FLAG_ONE_SHOT
        // allows that target to be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, itemId, startIntent, PendingIntent.FLAG_ONE_SHOT);
        final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setSmallIcon(R.drawable.ic_alarm_on_white_24dp);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(title);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.build();
        // The fixed notification ID 1 means a newer reminder notification replaces any earlier one
        // still on screen.
        manager.notify(1, notification);
    }

    /**
     * Converts the wall-clock target to the elapsed-realtime clock by adding the delay from now to
     * the time since boot. For example, a calendar 90 000 ms ahead with elapsedRealtime at 5 000
     * 000 gives a trigger at 5 090 000. A past time gives a negative delay, so the alarm fires at
     * once. ELAPSED_REALTIME does not wake the device; the alarm is delivered when the device next
     * wakes.
     */
    public void setAlarm(Context context, Calendar calendar, int ID) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("Reminder_ID", Integer.toString(ID));

        // FLAG_CANCEL_CURRENT discards any existing pending broadcast for this ID and builds a
        // fresh one that carries the current extra.
        mPendingIntent = PendingIntent.getBroadcast(context, ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        long currentTime = Calendar.getInstance().getTimeInMillis();
        long selectedTime = calendar.getTimeInMillis();
        long diffTime = selectedTime - currentTime;

        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + diffTime, mPendingIntent);

        // Turns BootReceiver on. It stays on until cancelAlarm finds no other active reminder.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Uses the same first-fire conversion as setAlarm. RepeatTime is the interval in milliseconds
     * between later fires, and repeating alarms on current Android versions are inexact.
     */
    public void setRepeatAlarm(Context context, Calendar calendar, int ID, long RepeatTime) {

        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("Reminder_ID", Integer.toString(ID));

        mPendingIntent = PendingIntent.getBroadcast(context, ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        long currentTime = Calendar.getInstance().getTimeInMillis();
        long selectedTime = calendar.getTimeInMillis();
        long diffTime = selectedTime - currentTime;

        mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + diffTime, RepeatTime, mPendingIntent);

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * The intent carries no extra but still matches the one set for this ID, because PendingIntent
     * matching ignores extras and compares the request code and target class. Cancelling an ID
     * that has no alarm does nothing.
     */
    public void cancelAlarm(Context context, int ID) {
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        mPendingIntent = PendingIntent.getBroadcast(context, ID, intent, 0);
        mAlarmManager.cancel(mPendingIntent);

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // Disables BootReceiver only when no other reminder is still active.
        for (Reminder reminder : new ReminderDatabase(context).getAllReminders()) {
            // The reminder being cancelled is skipped by ID, so its own stored flag cannot keep
            // the receiver on. The active value is compared as the text "true".
            if (reminder.getID() != ID && "true".equals(reminder.getActive())) return;
        }
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
