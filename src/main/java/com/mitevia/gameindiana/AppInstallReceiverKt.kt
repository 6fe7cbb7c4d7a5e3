@file:JvmName("AppInstallReceiverKt")

package com.mitevia.gameindiana

/**
 * Install event name, logged with the referrer under the key below.
 */
const val APP_ONINSTALL_EVENT_ANALYTIC_KEY = "install_app"
const val REFERRER_ANALYTIC_KEY = "referrer"
