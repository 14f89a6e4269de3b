/*
 * Models a download's lifecycle as one of five states, the active one carrying byte counts.
 */
package com.zalvono.c2.password.core.model

sealed interface DownloadState {
    data object Idle : DownloadState
    data class Downloading(
        val downloaded: Long,
        val total: Long,
    ) : DownloadState {
        /**
         * Fraction done as a float, e.g. 50 of 200 bytes gives 0.25.
         */
        val progress: Float get() = (downloaded.toFloat() / total.toFloat())
    }

    data object Copying : DownloadState

    data object Completed : DownloadState

    data class Error(
        val e: Exception
    ) : DownloadState
}
