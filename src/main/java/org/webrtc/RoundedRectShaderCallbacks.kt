/*
 * Supplies the rounded-rectangle geometry to GlGenericDrawer's shader callbacks. The current
 * width, height and radius are passed to ShaderGeometry. Each prepare step binds its interleaved
 * vertex buffer to the position and texture attributes, then draws indexed triangles. A geometry
 * update needs a prior onSurfaceChanged, because width and height start at 0.
 */
package org.webrtc

import android.opengl.GLES20

import java.nio.Buffer

class RoundedRectShaderCallbacks(radius: Float) : GlGenericDrawer.ShaderCallbacks {
    private val shaderGeometry: ShaderGeometry

    /** The desired corner radius in pixels.  */
    var radius: Float = radius
        set(value) {
            // The initializer sets the backing field directly, so the setter runs only on later
            // changes. It rebuilds the geometry with the last known surface size.
            field = value
            onSurfaceChanged(width, height)
        }
    private var width = 0
    private var height = 0

    override fun onNewShader(shader: GlShader) {}
    fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        // Width and height are stored first so that a later radius change can reuse them.
        shaderGeometry.updateDimensions(width, height, radius)
    }

    override fun onPrepareShader(
        shader: GlShader,
        texMatrix: FloatArray,
        frameWidth: Int,
        frameHeight: Int,
        viewportWidth: Int,
        viewportHeight: Int
    ) {
        // Draw the shader.
        (shaderGeometry.vertexBuffer as Buffer).position(ShaderGeometry.POSITION_BUFFER_OFFSET)
        // Position and texture coordinates share one buffer. Moving its position to each offset
        // with the same stride lets both attributes read the same vertices.
        shader.setVertexAttribArray("in_pos", ShaderGeometry.POSITION_DIMENSION, ShaderGeometry.BUFFER_STRIDE, shaderGeometry.vertexBuffer)
        (shaderGeometry.vertexBuffer as Buffer).position(ShaderGeometry.POSITION_TEXTURE_OFFSET)
        shader.setVertexAttribArray("in_tc", ShaderGeometry.TEXTURE_DIMENSION, ShaderGeometry.BUFFER_STRIDE, shaderGeometry.vertexBuffer)
        // Drawing uses the index buffer, with as many indices as ShaderGeometry reports, instead
        // of a fixed quad.
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES, shaderGeometry.indexCount, GLES20.GL_UNSIGNED_SHORT,
            shaderGeometry.indexBuffer as Buffer
        )
    }

    init {
        shaderGeometry = ShaderGeometry()
    }
}
