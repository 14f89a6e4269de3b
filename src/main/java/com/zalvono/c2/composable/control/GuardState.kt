/*
 * Holds one observable leaving flag; setting it recomposes whatever reads it, and the saver keeps
 * it across saved-state restoration.
 */
package com.zalvono.c2.composable.control

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

class GuardState(initial: Boolean = false) {
    internal var isLeaving: Boolean by mutableStateOf(initial)

    fun leave() {
        isLeaving = true
    }

    companion object {
        /**
         * Saves only the Boolean flag and rebuilds a fresh GuardState from it on restore.
         */
        val Saver: Saver<GuardState, *> = Saver(
            save = { it.isLeaving },
            restore = { GuardState(it) }
        )
    }
}
