package com.mitevia.gameindiana

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.GlyphLayout
import com.mitevia.gameindiana.classes.EnemyClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.spy
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import java.io.File
import java.io.FileInputStream
import java.nio.IntBuffer
import java.util.Properties

/**
 * The game on libGDX's headless backend: GL20 is a mock that lets shaders compile and link, and
 * the frame time stays 0, so only the first frame of a GameScreen spawns a zombie.
 */
class GameTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var app: HeadlessApplication
    private lateinit var game: MainGameClass

    @Before
    fun setUp() {
        val config = HeadlessApplicationConfiguration()
        config.updatesPerSecond = -1
        // The headless backend keeps preferences below the home folder.
        config.preferencesDirectory = File(System.getProperty("user.home")).toPath().relativize(tmp.root.toPath()).toString()
        // An empty listener. The headless app only supplies the Gdx globals, and MainGameClass is
        // created and driven by hand below.
        app = HeadlessApplication(object : ApplicationAdapter() {}, config)
        // An 800x480 window, as the desktop start opens, so that the stages map touches.
        val graphics = spy(Gdx.graphics)
        doReturn(800).`when`(graphics).width
        doReturn(480).`when`(graphics).height
        Gdx.graphics = graphics

        val gl = mock(GL20::class.java)
        // Non-zero handles make shader and program creation count as succeeded.
        `when`(gl.glCreateShader(anyInt())).thenReturn(1)
        `when`(gl.glCreateProgram()).thenReturn(1)
        // Writes 1 into the status buffer, so compile and link report success.
        doAnswer { (it.arguments[2] as IntBuffer).put(0, 1) }.`when`(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer::class.java))
        doAnswer { (it.arguments[2] as IntBuffer).put(0, 1) }.`when`(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer::class.java))
        Gdx.gl = gl
        Gdx.gl20 = gl

        game = MainGameClass()
    }

    @After
    fun tearDown() {
        app.exit()
    }

    /** Creates the game and touches the menu, which hands on to a GameScreen. */
    private fun startGame(): GameScreen {
        game.create()
        // Input is spied after create(), so justTouched can be forced true and the next render
        // leaves the menu.
        Gdx.input = spy(Gdx.input)
        doReturn(true).`when`(Gdx.input).justTouched()
        game.render()
        return game.screen as GameScreen
    }

    /** The first frame spawns a zombie at a random height; it is set to walk in at height y. */
    private fun spawnZombieAt(screen: GameScreen, y: Float): EnemyClass {
        game.render()
        // single() fails if the first frame spawned more or fewer than one zombie.
        val zombie = screen.enemyArray.single()
        zombie.GetRectangle().y = y
        return zombie
    }

    private fun renderUntil(maxFrames: Int, done: () -> Boolean) {
        var frames = 0
        // Stops when done() holds or after maxFrames renders. It never fails by itself, so the
        // asserts after it catch a timeout.
        while (!done() && frames++ < maxFrames) game.render()
    }

    /** Reads the scores that the game flushed to its preferences file. */
    private fun assertSavedScores(last: Int, high: Int) {
        // The headless backend stores preferences as Java XML properties in a file named
        // PREFERENCES.
        val saved = Properties().apply { FileInputStream(File(tmp.root, PREFERENCES)).use { loadFromXML(it) } }
        assertEquals(last.toString(), saved.getProperty(LAST_SCORE_PREF))
        assertEquals(high.toString(), saved.getProperty(HIGH_SCORE_PREF_STRING))
    }

    @Test
    fun tappedZombieIsShotAndScores() {
        val screen = startGame()
        val zombie = spawnZombieAt(screen, 350f)
        // Lets the zombie walk in from the right until its x is below 600.
        renderUntil(60) { zombie.GetRectangle().x < 600f }

        // A tap on the zombie's middle, in screen pixels (y down).
        val rect = zombie.GetRectangle()
        val x = (rect.x + rect.width / 2).toInt()
        // E.g. rect y 350 and height 50 give 480 - 350 - 25 = 105.
        val y = (480 - rect.y - rect.height / 2).toInt()
        screen.gameStage.touchDown(x, y, 0, Input.Buttons.LEFT)
        screen.gameStage.touchUp(x, y, 0, Input.Buttons.LEFT)
        assertEquals(1, screen.bulletArray.size)

        renderUntil(100) { screen.bulletArray.isEmpty }
        assertEquals(1, screen.score)
        assertTrue(screen.enemyArray.isEmpty)
        assertTrue(screen.bulletArray.isEmpty)
        // A shot zombie costs no heart, so hp stays at its starting 3.
        assertEquals(3, screen.hp)
    }

    @Test
    fun zombiesReachingPlayerCostHeartsUntilGameOverSavesScores() {
        val screen = startGame()
        val playerY = screen.player.GetRectangle().y
        val zombie = spawnZombieAt(screen, playerY)
        // A zombie at the player's height reaches the player, which removes it, marks it delete
        // and costs one heart.
        renderUntil(200) { screen.enemyArray.isEmpty }
        assertEquals(2, screen.hp)
        assertTrue(zombie.delete)

        // With one heart left, one more hit ends the game, which saves score 7 and starts a fresh
        // screen.
        screen.hp = 1
        screen.score = 7
        screen.spawnEnemy()
        screen.enemyArray.peek().GetRectangle().y = playerY
        // game.screen changes only when game over swaps in a new GameScreen.
        renderUntil(200) { game.screen !== screen }

        assertFalse(screen.isPlaying)
        val fresh = game.screen as GameScreen
        assertNotSame(screen, fresh)
        assertEquals(0, fresh.score)
        assertEquals(3, fresh.hp)
        assertSavedScores(last = 7, high = 7)
        // The replaced screen is disposed, which empties its stage.
        assertEquals(0, screen.gameStage.actors.size)
    }

    @Test
    fun lowerScoreKeepsHighScore() {
        // A stored best of 10 must survive a game that ends at 4.
        Gdx.app.getPreferences(PREFERENCES).putInteger(HIGH_SCORE_PREF_STRING, 10).flush()
        val screen = startGame()
        screen.score = 4
        screen.gameOver()

        assertEquals(10, game.highScore)
        assertSavedScores(last = 4, high = 10)
    }

    @Test
    fun menuShowsStoredScores() {
        Gdx.app.getPreferences(PREFERENCES).putInteger(HIGH_SCORE_PREF_STRING, 12).putInteger(LAST_SCORE_PREF, 5).flush()
        game.create()
        assertTrue(game.screen is MenuScreen)

        // Spied after create(), so the setText calls of the next render can be verified.
        game.glyphLayout = spy(GlyphLayout())
        game.render()
        verify(game.glyphLayout).setText(game.menuFont, "Best Score: 12")
        verify(game.glyphLayout).setText(game.menuFont, "Last Score: 5")
        // Without a touch the menu stays.
        assertTrue(game.screen is MenuScreen)
    }
}
