@file:JvmName("MainGameClassKt")

package com.mitevia.gameindiana

const val PREFERENCES = "GamePrefs"
const val HIGH_SCORE_PREF_STRING = "HighScore"
const val LAST_SCORE_PREF = "LastScore"
const val BG_TEXTURE = "bg.jpg"
const val BULLET = "bullet.png"
const val HEART = "heart.png"
const val INDIANA = "indiana.png"
const val SCORE = "score.png"
const val ZOMBIE = "zombie.png"
