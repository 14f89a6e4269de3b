/*
 * Two-step contract: build a payload from a stream and nonce, then transform it under a key.
 */
package com.zalvono.c2.password.data.password.cipher.util

import javax.crypto.SecretKey

import okio.BufferedSource

internal interface Operation {
    fun createPayload(bufferedSource: BufferedSource, nonce: ByteArray): Payload
    fun perform(key: SecretKey, payload: Payload): ByteArray
}
