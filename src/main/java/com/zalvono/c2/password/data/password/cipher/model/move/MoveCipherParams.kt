/*
 * Identifies one cipher to move by id, id hash and last-modified time.
 */
package com.zalvono.c2.password.data.password.cipher.model.move

data class MoveCipherParams(
    val id: String,
    val idHash: String,
    val cipherLastModifiedAt: Long
)
