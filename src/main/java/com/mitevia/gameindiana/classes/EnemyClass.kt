/*
 * Models a zombie that walks in from the right at a random height. Each update moves it left and
 * checks it against the player and every bullet. Clicking its image fires a bullet aimed at its
 * center, which works because the constructor adds the image to gameStage. Contact costs the
 * player a hit point, a bullet hit raises the score, and the delete flag marks enemies that are
 * finished.
 */
package com.mitevia.gameindiana.classes

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.mitevia.gameindiana.GameScreen
import com.mitevia.gameindiana.VIEWPORT_HEIGHT
import com.mitevia.gameindiana.ZOMBIE

class EnemyClass(val gameScreen: GameScreen): BasicComponentsClass()
{
    var speed = 5f
    var image: Image
    var delete: Boolean
    init
    {
        texture = gameScreen.gameClass.assetManager.get(ZOMBIE)
        scale = Vector2(60f, 100f)
        // The random y keeps the 100-tall body inside the viewport height.
        position = Vector2(820f, MathUtils.random(0f, VIEWPORT_HEIGHT - scale.y))
        rectangle = Rectangle()
        rectangle.x = position.x
        rectangle.y = position.y
        rectangle.width = scale.x
        rectangle.height = scale.y
        image = Image(texture)
        image.addListener(object: ClickListener()
        {
            override fun clicked(event: InputEvent?, x: Float, y: Float)
            {
                // The target is the enemy's current center, read at the moment of the click.
                gameScreen.bulletArray.add(BulletClass(Vector2(rectangle.x + rectangle.width * 0.5f, rectangle.y + rectangle.height * 0.5f), gameScreen))
            }
        })
        gameScreen.gameStage.addActor(image)
        updateGraphics()
        delete = false
    }

    override fun update()
    {
        rectangle.x -= speed
        updateGraphics()

        // Starting from x = 820 at speed 5, this takes 184 updates.
        if(rectangle.x <= -100f)
            delete = true
        if(rectangle.overlaps(gameScreen.player.GetRectangle()))
        {
            gameScreen.hp -= 1
            if(gameScreen.hp <= 0)
            {
                gameScreen.isPlaying = false
                gameScreen.gameOver()
            }
            // The enemy is flagged after touching the player, whether or not the game ended.
            delete = true
        }

        for(bc in gameScreen.bulletArray)
        {
            if(bc.GetPolygon().boundingRectangle.overlaps(rectangle))
            {
                // Each overlapping bullet adds one point and is flagged as well.
                gameScreen.score += 1
                delete = true
                bc.delete = true
            }
        }
    }

    override fun draw()
    {
        image.draw(gameScreen.gameClass.batch, 1f)
    }

    fun updateGraphics()
    {
        image.setSize(rectangle.width, rectangle.height)
        image.setPosition(rectangle.x, rectangle.y)
    }

    fun GetRectangle(): Rectangle
    {
        return rectangle
    }
}
