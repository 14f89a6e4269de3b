/*
 * Exercises the password generator through its view models. Options written by one
 * GeneratorViewModel are read by a fresh one, and a password built from them is checked for length
 * and character sets. Using that password must then surface it in GeneratorHistoryViewModel. The
 * session helper stores and selects a session before any view model is taken from Koin.
 */
package com.zalvono.c2.password.feature

import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.PasswordGenerator
import com.zalvono.c2.password.core.model.GeneratorCharset
import com.zalvono.c2.password.core.model.GeneratorOptions
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import com.zalvono.c2.password.feature.generatorhistory.GeneratorHistoryViewModel
import com.zalvono.c2.password.feature.passwordgenerator.GeneratorViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn

@RunWith(RobolectricTestRunner::class)
class GeneratorTest {

    /**
     * A getter, so each use reads the Koin that is current, not one captured when the class was
     * built.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = stopKoin()

    /** A stored session, taken up as the app does on start (InitSessionUseCase). */
    private fun session() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val session = Session(AuthUser("generator-user", null), Domain.US_PRODUCTION)
        // The && short-circuits, so selectSession runs only after a successful save, and both must
        // return Success.
        koin.get<SessionRepository>().run { assertTrue(saveSession(session) is C2Result.Success && selectSession(session) is C2Result.Success) }
        assertTrue(koin.get<InitSessionUseCase>()())
    }

    @Test
    fun chosenOptionsAreKeptAndHonouredAndTheUsedPasswordLandsInHistory() = runBlocking {
        session()
        val options = GeneratorOptions(20, setOf(GeneratorCharset.Number, GeneratorCharset.Symbol))
        // join waits for the write, so the next view model reads stored options.
        koin.get<GeneratorViewModel>().updateOptions(options).join()

        // A fresh screen reads the stored options; its password has that length and only those sets, each used.
        val generator = koin.get<GeneratorViewModel>()
        // first waits past any earlier emission until the stored options arrive; after 10 s
        // withTimeout throws and fails the test.
        val stored = withTimeout(10_000) { generator.options.first { it == options } }
        val password = PasswordGenerator(stored).generate()
        assertEquals(20, password.length)
        assertTrue(password.all { it in "0123456789&^\$#@" })
        // Twenty characters from two sets must hold at least one digit and at least one symbol.
        assertTrue(password.any { it.isDigit() } && password.any { !it.isDigit() })

        // Using it puts it first in the generator history.
        generator.use(password).join()
        val history = koin.get<GeneratorHistoryViewModel>()
        assertEquals(password, withTimeout(10_000) { history.entries.first { it.isNotEmpty() } }.first().password)
    }
}
