/*
 * Maps each tenant to its vault cipher models.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTenantVaultCipherModels(
    val models: Map<TenantId, TenantVaultCipherModels>,
) {
    companion object {
        /**
         * A getter, so each read builds a new instance with an empty map.
         */
        val empty
            get() = AllTenantVaultCipherModels(emptyMap())
    }
}
