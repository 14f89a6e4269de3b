/*
 * Holds decrypted key sets in list order, treating the last as latest and the first as oldest;
 * these getters throw NoSuchElementException on an empty list.
 */
package com.zalvono.c2.encryptionkey.model.keychain

import com.zalvono.c2.encryptionkey.model.keyset.KeySet

data class Keychain(
    val keySets: List<KeySet>,
    val preSharedKey: KeySet?
) {
    val latestKeySet: KeySet
        get() = keySets.last()

    val latestAes
        get() = latestKeySet.aesKey

    val latestAesId
        get() = latestKeySet.aesId

    val oldestAes
        get() = keySets.first().aesKey

    companion object
}
