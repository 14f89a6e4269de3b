// Part of the androidx.camera stand-in (CameraX is not served by any registry here): the frames the
// stand-in camera produces. There is no sensor, so each frame is a uniform grey YUV_420_888 picture,
// what a camera shows when it looks at nothing.
package androidx.camera.core

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

internal class BlankFrame(
    private val width: Int = 640,
    private val height: Int = 480,
    private val timestamp: Long = System.nanoTime(),
) : Image() {
    private val planes: Array<Plane> = arrayOf(
        BlankPlane(width, width * height, 0x80.toByte()),
        BlankPlane(width / 2, width * height / 4, 0x80.toByte()),
        BlankPlane(width / 2, width * height / 4, 0x80.toByte()),
    )

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = timestamp
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    /**
     * close does nothing, so the planes stay readable after it. A real Image throws
     * IllegalStateException once closed.
     */
    override fun close() {}

    private class BlankPlane(private val rowStride: Int, size: Int, value: Byte) : Plane() {
        private val buffer = ByteBuffer.allocateDirect(size).apply {
            repeat(size) { put(value) }
            rewind()
        }

        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }
}

/** One frame as an ImageProxy, rotated as the back camera of a phone held upright. */
internal class BlankFrameProxy(private val frame: Image = BlankFrame()) : ImageProxy {
    @ExperimentalGetImage
    override val image: Image get() = frame

    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees = 90
    }

    override fun close() = frame.close()
}
