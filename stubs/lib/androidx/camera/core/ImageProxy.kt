// Stand-in for androidx.camera.core.ImageProxy and ImageInfo (CameraX is not served by any registry
// here): one camera frame handed to an ImageAnalysis.Analyzer, to be closed when done.
package androidx.camera.core

import android.media.Image

interface ImageInfo {
    val rotationDegrees: Int
}

/**
 * Unlike CameraX's ImageProxy, it has no width, height, format, planes or crop rect of its own.
 */
interface ImageProxy : AutoCloseable {
    @ExperimentalGetImage
    val image: Image?

    val imageInfo: ImageInfo

    override fun close()
}
