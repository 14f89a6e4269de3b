/*
 * Taps the logo, lets compose settle, and expects no node with the picker's title.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The region (domain) picker behind the logo is offered in dev builds only. This build is a release build:
 * a tap on the logo opens no picker (sign-in keeps the production domain).
 */
class RegionPickerTest : SignInHost() {
    @Test
    fun releaseBuildOffersNoRegionPicker() = launched {
        compose.onNodeWithContentDescription("c2_password_logo").performClick()
        // waitForIdle lets any picker the tap would open be composed before the check.
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText("Select Domain")).fetchSemanticsNodes().isEmpty())
    }
}
