/*
 * Runs a signed-in Koin graph through a new user's first run, saves four logins that differ only
 * in link rule or host, and ranks them for one page through GetSuggestedAutofillCiphersUseCase.
 * The suggestion reads the fill service's copy of the logins. So WatchAutofillCiphersUseCase runs
 * in its own coroutine, and the test waits until that copy holds all four logins before it asks
 * for suggestions.
 */
package com.priridor.c2.password.core.domain

import com.priridor.c2.password.core.domain.account.EnsureFreePlanSubscribedUseCase
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.rank.GetSuggestedAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CreateEncryptionKeyUseCase
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.data.account.usecase.AgreeTosUseCase
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.signedInKoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Autofill's suggestions for a page (GetSuggestedAutofillCiphersUseCase) under the link rules that
 * FillLoginTest (all TLD_PLUS_ONE) leaves out: an EXACT link of the page's own host ranks above a TLD_PLUS_ONE one
 * whatever the names; an EXACT link of another host and a NEVER link are not offered.
 */
@RunWith(RobolectricTestRunner::class)
class DomainUseCasesTest {
    /**
     * Stops the global Koin context after each test so the next one can start its own.
     */
    @After
    fun stop() = stopKoin()

    /**
     * The result's own string is the failure message, so an Error shows its cause in the report.
     */
    private fun C2Result<*>.ok() = assertTrue("$this", this is C2Result.Success)

    @Test
    fun exactLinksRankFirstAndNeverLinksAreLeftOut() = runBlocking {
        val koin = signedInKoin()
        // A new user's first run: terms agreed, the free plan, then a new encryption key that unlocks the vault.
        koin.get<AgreeTosUseCase>()().ok()
        koin.get<EnsureFreePlanSubscribedUseCase>()().ok()
        koin.get<CreateEncryptionKeyUseCase>()("correct horse battery staple").ok()
        koin.get<FinishKeySetupUseCase>()("correct horse battery staple").ok()
        val page = "https://login.example.com"
        // Plain name order would put A site before Z exact. The expected list has Z exact first,
        // so the rule outranks the name, and Never and Exact elsewhere must drop out.
        val links = listOf("A site" to LinkedUrl(page, LinkedUrlMatchRule.TLD_PLUS_ONE), "Never" to LinkedUrl(page, LinkedUrlMatchRule.NEVER),
            "Z exact" to LinkedUrl(page, LinkedUrlMatchRule.EXACT), "Exact elsewhere" to LinkedUrl("https://www.example.com", LinkedUrlMatchRule.EXACT))
        links.forEach { (name, link) ->
            val data = LoginCipherData(name = name, urls = listOf(link))
            koin.get<CreateCipherUseCase>()(Cipher.empty(CipherType.Login, MyVault.ID).copy(data = data)).ok()
        }
        // The fill service's copy of the logins, kept as the home screen keeps it.
        val watch = launch(Dispatchers.IO) { koin.get<WatchAutofillCiphersUseCase>()() }
        // first suspends until the repository emits a list of links.size items, and the timeout
        // turns a stall into a failure.
        withTimeout(30_000) { koin.get<AutofillCipherRepository>().autofillCiphers.first { it.size == links.size } }
        // The path /signin makes the page differ from the saved links while its host stays the
        // same.
        val offered = koin.get<GetSuggestedAutofillCiphersUseCase>()("$page/signin").map { it.name }
        // The watcher is a child of runBlocking, which waits for its children, so it is cancelled
        // before the assertion.
        watch.cancel()
        assertEquals(listOf("Z exact", "A site"), offered)
    }
}
