/*
 * Renders BadConnectionErrorDialog inside C2Theme with an explicit icon set, showing it from a
 * remembered flag that its confirm callback clears. It then checks the dialog's text, its button
 * tag, and that confirming removes it. A RuleChain runs an activity registration ahead of the
 * compose rule, because the compose rule launches a ComponentActivity that the package manager
 * must already know.
 */
package com.zalvono.c2.composable.layout

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.composable.R
import com.zalvono.c2.composable.theme.C2Icons
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.p
import com.zalvono.c2.password.core.ui.dialog.error.BadConnectionErrorDialog
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class C2AlertDialogTest {

    private val compose = createComposeRule()

    // The app's manifest does not list the ComponentActivity the compose rule launches (no
    // ui-test-manifest merge here), so it is registered with Robolectric's package manager first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            // addActivityIfNotPresent leaves an existing entry alone, so it is harmless when it
            // runs again for each test.
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun badConnectionDialogShowsItsTextAndClosesThroughConfirm() {
        compose.setContent {
            // C2Theme takes the icon set as a parameter, so the test passes ten drawables from the
            // library's R.
            C2Theme(icons = C2Icons(
                R.drawable.icn_add.p, R.drawable.icn_back.p, R.drawable.icn_clear.p, R.drawable.icn_combo.p,
                R.drawable.bt_dropdown.p, R.drawable.icn_tick.p, R.drawable.icn_hide.p,
                R.drawable.icn_more_action.p, R.drawable.icn_reveal.p, R.drawable.icn_search.p,
            )) {
                var shown by remember { mutableStateOf(true) }
                // The dialog's lambda is its dismissal. Clearing shown drops the dialog from
                // composition on the next recomposition, which assertDoesNotExist below observes.
                if (shown) BadConnectionErrorDialog { shown = false }
            }
        }
        compose.onNodeWithText("Bad connection. Try again.").assertIsDisplayed()
        // The dialog button shows its label uppercased and is tagged from its resourceId.
        compose.onNodeWithTag("c2_dialog_button_main_confirm").assertIsDisplayed()
        compose.onNodeWithText("CONFIRM").performClick()
        compose.onNodeWithText("Bad connection. Try again.").assertDoesNotExist()
    }
}
