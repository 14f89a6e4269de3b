/*
 * Holds one login's name, username, password and URL as plain strings.
 */
package com.zalvono.c2.password.feature.autosave.model

data class AutosaveCipher(
    val name: String,
    val username: String,
    val password: String,
    val url: String,
)
