/*
 * Holds the sharing token, sharing key and integer version for a save.
 */
package com.zalvono.c2.password.core.model.cipher

data class CipherSaveRequest(
    val sharingToken: String,
    val sharingKey: String,
    val version: Int,
)
