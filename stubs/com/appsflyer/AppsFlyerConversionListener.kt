// Stand-in for the AppsFlyer SDK's conversion callbacks: the four that the app overrides.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?)
    fun onInstallConversionFailure(errorMessage: String?)
    fun onAppOpenAttribution(conversionData: MutableMap<String, String>?)
    fun onAttributionFailure(errorMessage: String?)
}
