/*
 * Groups per-vault ignore alert models in a map keyed by string, serialized by Moshi.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVaultIgnoreAlertModels(
    val models: Map<String, VaultIgnoreAlertModel>
) {
    companion object {
        /**
         * Each access returns a fresh wrapper around an empty map.
         */
        val empty: AllVaultIgnoreAlertModels
            get() = AllVaultIgnoreAlertModels(emptyMap())
    }
}
