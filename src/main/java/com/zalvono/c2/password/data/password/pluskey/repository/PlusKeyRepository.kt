package com.zalvono.c2.password.data.password.pluskey.repository

import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PlusKeyRepository {
    /**
     * Decrypted key set held in memory; null before the first updatePlusKey and after clear.
     */
    private val _plusKey = MutableStateFlow<KeySet?>(value = null)
    val plusKey = _plusKey.asStateFlow()

    // The call form the use cases read the key set through.
    @JvmName("plusKeyFlow") fun getPlusKey() = plusKey

    fun updatePlusKey(key: KeySet) {
        _plusKey.value = key
    }

    fun clear() {
        _plusKey.value = null
    }
}
