package com.zalvono.c2.password.feature.share

import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.zalvono.c2.password.MainActivity
import com.zalvono.c2.password.core.common.strategy.C2Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * A Free account shares an item by an "anyone" link from the item's share screen; the server holds the share
 * with the daily password (view once) that Free forces. At the Free plan's three shared items, the share screen refuses
 * a fourth.
 */
class ShareItemTest : ItemHost() {
    @Test
    fun anyoneLinkIsSharedAndTheFourthShareIsRefused() = launched {
        toVault()
        val id = created(login("Mail"))
        open("Mail")
        tag("c2_icon_button_main_share_cipher").performClick()
        // A typed address survives the app going to the background, where the system writes its saved state to a parcel.
        tag("c2_super_box_text_field").performTextInput("friend@example.com ")
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().single()
        val controller = ReflectionHelpers.getField<ActivityController<*>>(shadowOf(activity), "controller")
        val saved = Bundle().also { controller.pause().stop().saveInstanceState(it) }
        Parcel.obtain().run { writeBundle(saved); recycle() }
        controller.restart().resume()
        await("friend@example.com")
        tag("c2_text_field_main_share_rule_true").performClick()
        tag("c2_single_select_item_Anyone").performClick()
        tag("c2_text_button_main_get_link").performClick()
        val link = tag("cipher_share_link").fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        assertTrue(link, link.startsWith("https://password.us.cloud.example/cipher-sharing/"))
        val share = server("/api/v1/ciphers/$id/cipher-sharing").getJSONArray("history").getJSONObject(0)
        assertEquals("anyone" to "once", share.getString("sharing_type") to share.getString("view_limit"))
        assertTrue(link.contains(share.getString("sharing_code")))

        // Two more shared items reach the Free quota of three; the share screen then shows the limit.
        for (name in listOf("Bank", "Shop")) assertTrue(shared(created(login(name))) is C2Result.Success)
        tag("c2_icon_button_main_close").performClick()
        tag("c2_icon_button_main_share_cipher").performClick()
        await("Shared item limit reached")
        assertEquals(3, server("/api/v1/cipher-sharing/quota").getInt("count"))
    }
}
