/*
 * Gson parse target that holds the list of push texts.
 */
package com.mitevia.gameindiana.push

data class PushData(
    val items: List<PushDataEntity>
)
