// Stand-in for androidx.camera.core.ImageAnalysis (CameraX is not served by any registry here).
// It hands the frames of the camera it is bound to to its analyzer on the analyzer's executor.
// With STRATEGY_KEEP_ONLY_LATEST, frames that come while the analyzer still holds one are dropped.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    @Volatile private var inFlight = 0

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        executor = null
        analyzer = null
    }

    /** Called by the camera with each new frame. */
    @OptIn(ExperimentalGetImage::class)
    internal fun offer(frame: ImageProxy) {
        val executor = executor
        val analyzer = analyzer
        // With STRATEGY_BLOCK_PRODUCER, every frame is handed on however many the analyzer still
        // holds. CameraX instead stops taking frames once its image queue depth is reached.
        if (executor == null || analyzer == null ||
            (backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST && inFlight > 0)
        ) {
            frame.close()
            return
        }
        inFlight++
        val tracked = object : ImageProxy by frame {
            private var closed = false
            override fun close() {
                if (closed) return
                closed = true
                inFlight--
                frame.close()
            }
        }
        executor.execute { analyzer.analyze(tracked) }
    }

    class Builder {
        private var backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST

        fun setBackpressureStrategy(strategy: Int) = apply { backpressureStrategy = strategy }

        fun build() = ImageAnalysis(backpressureStrategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}
