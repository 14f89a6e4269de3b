package com.zalvono.c2.password.feature.autofillsearch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.list.Header

// Header shown above the search results list.
internal val searchResultsHeader: @Composable() (LazyItemScope.() -> Unit) = {
    Header(text = getS(R.string.category__search_results), color = C2Theme.colors.LC1)
}
