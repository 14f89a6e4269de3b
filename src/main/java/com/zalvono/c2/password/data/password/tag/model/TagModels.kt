/*
 * Keys a set of tag models by id, together with a last-modified time, so one tag can be found by
 * its id.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagModels(
    val models: Map<String, TagModel>,
    val lastModifiedAt: Long,
) {
    /**
     * The order is the map's order; after from, that is the order of the input list.
     */
    val list: List<TagModel>
        get() = models.values.toList()

    companion object {
        // If two models share an id, associateBy keeps the later one, so [a1, a2] with the same id
        // gives one entry.
        fun from(models: List<TagModel>, lastModifiedAt: Long) = TagModels(
            models = models.associateBy { it.id },
            lastModifiedAt = lastModifiedAt,
        )

        // A new instance is built on each read, with no models and a time of 0.
        val empty: TagModels
            get() = TagModels(
                models = emptyMap(),
                lastModifiedAt = 0,
            )
    }
}
