// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX is not served by any
// registry here). It plays the device's one camera: while use cases are bound and their lifecycle
// is at least STARTED, it produces a frame every FRAME_INTERVAL_MS on the main thread and offers it
// to each bound ImageAnalysis. unbindAll stops it.
package androidx.camera.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.BlankFrameProxy
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val bound = mutableListOf<Pair<LifecycleOwner, UseCase>>()

    private val tick = object : Runnable {
        override fun run() {
            bound.toList().forEach { (owner, useCase) ->
                if (useCase is ImageAnalysis && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    useCase.offer(BlankFrameProxy())
                }
            }
            if (bound.isNotEmpty()) handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    /**
     * Unlike CameraX, it ignores the selector and returns no Camera. It also keeps use cases bound
     * after their lifecycle is destroyed, so only unbindAll removes them.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        val wasIdle = bound.isEmpty()
        useCases.forEach { useCase -> bound += lifecycleOwner to useCase }
        if (wasIdle && bound.isNotEmpty()) handler.postDelayed(tick, FRAME_INTERVAL_MS)
    }

    fun unbindAll() {
        bound.clear()
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 100L
        private val instance by lazy { ProcessCameraProvider() }

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { completer ->
                completer.set(instance)
                "ProcessCameraProvider"
            }
    }
}
