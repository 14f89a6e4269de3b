/*
 * Holds shared cipher data with its type and data version.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

data class CipherSharingInfo(
    val data: String,
    val dataVersion: Long,
    val type: String
)
