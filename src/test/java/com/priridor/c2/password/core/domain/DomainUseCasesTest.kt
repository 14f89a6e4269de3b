package com.priridor.c2.password.core.domain

import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.account.accountDomainModule
import com.priridor.c2.password.core.domain.activitylog.activityLogDomainModule
import com.priridor.c2.password.core.domain.alert.alertDomainModule
import com.priridor.c2.password.core.domain.alert.scan.ScanCiphersUseCase
import com.priridor.c2.password.core.domain.attachment.attachmentDomainModule
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.priridor.c2.password.core.domain.cipher.TrashCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.cipherDomainModule
import com.priridor.c2.password.core.domain.cipher.rank.GetRankedCiphersUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CreateEncryptionKeyUseCase
import com.priridor.c2.password.core.domain.encryptionkey.FinishKeySetupUseCase
import com.priridor.c2.password.core.domain.encryptionkey.encryptionKeyDomainModule
import com.priridor.c2.password.core.domain.exception.exceptionDomainModule
import com.priridor.c2.password.core.domain.lock.lockDomainModule
import com.priridor.c2.password.core.domain.pluskey.plusKeyDomainModule
import com.priridor.c2.password.core.domain.tag.tagDomainModule
import com.priridor.c2.password.core.domain.vault.vaultDomainModule
import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.api.C2AuthDataSource
import com.zalvono.c2.auth.key.encodeRSAPublicKeyToPkcs1
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.log.di.logModule
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.data.account.di.accountModule
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.activitylog.di.activityLogModule
import com.zalvono.c2.password.data.autofillcipher.di.autofillCipherModule
import com.zalvono.c2.password.data.error.di.errorModule
import com.zalvono.c2.password.data.event.di.eventModule
import com.zalvono.c2.password.data.generator.di.generatorModule
import com.zalvono.c2.password.data.lock.di.lockModule
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.di.passwordModule
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.preferences.di.preferencesModule
import com.zalvono.c2.password.data.pwned.di.pwnedModule
import com.zalvono.c2.password.data.referrer.di.referrerModule
import com.zalvono.c2.password.data.searchlog.di.searchLogModule
import com.zalvono.c2.password.data.session.di.sessionModule
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.sharedcredentials.di.sharedCredentialsModule
import com.zalvono.c2.password.data.sns.di.snsModule
import com.zalvono.c2.password.data.svcversion.di.svcVersionModule
import com.zalvono.c2.password.data.totp.di.totpModule
import com.zalvono.c2.password.data.transfer.di.transferModule
import com.zalvono.c2.password.di.buildInfoModule
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * Jobs through the domain use cases as the program wires them (the modules PasswordApplication loads that are in the
 * build), against the stub server: a fresh account signs in, sets up its encryption key (which unlocks and refreshes),
 * and stores a few logins. A plain Application hosts them, so that Koin holds only these modules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DomainUseCasesTest {
    private val koin get() = GlobalContext.get()
    private val base = "https://password.us.cloud.example"
    private val weak = login("Weak", "Tr0ub4dour&3", "https://login.example.com", LinkedUrlMatchRule.EXACT)
    private val breached = login("Breached", "P@ssw0rd", "https://example.com", LinkedUrlMatchRule.TLD_PLUS_ONE)
    private val reusedA = login("Reused A", "Gv8#nQ2z!Lp5Wc7r", "https://other.org", LinkedUrlMatchRule.TLD_PLUS_ONE)
    private val reusedB = login("Reused B", "Gv8#nQ2z!Lp5Wc7r", "https://shop.example.com", LinkedUrlMatchRule.NEVER)
    private val strong = login("Strong", "kx7Qm2pLw9Zr!e4T", "https://www.example.com", LinkedUrlMatchRule.TLD_PLUS_ONE)
    private lateinit var ids: Map<String, String>

    private fun login(name: String, password: String, url: String, rule: LinkedUrlMatchRule) =
        Cipher.empty(CipherType.Login, MyVault.ID)
            .copy(data = LoginCipherData(name = name, username = "alice", password = password, urls = listOf(LinkedUrl(url, rule))))

    @Before
    fun signInAndStore() = runBlocking {
        AndroidKeyStoreStandIn.install()
        StubServer.shared
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                buildInfoModule, logModule,
                accountModule, activityLogModule, autofillCipherModule, errorModule, eventModule, generatorModule, lockModule,
                passwordModule, preferencesModule, pwnedModule, referrerModule, searchLogModule, sessionModule,
                sharedCredentialsModule, snsModule, svcVersionModule, totpModule, transferModule,
                domainModule, accountDomainModule, activityLogDomainModule, alertDomainModule, attachmentDomainModule,
                cipherDomainModule, encryptionKeyDomainModule, exceptionDomainModule, lockDomainModule,
                plusKeyDomainModule, tagDomainModule, vaultDomainModule,
            )
        }
        signIn("dom-${UUID.randomUUID()}@example.com")
        // As the sign-in and key set-up screens do: terms agreed, free plan, a new encryption key that then unlocks.
        // The free plan is taken by a direct call to the subscriptions endpoint.
        koin.get<AccountRepository>().agreeTos().ok()
        val free = Request.Builder().url("$base/api/v1/subscriptions")
            .post("""{"price":"NA_PASSWORD_FREE"}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(200, koin.get<OkHttpClient>().newCall(free).execute().use { it.code })
        koin.get<RefreshAccountUseCase>()().ok()
        koin.get<CreateEncryptionKeyUseCase>()("correct horse battery staple").ok()
        koin.get<FinishKeySetupUseCase>()("correct horse battery staple").ok()
        ids = listOf(weak, breached, reusedA, reusedB, strong).associate { it.name to koin.get<CreateCipherUseCase>()(it).ok() }
    }

    @After
    fun stop() = stopKoin()

    private fun <T> C2Result<T>.ok(): T = when (this) {
        is C2Result.Success -> data
        is C2Result.Error -> throw AssertionError(exception)
    }

    /** Signs in at the stub sign-in service and declares the session as LoginSessionUseCase does. */
    private suspend fun signIn(email: String) {
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val b64 = Base64.getEncoder()
        val auth = C2AuthDataSource.build(Domain.US_PRODUCTION) { data ->
            Signature.getInstance("SHA256withRSA").apply { initSign(key.private); update(data.toByteArray()) }.sign().let { b64.encodeToString(it) }
        }
        val redirectTo = auth.getAuth("c2password://auth.callback/c2auth", null, null, email, "password",
            b64.encodeToString(encodeRSAPublicKeyToPkcs1(key.public as RSAPublicKey))).redirectTo
        val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(redirectTo).build())
            .execute().use { it.header("Location")!! }
        val token = auth.getAuthToken(location.substringAfter("access_token="))
        val user = koin.get<C2Auth>().login(token, b64.encodeToString(key.public.encoded), b64.encodeToString(key.private.encoded))
        val session = Session(authUser = user, domain = Domain.US_PRODUCTION)
        koin.get<SessionRepository>().run { saveSession(session).ok(); selectSession(session).ok() }
        koin.declare(session)
    }

    /** The server's own list of this account's items, read as another client would. */
    private fun serverCiphers(): Map<String, JSONObject> {
        val body = koin.get<OkHttpClient>().newCall(Request.Builder().url("$base/api/v1/ciphers").build()).execute().use { it.body!!.string() }
        val list = JSONObject(body).getJSONArray("ciphers")
        return (0 until list.length()).map { list.getJSONObject(it) }.associateBy { it.getString("id") }
    }

    /** The local store of the own vault, trashed items included. */
    private suspend fun localCiphers() = koin.get<CipherRepository>().getMyVaultCiphers().first()

    @Test
    fun scannersFlagWeakReusedAndBreachedOnlyAndSuggestionsRankByUrl() = runBlocking {
        val alerts = koin.get<ScanCiphersUseCase>()(MyVault.ID).ok().associate { it.cipherId to it.value }
        fun flagged(name: String, type: AlertType) = (alerts.getValue(ids.getValue(name)) and type.flags) != 0L
        assertTrue(flagged("Weak", AlertType.WeakPassword))
        assertTrue(flagged("Breached", AlertType.CompromisedPassword))
        assertTrue(flagged("Reused A", AlertType.ReusedPassword) && flagged("Reused B", AlertType.ReusedPassword))
        // Its site supports TOTP codes (totp.json), so only the inactive-TOTP flag may stand on it.
        assertFalse(AlertTypes.decode(alerts.getValue(ids.getValue("Strong"))).hasPasswordAlert)
        assertTrue(listOf("Weak", "Reused A", "Reused B").none { flagged(it, AlertType.CompromisedPassword) })

        // Exact host first, then the same registrable domain by name; another domain and a NEVER link are left out.
        val ranked = koin.get<GetRankedCiphersUseCase>()("https://login.example.com/signin", null).map { it.name }
        assertEquals(listOf("Weak", "Breached", "Strong"), ranked)
        assertEquals(emptyList<String>(), koin.get<GetRankedCiphersUseCase>()("https://login.example.com", "bob"))
    }

    @Test
    fun trashReachesTheServerAndRefreshBringsBackAChangeMadeElsewhere() = runBlocking {
        val trashed = localCiphers().getValue(ids.getValue("Weak"))
        koin.get<TrashCiphersUseCase>()(trashed).ok()
        assertTrue(serverCiphers().getValue(trashed.id).getBoolean("trashed"))
        assertEquals(false, serverCiphers().getValue(ids.getValue("Strong")).optBoolean("trashed"))

        // Another device trashes an item; the app's refresh brings that into the local store.
        val other = ids.getValue("Strong")
        val put = Request.Builder().url("$base/api/v1/trashed-ciphers")
            .put("""{"ids":["$other"],"trashed":true}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(200, koin.get<OkHttpClient>().newCall(put).execute().use { it.code })
        assertEquals(false, localCiphers().getValue(other).trashed)
        koin.get<RefreshUseCase>()().ok()
        assertEquals(true, localCiphers().getValue(other).trashed)
    }
}
