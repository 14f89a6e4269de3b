/*
 * Holds cipher models keyed by id, together with a last-modified value, and builds or updates that
 * map by copying instead of mutating.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.VaultCipherModel as VaultCipherModelNetwork

@JsonClass(generateAdapter = true)
data class VaultCipherModels(
    val models: Map<String, VaultCipherModel>,
    val lastModifiedAt: Long,
) {

    companion object {
        /**
         * A new instance on each access, with no models and a lastModifiedAt of 0.
         */
        val empty: VaultCipherModels
            get() =
                VaultCipherModels(
                    models = mapOf(),
                    lastModifiedAt = 0L,
                )

        fun from(
            models: List<VaultCipherModelNetwork>,
            lastModifiedAt: Long,
        ): VaultCipherModels {
            // associateBy keys each converted model by its id. If two models share an id, the
            // later one wins, so the map can hold fewer entries than the input list.
            return VaultCipherModels(
                models = models.map { VaultCipherModel.from(it) }.associateBy { it.id },
                lastModifiedAt = lastModifiedAt,
            )
        }
    }


    /**
     * update or add model
     */
    operator fun plus(model: VaultCipherModel) =
        copy(models = models + (model.id to model))

    /**
     * Follows the map's iteration order, which for maps built by associateBy or by plus is
     * insertion order.
     */
    val list: List<VaultCipherModel>
        get() = models.values.toList()
}
