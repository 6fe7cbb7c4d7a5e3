/*
 * Draws the player as a fixed 60 by 100 sprite. Its rectangle is what enemies test for contact
 * through GetRectangle.
 */
package com.mitevia.gameindiana.classes

import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.mitevia.gameindiana.GameScreen
import com.mitevia.gameindiana.INDIANA

class PlayerClass(val gameScreen: GameScreen): BasicComponentsClass()
{
    init
    {
        position = Vector2(50f, 240f)
        scale = Vector2(60f, 100f)
        rectangle = Rectangle()
        rectangle.width = scale.x
        rectangle.height = scale.y
        rectangle.x = position.x
        // Subtracting half the height centers the body on y = 240, so the rectangle spans 190 to
        // 290.
        rectangle.y = position.y - scale.y * 0.5f
        texture = gameScreen.gameClass.assetManager.get(INDIANA)
        sprite = Sprite(texture)
        // The sprite takes the rectangle's corner and size, so drawing matches the collision box.
        sprite.setPosition(rectangle.x, rectangle.y)
        sprite.setSize(scale.x, scale.y)
    }

    override fun update()
    {
        TODO("not implemented")
    }

    override fun draw()
    {
        sprite.draw(gameScreen.gameClass.batch)
    }

    fun GetRectangle(): Rectangle
    {
        return rectangle
    }
}
