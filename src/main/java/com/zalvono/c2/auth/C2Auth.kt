/*
 * Runs the sign-in and sign-out of a user whose requests are signed with a device key pair. The
 * suspending login creates a key, asks the server for an auth URL and hands that URL to
 * C2AuthActivity. It then waits on the shared loginState flow, which the activity moves from
 * GetAuth to InAppBrowser to Success or Error, before exchanging the returned token. The other
 * logins import a given key pair instead, and getClient builds an HTTP client that signs each
 * request with the user's key.
 */
package com.zalvono.c2.auth

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.zalvono.c2.auth.api.C2AuthDataSource
import com.zalvono.c2.auth.interceptor.AuthInterceptor
import com.zalvono.c2.auth.interceptor.InvalidDateStringInterceptor
import com.zalvono.c2.auth.key.AuthKeyDataSource
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.auth.utils.LoginState
import com.zalvono.c2.auth.utils.getKeyPair
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * cookieJar is optional; when it is null, cookie login fails and clients are built without a
 * cookie jar.
 */
class C2Auth(
    private val authKeyDataSource: AuthKeyDataSource,
    private val cookieJar: PersistentCookieJar? = null
) {
    companion object {
        /**
         * Held in the companion, so it is shared by every C2Auth instance and by C2AuthActivity;
         * login resets it to Initial before each attempt.
         */
        internal val loginState = MutableStateFlow<LoginState>(LoginState.Initial)

        /**
         * A fresh random value for each login, sent with it as its state. C2AuthActivity accepts only
         * a callback that carries it back.
         */
        internal var authState: String? = null
    }

    suspend fun login(
        context: Context,
        isRegister: Boolean,
        domain: Domain,
        loginHint: String? = null,
        serviceKey: String? = null,
        scope: String? = null
    ): AuthUser {
        loginState.value = LoginState.Initial
        authState = UUID.randomUUID().toString()

        // The alias names the new key pair; any failure below revokes it, so a failed login leaves
        // no key behind.
        val alias = authKeyDataSource.generate()

        return try {
            // Each request made through this source is signed with the new key.
            val c2AuthDataSource = C2AuthDataSource.build(domain) { data ->
                authKeyDataSource.sign(alias, data)
            }

            loginState.value = LoginState.GetAuth
            // Throws if the app metadata has no usable callback scheme, and the catch then revokes
            // the key.
            val redirectUri = context.extractDefaultRedirectUrl()
            // isRegister asks for the sign-up flow. A null prompt is passed for a plain login.
            val prompt = if (isRegister) "register" else null
            val publicKey = authKeyDataSource.getPublicKey(alias)
            val response =
                c2AuthDataSource.getAuth(redirectUri, prompt, scope, loginHint, serviceKey, authState, publicKey)

            // The activity opens redirectTo in a Custom Tab and later writes the outcome into
            // loginState.
            C2AuthActivity.launchUrl(context, response.redirectTo)

            // Wait until the auth activity reports success; an error state aborts the login.
            loginState.takeWhile { it !is LoginState.Success }.collect {
                if (it is LoginState.Error) throw it.t
            }

            // The collection ends normally only after a Success was seen, and that state is read
            // back here.
            val success = loginState.value as LoginState.Success

            // The token from the callback is traded with the server for the one kept in AuthUser.
            val token = c2AuthDataSource.getAuthToken(success.token)

            AuthUser(alias, token)
        } catch (t: Throwable) {
            // Catching Throwable also covers coroutine cancellation, so the key is dropped in that
            // case too.
            authKeyDataSource.revoke(alias)
            throw t
        }
    }

    /**
     * Restores a user from stored credentials: the key pair is imported under a new alias and the
     * token is kept as given, with no network call.
     */
    fun login(
        token: String,
        publicKey: String,
        privateKey: String
    ): AuthUser {
        val key = getKeyPair(publicKey = publicKey, privateKey = privateKey)
        val alias = authKeyDataSource.import(key)
        return AuthUser(alias, token)
    }

    @Deprecated("Cookie login is deprecated, Use token login instead.")
    fun login(
        cookies: List<Cookie>,
        publicKey: String,
        privateKey: String
    ): AuthUser {
        val cookieJar = cookieJar ?: error("CookieJar is not set, please configure it at C2Auth constructor first.")
        // Cookies are always stored against the global production host, whatever domain the user
        // later calls.
        val url = "https://${Domain.GLOBAL_PRODUCTION.url}".toHttpUrl()
        cookieJar.saveFromResponse(url, cookies)
        val key = getKeyPair(publicKey = publicKey, privateKey = privateKey)
        val alias = authKeyDataSource.import(key)
        // The token is null here, so this user's session rests on the saved cookies.
        return AuthUser(alias, null)
    }

    suspend fun logout(
        authUser: AuthUser,
        domain: Domain,
        silentFail: Boolean = true,
        revokeKeyPair: Boolean = true
    ) {
        val c2AuthDataSource = C2AuthDataSource.build(getClient(authUser), domain)
        // With silentFail a failed logout request is swallowed, so the key and cookies are still
        // cleared; without it the error propagates before either is touched.
        if (silentFail.not()) {
            c2AuthDataSource.postLogout()
        } else {
            runCatching { c2AuthDataSource.postLogout() }
        }
        if (revokeKeyPair) authKeyDataSource.revoke(authUser.authKeyAlias)
        // The cookie jar is cleared for every user: cookie-login users keep their session there, and
        // token users get cookies through it too.
        cookieJar?.clear()
    }

    fun getClient(user: AuthUser): OkHttpClient = OkHttpClient.Builder()
        .addAuthInterceptorsOf(user).build()

    /**
     * Can be applied to a caller's own builder; the date interceptor is added before the auth
     * interceptor, so it runs first on each request.
     */
    fun OkHttpClient.Builder.addAuthInterceptorsOf(user: AuthUser) = apply {
        cookieJar?.let { cookieJar(it) }
        addInterceptor(InvalidDateStringInterceptor())
        addInterceptor(
            AuthInterceptor(user.token) { data ->
                authKeyDataSource.sign(user.authKeyAlias, data)
            }
        )
    }

    private fun Bundle?.getValidMetadataString(key: String): String? =
        this?.getString(key)?.takeIf { it.isNotEmpty() && it.startsWith("unused").not() }

    private fun Context.extractDefaultRedirectUrl(): String {
        val packageManager = packageManager
        val metadata = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        ).metaData
        // metaData is null when the app declares none; the nullable receiver then yields null and
        // the exception is thrown.
        val scheme = metadata.getValidMetadataString("c2AuthCallbackScheme")
            ?: throw NoSuchFieldException("Failed to parse app link host or scheme for auth callback from meta data")
        val host = getString(R.string.c2auth_callback_host)
        val pathPrefix = getString(R.string.c2auth_callback_path_prefix)
        return Uri.Builder()
            .scheme(scheme)
            .authority(host)
            .path(pathPrefix)
            .build()
            .toString()
    }
}
