/*
 * Builds a rounded-rectangle triangle mesh that spans clip space from -1 to 1 and packs it into
 * direct native-order buffers. updateDimensions turns a pixel radius into separate horizontal and
 * vertical insets. It then lays out five rectangles and four quarter-arc fans through addRectangle
 * and addCorner, and hands the resulting lists to updateBuffers. Each vertex is four floats,
 * position then texture coordinate, and both helpers take their index base from the list's current
 * length. vertexBuffer, indexBuffer and indexCount hold usable data only after updateDimensions
 * has run once.
 */
package org.webrtc

import android.graphics.PointF
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import kotlin.math.cos
import kotlin.math.sin

/**
 * 着色器几何体类
 */
class ShaderGeometry {
    // Buffer type constants
    companion object {
        /**
         * Offsets are counted in floats within one vertex: the position starts at 0 and the
         * texture coordinate at 2.
         */
        const val POSITION_BUFFER_OFFSET = 0
        const val POSITION_TEXTURE_OFFSET = 2

        /**
         * Stride in bytes: each vertex is four floats of four bytes.
         */
        const val BUFFER_STRIDE = 16
        const val POSITION_DIMENSION = 2
        const val TEXTURE_DIMENSION = 2

        // These constants are fixed as we always use the same
        // rectangular model to build the actual geometry.
        private const val NUMBER_OF_DIMENSIONS = 208
        private const val NUMBER_OF_CORNERS = 4
        private const val NUMBER_OF_SQUARES = 5
        private const val VERTICES_PER_SQUARE = 4
        private const val TRIANGLES_PER_CORNER = 6
        /**
         * Five rectangles of four vertices plus four corners of eight vertices give 52 vertices,
         * or 208 floats; indices total 5 times 6 plus 4 times 18, which is 102.
         */
        private const val NUMBER_OF_INDICES = 102

        private const val DIMENSIONS_PER_VERTEX = 4
        /**
         * A corner stores its center, the arc's start point and one point per triangle, so it has
         * two more vertices than triangles.
         */
        private const val DIMENSIONS_PER_CORNER = DIMENSIONS_PER_VERTEX * (TRIANGLES_PER_CORNER + 2)
        private const val DIMENSIONS_PER_SQUARE = DIMENSIONS_PER_VERTEX * VERTICES_PER_SQUARE
        private const val INDICES_PER_TRIANGLE = 3
        private const val INDICES_PER_CORNER = INDICES_PER_TRIANGLE * TRIANGLES_PER_CORNER
        private const val INDICES_PER_SQUARE = 6

        private const val SHORT_SIZE_BYTES = java.lang.Short.SIZE / 8
        private const val FLOAT_SIZE_BYTES = java.lang.Float.SIZE / 8
    }

    // Rectangular model boundaries
    private val left = -1.0f
    private val top = 1.0f
    private val right = 1.0f
    private val bottom = -1.0f
    private val width = right - left
    /**
     * This is -2, because it is measured from top down to bottom; the code negates it wherever a
     * positive span is needed.
     */
    private val height = bottom - top

    var indexCount = 0
    lateinit var vertexBuffer: FloatBuffer
    lateinit var indexBuffer: ShortBuffer

    // Convenience structure to represent a point as a vertex.
    private fun addVertex(coords: MutableList<Float>, x: Float, y: Float) {
        coords.add(x)
        coords.add(y)
        // Maps x from -1..1 onto 0..1, so x = 0 gives 0.5.
        coords.add((x - left) / width) // Value traverses to 1 to the right
        // Since -height is 2, y = 1 gives 1 and y = -1 gives 0.
        coords.add((y - bottom) / -height) // Value traverses to 1 to the top
    }

    // Convenience structure to represent a rectangle as two triangles.
    private fun addRectangle(
        vertices: MutableList<Float>,
        indices: MutableList<Short>,
        topleft: PointF,
        topright: PointF,
        bottomleft: PointF,
        bottomright: PointF
    ) {
        // Index of the first vertex added here, so the indices stay correct after earlier shapes.
        val currentVertices = vertices.size / DIMENSIONS_PER_VERTEX

        addVertex(vertices, topleft.x, topleft.y)
        addVertex(vertices, topright.x, topright.y)
        addVertex(vertices, bottomleft.x, bottomleft.y)
        addVertex(vertices, bottomright.x, bottomright.y)

        // Triangles (0,1,2) and (1,2,3) share the 1-2 edge, so callers must pass points 0 and 3 as
        // diagonal opposites for the pair to cover the quad.
        indices.add(currentVertices.toShort())
        indices.add((currentVertices + 1).toShort())
        indices.add((currentVertices + 2).toShort())

        indices.add((currentVertices + 1).toShort())
        indices.add((currentVertices + 2).toShort())
        indices.add((currentVertices + 3).toShort())
    }

