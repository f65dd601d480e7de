/*
 * Reuses the add form for one stored reminder, found by the ID passed as a string extra. FillForm
 * replaces the defaults and `calendar` with that reminder's values. StoreReminder keeps its ID,
 * updates the row and cancels the old alarm. The add screen's ScheduleAlarm then sets the new
 * alarm if the reminder is active.
 */
package com.melderel.Calendar20.activity;

import com.melderel.Calendar20.reminder.AlarmReceiver;
import com.melderel.Calendar20.reminder.Reminder;

import java.util.Arrays;

/**
 * The reminder form filled with the reminder whose ID comes as the "Reminder_ID" string; saving
 * updates it and moves its alarm.
 */
public class ReminderEditActivity extends ReminderAddActivity {
    private Reminder reminder;

    @Override
    protected void FillForm() {
        reminder = reminder_db.getReminder(Integer.parseInt(getIntent().getStringExtra("Reminder_ID")));
        et_title.setText(reminder.getTitle());
        et_repeat_no.setText(reminder.getRepeatNo());
        sw_repeat.setChecked("true".equals(reminder.getRepeat()));
        sw_active.setChecked("true".equals(reminder.getActive()));
        // A repeat type not in the list falls back to the first entry, "Minute".
        sp_repeat_type.setSelection(Math.max(0, Arrays.asList(REPEAT_TYPES).indexOf(reminder.getRepeatType())));
        calendar = DateTimeOf(reminder);
        ShowDateTime();
    }

    @Override
    protected void StoreReminder(Reminder changed) {
        changed.setID(reminder.getID());
        reminder_db.updateReminder(changed);
        // The alarm is cancelled on every save, so switching the reminder off leaves no alarm
        // behind.
        new AlarmReceiver().cancelAlarm(this, changed.getID());
    }
}
