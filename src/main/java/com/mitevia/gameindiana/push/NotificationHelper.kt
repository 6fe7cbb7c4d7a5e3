/*
 * Builds and posts a local notification whose text is picked at random by PushDataHelper, and
 * schedules a daily repeating alarm that broadcasts to AlarmReceiver. The tap on the notification
 * reopens StartActivity through a back stack, and the alarm start is pushed to the next 19:00.
 */
package com.mitevia.gameindiana.push

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.mitevia.gameindiana.AlarmReceiver
import com.mitevia.gameindiana.R
import com.mitevia.gameindiana.StartActivity

import java.util.Calendar

fun showRandomPush(context: Context) {
    val intent = Intent(context, StartActivity::class.java)
    // The back stack follows the parent activities declared for StartActivity, so back navigation
    // from it walks that chain.
    val stackBuilder = TaskStackBuilder.create(context)
    stackBuilder.addParentStack(StartActivity::class.java)
    stackBuilder.addNextIntent(intent)
    // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent that already exists is reused
    // and its extras are updated.
    val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    val builder = NotificationCompat.Builder(context, "JungleMonkeyChannelId").let {
        // A new random text is drawn on every call.
        val item = PushDataHelper.getPushData()
        it.setContentTitle(item.title)
            .setContentText(item.body)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentIntent(resultPendingIntent)
    } .build()
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
// Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The channel id must match the one given to the builder above, or the notification is not
        // shown on Oreo and later.
        val channel = NotificationChannel("JungleMonkeyChannelId",
            "JungleMonkeyChannel",
            NotificationManager.IMPORTANCE_DEFAULT)
        channel.setDescription("Jungle Monkey Channel")
        notificationManager.createNotificationChannel(channel)
    }
    // Id 123 replaces an earlier random push but differs from the 0 used for Firebase pushes, so
    // one of each can be shown at the same time.
    notificationManager.notify(123, builder)
}

fun schedulePushNotification(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val passedIntent = Intent(context, AlarmReceiver::class.java)
    // An equal intent with request code 0 returns the same pending intent, so calling this again
    // replaces the earlier alarm instead of adding a second one.
    val pendingIntent = PendingIntent.getBroadcast(context, 0, passedIntent, 0)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    // The start time is 19:00:00 today, or tomorrow once that has passed.
    calendar[Calendar.HOUR_OF_DAY] = 19
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    // At 20:30, 19:00 today has already passed, so one day is added; at 18:00 the alarm starts at
    // 19:00 today.
    if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1)

    // RTC_WAKEUP wakes the device at wall-clock time, and the alarm then repeats every 24 hours.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
        calendar.timeInMillis,
        AlarmManager.INTERVAL_DAY,
        pendingIntent)
}
