/*
 * Groups per-vault alert models in a map keyed by string, with a Moshi adapter.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllVaultAlertModels(
    val models: Map<String, VaultAlertModel>,
) {
    companion object {
        /**
         * Each access returns a fresh wrapper around an empty map.
         */
        val empty: AllVaultAlertModels
            get() = AllVaultAlertModels(emptyMap())
    }
}
