package org.webrtc

/**
 * Draws frames with rounded corners using OpenGL on the currently selected surface.
 */
internal class GlRoundedRectDrawer
/**
 * Initializes the drawer and corner radius.
 *
 * @param radius The desired corner radius in pixels.
 */
    (radius: Float,
     private val callbacks: RoundedRectShaderCallbacks = RoundedRectShaderCallbacks(radius)

) : GlGenericDrawer(FRAGMENT_SHADER, callbacks) {
    /**
     * Set the desired corner radius in pixels.
     *
     * @param radius The desired corner radius in pixels.
     */
    fun setRadius(radius: Float) {
        // The setter recomputes geometry with the last known surface size, so this takes effect on
        // the next draw.
        callbacks.radius = radius
    }

    // Must be called with the surface size before drawing; until then the geometry is built for a
    // 0x0 surface.
    fun onSurfaceChanged(width: Int, height: Int) {
        callbacks.onSurfaceChanged(width, height)
    }

    companion object {
        /**
         * The shape comes from the vertex geometry, so the fragment shader only samples the
         * texture unchanged.
         */
        private val FRAGMENT_SHADER =

                // Update gl_FragColor color.
                ("void main() {\n"
                        + "  gl_FragColor = sample(tc);\n"
                        + "}\n")
    }
}
