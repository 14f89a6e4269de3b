package com.zalvono.c2.password.data.lock.repository

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * **In-memory keychain storage.**
 * Holds the most recently provided Keychain.
 */
class KeychainRepository {
    /**
     * Starts null, so collectors see no keychain until updateKeychain is called.
     */
    private val _keychain = MutableStateFlow<Keychain?>(null)
    
    /**
     * **Read-only flow of stored keychain.**
     * Null when no keychain data is available.
     */
    val keychain: StateFlow<Keychain?> = _keychain.asStateFlow()

    // The call form the use cases read the keychain through.
    @JvmName("keychainFlow") fun getKeychain() = keychain
    
    /**
     * **Updates keychain data.**
     */
    fun updateKeychain(keychain: Keychain?) {
        // Passing null has the same effect as clear(); StateFlow skips emitting a value equal to
        // the current one.
        _keychain.value = keychain
    }
    
    /**
     * **Clears stored keychain data.**
     */
    fun clear() {
        _keychain.value = null
    }
}
