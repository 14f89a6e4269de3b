package com.zalvono.c2.password.feature.encryptionkeysetup

/**
 * Minimum encryption key length, counted in characters, shared across the setup flow.
 */
const val ENCRYPTION_KEY_MIN_CHARACTERS = 8 // At least 8 characters
