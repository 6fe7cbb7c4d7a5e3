/*
 * Initializes the AppsFlyer SDK once at application start, using the developer key from string
 * resources and the application context.
 */
package com.mitevia.gameindiana

import android.app.Application

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class GameApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppsFlyerLib.getInstance().init(
            getString(R.string.AF_DEV_KEY),
            object : AppsFlyerConversionListener {
                override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?) {}
                override fun onInstallConversionFailure(errorMessage: String?) {}
                override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {}
                override fun onAttributionFailure(errorMessage: String?) {}
            },
            applicationContext
        )
    }
}
