/*
 * Defines the two kinds of tag, personal and shared, which share an id, a name and a color, and
 * lets either kind be copied with changes.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.network.password.TagColorEnum

sealed interface Tag {
    val id: String
    val name: String

    val color: TagColorEnum

    /**
     * Each branch calls that subtype's own copy, so the result keeps the caller's concrete kind
     * and any argument left out keeps its current value.
     */
    fun clone(
        id: String = this.id,
        name: String = this.name,
        color: TagColorEnum = this.color,
    ): Tag = when (this) {
        is PersonalTag -> copy(id = id, name = name, color = color)
        is SharedTag -> copy(id = id, name = name, color = color)
    }

    companion object {}
}
