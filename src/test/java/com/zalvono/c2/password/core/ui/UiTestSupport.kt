/*
 * Shared helpers for the Compose tests in this package. The first is a rule chain that makes the
 * compose rule's activity launchable under Robolectric. The second is a theme wrapper that
 * supplies C2Theme with this module's drawables as its icons.
 */
package com.zalvono.c2.password.core.ui

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.composable.theme.C2Icons
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.p
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import com.zalvono.c2.password.core.ui.R as CoreR

// The manifest does not list the ComponentActivity the compose rule launches, so it is
// registered with Robolectric's package manager before the rule starts.
fun withComponentActivity(compose: ComposeContentTestRule): RuleChain =
    RuleChain.outerRule(object : ExternalResource() {
        // Runs before the compose rule, because the outer rule of a chain starts first.
        // addActivityIfNotPresent leaves an activity that is already registered untouched.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

/**
 * The drawables are positional arguments, so their order must follow C2Icons' constructor.
 * Reordering them would silently swap icons.
 */
@Composable
fun TestTheme(content: @Composable () -> Unit) = C2Theme(
    icons = C2Icons(
        CoreR.drawable.icn_add.p, CoreR.drawable.icn_back.p, CoreR.drawable.icn_clear.p,
        CoreR.drawable.icn_combo_down.p, CoreR.drawable.bt_dropdown.p, CoreR.drawable.icn_tick.p,
        CoreR.drawable.icn_hide.p, CoreR.drawable.icn_more_action.p, CoreR.drawable.icn_reveal.p,
        CoreR.drawable.icn_search.p,
    ),
    content = content,
)
