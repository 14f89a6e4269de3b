/*
 * Compose state for a menu's expanded flag; show and hide set it, isExpanded reads it.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.runtime.mutableStateOf

class C2MenuState {
    private val _isExpanded = mutableStateOf(false)
    val isExpanded: Boolean
        get() = _isExpanded.value

    fun show() {
        _isExpanded.value = true
    }

    fun hide() {
        _isExpanded.value = false
    }
}
