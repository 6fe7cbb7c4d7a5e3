@file:JvmName("GameScreenKt")

package com.mitevia.gameindiana

/**
 * Top-level constants are compiled into the GameScreenKt class.
 */
const val debug = false

/**
 * Same as the size passed to setToOrtho.
 */
const val VIEWPORT_WIDTH     = 800f
const val VIEWPORT_HEIGHT    = 480f
const val MIN_SPAWN_TIME     = 0.5f
const val MAX_SPAWN_TIME     = 1.5f
