package com.mitevia.gameindiana

import android.os.Bundle

import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.mitevia.gameindiana.push.schedulePushNotification

class StartActivity : AndroidApplication() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        schedulePushNotification(this)
        initialize(MainGameClass(), AndroidApplicationConfiguration())
    }
}
