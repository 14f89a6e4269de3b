package com.zalvono.c2.composable.layout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A class used for control a [C2BottomSheetDialog]. You can use this to open/close the
 * [C2BottomSheetDialog]. Whether the [C2BottomSheetDialog] is open or close.
 */
class BottomSheetDialogState constructor(
    initial: Boolean = false
) {
    /**
     * Held in Compose state, so open() and close() recompose any composable reading isOpen.
     */
    internal var isOpen by mutableStateOf(initial)

    fun open() {
        this.isOpen = true
    }

    fun close() {
        this.isOpen = false

    }
}
