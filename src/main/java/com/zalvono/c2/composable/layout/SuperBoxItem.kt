package com.zalvono.c2.composable.layout

data class SuperBoxItem(
    val value: String = "",
    val isSelected: Boolean = false,
    val error: String? = ""
) {
    /**
     * The default error is "", not null, so a default item counts as invalid.
     */
    val isValid get() = error == null
}
