/*
 * Keys shared tag models by id and keeps them with a lastModifiedAt. from maps network models in,
 * list reads the values back out, and empty gives a starting value.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.SharedTagModel as NetworkSharedTagModel

@JsonClass(generateAdapter = true)
class SharedTagModels(
    val models: Map<String, SharedTagModel>,
    val lastModifiedAt: Long,
) {
    // --- Properties ---
    val list
        get() = models.values.toList()

    // --- Constructors ---
    companion object {
        fun from(models: List<NetworkSharedTagModel>, lastModifiedAt: Long): SharedTagModels {
            val list = models.map(SharedTagModel::from)
            // associateBy keeps the last model for a repeated id, so duplicate ids collapse to one
            // entry.
            val map = list.associateBy { it.id }
            return SharedTagModels(models = map, lastModifiedAt = lastModifiedAt)
        }

        // A getter, so each access builds a new instance with no models and lastModifiedAt 0.
        val empty
            get() = SharedTagModels(models = emptyMap(), lastModifiedAt = 0)
    }
}
