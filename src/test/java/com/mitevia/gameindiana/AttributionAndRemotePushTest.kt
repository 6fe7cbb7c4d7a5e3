package com.mitevia.gameindiana

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.mitevia.gameindiana.push.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttributionAndRemotePushTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appStartInitialisesAppsFlyerWithDevKey() {
        // Robolectric builds the application named in the manifest, so this checks it is GameApp
        // before reading the key its start set.
        assertTrue(context is GameApp)
        assertEquals(context.getString(R.string.AF_DEV_KEY), AppsFlyerLib.getInstance().devKey)
    }

    @Test
    fun installReferrerIsLoggedOnlyWhenPresent() {
        val events = FirebaseAnalytics.getInstance(context).events
        events.clear()

        // A referrer broadcast without the referrer extra must log nothing.
        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())

        context.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"))
        shadowOf(Looper.getMainLooper()).idle()
        // With the extra, exactly one install_app event is logged, carrying the referrer string
        // unchanged under the same key.
        assertEquals(1, events.size)
        assertEquals("install_app", events[0].first)
        assertEquals("utm_source=test", events[0].second!!.getString("referrer"))
    }

    @Test
    fun remoteMessageWithTitlePostsPushThatOpensStartActivity() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))

        // A notification whose title is null must post nothing, even with a body.
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification(null, "no title")))
        assertEquals(0, notifications.size())

        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Come back", "The zombies are here")))
        val notification = notifications.getNotification(0)
        assertEquals(context.getString(R.string.push_channel_id), notification.channelId)
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("The zombies are here", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.mipmap.ic_launcher, notification.smallIcon.resId)
        // The tap must open StartActivity with isAppOpenedFromPush set. The default of false makes
        // a missing extra fail the check.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StartActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("isAppOpenedFromPush", false))
    }
}
