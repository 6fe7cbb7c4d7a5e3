// Stand-in for Firebase Cloud Messaging's service, which no registry reachable here serves: a plain
// Service that receives no messages of its own; a caller hands them to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
