package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonClass

/**
 * Initiating file meta without encryption key and nonce should fail.
 */
@JsonClass(generateAdapter = true)
data class FileMeta constructor(
    /**
     * Encryption key of file.
     */
    val key: B64StringObject,
    /**
     * Encryption nonce of file.
     */
    val nonce: B64StringObject,
    /**
     * Cloud path of file
     */
    val path: String,
    /**
     * File type
     */
    val type: String,
)
