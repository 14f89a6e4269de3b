/*
 * Creates a login with a weak password through the use case, then goes to More, Password health
 * and the weak-password card, and ignores the item's password alert from its menu. The test checks
 * the confirmation and that the name leaves the list.
 */
package com.zalvono.c2.password.feature.health

import androidx.compose.ui.test.hasText
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The list of one alert type (weak passwords); ignoring an item's password alert takes it off the list. */
class IgnoreAlertTest : HealthHost() {
    @Test
    fun ignoredWeakPasswordLeavesTheWeakList() = launched {
        toVault()
        val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Forum", password = "abc123"))
        // The item is created directly rather than through the UI, so only the health screens are
        // driven.
        assertTrue(runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(login) } is C2Result.Success)
        toMore()
        tapTag("more_item_password_health")
        tapTag("alert_type_card_WeakPassword")
        await("Passwords that are easy to guess.")
        await("Forum")
        tapTag("c2_icon_button_main_more")
        tap("Ignore password alert")
        tap("IGNORE ALERT")
        await("Password alert ignored for \"Forum\".")
        // hasText matches the whole text by default, so the confirmation that quotes the name does
        // not count; only a node reading exactly Forum keeps the wait going.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Forum")).fetchSemanticsNodes().isEmpty() }
    }
}
