package com.zalvono.c2.password.feature.share

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import com.zalvono.c2.password.data.password.cipher.model.share.SecurityOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 33: the item's sharing activity lists its active links; revoking one there disables it on the server. */
class ShareLinksTest : ItemHost() {
    private val links = "c2_base_list_item_main_Mail_share_link"

    @Test
    fun activeLinksAreListedAndOneIsRevoked() = launched {
        toVault()
        val id = save(login("Mail"))
        val options = ShareOptions(LinkExpiration.SevenDays, SharingType.Anyone, emptyList(), SecurityOptions(otpVerify = false, viewOnce = true))
        repeat(2) { assertTrue(runBlocking { koin.get<ShareCipherUseCase>()(local(id)!!, options) } is C2Result.Success) }
        compose.waitUntil(30_000) { local(id)!!.shareStatus.isSharedByMe }
        openItem("Mail")
        tag("c2_icon_button_main_more").performClick()
        await("View sharing activity")
        compose.onNodeWithText("View sharing activity").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(links)).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasTestTag(links))[0].performClick()
        await("Revoke link")
        compose.onNodeWithText("Revoke link").performClick()
        tag("c2_dialog_button_main_disable_link").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(links)).fetchSemanticsNodes().size == 1 }
        val history = server("/api/v1/ciphers/$id/cipher-sharing").getJSONArray("history")
        assertEquals(listOf("active", "cancel"), (0 until history.length()).map { history.getJSONObject(it).getString("status") }.sorted())
    }
}
