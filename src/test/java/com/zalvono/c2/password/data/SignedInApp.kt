package com.zalvono.c2.password.data

import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.api.C2AuthDataSource
import com.zalvono.c2.auth.key.encodeRSAPublicKeyToPkcs1
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.session.repository.SessionRepository
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import stubs.host.AndroidKeyStoreStandIn
import stubs.server.StubServer

/**
 * The Koin that PasswordApplication (named by the manifest) started with the program's module list, once a new
 * account has signed in at the stub server and its Session is declared by InitSessionUseCase, as at a restart.
 * One test method a class: the Application starts WorkManager, which starts once a JVM.
 */
fun signedInKoin(): Koin = runBlocking {
    StubServer.shared
    AndroidKeyStoreStandIn.install()
    val koin = GlobalContext.get()
    // Sign-in (the browser's part done directly), then the app's token login imports the key into its key store.
    val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
    val encoder = Base64.getEncoder()
    val sign = { data: String ->
        encoder.encodeToString(Signature.getInstance("SHA256withRSA").apply { initSign(key.private); update(data.toByteArray()) }.sign())
    }
    val auth = C2AuthDataSource.build(Domain.US_PRODUCTION, sign)
    val publicKey = encoder.encodeToString(encodeRSAPublicKeyToPkcs1(key.public as RSAPublicKey))
    val redirectTo = auth.getAuth("c2password://auth.callback/c2auth", "", "", "data-${UUID.randomUUID()}@example.com", "", null, publicKey, "Android", "test").redirectTo
    val location = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(redirectTo).build())
        .execute().use { it.header("Location")!! }
    val token = auth.getAuthToken(location.substringAfter("access_token="))
    val authUser = koin.get<C2Auth>().login(token, encoder.encodeToString(key.public.encoded), encoder.encodeToString(key.private.encoded))

    val session = Session(authUser, Domain.US_PRODUCTION)
    koin.get<SessionRepository>().run { saveSession(session); selectSession(session) }
    check(koin.get<InitSessionUseCase>()()) { "no session declared" }
    koin
}
