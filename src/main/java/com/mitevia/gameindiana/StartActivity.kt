/*
 * Starts the app on Android. Each creation of the activity schedules the push alarm, then hands
 * the window to a new MainGameClass under libGDX's default Android configuration.
 */
package com.mitevia.gameindiana

import android.os.Bundle

import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.mitevia.gameindiana.push.schedulePushNotification

const val MODERATION_CONDITION = "is_GameIndiana_moderated"

const val APPSFLYER_DATA_KEY = "APPSFLYER_DATA_KEY"
const val FACEBOOK_DATA_KEY = "FACEBOOK_DATA_KEY"
const val PREF = "pref"
const val TARGET = "https://redirect.example/landing"

const val FINAL_URL_ANALYTIC_KEY = "final_url"
const val EVENT_NAME_ANALYTIC_KEY = "open_app"
const val APPSFLYER_SUBS_ANALYTIC_KEY = "appsflyer_subs"
const val FACEBOOK_SUBS_ANALYTIC_KEY = "facebook_subs"
const val FIRST_OPEN_ANALYTIC_KEY = "first_open"
const val USER_COUNTRY = "user_country"

const val FIRST_OPEN_KEY = "FIRST_OPEN_KEY "

const val BACK_BUTTON = "gameIndiana_backButton_Times"

class StartActivity : AndroidApplication() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, recreations included, so the alarm is scheduled again each time
        // the activity is built.
        schedulePushNotification(this)
        // Comes after super.onCreate. The game's surface replaces the activity's content from here
        // on.
        initialize(MainGameClass(), AndroidApplicationConfiguration())
    }
}
