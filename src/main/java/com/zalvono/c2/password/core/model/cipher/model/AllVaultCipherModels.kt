/*
 * Maps each vault id to that vault's cipher models.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVaultCipherModels(
    val models: Map<VaultId, VaultCipherModels>,
) {
    companion object {
        /**
         * A getter, so each access returns a new instance with an empty map.
         */
        val empty
            get() = AllVaultCipherModels(emptyMap())
    }
}
