package com.zalvono.c2.password.feature.autofillsearch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.list.Header

// Header shown above the suggested items.
internal val suggestionHeader: @Composable() (LazyItemScope.() -> Unit) = {
    Header(text = getS(R.string.category__suggestion), color = C2Theme.colors.LC1)
}

// Header shown above the remaining login items.
internal val loginItemsHeader: @Composable() (LazyItemScope.() -> Unit) = {
    Header(text = getS(R.string.category__login_items), color = C2Theme.colors.LC1)
}
