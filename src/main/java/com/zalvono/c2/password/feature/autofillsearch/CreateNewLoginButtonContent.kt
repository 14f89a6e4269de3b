package com.zalvono.c2.password.feature.autofillsearch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

// Label content of the "create new login" text button.
internal val createNewLoginButtonContent: @Composable() (RowScope.() -> Unit) = {
    Text(text = getS(R.string.action__create_new_login), color = C2Theme.colors.AC105, style = C2Theme.typography.LF5)
}
