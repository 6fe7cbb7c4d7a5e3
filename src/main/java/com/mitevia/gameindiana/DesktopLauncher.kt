package com.mitevia.gameindiana

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration

/**
 * Runs the game on the desktop, standing in for the Android host (StartActivity) where no device
 * gives OpenGL. The game moves by the frame, so the frame rate is held at 60.
 */
fun main() {
    val config = Lwjgl3ApplicationConfiguration()
    // The same 800x480 size that GameTest fakes, so touches map the same way on desktop and in
    // tests.
    config.setWindowedMode(800, 480)
    config.setForegroundFPS(60)
    Lwjgl3Application(MainGameClass(), config)
}
