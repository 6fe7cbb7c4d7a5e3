/*
 * Shows the menu on a 480×800 orthographic camera, stretched to the window through a stage
 * viewport. It draws the shared background texture with the best and last scores centred
 * horizontally. Each frame clears the screen, switches the game to a new GameScreen on a fresh
 * touch, then draws with the shared batch. The stage becomes the input processor on construction.
 */
package com.mitevia.gameindiana

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Screen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Scaling
import com.badlogic.gdx.utils.viewport.ScalingViewport

class MenuScreen(val gameClass: MainGameClass) : Screen
{
    var camera: OrthographicCamera = OrthographicCamera()
    var menuBG: Texture
    var menuStage: Stage
    var drawLoad: Boolean

    init
    {
        // Y points up, and the world is 480 by 800 units; the drawing coordinates below assume
        // this size.
        camera.setToOrtho(false, 480f, 800f)

        menuBG = gameClass.assetManager.get(BG_TEXTURE)

        // Scaling.stretch fills the window and can distort the aspect ratio.
        menuStage = Stage(ScalingViewport(Scaling.stretch, camera.viewportWidth, camera.viewportHeight, camera))
        drawLoad = false

        Gdx.input.inputProcessor = menuStage
    }

    override fun show()
    {
    }

    override fun render(delta: Float)
    {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)

        // The switch happens before drawing, so this frame still draws the menu.
        if (Gdx.input.justTouched()) gameClass.screen = GameScreen(gameClass)

        menuStage.act()
        camera.update()
        // The shared batch takes this camera's projection.
        gameClass.batch.projectionMatrix = camera.combined

        if (Gdx.input.isTouched)
        {
            val touchPosition = Vector3()
            touchPosition.set(Gdx.input.x.toFloat(), Gdx.input.y.toFloat(), 0f)
            menuStage.viewport.unproject(touchPosition)
            camera.unproject(touchPosition)
        }

        gameClass.batch.begin()

        gameClass.batch.draw(menuBG, 0f, 0f, 480f, 800f)

        // The scale is reset to 1 each frame because menuFont is shared.
        gameClass.menuFont.data.setScale(1f)
        gameClass.glyphLayout.setText(gameClass.menuFont, "Best Score: ${gameClass.highScore}")
        gameClass.menuFont.color = Color.BLACK
        // 240 is half the 480 world width, so subtracting half the text width centres it; the last
        // score sits 30 units below.
        gameClass.menuFont.draw(gameClass.batch, gameClass.glyphLayout, 240f - (gameClass.glyphLayout.width * 0.5f), 400f)

        gameClass.glyphLayout.setText(gameClass.menuFont, "Last Score: ${gameClass.lastScore}")
        gameClass.menuFont.color = Color.BLACK
        gameClass.menuFont.draw(gameClass.batch, gameClass.glyphLayout, 240f - (gameClass.glyphLayout.width * 0.5f), 370f)

        gameClass.batch.end()
    }

    override fun resize(width: Int, height: Int)
    {
    }

    override fun pause()
    {
    }

    override fun resume()
    {
    }

    override fun hide()
    {
    }

    override fun dispose()
    {
        // The background texture belongs to the asset manager, so only the stage is disposed.
        menuStage.dispose()
    }
}
