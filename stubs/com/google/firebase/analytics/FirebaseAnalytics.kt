// Stand-in for Firebase Analytics, which no registry reachable here serves: it sends nothing and
// keeps the logged events, so the app's behaviour can be checked.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /**
     * Unlike the real SDK, this keeps every event in one shared list.
     */
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
