/*
 * Load states that decide whether the icon's frame is drawn.
 */
package com.zalvono.c2.composable.layout

internal sealed class C2AsyncIconState {
    data object Loading : C2AsyncIconState()
    data object Success : C2AsyncIconState()
    data object Error : C2AsyncIconState()
}
