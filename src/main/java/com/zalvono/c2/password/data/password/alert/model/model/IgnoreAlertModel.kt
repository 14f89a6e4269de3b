/*
 * Holds the ignored alerts as network-layer IgnoreAlert entries so Moshi can persist or reload
 * them together.
 */
package com.zalvono.c2.password.data.password.alert.model.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.IgnoreAlert

@JsonClass(generateAdapter = true)
data class IgnoreAlertModel(
     val ignores: List<IgnoreAlert>,
) {
    companion object {
        /**
         * Each access returns a new model with an empty ignore list.
         */
        val empty: IgnoreAlertModel
            get() = IgnoreAlertModel(emptyList())
    }
}
