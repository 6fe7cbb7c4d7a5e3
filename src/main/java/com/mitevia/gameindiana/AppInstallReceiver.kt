/*
 * Listens for a broadcast and, when it carries a non-empty referrer extra and a context is
 * supplied, logs an install event to Firebase Analytics with the referrer as its one parameter.
 */
package com.mitevia.gameindiana

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

const val APP_ONINSTALL_EVENT_ANALYTIC_KEY = "install_app"
const val REFERRER_ANALYTIC_KEY = "referrer"

class AppInstallReceiver : BroadcastReceiver() {
    private lateinit var firebaseAnalytics : FirebaseAnalytics
    private lateinit var analyticsBundle : Bundle
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // A missing extra makes the !! throw, and the catch turns that into an empty string, so
        // the check below skips logging instead of the receiver failing.
        val referrer = try {
            intent.getStringExtra(REFERRER_ANALYTIC_KEY)!!
        }catch (e : Throwable) {
            println(e)
            ""
        }
        if(referrer.isNotEmpty() && context != null){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            analyticsBundle = Bundle()
            analyticsBundle.putString(REFERRER_ANALYTIC_KEY, referrer)
            firebaseAnalytics.logEvent(APP_ONINSTALL_EVENT_ANALYTIC_KEY, analyticsBundle)
        }
    }
}
