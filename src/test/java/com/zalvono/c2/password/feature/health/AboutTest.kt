/*
 * Checks the hidden debug switch on the About page. Five taps on Version leave the View Logs row
 * absent, a sixth reveals it, and tapping that row starts the log viewer activity.
 */
package com.zalvono.c2.password.feature.health

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.sylibx.applog.ui.SyLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** About shows the version; the sixth tap on it (not the fifth) turns debug mode on, which offers the log viewer. */
class AboutTest : HealthHost() {
    @Test
    fun sixthTapOnVersionOpensDebugRowsAndLogViewer() = launched {
        toVault()
        toMore()
        tapTag("more_item_about")
        // The expected version comes from the BuildInfo bound in Koin, so the check holds for any
        // build.
        await(GlobalContext.get().get<BuildInfo>().version)
        repeat(5) { tap("Version") }
        // Waiting for idle lets the five taps settle before the row is checked as still absent.
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText("View Logs")).fetchSemanticsNodes().isEmpty())
        tap("Version")
        tap("View Logs")
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(SyLogActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
