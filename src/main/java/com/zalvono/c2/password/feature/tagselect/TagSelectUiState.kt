package com.zalvono.c2.password.feature.tagselect

import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.Tag

/**
 * UI state for tag selection.
 * [All] holds tags of any kind.
 * [PersonalOnly] holds personal tags only.
 */
sealed interface TagSelectUiState {

    val tags: List<Tag>
    /**
     * Tag ids; a row counts as selected when its id is in this set.
     */
    val selectedIds: Set<String>
    val isDirty: Boolean

    data class All(
        override val tags: List<Tag>,
        override val selectedIds: Set<String>,
        override val isDirty: Boolean,
    ) : TagSelectUiState

    /**
     * Narrows tags to PersonalTag so callers need no cast.
     */
    data class PersonalOnly(
        override val tags: List<PersonalTag>,
        override val selectedIds: Set<String>,
        override val isDirty: Boolean,
    ) : TagSelectUiState

}
