/*
 * Models sharing as None or Shared; isSharedByMe is true only for Shared with byMe.
 */
package com.zalvono.c2.password.core.model.cipher.model

sealed interface ShareStatus {
    val isSharedByMe: Boolean
        get() = this is Shared && this.byMe

    data object None : ShareStatus

    data class Shared(val byMe: Boolean) : ShareStatus
}
