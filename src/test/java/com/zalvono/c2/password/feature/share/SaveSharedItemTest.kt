/*
 * Follows a shared link from one account to another on the same device. The first account creates
 * and shares an item, takes the link from the Success result and logs out through MoreViewModel.
 * The second account signs in, creates its key and reaches the Category screen with an empty
 * server list. The link then arrives as a VIEW intent delivered to the resumed MainActivity. The
 * server must gain exactly one item, and the app's copy of it must be named Mail.
 */
package com.zalvono.c2.password.feature.share

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.priridor.c2.password.core.domain.util.url
import com.zalvono.c2.password.MainActivity
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.feature.more.MoreViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * One account shares an item by an "anyone" link; a second account opens the link in the app, which saves the
 * shared item as a new item of its own vault and shows it.
 */
class SaveSharedItemTest : ItemHost() {
    @Test
    fun aSecondAccountSavesTheSharedItem() = launched {
        toVault()
        val id = created(login("Mail"))
        // The cast fails the test if sharing did not succeed.
        val link = (shared(id) as C2Result.Success).data.url
        koin.get<MoreViewModel>().logout()
        await("Log in")

        // The second account: the first-run welcome was already seen on this device.
        signIn()
        createKey()
        compose.onNodeWithText("Next").performClick()
        await("Category")
        // The empty count is the baseline: any item found later must come from the saved share.
        assertEquals(0, server("/api/v1/ciphers").getJSONArray("ciphers").length())
        // The link reaches the running app as the system hands it a VIEW intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The lifecycle monitor can only be queried on the main thread, so the lookup and the
        // new-intent call both run inside runOnMainSync.
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            // single() requires exactly one resumed MainActivity.
            val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
        }
        tag("c2_icon_button_main_share_cipher")
        await("Mail")
        val saved = server("/api/v1/ciphers").getJSONArray("ciphers")
        assertEquals(1, saved.length())
        // The server's id is read back through local, so the name comes from the app's own copy of
        // that item.
        assertEquals("Mail", local(saved.getJSONObject(0).getString("id")).name)
    }
}
