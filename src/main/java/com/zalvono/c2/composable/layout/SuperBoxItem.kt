package com.zalvono.c2.composable.layout

import java.io.Serializable

// Serializable, as SuperBoxState.Saver keeps items in the saved instance state.
data class SuperBoxItem(
    val value: String = "",
    val isSelected: Boolean = false,
    val error: String? = ""
) : Serializable {
    /**
     * The default error is "", not null, so a default item counts as invalid.
     */
    val isValid get() = error == null
}
