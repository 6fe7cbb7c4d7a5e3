/*
 * Shared base for the game's objects: subclasses supply update and draw, and each must assign in
 * its init the lateinit fields it later reads, because reading an unassigned one throws.
 */
package com.mitevia.gameindiana.classes

import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.Polygon
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2

abstract class BasicComponentsClass
{
    abstract fun update()
    abstract fun draw()

    protected lateinit var texture: Texture
    protected lateinit var position: Vector2
    protected lateinit var scale: Vector2
    protected lateinit var rectangle: Rectangle
    protected lateinit var sprite: Sprite
    protected lateinit var polygon: Polygon
}
