/*
 * Creates two seven-day links for one item, then revokes one from the item's sharing screen. The
 * test waits until the local item counts as shared by me, opens the sharing link menu, waits for
 * both link rows and revokes the first one. links is the test tag that every link row carries, so
 * counting its nodes tracks how many links are listed.
 */
package com.zalvono.c2.password.feature.share

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The item's sharing activity lists its active links; revoking one there disables it on the server. */
class ShareLinksTest : ItemHost() {
    private val links = "c2_base_list_item_main_Mail_share_link"

    @Test
    fun activeLinksAreListedAndOneIsRevoked() = launched {
        toVault()
        val id = created(login("Mail"))
        repeat(2) { assertTrue(shared(id, LinkExpiration.SevenDays) is C2Result.Success) }
        // The sharing menu is opened only after the local item reports isSharedByMe.
        compose.waitUntil(30_000) { local(id).shareStatus.isSharedByMe }
        open("Mail")
        menu("sharing_link")
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(links)).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasTestTag(links))[0].performClick()
        await("Revoke link")
        compose.onNodeWithText("Revoke link").performClick()
        tag("c2_dialog_button_main_disable_link").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(links)).fetchSemanticsNodes().size == 1 }
        val history = server("/api/v1/ciphers/$id/cipher-sharing").getJSONArray("history")
        // The statuses are sorted so the check does not depend on history order: one link stays
        // active and the revoked one reads cancel.
        assertEquals(listOf("active", "cancel"), (0 until history.length()).map { history.getJSONObject(it).getString("status") }.sorted())
    }
}
