/*
 * Runs one round of play on an 800x480 world. Each frame it records the latest touch in world
 * coordinates, counts down a random timer to spawn enemies, and updates enemies and bullets,
 * dropping those flagged for deletion. It then draws the background, the enemies layered around
 * the player by y, the bullets, and the score and hearts. Player, enemies and bullets are given
 * this screen, so they share its score, hp, arrays and touch point.
 */
package com.mitevia.gameindiana

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Scaling
import com.badlogic.gdx.utils.viewport.ScalingViewport
import com.mitevia.gameindiana.classes.BulletClass
import com.mitevia.gameindiana.classes.EnemyClass
import com.mitevia.gameindiana.classes.PlayerClass

const val debug = false

const val VIEWPORT_WIDTH     = 800f
const val VIEWPORT_HEIGHT    = 480f
/**
 * Spawn delays in seconds are drawn uniformly between these bounds; a draw of 0.9 brings the next
 * enemy about 0.9 s later.
 */
const val MIN_SPAWN_TIME     = 0.5f
const val MAX_SPAWN_TIME     = 1.5f

class GameScreen(val gameClass: MainGameClass) : Screen {

    var score = 0
    var hp = 3
    var camera = OrthographicCamera()
    var gameStage: Stage
    var shapeRenderer: ShapeRenderer
    var player: PlayerClass
    var enemyArray: Array<EnemyClass>
    /**
     * Starting at 0 makes the first playing frame spawn an enemy at once.
     */
    var spawnTime = 0f
    var bulletArray: Array<BulletClass>
    var isPlaying = true
    /**
     * Keeps the last touch between frames and starts at the origin until the first touch.
     */
    var pressedLocation: Vector3

    init {
        camera.setToOrtho(false, VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.update();

        // Stretch scaling fills any screen with the 800x480 world, distorting its aspect ratio
        // rather than letterboxing.
        gameStage = Stage(ScalingViewport(Scaling.stretch, camera.viewportWidth, camera.viewportHeight, camera));

        shapeRenderer = ShapeRenderer();

        // Built before enemyArray and bulletArray are assigned, so PlayerClass's constructor must
        // not reach them through this screen.
        player = PlayerClass(this)

        enemyArray = Array();

        bulletArray = Array();

        Gdx.input.inputProcessor = gameStage

        pressedLocation = Vector3()
    }

    override fun show() {
    }

    override fun render(deltaTime: Float) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update()

        // Draw using the camera's projection
        gameClass.batch.projectionMatrix = camera.combined;

        shapeRenderer.projectionMatrix = gameClass.batch.projectionMatrix;

        // Needed for buttons, sliders etc...
        gameStage.act();

        if (Gdx.input.justTouched()){
            // Screen pixels have y pointing down; unproject maps them into the world with y up, so
            // a touch at the top-left corner becomes about (0, 480).
            pressedLocation = Vector3(Gdx.input.x.toFloat(), Gdx.input.y.toFloat(), 0f);
            camera.unproject(pressedLocation);
        }

        // While isPlaying is false nothing spawns or moves, but the scene is still drawn.
        if (isPlaying){
            spawnTime -= Gdx.graphics.deltaTime
            if (spawnTime <= 0) spawnEnemy()

            val eIterator = enemyArray.iterator()
            while (eIterator.hasNext()){
                val e = eIterator.next()
                e.update()
                if (e.delete) eIterator.remove()
            }
            val bIterator = bulletArray.iterator()
            while (bIterator.hasNext()){
                val b = bIterator.next()
                b.update()
                if (b.delete) bIterator.remove()
            }
        }
        
        gameClass.batch.begin()
        
        // Draw background first so that it's at the bottom/back
        gameClass.batch.draw(gameClass.assetManager.get(BG_TEXTURE) as Texture, 0f, 0f, VIEWPORT_WIDTH, VIEWPORT_HEIGHT)

        // Sort enemies' y so the ones that are closer appears overlaying the ones behind
        for (e in enemyArray){
            // Enemies with a higher y are farther back and are drawn before the player; equal y
            // counts as in front.
            if (e.GetRectangle().y > player.GetRectangle().y) e.draw()
        }
        // Draw player in between
        player.draw()
        for (e in enemyArray){
            if (e.GetRectangle().y <= player.GetRectangle().y) e.draw()
        }

        // Draw bullets on top of the characters
        for (b in bulletArray){
            b.draw()
        }

        // Display score/hp
        gameClass.batch.draw(gameClass.assetManager.get(SCORE) as Texture, 50f, 400f, 200f, 50f)
        // One heart per remaining hp, 70 units apart: with hp 3 they sit at x 55, 125 and 195.
        for (i in 0 until hp){
            gameClass.batch.draw(gameClass.assetManager.get(HEART) as Texture, 55f + (i * 70), 350f, 50f, 50f)
        }
        gameClass.drawNumber(150f, 445f, Color.BLACK, "Score: $score")

        gameClass.batch.end()
    }

    fun spawnEnemy(){
        spawnTime = MathUtils.random(MIN_SPAWN_TIME, MAX_SPAWN_TIME)
        enemyArray.add(EnemyClass(this))
    }

    fun gameOver(){
        gameClass.lastScore = score
        if (score >= gameClass.highScore) gameClass.highScore = score
        gameClass.savePrefs()
        // Restarting means swapping in a fresh screen, which resets score, hp and all entities;
        // the replaced screen is disposed.
        val oldScreen = gameClass.screen
        gameClass.setScreen(GameScreen(gameClass))
        oldScreen.dispose()
    }

    override fun resize(width: Int, height: Int) {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun hide() {
    }

    /**
     * Frees only the stage and shape renderer; textures stay with the game's asset manager.
     */
    override fun dispose() {
        gameStage.dispose()
        shapeRenderer.dispose()
    }
}
