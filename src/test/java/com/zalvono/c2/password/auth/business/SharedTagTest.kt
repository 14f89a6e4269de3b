/*
 * Makes a business user a team lead in its tenant, then signs in, activates and waits until the
 * vault repository holds the tenant's users. On tag management no global tag option shows at
 * first. Once the tenant lets team leads edit shared tags and the app refreshes, the user creates
 * a global tag named Team. The test waits for the server to hold exactly one tenant tag,
 * refreshes, and waits for the row tagged with that tag's id to show Team.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.feature.health.HealthHost
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.Tenant

/**
 * Business-shared tags: a team lead manages only personal tags until its admin lets team leads edit shared tags;
 * then it creates a global tag from the tag list, which its tenant's server keeps and the app reads back.
 */
class SharedTagTest : HealthHost() {
    /**
     * Runs RefreshUseCase to completion on the test thread, so the app holds the server's current
     * state before the next step reads the screen.
     */
    private fun refresh() = runBlocking { GlobalContext.get().get<RefreshUseCase>()() }

    @Test
    fun teamLeadCreatesAGlobalTagOnceAllowed() {
        val backend = StubServer.shared.backend
        val tenant = Tenant("Globex")
        val code = backend.encryptionKey.addC2User("lead@globex.example", tenant)
        val me = backend.account("lead@globex.example").id
        // The tenant's licence, and the role its admin gave.
        backend.pay.setPlan(me, "business")
        tenant.roles[me] = "team_lead"
        signIn(ApplicationProvider.getApplicationContext(), "lead@globex.example")
        launched {
            activate(code)
            welcomed()
            // The app knows its role once the tenant's users are in.
            val users = GlobalContext.get().get<VaultModelRepository>().c2UserModels
            compose.waitUntil(30_000) { runBlocking { users.first() } != null }
            toMore()
            tapTag("more_item_tag_management")
            await("MANAGE PERSONAL TAGS")
            // Letting the screen settle first means an empty result below shows the option is
            // absent, not merely not yet drawn.
            compose.waitForIdle()
            assertTrue(compose.onAllNodes(hasText("Global tag")).fetchSemanticsNodes().isEmpty())
            tenant.teamLeadCanEditSharedTag = true
            refresh()
            tap("Global tag")
            tapTag("c2_icon_button_main_add_tag")
            await("Create tag")
            compose.onNode(hasSetTextAction()).performTextInput("Team")
            tap("SAVE")
            compose.waitUntil(30_000) { backend.password.tenantTagsById(tenant).size == 1 }
            // Read back from the server and opened with the tenant's pre-shared key.
            refresh()
            // single() fails the test unless the tenant has exactly one tag, and that tag's id
            // forms the row's test tag.
            val row = hasTestTag("c2_base_list_item_main_${backend.password.tenantTagsById(tenant).keys.single()}")
            compose.waitUntil(30_000) { compose.onAllNodes(row and hasAnyDescendant(hasText("Team"))).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
