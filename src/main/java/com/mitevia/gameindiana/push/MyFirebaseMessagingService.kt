/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * StartActivity when tapped. onMessageReceived passes every message to sendNotification, which
 * builds the tap intent and the notification, creates the channel on Oreo and later, and then
 * posts the notification.
 */
package com.mitevia.gameindiana.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mitevia.gameindiana.R
import com.mitevia.gameindiana.StartActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Only messages whose notification payload has a title are shown, so data-only messages
        // are dropped here without any notification.
        if (remoteMessage.notification?.title != null) {
            val intent = Intent(this, StartActivity::class.java)
            // If StartActivity is already in the task, the activities above it are cleared, so the
            // tap does not stack a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("isAppOpenedFromPush", true)
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

            val channelId = getString(R.string.push_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(if (remoteMessage.notification?.title != null) remoteMessage.notification?.title else "")
                .setContentText(if (remoteMessage.notification?.body != null) remoteMessage.notification?.body else "")
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel name reuses the id string, and re-creating an existing channel id on
                // each push leaves the channel in place.
                val channel = NotificationChannel(
                    channelId,
                    getString(R.string.push_channel_id),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed id 0 makes each new push replace the one still shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }
    }
}
