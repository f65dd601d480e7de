package com.melderel.Calendar20.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melderel.Calendar20.activity.ReminderAddActivity;

/**
 * After a reboot, sets the alarms of the active reminders again; AlarmReceiver enables it.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;
        for (Reminder reminder : new ReminderDatabase(context).getAllReminders()) {
            ReminderAddActivity.ScheduleAlarm(context, reminder);
        }
    }
}
