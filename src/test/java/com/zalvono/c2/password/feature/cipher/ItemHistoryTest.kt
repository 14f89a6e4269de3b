/*
 * Creates a card through the editor and renames it with UpdateCipherUseCase. It then opens the
 * history from the item menu, picks the earlier entry by its id-based tag and confirms the restore
 * dialog. The checks run on the screen, in the app's repository and in the server's history.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.data.CreditCardCipherData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import java.time.Year
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * A card typed in the editor is saved; after a change, its history lists the earlier
 * version, and restoring it brings the earlier name back, on the screen and on the server.
 */
class ItemHistoryTest : ItemHost() {
    @Test
    fun earlierVersionOfACardIsRestored() = launched {
        toVault()
        added("CreditCard", "display_name" to "Visa", "card_number" to "4111111111111111")
        // The new card's id is found by name in the repository; single fails unless exactly one
        // item is named Visa.
        val id = GlobalContext.get().get<CipherRepository>().ciphers.value.values.single { it.name == "Visa" }.id
        // A later change, saved as the app saves one.
        val card = local(id)
        val renamed = card.copy(data = (card.data as CreditCardCipherData).copy(name = "Visa Gold"))
        assertTrue(runBlocking { GlobalContext.get().get<UpdateCipherUseCase>()(renamed) } is C2Result.Success)
        await("Visa Gold")

        menu("cipher_history")
        // The server's only history entry, whose id forms the row's tag.
        val earlier = vault.historyOf(id).single()["id"]
        // The entry is titled with the time of its change: this year (the app reads the server's times as seconds).
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(Year.now().toString(), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        tag("c2_base_list_item_main_${earlier}_history").performClick()
        await("Visa")
        tag("c2_text_button_main_restore").performClick()
        // The restore button opens a dialog, whose button confirms the restore.
        tag("c2_dialog_button_main_restore").performClick()
        // A restore that the server took closes the history.
        compose.waitUntil(30_000) { !shown("cipher_history_detail_screen") }
        await("Visa")
        assertEquals("Visa", local(id).name)
        // The rename made one entry and the restore made a second.
        assertEquals(2, vault.historyOf(id).size)
        // The card number, the same in both versions, must still be there.
        assertEquals("4111111111111111", (local(id).data as CreditCardCipherData).cardNumber)
    }
}
