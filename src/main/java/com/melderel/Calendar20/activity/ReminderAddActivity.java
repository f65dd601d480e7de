/*
 * The form's date and time live in `calendar`: the pickers edit it, and ShowDateTime formats it
 * into the two text views. Saving reads those text views back rather than the calendar. FillForm
 * and StoreReminder are the steps ReminderEditActivity overrides. ScheduleAlarm and DateTimeOf are
 * static, so the edit screen and BootReceiver share the same alarm setup.
 */
package com.melderel.Calendar20.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melderel.Calendar20.AppConstants;
import com.melderel.Calendar20.R;
import com.melderel.Calendar20.reminder.AlarmReceiver;
import com.melderel.Calendar20.reminder.Reminder;
import com.melderel.Calendar20.reminder.ReminderDatabase;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The reminder form: title, date, time, repeat with its count and type, and on/off. Saving stores
 * a new reminder and sets its alarm; ReminderEditActivity reuses the form for an existing one.
 */
public class ReminderAddActivity extends AppCompatActivity {
    static final String[] REPEAT_TYPES = {"Minute", "Hour", "Day", "Week", "Month"};
    /**
     * Matches REPEAT_TYPES index by index; a month counts as 30 days: 30 × 86400000 = 2592000000
     * ms.
     */
    static final long[] REPEAT_MILLIS = {60000L, 3600000L, 86400000L, 604800000L, 2592000000L};
    /**
     * One pattern for both display and parsing, so the text ShowDateTime writes parses back in
     * DateTimeOf.
     */
    static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);

    EditText et_title, et_repeat_no;
    TextView txt_date, txt_time;
    CompoundButton sw_repeat, sw_active;
    Spinner sp_repeat_type;
    /**
     * Starts at the current moment; FillForm in the edit screen replaces it with the reminder's
     * own time.
     */
    Calendar calendar = Calendar.getInstance();
    ReminderDatabase reminder_db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(this);
        setContentView(R.layout.activity_reminder_add);
        reminder_db = new ReminderDatabase(getApplicationContext());

        et_title = findViewById(R.id.reminder_add_et_title);
        et_repeat_no = findViewById(R.id.reminder_add_et_repeat_no);
        txt_date = findViewById(R.id.reminder_add_txt_date);
        txt_time = findViewById(R.id.reminder_add_txt_time);
        sw_repeat = findViewById(R.id.reminder_add_sw_repeat);
        sw_active = findViewById(R.id.reminder_add_sw_active);
        sp_repeat_type = findViewById(R.id.reminder_add_sp_repeat_type);
        sp_repeat_type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, REPEAT_TYPES));
        // Runs before the listeners are set, so the pickers open at the values the form shows.
        FillForm();

        txt_date.setOnClickListener(v -> DatePickerDialog.newInstance((view, year, month, day) -> {
            // The picker's month is 0-based, like Calendar's, so it is passed through unchanged.
            calendar.set(year, month, day);
            ShowDateTime();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .show(getSupportFragmentManager(), "Date Picker Dialog"));
        // The picker's seconds are ignored; the saved time keeps only hours and minutes.
        txt_time.setOnClickListener(v -> TimePickerDialog.newInstance((view, hour, minute, second) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            ShowDateTime();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
                .show(getSupportFragmentManager(), "Time Picker Dialog"));
        findViewById(R.id.reminder_add_btn_save).setOnClickListener(v -> SaveReminder());
    }

    protected void FillForm() {
        et_repeat_no.setText("1");
        sw_active.setChecked(true);
        ShowDateTime();
    }

    void ShowDateTime() {
        // Splits on the one space in the pattern: the date part goes to txt_date and the "HH:mm"
        // part to txt_time.
        String[] date_time = DATE_TIME_FORMAT.format(calendar.getTime()).split(" ");
        txt_date.setText(date_time[0]);
        txt_time.setText(date_time[1]);
    }

    private void SaveReminder() {
        String title = et_title.getText().toString().trim();
        // Only the title is checked; an empty repeat count falls back to "1" below.
        if (title.isEmpty()) {
            et_title.setError("Please enter a title");
            return;
        }
        String repeat_no = et_repeat_no.getText().toString().trim();
        // The switches become "true" or "false" through String.valueOf, the form that
        // ScheduleAlarm and the display screen compare against.
        Reminder reminder = new Reminder(title, txt_date.getText().toString(), txt_time.getText().toString(),
                String.valueOf(sw_repeat.isChecked()), repeat_no.isEmpty() ? "1" : repeat_no,
                (String) sp_repeat_type.getSelectedItem(), String.valueOf(sw_active.isChecked()));
        // Storing must come first: ScheduleAlarm uses the reminder's ID, which StoreReminder sets.
        StoreReminder(reminder);
        ScheduleAlarm(this, reminder);
        finish();
        AppConstants.overridePendingTransitionExit(this);
    }

    protected void StoreReminder(Reminder reminder) {
        // The insert's row ID becomes the reminder's ID.
        reminder.setID(reminder_db.addReminder(reminder));
    }

    static Calendar DateTimeOf(Reminder reminder) {
        Calendar at = Calendar.getInstance();
        try {
            // If parsing fails, `at` stays at the current moment.
            at.setTime(DATE_TIME_FORMAT.parse(reminder.getDate() + " " + reminder.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return at;
    }

    /** Sets the alarm of an active reminder, repeating every count × type when repeat is on. */
    public static void ScheduleAlarm(Context context, Reminder reminder) {
        // Inactive reminders get no alarm at all.
        if (!"true".equals(reminder.getActive())) return;
        AlarmReceiver receiver = new AlarmReceiver();
        if ("true".equals(reminder.getRepeat())) {
            // For example, count "2" and type "Hour" give 2 × 3600000 = 7200000 ms. A type outside
            // REPEAT_TYPES gives index -1, and a non-numeric count fails to parse.
            long interval = Long.parseLong(reminder.getRepeatNo())
                    * REPEAT_MILLIS[Arrays.asList(REPEAT_TYPES).indexOf(reminder.getRepeatType())];
            receiver.setRepeatAlarm(context, DateTimeOf(reminder), reminder.getID(), interval);
        } else {
            receiver.setAlarm(context, DateTimeOf(reminder), reminder.getID());
        }
    }
}
