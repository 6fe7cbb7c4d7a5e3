/*
 * Answers every alarm broadcast it receives by showing a random push, without reading the intent.
 */
package com.mitevia.gameindiana

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mitevia.gameindiana.push.showRandomPush

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        showRandomPush(context)
    }
}
