/*
 * Writes cipher models and the shared-vault map through the LocalCipherDataSource from
 * cipherModule and reads each back, expecting equal values wrapped in C2Result.Success. Koin holds
 * only cipherModule and an inline session module for a fixed user, which is all this data source
 * is resolved from. stopKoin after the test lets the next test start its own graph.
 */
package com.zalvono.c2.password.data

import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.data.password.cipher.datasource.local.LocalCipherDataSource
import com.zalvono.c2.password.data.password.cipher.di.cipherModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CipherStoreTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun keepsWrittenCiphersAndSharedFlags() = runBlocking {
        val session = module { single { Session(AuthUser("store-test", null), Domain.GLOBAL_PRODUCTION) } }
        val koin = startKoin { androidContext(ApplicationProvider.getApplicationContext()); modules(cipherModule, session) }.koin
        val store = koin.get<LocalCipherDataSource>()
        // The positional arguments only need to survive the round trip unchanged. Its id is then
        // used as the map key.
        val cipher = CipherModel("a", emptyList(), emptyList(), 1, 2, "d", 1, "k1", false, "h", "c1", false, "key", 3, "m", "meta", listOf("t"), false, "login")
        // The second argument, 7, must come back unchanged along with the map.
        val models = CipherModels(mapOf("c1" to cipher), 7)
        assertEquals(C2Result.Success(Unit), store.updateCipherModels(models))
        assertEquals(C2Result.Success(models), store.getCipherModels())
        // Vault id mapped to cipher id mapped to a flag, read back as the same nested map.
        val shared = mapOf("v1" to mapOf("c1" to true))
        assertEquals(C2Result.Success(Unit), store.updateAllSharedVaultCiphers(shared))
        assertEquals(C2Result.Success(shared), store.getAllSharedVaultCiphers())
    }
}
