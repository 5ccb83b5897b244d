/*
 * Sets one exact wake-up alarm per work spec, tied to an integer id so that a later schedule
 * reuses the id and replaces the earlier alarm. New ids come from a counter kept under a shared
 * lock. cancelAlarm finds an alarm only when given the same workSpecId and id that scheduling
 * used.
 */
package work.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import logging.Logger2;

import workmanager.WorkManagerImpl;

import model.Preference;
import model.PreferenceDao;
import model.PreferenceDaoImpl;
import model.SystemIdInfo;
import model.SystemIdInfoDao;

import utils.SchedulerLock;

import database.RoomDatabase;

/**
 * Helper methods to schedule and cancel alarms for work specs.
 */

public final class AlarmScheduler {

    /**
     * nextRuntime is wall-clock milliseconds, because the alarm is set with RTC_WAKEUP.
     */
    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManagerImpl,
            String workSpecId,
            long nextRuntime) {

        int alarmId;
        WorkDatabase workDatabase = workManagerImpl.c;
        SystemIdInfoDao workSpecIdAlarmDao = (SystemIdInfoDao) workDatabase.k();
        SystemIdInfo systemIdInfo = workSpecIdAlarmDao.a(workSpecId);
        // When a SystemIdInfo comes back for workSpecId, its id is reused and the alarm already
        // registered under it is cancelled first.
        if (systemIdInfo != null) {
            alarmId = systemIdInfo.b;
            cancelAlarm(context, workSpecId, alarmId);
        } else {
            // Only when no SystemIdInfo came back does the counter give out a new id. A record
            // pairing workSpecId with that id is then passed to the DAO.
            alarmId = getUniqueAlarmId(workDatabase);
            SystemIdInfo systemIdInfo1 = new SystemIdInfo(workSpecId, alarmId);
            RoomDatabase roomDatabase = workSpecIdAlarmDao.a;
            roomDatabase.b();
            roomDatabase.c();
            // f() sits in finally so it runs even when the insert or h() throws.
            try {
                workSpecIdAlarmDao.b.e(systemIdInfo1);
                roomDatabase.h();
            } finally {
                roomDatabase.f();
            }
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Using alarmId as the request code gives each work spec its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes a matching one, and apps targeting Android 12 or later
        // must state mutability.
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        alarmId,
                        androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                        PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
        // getSystemService may return null; then no alarm is set, though the id stays recorded.
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextRuntime, pendingIntent);
        }

    }

    public static void cancelAlarm(
            Context context,
            String workSpecId,
            int alarmId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Built with the same call and request code as scheduleAlarm, because a PendingIntent is
        // found only when both match.
        Intent intent = androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId);
        PendingIntent pendingIntent =
                PendingIntent.getService(
                        context,
                        alarmId,
                        intent,
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                );
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so an id that was
        // never scheduled is neither logged nor cancelled.
        if (pendingIntent != null && alarmManager != null) {
            Logger2 logger = Logger2.getInstance();
            logger.log(TAG, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId),
                    new Throwable[0]);
            alarmManager.cancel(pendingIntent);
        }
    }

    // Returns the stored alarm id and saves the next one, wrapping to 0 after Integer.MAX_VALUE.
    private static int getUniqueAlarmId(WorkDatabase workDatabase) {
        int alarmId = 0;
        // The class-level lock keeps two callers in this process from getting the same id.
        synchronized (SchedulerLock.class) {
            WorkDatabase workDatabase2 = workDatabase;
            workDatabase2.c();

            try {
                PreferenceDao preferenceDao = workDatabase2.j();
                Long id = ((PreferenceDaoImpl) preferenceDao).a("next_alarm_manager_id");
                // A missing counter counts as 0: nothing stored returns 0 and saves 1, and 41
                // returns 41 and saves 42.
                if (id != null) {
                    alarmId = id.intValue();
                }

                int nextId = alarmId;
                if (alarmId == Integer.MAX_VALUE) {
                    nextId = 0;
                } else {
                    ++nextId;
                }

                preferenceDao = workDatabase2.j();
                Preference preference = new Preference("next_alarm_manager_id", nextId);
                PreferenceDaoImpl preferenceDaoImpl = (PreferenceDaoImpl) preferenceDao;
                preferenceDaoImpl.b(preference);
                workDatabase2.h();
            } finally {
                workDatabase2.f();
            }

        }
        return alarmId;
    }

    /**
     * Tag for the cancel log line.
     */
    public static final String TAG = Logger2.createTag("Alarms");

}
