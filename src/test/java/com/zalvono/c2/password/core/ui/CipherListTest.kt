/*
 * Renders CipherList under Robolectric with three fixed ciphers and checks the order and the set
 * of row titles as the list config changes. The config lives in a mutableStateOf that both the
 * test and onConfigChanged write. Reassigning it recomposes the list, and a click on the clear
 * button feeds a new config back into the same state. Koin is started before setContent because
 * the rows resolve their dependencies from it. It is stopped after each test so the next startKoin
 * does not find a running context.
 */
package com.zalvono.c2.password.core.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.activitylog.activityLogDomainModule
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.model.cipher.data.CipherData
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.SecureNotesCipherData
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import com.zalvono.c2.password.core.model.cipher.model.LocalModel
import com.zalvono.c2.password.core.model.cipher.model.RemoteModel
import com.zalvono.c2.password.core.ui.cipher.CipherList
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.ProvideCipherListConfigEditor
import com.zalvono.c2.password.data.activitylog.di.activityLogModule
import com.zalvono.c2.password.data.password.vault.di.vaultModule
import com.zalvono.c2.password.data.session.di.sessionModule
import com.zalvono.c2.password.di.buildInfoModule
import com.zalvono.c2.password.di.clipboardModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the test starts only the Koin modules it needs.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CipherListTest {

    /**
     * Kept private and not annotated as a rule itself: withComponentActivity wraps it in a chain
     * that first registers the activity it launches.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules = withComponentActivity(compose)

    /**
     * Names and times are picked so every sort gives a different order. By name the order is
     * Alpha, Item 2, Item 10, and 2 comes before 10 only when numbers compare by value. By
     * modified time, newest first, 300, 200, 100 gives Item 10, Alpha, Item 2.
     */
    private val ciphers = listOf(
        cipher("c1", LoginCipherData(name = "Item 10", username = "bob"), modifiedAt = 300),
        cipher("c2", LoginCipherData(name = "Item 2", username = "carol"), modifiedAt = 100),
        cipher("c3", SecureNotesCipherData(name = "Alpha", notes = "item list"), modifiedAt = 200),
    )
    /**
     * The default config is what the first assertion of the sort test sees: name order with no
     * filter.
     */
    private val config = mutableStateOf(CipherListConfig())

    // Each row injects the activity-log use case and clipboard handler, so the modules that
    // build them are started as the app starts them.
    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(
                module { single { Session(AuthUser("user", null), Domain.GLOBAL_TEST) } },
                buildInfoModule, sessionModule, vaultModule, activityLogModule, activityLogDomainModule,
                clipboardModule,
            )
        }
        compose.setContent {
            // The home screen provides the config editor the config row listens to.
            TestTheme { ProvideCipherListConfigEditor {
                CipherList(
                    ciphers = ciphers,
                    config = config.value,
                    onClickCipher = {},
                    onConfigChanged = { config.value = it },
                )
            } }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sortsByNameNumbersAwareThenByModifiedTime() {
        assertEquals(listOf("Alpha", "Item 2", "Item 10"), shownNames())
        config.value = CipherListConfig(sortType = CipherListConfig.SortType.ModifiedTime())
        assertEquals(listOf("Item 10", "Alpha", "Item 2"), shownNames())
        config.value = CipherListConfig(sortType = CipherListConfig.SortType.ModifiedTime(oldestFirst = true))
        assertEquals(listOf("Item 2", "Alpha", "Item 10"), shownNames())
    }

    @Test
    fun filtersByCategoryClearsAndRanksKeywordStartFirst() {
        // The category filter keeps only the two login ciphers, still in name order.
        config.value = CipherListConfig(categoryFilter = CipherListConfig.CategoryFilter(category = CipherCategory.Login))
        assertEquals(listOf("Item 2", "Item 10"), shownNames())
        // The clear button in the config row drops every filter.
        compose.onNodeWithTag("clear_filter").performClick()
        assertEquals(listOf("Alpha", "Item 2", "Item 10"), shownNames())
        // The note matches by its notes only, so it follows the names starting with the keyword.
        config.value = CipherListConfig(keywordFilter = "item")
        assertEquals(listOf("Item 2", "Item 10", "Alpha"), shownNames())
        // An upper-case keyword still matches the one cipher whose username contains it, so
        // matching ignores case and also looks at usernames.
        config.value = CipherListConfig(keywordFilter = "CAROL")
        assertEquals(listOf("Item 2"), shownNames())
    }

    /**
     * Waits for pending recomposition and then collects every node whose test tag starts with the
     * title prefix, in on-screen order. useUnmergedTree lets the title nodes be matched by their
     * own tags. Each node's text parts are joined into one string per row.
     */
    private fun shownNames(): List<String> {
        compose.waitForIdle()
        val titles = SemanticsMatcher("cipher title") {
            it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("cipher_list_item_title_") == true
        }
        return compose.onAllNodes(titles, useUnmergedTree = true).fetchSemanticsNodes()
            .map { node -> node.config[SemanticsProperties.Text].joinToString { it.text } }
    }

    /**
     * Builds a cipher from only the values the tests vary; the rest are empty, zero or false. id
     * also serves as idHash. modifiedAt sets both lastModifiedAt and cipherLastModifiedAt, so
     * whichever one the modified-time sort reads gives the same order.
     */
    private fun cipher(id: String, data: CipherData, modifiedAt: Long) = Cipher(
        local = LocalModel(),
        remote = RemoteModel.Cipher(
            addonsAttachments = emptyList(), attachments = emptyList(), createdAt = 0, dataVersion = 0,
            hasHistory = false, id = id, idHash = id, isSharing = false, lastModifiedAt = modifiedAt,
            modifierId = "user", trashed = false, vaultId = "v1", cipherLastModifiedAt = modifiedAt,
            key = "", encryptionKeyId = "",
        ),
        data = data,
        meta = CipherMeta(false),
    )
}
