/*
 * One push text, a notification title and body, filled by Gson.
 */
package com.mitevia.gameindiana.push

class PushDataEntity(
    val title: String,
    val body: String
)
