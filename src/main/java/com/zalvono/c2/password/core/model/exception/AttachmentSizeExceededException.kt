/*
 * Signals an attachment over the size cap, which works out to 10 × 1024 × 1024 = 10,485,760 bytes.
 */
package com.zalvono.c2.password.core.model.exception

class AttachmentSizeExceededException : Exception() {

    companion object {
        const val MAX_SIZE_MEGABYTES = 10

        const val MAX_SIZE_BYTES = MAX_SIZE_MEGABYTES * 1024 * 1024
    }
}
