// Stand-in server (stubs/server): ONE HTTPS server on 127.0.0.1:443 answering, by Host name, the backend
// services the app calls (auth, core/api, partner, pay, password, encryption-key and the SNS site), doing the
// work on in-memory state. The real services cannot be had here. Every call except the SNS site must carry
// the X-C2-* signature that AuthInterceptor adds; it is checked against the public key registered at sign-in.
// Run as a process: `main` below (prints the JVM settings an app JVM needs); in a test: StubServer().start().
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

class Call(
    val method: String,
    val host: String,
    /** Raw path plus "?query", as AuthInterceptor signs it. */
    val pathWithQuery: String,
    val headers: com.sun.net.httpserver.Headers,
    val body: ByteArray,
) {
    val path: String = pathWithQuery.substringBefore('?')
    val query: Map<String, String> = pathWithQuery.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    var params: Map<String, String> = emptyMap()
    var session: Session? = null
    val service: String = host.substringBefore('.')
    val domain: String = host.substringAfter('.')

    fun header(name: String): String? = headers.getFirst(name)
    fun text(): String = String(body, Charsets.UTF_8)
    fun json(): Obj = Json.obj(text())
    fun param(name: String): String = params.getValue(name)
    val account: Account get() = session!!.account
}

class Reply(val status: Int, val body: ByteArray, val type: String = "application/json",
            val headers: Map<String, String> = emptyMap())

fun ok(value: Any? = emptyMap<String, Any?>()) = Reply(200, Json.write(value).toByteArray())
fun noContent() = Reply(204, ByteArray(0))
fun errorReply(status: Int, service: String, vararg fields: Pair<String, Any?>) =
    Reply(status, Json.write(obj(*fields, "service" to service, "trace_id" to UUID.randomUUID().toString())).toByteArray())

