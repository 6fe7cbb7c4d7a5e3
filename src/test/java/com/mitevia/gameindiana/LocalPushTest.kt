/*
 * Robolectric tests of the locally built push: the launcher entry, the daily alarm that
 * schedulePushNotification sets, the notification posted when that alarm fires, and the choice of
 * push texts by the default locale's language. Time zone and locale are process-wide defaults.
 * Each test that changes one restores it in a finally block, so later tests see the usual values.
 */
package com.mitevia.gameindiana

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.gson.Gson
import com.mitevia.gameindiana.push.PushData
import com.mitevia.gameindiana.push.PushDataHelper
import com.mitevia.gameindiana.push.StringBuild
import com.mitevia.gameindiana.push.schedulePushNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class LocalPushTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Parses the same JSON that StringBuild serves, so the assertions compare against the texts
     * the app can pick from.
     */
    private fun items(language: String) = Gson().fromJson(StringBuild.getString(language), PushData::class.java).items

    @Test
    fun launcherStartsStartActivity() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(StartActivity::class.java.name, launch.component!!.className)
    }

    @Test
    fun dailyAlarmAtSevenPostsPushThatOpensStartActivity() {
        // A time zone where it is now 20:30, after today's 19:00.
        val day = AlarmManager.INTERVAL_DAY
        val now = System.currentTimeMillis()
        val eveningTime = 20 * AlarmManager.INTERVAL_HOUR + AlarmManager.INTERVAL_HOUR / 2
        // Shift that makes local time 20:30 now, kept within half a day either way. For example,
        // at 10:00 UTC the gap is 10h30 and stays +10:30. At 02:00 UTC the gap is 18h30, which is
        // over 12h, so it becomes -5:30 and local time is 20:30 of the previous day.
        val offset = Math.floorMod(eveningTime - now % day, day).let { if (it > day / 2) it - day else it }
        val evening = SimpleTimeZone(offset.toInt(), "evening")
        val defaultZone = TimeZone.getDefault()
        // Only the scheduling call runs in the evening zone, so the 19:00 it computes is 19:00
        // there.
        TimeZone.setDefault(evening)
        try {
            schedulePushNotification(context)
        } finally {
            TimeZone.setDefault(defaultZone)
        }
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        val alarm = alarms[0]
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.intervalMs)
        // Tomorrow at 19:00:00 there.
        assertTrue(alarm.triggerAtMs > now && alarm.triggerAtMs <= now + day)
        // Read back in the same zone. Since it is 20:30 there, the next 19:00 is tomorrow's, less
        // than a day ahead.
        val start = Calendar.getInstance(evening).apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(listOf(19, 0, 0), listOf(start[Calendar.HOUR_OF_DAY], start[Calendar.MINUTE], start[Calendar.SECOND]))

        // Fires the alarm's PendingIntent by hand. The resulting broadcast is delivered, and the
        // push posted, only after the main looper is idled.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(123)
        assertEquals("JungleMonkeyChannelId", notification.channelId)
        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        val body = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The pushed title and body must be one English pair from StringBuild, since the test
        // keeps the default locale.
        assertTrue(items("eng").any { it.title == title && it.body == body })
        // Of the intents saved in the PendingIntent, the last is the one on top, the activity the
        // tap shows.
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun pushTextsFollowLanguageWithEnglishForOthers() {
        val default = Locale.getDefault()
        try {
            // Locale.GERMAN's three-letter language code is deu, a key StringBuild has texts for.
            Locale.setDefault(Locale.GERMAN)
            assertTrue(PushDataHelper.getPushData().title in items("deu").map { it.title })
            // Japanese has no texts of its own, so an English title is expected.
            Locale.setDefault(Locale.JAPANESE)
            assertTrue(PushDataHelper.getPushData().title in items("eng").map { it.title })
        } finally {
            Locale.setDefault(default)
        }
    }
}
