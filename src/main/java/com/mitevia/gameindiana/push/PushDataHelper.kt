/*
 * Picks a random push text from the JSON returned for the device's three-letter ISO language code,
 * parsed by Gson.
 */
package com.mitevia.gameindiana.push

import com.google.gson.Gson

import java.util.Locale

import kotlin.random.Random

class PushDataHelper {

    companion object {

        fun getPushData(): PushDataEntity {
            // JSON with the push texts for the device language
            val json = StringBuild.getString(Locale.getDefault().isO3Language)

            val data: PushData = Gson().fromJson(json, PushData::class.java)

            // The upper bound is exclusive, so every index is possible; an empty list throws.
            return data.items[Random.nextInt(0, data.items.size)]
        }
    }
}
