/*
 * Holds a read buffer, its valid length and a nonce; data trims unused tail bytes.
 */
package com.zalvono.c2.password.data.password.cipher.util

class Payload(private val buffer: ByteArray, val length: Int, val nonce: ByteArray) {
    val data: ByteArray
        get() = if (length != buffer.size) buffer.sliceArray(0 until length) else buffer
}
