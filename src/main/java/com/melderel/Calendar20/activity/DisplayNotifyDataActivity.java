/*
 * Reads the reminder ID, which arrives as a string extra, loads that reminder from
 * ReminderDatabase and fills the four text views. The repeat line shows the count and type only
 * when repeat is the string "true". For example, count "2" and type "Hour" give "Every 2 Hour(s)";
 * any other repeat value shows "Repeat Off".
 */
package com.melderel.Calendar20.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melderel.Calendar20.R;
import com.melderel.Calendar20.reminder.Reminder;
import com.melderel.Calendar20.reminder.ReminderDatabase;

/**
 * Opened from a reminder's notification with its "Reminder_ID": shows its title, date, time and
 * repeat.
 */
public class DisplayNotifyDataActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_notify_data);
        // The extra is a string, so it is parsed to the integer row ID.
        Reminder reminder = new ReminderDatabase(getApplicationContext())
                .getReminder(Integer.parseInt(getIntent().getStringExtra("Reminder_ID")));
        ((TextView) findViewById(R.id.notify_txt_title)).setText(reminder.getTitle());
        ((TextView) findViewById(R.id.notify_txt_date)).setText(reminder.getDate());
        ((TextView) findViewById(R.id.notify_txt_time)).setText(reminder.getTime());
        ((TextView) findViewById(R.id.notify_txt_repeat)).setText("true".equals(reminder.getRepeat())
                ? "Every " + reminder.getRepeatNo() + " " + reminder.getRepeatType() + "(s)" : "Repeat Off");
    }
}
