// Stand-in for androidx.camera.core.Preview (CameraX is not served by any registry here).
// The stand-in camera has no picture to show, so the preview only remembers where it would draw.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    /**
     * This SurfaceProvider has no methods, where CameraX's has onSurfaceRequested, so no surface
     * is ever requested.
     */
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun build() = Preview()
    }
}
