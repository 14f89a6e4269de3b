/*
 * Shows the NoItems placeholder as an item inside a lazy list. Its height is fixed to the Dp value
 * given when the class is constructed.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zalvono.c2.password.core.ui.page.NoItems

internal class PersonalOnlyNoItems(private val noItemsHeightDp: Dp) {
    @Composable
    operator fun LazyItemScope.invoke() {
        NoItems(
            modifier = Modifier.height(noItemsHeightDp)
        )
    }
}
