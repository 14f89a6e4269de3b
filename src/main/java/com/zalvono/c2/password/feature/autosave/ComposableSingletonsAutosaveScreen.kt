/*
 * Holds the autosave screen's fixed composable lambdas as vals of one object, so each lambda is
 * built once when the object is initialized and the same instance is passed on every use. Icon
 * lambdas resolve a drawable through getP, and the button label resolves a string through getS and
 * styles it from C2Theme.
 */
package com.zalvono.c2.password.feature.autosave

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.LeaveConfirmationDialog

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$AutosaveScreenKt` {
    // Edit icon
    internal val lambda_1: @Composable () -> Unit = {
        C2Icon(getP(R.drawable.icn_edit))
    }

    // Label of the "create a new item" button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = getS(R.string.action__create_a_new_item),
            style = C2Theme.typography.LF8,
            color = C2Theme.colors.LC2,
        )
    }

    /**
     * Wraps the given callback so whatever Unit? value LeaveConfirmationDialog reports is
     * forwarded unchanged to onDismissRequest.
     */
    internal val lambda_3: @Composable ((Unit?) -> Unit) -> Unit = { onDismissRequest ->
        LeaveConfirmationDialog({ onDismissRequest(it) })
    }

    // Clear icon
    internal val lambda_4: @Composable () -> Unit = {
        C2Icon(getP(R.drawable.icn_clear))
    }

    // Back icon
    internal val lambda_5: @Composable () -> Unit = {
        C2Icon(getP(R.drawable.icn_back))
    }

    // Clear icon
    internal val lambda_6: @Composable () -> Unit = {
        C2Icon(getP(R.drawable.icn_clear))
    }
}
