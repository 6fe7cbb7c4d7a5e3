/*
 * Sets up the libGDX game: it builds one shared sprite batch, two fonts generated from one
 * TrueType file, a glyph layout, and an asset manager that loads six textures before anything is
 * shown. It then reads the stored high and last scores from preferences and opens the menu screen.
 * Screens reach these shared objects through the game instance. The class also offers helpers for
 * colours given as 0–255 components, mm:ss timers and centred text.
 */
package com.mitevia.gameindiana

import com.badlogic.gdx.Game
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.GlyphLayout
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator

/**
 * Name of the preferences store; the two keys below hold the scores.
 */
const val PREFERENCES = "GamePrefs"
const val HIGH_SCORE_PREF_STRING = "HighScore"
const val LAST_SCORE_PREF = "LastScore"
/**
 * Asset paths serve both as load keys and as lookup keys in the asset manager.
 */
const val BG_TEXTURE = "bg.jpg"
const val BULLET = "bullet.png"
const val HEART = "heart.png"
const val INDIANA = "indiana.png"
const val SCORE = "score.png"
const val ZOMBIE = "zombie.png"

class MainGameClass : Game()
{
    lateinit var batch: SpriteBatch
    lateinit var font: BitmapFont
    lateinit var menuFont: BitmapFont
    lateinit var glyphLayout: GlyphLayout
    lateinit var assetManager: AssetManager
    lateinit var prefs: Preferences
    var highScore = 0
    var lastScore = 0

    override fun create()
    {
        batch = SpriteBatch()

        val generator = FreeTypeFontGenerator(Gdx.files.internal("impact.TTF"))
        val parameter = FreeTypeFontGenerator.FreeTypeFontParameter()
        parameter.size = 24
        // Both fonts use the same 24-pixel parameters but are separate objects, so scaling or
        // colouring one leaves the other unchanged.
        menuFont = generator.generateFont(parameter)
        font = generator.generateFont(parameter)

        glyphLayout = GlyphLayout()
        // The generator is disposed only after both fonts exist.
        generator.dispose()

        assetManager = AssetManager()

        assetManager.load(BG_TEXTURE, Texture::class.java)
        assetManager.load(BULLET, Texture::class.java)
        assetManager.load(HEART, Texture::class.java)
        assetManager.load(INDIANA, Texture::class.java)
        assetManager.load(SCORE, Texture::class.java)
        assetManager.load(ZOMBIE, Texture::class.java)
        // Blocks until all six textures are loaded, so screens can call get without checking.
        assetManager.finishLoading()

        prefs = Gdx.app.getPreferences(PREFERENCES)
        // Preferences must be fetched before loadPrefs, which reads from prefs.
        loadPrefs()

        // Runs last, so the menu finds the assets and scores ready.
        this.setScreen(MenuScreen(this))
    }

    override fun render()
    {
        super.render()
    }

    override fun dispose()
    {
        batch.dispose()
        font.dispose()
        menuFont.dispose()
        assetManager.dispose()
        // Only the current screen is disposed here.
        screen.dispose()
    }

    fun loadPrefs()
    {
        // A missing key yields 0.
        highScore = prefs.getInteger(HIGH_SCORE_PREF_STRING, 0)
        lastScore = prefs.getInteger(LAST_SCORE_PREF, 0)
    }

    fun savePrefs()
    {
        prefs.putInteger(HIGH_SCORE_PREF_STRING, highScore).flush()
        prefs.putInteger(LAST_SCORE_PREF, lastScore).flush()
    }

    /**
     * For example, makeColor(255f, 128f, 0f) gives an opaque colour of (1, about 0.502, 0).
     */
    fun makeColor(r: Float, g: Float, b: Float) = Color(r / 255, g / 255, b / 255, 1f)

    /**
     * Truncates to whole minutes and leftover seconds: 125.7 gives m = 2 and s = 5, so "02:05".
     */
    fun formatTimer(value: Float): String
    {
        val m = (value / 60).toInt()
        val s = value.rem(60).toInt()

        return "${String.format("%02d", m)}:${String.format("%02d", s)}"
    }

    /**
     * Centres the text on (x, y) by subtracting half the layout's width and height. It uses font,
     * not menuFont, and must run between batch begin and end.
     */
    fun drawNumber(x: Float, y: Float, color: Color, number: String)
    {
        font.setColor(color)
        glyphLayout.setText(font, number)
        font.draw(batch, glyphLayout, x - (glyphLayout.width * 0.5f), y - (glyphLayout.height * 0.5f))
    }
}
