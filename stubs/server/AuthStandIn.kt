// Stand-in for the sign-in service auth.<domain> (stubs/server); not a rebuild of it. It accepts any account
// (the login hint, or the `account` parameter of its sign-in page, names it) and issues a token bound to the
// public key the app sent, so later calls are checked against that key. The browser page redirects to the
// app's callback (c2password://auth.callback/c2auth?access_token=...&state=...), echoing the state the app sent,
// which C2AuthActivity reads.
package stubs.server

import java.util.UUID

class AuthStandIn(private val backend: Backend) {
    private class PendingLogin(val key: java.security.PublicKey, val redirectUrl: String, var accountName: String?, val domain: String, val state: String?)

    private val pending = mutableMapOf<String, PendingLogin>()
    val router = Router()

    /** A session by its X-C2-Authorization token, or by the cookie that /api/v1/cookies set. */
    fun sessionOf(call: Call): Session? {
        val token = call.header("X-C2-Authorization")
            ?: call.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        return token?.let { backend.sessions[it] }
    }

    init {
        router.on("GET", "/api/v2/auth") { call ->
            val key = call.header("X-C2-Public-Key")?.let { runCatching { Signatures.publicKey(it) }.getOrNull() }
                ?: return@on errorReply(400, "auth", "message" to "missing public key")
            if (!Signatures.valid(call, key)) return@on Signatures.refused("auth")
            val code = UUID.randomUUID().toString()
            pending[code] = PendingLogin(key, call.query["redirect_url"] ?: DEFAULT_CALLBACK,
                call.query["login_hint"]?.takeIf { it.isNotBlank() }, call.domain, call.query["state"])
            ok(obj("redirect_to" to "https://${call.host}/sign-in?login=$code"))
        }

        // The browser page: any account is accepted; it answers with the redirect to the app's callback.
        router.on("GET", "/sign-in") { call ->
            val code = call.query["login"]
            val login = pending[code] ?: return@on errorReply(404, "auth", "message" to "unknown login")
            call.query["account"]?.takeIf { it.isNotBlank() }?.let { login.accountName = it }
            // Signing up on the site accepts its terms (the "backup" service's, which the app reads), unless the
            // page is told the account has not seen them yet.
            if (call.query["tos"] != "unseen") backend.core.tosSeen += backend.account(login.accountName ?: "user@example.com").id to "backup"
            val separator = if ('?' in login.redirectUrl) '&' else '?'
            val state = login.state?.let { "&state=" + java.net.URLEncoder.encode(it, "UTF-8") } ?: ""
            Reply(302, ByteArray(0), headers = mapOf("Location" to "${login.redirectUrl}${separator}access_token=$code$state"))
        }

        // Token exchange: signed with the key of the pending login; the token comes back in a header.
        router.on("GET", "/api/v1/tokens") { call ->
            val session = openSession(call) ?: return@on errorReply(401, "auth", "message" to "unknown access token")
            if (session.isEmpty()) return@on Signatures.refused("auth")
            Reply(200, ByteArray(0), headers = mapOf("X-C2-Authorization" to session))
        }

        router.on("GET", "/api/v1/cookies") { call ->
            val session = openSession(call) ?: return@on errorReply(401, "auth", "message" to "unknown access token")
            if (session.isEmpty()) return@on Signatures.refused("auth")
            Reply(200, ByteArray(0), headers = mapOf("Set-Cookie" to "$COOKIE=$session; Path=/; Secure; HttpOnly"))
        }

        router.on("POST", "/api/v1/logout") { call ->
            val session = sessionOf(call) ?: return@on errorReply(401, "auth", "message" to "unauthorized")
            if (!Signatures.valid(call, session.publicKey)) return@on Signatures.refused("auth")
            backend.sessions.remove(session.token)
            ok()
        }
    }

    /** null: no such login; "": bad signature; else the new session token. */
    private fun openSession(call: Call): String? {
        val login = pending[call.header("X-C2-Token")] ?: return null
        if (!Signatures.valid(call, login.key)) return ""
        pending.remove(call.header("X-C2-Token"))
        val account = backend.account(login.accountName ?: "user@example.com")
        val token = UUID.randomUUID().toString()
        backend.sessions[token] = Session(token, account, login.key)
        return token
    }

    companion object {
        const val DEFAULT_CALLBACK = "c2password://auth.callback/c2auth"
        private const val COOKIE = "c2_session"
    }
}
