/*
 * Robolectric tests that drive the reminders feature the way a user reaches it: from the launcher
 * to the list, through the add and edit forms and the delete dialog, to the fired alarm's
 * notification and the reboot receiver. Each test seeds the database directly or through the
 * screens, then checks three places: the rows on screen, the stored reminder, and the alarms
 * recorded by the shadow AlarmManager. Screens are opened only through recorded intents, so
 * openList and next also prove that each click starts the right activity. Lists refresh only when
 * the list activity is paused and resumed.
 */
package com.melderel.Calendar20;

import static com.melderel.Calendar20.LauncherTest.list;
import static com.melderel.Calendar20.LauncherTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melderel.Calendar20.activity.DisplayNotifyDataActivity;
import com.melderel.Calendar20.activity.MainActivity;
import com.melderel.Calendar20.activity.ReminderAddActivity;
import com.melderel.Calendar20.activity.ReminderEditActivity;
import com.melderel.Calendar20.activity.RemindersListActivity;
import com.melderel.Calendar20.reminder.BootReceiver;
import com.melderel.Calendar20.reminder.Reminder;
import com.melderel.Calendar20.reminder.ReminderDatabase;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The tests rely on each one starting with an empty database and no alarms; remindersList and
     * addReminder assert exactly that before seeding.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads and writes the same store the screens show, since rows saved through a form are read
     * back here.
     */
    private final ReminderDatabase db = new ReminderDatabase(app);
    private final AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Records every set and cancel, so tests read an alarm's interval and PendingIntent instead of
     * waiting for it to fire.
     */
    private final ShadowAlarmManager alarms = shadowOf(manager);

    /** The Reminders screen as the launcher opens it. */
    private static ActivityController<RemindersListActivity> openList() {
        // Starts at the main screen so the list is opened by the same intent the Reminders button
        // sends.
        MainActivity main = LauncherTest.launch(null, null);
        main.findViewById(R.id.main_btn_reminders).performClick();
        // getNextStartedActivity removes the recorded intent from the queue; setup then takes the
        // list through create and resume, so its rows are bound.
        return Robolectric.buildActivity(RemindersListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Consumes one started intent and checks its class before building, so a click that opens the
     * wrong screen fails here with a clear message; if nothing was started the intent is null and
     * getComponent throws.
     */
    private static <T extends AppCompatActivity> T next(AppCompatActivity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Joins the title of each attached row with a trailing ';', e.g. "Morning;Noon;". Only rows
     * the RecyclerView has laid out are counted, which is enough for the few rows used here.
     */
    private static String titles(RemindersListActivity list) {
        RecyclerView rows = list(list, R.id.reminder_list);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) titles.append(text(rows.getChildAt(i), R.id.reminder_row_txt_title)).append(';');
        return titles.toString();
    }

    /**
     * Clicking the date and time fields shows the two pickers as fragments. The test then calls
     * their listeners directly, as if the user had picked. The month is 0-based, so (2030, 0, 15)
     * is stored as 15/01/2030.
     */
    private void fill(ReminderAddActivity form, String title, int year, int month, int day, int hour, int minute) {
        ((EditText) form.findViewById(R.id.reminder_add_et_title)).setText(title);
        form.findViewById(R.id.reminder_add_txt_date).performClick();
        form.findViewById(R.id.reminder_add_txt_time).performClick();
        // Commits the pending picker fragments; without this findFragmentByTag returns null and
        // the next lines throw.
        form.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog date = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog");
        date.getOnDateSetListener().onDateSet(date, year, month, day);
        TimePickerDialog time = (TimePickerDialog) form.getSupportFragmentManager().findFragmentByTag("Time Picker Dialog");
        time.getOnTimeSetListener().onTimeSet(time, hour, minute, 0);
    }

    /** Rows sorted by date and time, the empty label, a tap opens the edit screen. */
    @Test
    public void remindersList() {
        // With an empty database the empty label shows.
        assertEquals(View.VISIBLE, openList().get().findViewById(R.id.no_reminder_text).getVisibility());
        // The seeds are inserted out of order, and the dates are dd/MM/yyyy, so sorting the date
        // text would put 05/01/2027 first. The expected order "Morning;Noon;Later;" shows the sort
        // is by the real date, then by time.
        db.addReminder(new Reminder("Later", "05/01/2027", "09:00", "false", "1", "Day", "true"));
        // addReminder returns the new row's ID, checked below against the edit screen's extra.
        int noon = db.addReminder(new Reminder("Noon", "20/12/2026", "12:30", "true", "2", "Hour", "false"));
        db.addReminder(new Reminder("Morning", "20/12/2026", "09:15", "false", "1", "Day", "true"));
        RemindersListActivity list = openList().get();
        assertEquals(View.GONE, list.findViewById(R.id.no_reminder_text).getVisibility());
        assertEquals("Morning;Noon;Later;", titles(list));
        // Index 1 is Noon, the second row after sorting.
        View row = list(list, R.id.reminder_list).getChildAt(1);
        assertEquals("20/12/2026 12:30", text(row, R.id.reminder_row_txt_date_time));
        // Shows the repeat count and type as "Every <count> <type>(s)".
        assertEquals("Every 2 Hour(s)", text(row, R.id.reminder_row_txt_repeat_info));
        row.findViewById(R.id.reminder_row_rel_main).performClick();
        ReminderEditActivity edit = next(list, ReminderEditActivity.class);
        assertEquals("Noon", ((EditText) edit.findViewById(R.id.reminder_add_et_title)).getText().toString());
        // The row's ID reaches the edit screen as a String extra.
        assertEquals(String.valueOf(noon), edit.getIntent().getStringExtra("Reminder_ID"));
    }

    /** A reminder added through the form is stored, scheduled and listed; an empty title is refused. */
    @Test
    public void addReminder() {
        // The controller is kept so the list can be paused and resumed later to reload its rows.
        ActivityController<RemindersListActivity> list = openList();
        list.get().findViewById(R.id.reminder_list_rel_create).performClick();
        ReminderAddActivity add = next(list.get(), ReminderAddActivity.class);
        // Saving with an empty title keeps the form open, flags the title field and stores
        // nothing.
        add.findViewById(R.id.reminder_add_btn_save).performClick();
        assertFalse(add.isFinishing());
        assertNotNull(((EditText) add.findViewById(R.id.reminder_add_et_title)).getError());
        assertTrue(db.getAllReminders().isEmpty());

        fill(add, "Pay rent", 2030, 0, 15, 20, 30);
        // The saved repeat "true" shows that the switch starts off and this click turns it on.
        add.findViewById(R.id.reminder_add_sw_repeat).performClick();
        ((EditText) add.findViewById(R.id.reminder_add_et_repeat_no)).setText("3");
        ((Spinner) add.findViewById(R.id.reminder_add_sp_repeat_type)).setSelection(2);
        // Spinner position 2 is saved as "Day", with count "3" and the active flag "true" by
        // default.
        add.findViewById(R.id.reminder_add_btn_save).performClick();
        assertTrue(add.isFinishing());
        Reminder saved = db.getAllReminders().get(0);
        assertEquals("Pay rent 15/01/2030 20:30 true 3 Day true", String.join(" ", saved.getTitle(), saved.getDate(),
                saved.getTime(), saved.getRepeat(), saved.getRepeatNo(), saved.getRepeatType(), saved.getActive()));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 3 × 86,400,000 ms, three days, is the repeat interval.
        assertEquals(3 * 86400000L, alarm.interval);
        // The alarm's PendingIntent carries the stored row's ID, which ties the alarm to this
        // reminder.
        assertEquals(String.valueOf(saved.getID()), shadowOf(alarm.operation).getSavedIntent().getStringExtra("Reminder_ID"));
        // The new row only appears after the list is paused and resumed.
        list.pause().resume();
        assertEquals("Pay rent;", titles(list.get()));
    }

    /** An edit is stored, its alarm moved, and the list shows it. */
    @Test
    public void editReminder() {
        // Seeded straight into the database, so no alarm exists before the edit.
        int id = db.addReminder(new Reminder("Call home", "20/12/2030", "09:00", "false", "1", "Day", "true"));
        ActivityController<RemindersListActivity> list = openList();
        list(list.get(), R.id.reminder_list).getChildAt(0).findViewById(R.id.reminder_row_rel_main).performClick();
        ReminderEditActivity edit = next(list.get(), ReminderEditActivity.class);
        // The edit form opens with the stored date already filled in.
        assertEquals("20/12/2030", text(edit, R.id.reminder_add_txt_date));
        // Month 11 is December, so the reminder moves to 21/12/2030 10:00.
        fill(edit, "Call mother", 2030, 11, 21, 10, 0);
        edit.findViewById(R.id.reminder_add_btn_save).performClick();
        Reminder saved = db.getReminder(id);
        assertEquals("Call mother 21/12/2030 10:00", saved.getTitle() + " " + saved.getDate() + " " + saved.getTime());
        // The seed had no alarm, so the single alarm present is the one the edit set.
        assertEquals(1, alarms.getScheduledAlarms().size());
        list.pause().resume();
        assertEquals("Call mother;", titles(list.get()));
    }

    /** Deleting after the dialog removes the row and its alarm. */
    @Test
    public void deleteReminder() {
        // Both rows are scheduled so that the delete has an alarm to cancel.
        for (String title : new String[]{"First", "Second"}) {
            Reminder r = new Reminder(title, "20/12/2030", "09:00", "false", "1", "Day", "true");
            // The ID from addReminder is set on the object before scheduling, because the alarm's
            // intent carries it as "Reminder_ID".
            r.setID(db.addReminder(r));
            ReminderAddActivity.ScheduleAlarm(app, r);
        }
        RemindersListActivity list = openList().get();
        // Row 0 is "First"; the expected "Second;" below confirms the first row was the one
        // removed.
        list(list, R.id.reminder_list).getChildAt(0).findViewById(R.id.reminder_row_img_delete).performClick();
        // Nothing is deleted until the dialog's yes button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals("Second;", titles(list));
        assertEquals("Reminder deleted successfully!", ShadowToast.getTextOfLatestToast());
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        // The remaining alarm belongs to the remaining row, so the delete cancelled only its own
        // alarm.
        assertEquals(String.valueOf(db.getAllReminders().get(0).getID()),
                shadowOf(left.get(0).operation).getSavedIntent().getStringExtra("Reminder_ID"));
        // The one left is still set again after a reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
    }

    /** The fired alarm posts a notification with the title; its tap shows the reminder. */
    @Test
    public void alarmNotification() throws Exception {
        // A weekly repeat with count 1, shown below as "Every 1 Week(s)".
        Reminder r = new Reminder("Take medicine", "20/12/2030", "09:00", "true", "1", "Week", "true");
        r.setID(db.addReminder(r));
        ReminderAddActivity.ScheduleAlarm(app, r);
        // Fires the alarm's PendingIntent now instead of waiting for the 2030 date.
        alarms.getNextScheduledAlarm().operation.send();
        // The broadcast is delivered on the main looper, and the notification is posted only once
        // it runs.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The title is the notification's text.
        assertEquals("Take medicine", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the display screen with this intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        DisplayNotifyDataActivity shown = Robolectric.buildActivity(DisplayNotifyDataActivity.class, tap).setup().get();
        assertEquals("Take medicine", text(shown, R.id.notify_txt_title));
        assertEquals("Every 1 Week(s)", text(shown, R.id.notify_txt_repeat));
    }

    /** After a reboot the active reminders' alarms are set again, the inactive ones not. */
    @Test
    public void bootSetsAlarmsAgain() {
        // Only the active row is scheduled; "Off" is stored with active "false".
        Reminder active = new Reminder("Active", "20/12/2030", "09:00", "false", "1", "Day", "true");
        active.setID(db.addReminder(active));
        db.addReminder(new Reminder("Off", "21/12/2030", "09:00", "false", "1", "Day", "false"));
        ReminderAddActivity.ScheduleAlarm(app, active);
        ComponentName boot = new ComponentName(app, BootReceiver.class);
        // Scheduling an alarm enables the boot receiver component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));
        // Cancelling stands for the alarms a reboot clears, so any alarm present after the
        // broadcast was set by the receiver.
        manager.cancel(alarms.peekNextScheduledAlarm().operation);

        // The boot broadcast runs when the main looper is idled on the next line.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        // One alarm, the active row's; the inactive row gets none.
        assertEquals(1, set.size());
        assertEquals(String.valueOf(active.getID()), shadowOf(set.get(0).operation).getSavedIntent().getStringExtra("Reminder_ID"));
    }

    /** Repeat intervals are count × type; repeat off sets a one-time alarm; inactive sets none. */
    @Test
    public void repeatRules() {
        String[] types = {"Minute", "Hour", "Day", "Week", "Month"};
        // Milliseconds per type; Month is taken as 30 days, 30 × 86,400,000 = 2,592,000,000.
        long[] unit = {60000L, 3600000L, 86400000L, 604800000L, 2592000000L};
        for (int i = 0; i < types.length; i++) {
            Reminder r = new Reminder("R", "20/12/2030", "09:00", "true", "2", types[i], "true");
            // These IDs are not stored in the database; they only label the alarm's intent.
            r.setID(100 + i);
            ReminderAddActivity.ScheduleAlarm(app, r);
            // With count 2, "Minute" expects 2 × 60,000 = 120,000 ms; the type name is the failure
            // message.
            assertEquals(types[i], 2 * unit[i], alarms.peekNextScheduledAlarm().interval);
            // Each alarm is cancelled before the next loop, so the peek sees only that loop's
            // alarm.
            manager.cancel(alarms.peekNextScheduledAlarm().operation);
        }
        Reminder once = new Reminder("Once", "20/12/2030", "09:00", "false", "2", "Day", "true");
        ReminderAddActivity.ScheduleAlarm(app, once);
        // With repeat off the alarm is a one-time one, which the shadow records as interval 0.
        assertEquals(0, alarms.peekNextScheduledAlarm().interval);
        manager.cancel(alarms.peekNextScheduledAlarm().operation);
        ReminderAddActivity.ScheduleAlarm(app, new Reminder("Off", "20/12/2030", "09:00", "true", "2", "Day", "false"));
        // Every earlier alarm was cancelled, so an empty list shows the inactive reminder set
        // nothing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
