/*
 * Holds cipher models keyed by id together with a lastModifiedAt stamp, and builds new instances
 * rather than changing one.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantVaultCipherModels(val models: Map<String, TenantVaultCipherModel>, val lastModifiedAt: Long) {
    val list: List<TenantVaultCipherModel>
        get() = models.values.toList()

    operator fun plus(model: TenantVaultCipherModel): TenantVaultCipherModels {
        // A model whose id is already present replaces the old entry; lastModifiedAt is carried
        // over unchanged.
        val m = models + (model.id to model)
        return TenantVaultCipherModels(m, lastModifiedAt)
    }

    companion object {
        fun getEmpty(): TenantVaultCipherModels {
            return TenantVaultCipherModels(emptyMap(), 0L)
        }

        fun from(ciphers: List<com.zalvono.c2.password.core.network.password.TenantVaultCipherModel>, lastModifiedAt: Long): TenantVaultCipherModels {
            val m = ciphers.map {
                TenantVaultCipherModel.from(it)
            }.associateBy {
                it.id
            }
            return TenantVaultCipherModels(m, lastModifiedAt)
        }
    }
}
