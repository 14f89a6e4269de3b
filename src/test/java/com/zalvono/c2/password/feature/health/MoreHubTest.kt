/*
 * Walks the More hub: it checks the signed-in user's display name and the Free plan, opens About
 * and Password health and comes back from each, then locks through the app bar menu.
 */
package com.zalvono.c2.password.feature.health

import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The More hub shows the account with its plan chip (Free), links to the app's pages, and locks the vault. */
class MoreHubTest : HealthHost() {
    @Test
    fun moreShowsAccountWithPlanLinksAndLocks() = launched {
        toVault()
        toMore()
        // The name is read from the stored account, so it matches whichever account the host
        // signed in with.
        await(runBlocking { GlobalContext.get().get<AccountRepository>().account.first()!!.passwordUser.displayName })
        await("Free")
        tapTag("more_item_about")
        await("Version")
        tapTag("c2_icon_button_main_back")
        tapTag("more_item_password_health")
        await("Compromised passwords")
        tapTag("c2_icon_button_main_back")
        appBarMenu("Lock")
        await("Unlock")
    }
}
