package com.zalvono.c2.password.core.model.exception

/**
 * For key-related exceptions.
 */
enum class KeyEventType {

    /** Encryption Key changed. */
    EncryptionKeyChanged,

    /** Encryption Key deleted. */
    EncryptionKeyDeleted,

    /** Encryption Key pending reset. */
    EncryptionKeyPendingReset,
}
