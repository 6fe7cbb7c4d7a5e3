/*
 * Moves a projectile from a fixed start point toward a target. The constructor turns the target
 * into an angle, update steps the polygon's vertices along that heading, and updateGraphics makes
 * the rectangle and sprite follow the polygon. Enemies test for hits against the polygon's
 * bounding box, which they get through GetPolygon.
 */
package com.mitevia.gameindiana.classes

import com.badlogic.gdx.graphics.g2d.Sprite
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Polygon
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.mitevia.gameindiana.BULLET
import com.mitevia.gameindiana.GameScreen

class BulletClass(targetPosition: Vector2, val gameScreen: GameScreen): BasicComponentsClass()
{
    var speed = 12f
    var angle = 0.0
    var delete: Boolean
    init
    {
        position = Vector2(110f, 235f)
        scale = Vector2(20f, 10f)
        rectangle = Rectangle()
        rectangle.width = scale.x
        rectangle.height = scale.y
        rectangle.x = position.x
        rectangle.y = position.y
        polygon = Polygon(floatArrayOf(position.x, position.y, position.x + scale.x, position.y, position.x + scale.x, position.y + scale.y, position.x, position.y + scale.y))
        texture = gameScreen.gameClass.assetManager.get(BULLET)
        sprite = Sprite(texture)

        // This must follow the rectangle setup, since findAngle measures from the rectangle's
        // center.
        findAngle(targetPosition)
        updateGraphics()
        delete = false
    }
    override fun update()
    {
        val velocity = Vector2(0f, 0f)

        velocity.x = speed * MathUtils.cosDeg(angle.toFloat())
        velocity.y = speed * MathUtils.sinDeg(angle.toFloat())

        // Even indices hold x coordinates, odd indices hold y coordinates
        for(i in 0..polygon.transformedVertices.size - 1)
        {
            if (i % 2 == 0)
                // The abs keeps x growing, so the bullet always moves right, while y moves by the
                // negated sine term.
                polygon.transformedVertices[i] += Math.abs(velocity.x)
            else
                polygon.transformedVertices[i] -= velocity.y

        }

        // Vertex 0 is the left end, so the whole bullet is past x = 900 when this check trips.
        if(polygon.transformedVertices[0] >= 900f)
            delete = true

        updateGraphics()
    }

    override fun draw()
    {
        sprite.draw(gameScreen.gameClass.batch)
    }

    fun updateGraphics()
    {
        rectangle.x = (polygon.transformedVertices[0] + polygon.transformedVertices[2]) * 0.5f - rectangle.width * 0.5f
        rectangle.y = (polygon.transformedVertices[1] + polygon.transformedVertices[3]) * 0.5f - rectangle.height * 0.5f
        sprite.setPosition(polygon.transformedVertices[0], polygon.transformedVertices[1])
        sprite.setSize(scale.x, scale.y)
    }

    fun findAngle(targetPosition: Vector2)
    {
        // Gives the angle in degrees of the vector from the target to the bullet's center. For
        // example, center (120, 240) and target (850, 290) give atan2(-50, -730) ≈ -176.1°, so
        // update adds about 11.97 to x and 0.82 to y per call.
        angle = Math.atan2((rectangle.y + rectangle.height * 0.5f - targetPosition.y).toDouble(), (rectangle.x + rectangle.width * 0.5f - targetPosition.x).toDouble()) * 180 / Math.PI
    }

    fun GetPolygon(): Polygon
    {
        return polygon
    }
}