    // Convenience structure to represent a rounded corner as triangles.
    // Angles are given in radians.
    private fun addCorner(
        vertices: MutableList<Float>,
        indices: MutableList<Short>,
        corner: PointF,
        firstAngle: Double,
        lastAngle: Double,
        radiusHeight: Float,
        radiusWidth: Float
    ) {
        // Index of the center vertex, which every fan triangle uses as its first vertex.
        val currentVertices = vertices.size / DIMENSIONS_PER_VERTEX
        addVertex(vertices, corner.x, corner.y)

        // The arc uses different radii on each axis, so the corner stays circular in pixels on a
        // non-square target.
        addVertex(
            vertices,
            corner.x + cos(firstAngle.toFloat()) * radiusWidth,
            corner.y + sin(firstAngle.toFloat()) * radiusHeight
        )

        for (i in 0 until TRIANGLES_PER_CORNER) {
            // The fraction (i+1)/6 means the angle reaches lastAngle exactly at i = 5.
            val currentAngle = (firstAngle + (lastAngle - firstAngle) * ((i + 1).toDouble() / TRIANGLES_PER_CORNER)).toFloat()
            addVertex(
                vertices,
                corner.x + cos(currentAngle) * radiusWidth,
                corner.y + sin(currentAngle) * radiusHeight
            )

            indices.add(currentVertices.toShort())
            // Triangle i joins the center with arc points i and i+1, which sit at offsets i+1 and
            // i+2 from the center.
            indices.add((currentVertices + i + 1).toShort())
            indices.add((currentVertices + i + 2).toShort())
        }
    }

    fun updateDimensions(width: Int, height: Int, radius: Float) {
        // Converts pixels to clip units: width 400 and radius 20 give 20/400*2 = 0.1, and height
        // 200 gives 0.2. A radius of 0 collapses the side strips and arcs to zero area.
        val aspectWidth = radius / width * this.width
        val aspectHeight = radius / height * -this.height

        // Outer edge points are inset along a single axis. The corner points below combine both
        // insets and serve as arc centers.
        val topleft = PointF(left, top - aspectHeight)
        val bottomleft = PointF(left, bottom + aspectHeight)
        val topinnerleft = PointF(left + aspectWidth, top)
        val topinnerright = PointF(right - aspectWidth, top)
        val topright = PointF(right, top - aspectHeight)
        val bottomright = PointF(right, bottom + aspectHeight)
        val bottominnerleft = PointF(left + aspectWidth, bottom)
        val bottominnerright = PointF(right - aspectWidth, bottom)

        // The top-left arc runs from π to π/2, so it starts at (left, corner y) and ends at
        // (corner x, top); the other corners follow the same pattern.
        val topleftCorner = PointF(topinnerleft.x, topleft.y)
        val topRightCorner = PointF(topinnerright.x, topright.y)
        val bottomleftCorner = PointF(bottominnerleft.x, bottomleft.y)
        val bottomRightCorner = PointF(bottominnerright.x, bottomright.y)

        // Capacities equal the fixed totals, so the lists never grow.
        val vertices = ArrayList<Float>(NUMBER_OF_DIMENSIONS)
        val indices = ArrayList<Short>(NUMBER_OF_INDICES)

        // add center square
        addRectangle(vertices, indices, topleftCorner, topRightCorner, bottomleftCorner, bottomRightCorner)
        // add left square
        addRectangle(vertices, indices, topleft, topleftCorner, bottomleft, bottomleftCorner)
        // add right square
        addRectangle(vertices, indices, topRightCorner, topright, bottomRightCorner, bottomright)
        // add top square
        addRectangle(vertices, indices, topinnerleft, topleftCorner, topinnerright, topRightCorner)
        // add bottom square
        addRectangle(
            vertices,
            indices,
            bottomleftCorner,
            bottominnerleft,
            bottomRightCorner,
            bottominnerright
        )
        // add top left corner
        addCorner(vertices, indices, topleftCorner, Math.PI, Math.PI / 2, aspectHeight, aspectWidth)
        // add top right corner
        addCorner(vertices, indices, topRightCorner, Math.PI / 2, 0.0, aspectHeight, aspectWidth)
        // add bottom right corner
        addCorner(vertices, indices, bottomRightCorner, 2 * Math.PI, 3 * Math.PI / 2, aspectHeight, aspectWidth)
        // add bottom left corner
        addCorner(vertices, indices, bottomleftCorner, 3 * Math.PI / 2, Math.PI, aspectHeight, aspectWidth)

        updateBuffers(vertices, indices)
    }

    private fun updateBuffers(coords: List<Float>, indices: List<Short>) {
        // A buffer that already exists is cleared and reused. Its capacity comes from the first
        // call, and that capacity fits because every call produces 208 floats and 102 indices.
        if (::vertexBuffer.isInitialized) {
            vertexBuffer.clear()
        } else {
            vertexBuffer = ByteBuffer.allocateDirect(coords.size * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
        }
        // Rewinds to 0 after writing, so readers start at the first vertex.
        vertexBuffer.put(coords.toFloatArray()).position(0)

        if (::indexBuffer.isInitialized) {
            indexBuffer.clear()
        } else {
            indexBuffer = ByteBuffer.allocateDirect(indices.size * SHORT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer()
        }
        indexBuffer.put(indices.toShortArray()).position(0)
        // Number of indices to draw, 102 for this layout.
        indexCount = indices.size
    }
}