class Router {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply)
    private val routes = mutableListOf<Route>()

    fun on(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun dispatch(call: Call): Reply? {
        val parts = call.path.trim('/').split('/')
        for (route in routes) {
            if (route.method != call.method || route.parts.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.parts.indices.all { i ->
                val p = route.parts[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = URLDecoder.decode(parts[i], "UTF-8"); true } else p == parts[i]
            }
            if (matches) { call.params = params; return route.handler(call) }
        }
        return null
    }
}

/** An account of the sign-in stand-in; [region] is where its vault lives (preferred region). */
class Account(val id: String, val name: String, var region: String = "us") {
    val email: String get() = if ('@' in name) name else "$name@example.com"
}

class Session(val token: String, val account: Account, val publicKey: PublicKey)

/** Checks the request signature that com.zalvono.c2.auth.interceptor.AuthInterceptor adds. */
object Signatures {
    /** The app sends its RSA public key as base64 PKCS#1 (C2AuthKeyDataSource.getPublicKey). */
    fun publicKey(base64Pkcs1: String): PublicKey {
        val rsa = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(Base64.getDecoder().decode(base64Pkcs1))
        return KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(rsa.modulus, rsa.publicExponent))
    }

    fun sha256Hex(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    fun valid(call: Call, key: PublicKey): Boolean {
        val names = call.header("X-C2-Sign-Headers")?.split(' ') ?: return false
        val signature = call.header("X-C2-Signature") ?: return false
        // The digest must match the body actually received, so a body cannot be swapped under a signature.
        if (call.header("X-C2-Digest") != sha256Hex(call.body)) return false
        val values = names.map { name ->
            when (name) {
                "(method)" -> call.method
                "(host)" -> call.host
                "(path)" -> call.pathWithQuery
                else -> call.header(name)
            }
        }
        if (values.any { it == null }) return false
        val payload = values.joinToString(" ")
        return runCatching {
            Signature.getInstance("SHA256withRSA").run {
                initVerify(key); update(payload.toByteArray(Charsets.UTF_8)); verify(Base64.getDecoder().decode(signature))
            }
        }.getOrDefault(false)
    }

    fun refused(service: String) = errorReply(403, service, "message" to "invalid Signature match")
}

/** All state of all stand-ins; one lock, since this is a test server. */
class Backend(val dataDir: File) {
    val accounts = mutableMapOf<String, Account>()
    val sessions = mutableMapOf<String, Session>()
    private var lastRevision = 0L

    /** Revisions (last_modified_at) are times in ms that only grow. */
    fun revision(): Long { lastRevision = maxOf(System.currentTimeMillis(), lastRevision + 1); return lastRevision }

    fun account(name: String): Account = accounts.values.firstOrNull { it.name == name }
        ?: Account(UUID.nameUUIDFromBytes(name.toByteArray()).toString(), name).also { accounts[it.id] = it }

    val auth = AuthStandIn(this)
    val core = CoreStandIn(this)
    val partner = PartnerStandIn()
    val pay = PayStandIn()
    val password = PasswordService(this)
    // The legacy attachment transfer is served on the password host.
    val transfer = TransferService(password.router)
    val encryptionKey = EncryptionKeyService(this)
    val sns = SnsStandIn(this)
}

class StubServer(
    /** Folder with hosts and the data files (stubs/server). */
    val dataDir: File = File(System.getProperty("stubs.dir", "stubs/server")),
    /** Where the certificate and trust store are written. */
    val outDir: File = File(System.getProperty("stubs.out", File(System.getProperty("java.io.tmpdir"), "c2-stubs").path)),
    private val port: Int = System.getProperty("stubs.port", "443").toInt(),
) {
    val backend = Backend(dataDir)
    private var server: HttpsServer? = null
    val hostsFile: File get() = File(dataDir, "hosts").absoluteFile

    fun start(): StubServer {
        val context = Tls.serverContext(outDir, Tls.hostNames(hostsFile))
        Tls.trustInThisJvm(outDir)
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            httpsConfigurator = HttpsConfigurator(context)
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            executor = Executors.newCachedThreadPool()
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    companion object {
        /** One server per JVM on port 443, started on first use, for tests of every service area. */
        val shared: StubServer by lazy { StubServer().start() }
    }

    /** The JVM options an app JVM needs to reach this server. */
    fun jvmOptions() = "-Djdk.net.hosts.file=$hostsFile -Djavax.net.ssl.trustStore=${Tls.trustStore(outDir).absolutePath}" +
        " -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12"

    private fun handle(exchange: HttpExchange) {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val uri = exchange.requestURI
        val call = Call(exchange.requestMethod, host, uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""),
            exchange.requestHeaders, exchange.requestBody.readBytes())
        val reply = try {
            synchronized(backend) { route(call) }
        } catch (e: Exception) {
            System.err.println("stub: ${call.method} ${call.host}${call.pathWithQuery} failed: $e")
            errorReply(400, call.service, "message" to (e.message ?: e.toString()))
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun route(call: Call): Reply {
        val router = when (call.service) {
            "auth" -> backend.auth.router
            "core", "api" -> backend.core.router
            "partner" -> backend.partner.router
            "pay" -> backend.pay.router
            "password" -> backend.password.router
            "encryption-key" -> backend.encryptionKey.router
            "sns", "snsqc", "snsdev" -> return backend.sns.router.dispatch(call) ?: notFound(call)
            else -> return notFound(call)
        }
        if (call.service != "auth") {
            val session = backend.auth.sessionOf(call) ?: return errorReply(401, call.service, "message" to "unauthorized")
            if (!Signatures.valid(call, session.publicKey)) return Signatures.refused(call.service)
            call.session = session
        }
        return router.dispatch(call) ?: notFound(call)
    }

    private fun notFound(call: Call) = errorReply(404, call.service, "message" to "no such endpoint: ${call.method} ${call.path}")
}

fun main() {
    val server = StubServer().start()
    println("c2 backend stand-in listening on 127.0.0.1:${System.getProperty("stubs.port", "443")}")
    println("JVM options for the app: ${server.jvmOptions()}")
    Thread.currentThread().join()
}
