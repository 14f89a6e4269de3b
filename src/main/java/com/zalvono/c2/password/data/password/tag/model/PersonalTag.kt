/*
 * A decrypted personal tag with an id, a plain name and a color, implementing Tag.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.network.password.TagColorEnum
import java.util.UUID

data class PersonalTag(
    override val id: String,
    override val name: String,
    override val color: TagColorEnum,
) : Tag {
    companion object {
        /**
         * The id is a random UUID made locally and the color is a random TagColorEnum entry.
         */
        fun new(name: String) = PersonalTag(
            id = UUID.randomUUID().toString(),
            name = name,
            color = TagColorEnum.entries.random(),
        )
    }
}
