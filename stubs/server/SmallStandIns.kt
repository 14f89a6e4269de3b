// Stand-ins (stubs/server), not rebuilds, for the small services the app calls: core/api.<global> (preferred
// region, terms of service, user metadata, error reports), partner.<global> (partner identities),
// pay.<global> (billing: always unpaid, Free plan; only a test's own Kotlin call may set another plan) and the
// SNS site (register.php: records device pairings; a test can hand a push message to a sink).
package stubs.server

import java.net.URLDecoder

class CoreStandIn(private val backend: Backend) {
    /** (account id, service) pairs whose terms were accepted: in the app, or on the sign-in site's sign-up. */
    val tosSeen = mutableSetOf<Pair<String, String>>()
    private val metadata = mutableMapOf<String, Obj>()
    val errorReports = mutableListOf<Obj>()
    val router = Router()

    init {
        router.on("GET", "/core/v1/preferred_region") { ok(obj("preferred_region" to it.account.region)) }
        router.on("GET", "/core/v1/tos/{service}") { ok(obj("data" to obj("seen" to ((it.account.id to it.param("service")) in tosSeen)))) }
        router.on("POST", "/core/v1/tos/{service}") { tosSeen += it.account.id to it.param("service"); ok() }
        router.on("GET", "/core/v1/user/metadata") { ok(obj("metadata" to (metadata[it.account.id] ?: obj()))) }
        router.on("POST", "/core/v1/user/metadata") { call ->
            @Suppress("UNCHECKED_CAST")
            val posted = call.json()["metadata"] as? Map<String, Any?> ?: emptyMap()
            metadata.getOrPut(call.account.id) { obj() }.putAll(posted)
            ok()
        }
        router.on("POST", "/core/v1/error_report") { errorReports += it.json(); ok() }
    }
}

class PartnerStandIn {
    /** Partner identity (synouid, partner_synouid) per account; none means a plain, non-partner account. */
    val guests = mutableMapOf<String, Obj>()
    val router = Router()

    init {
        router.on("GET", "/msp/v2/identities") { ok(obj("current_identity" to obj("guest" to guests[it.account.id]))) }
    }
}

class PayStandIn {
    private val customers = mutableSetOf<String>()
    private val plans = mutableMapOf<String, String>()
    val router = Router()

    /** The paid plan (price_type) of an account; "free" unless a test set one. */
    fun planOf(accountId: String) = plans[accountId] ?: "free"

    /** For tests only: there is no HTTP way to pay. */
    fun setPlan(accountId: String, priceType: String) { plans[accountId] = priceType }

    init {
        router.on("GET", "/billing/v1/customer") { call ->
            if (call.account.id in customers) ok() else errorReply(404, "pay", "message" to "customer not found")
        }
        router.on("POST", "/billing/v1/customer") { customers += it.account.id; ok() }
        router.on("GET", "/billing/v1/users/currency") {
            ok(obj("currencies" to listOf(obj("region" to "US", "currency" to "usd"), obj("region" to "EU", "currency" to "eur"),
                obj("region" to "TW", "currency" to "usd"))))
        }
    }
}

class SnsStandIn(private val backend: Backend) {
    /** Paired devices by uuid (the form fields of the last pair/update). */
    val pairings = mutableMapOf<String, Map<String, String>>()
    /** Where [push] hands messages; the push helper connects it to the app's push path. */
    var pushSink: ((pairing: Map<String, String>, msg: String) -> Unit)? = null
    val router = Router()

    /** Sends [msg] to every device paired for [eventCategory]; returns how many got it. */
    fun push(eventCategory: String, msg: String): Int = synchronized(backend) {
        pairings.values.filter { it["event_category"] == eventCategory }
    }.onEach { pushSink?.invoke(it, msg) }.size

    init {
        val handler: (Call) -> Reply = { call ->
            val form = call.text().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val uuid = form["uuid"]
            val tokenOk = form["register_token"]?.let { it in backend.password.snsTokens } ?: true
            when {
                uuid.isNullOrEmpty() || form["action"] == null -> snsError("MissParameter")
                !tokenOk -> snsError("InvalidToken")
                // The app names its actions android_pair, android_update, android_unpair, android_unpair_all and
                // android_pair_info (the pairing's status).
                else -> when (form["action"]!!.removePrefix("android_").replace("unpair_all", "unpairAll").replace("pair_info", "stat")) {
                    "pair", "update" -> { pairings[uuid] = form; ok(obj("success" to true, "target_id" to (pairings.keys.indexOf(uuid) + 1).toLong())) }
                    "unpair", "unpairAll" -> { pairings.remove(uuid); ok(obj("success" to true)) }
                    "stat" -> pairings[uuid]?.let { ok(obj("success" to true, "categories" to listOf(it["event_category"]), "name" to it["name"])) }
                        ?: snsError("NotRegistered")
                    else -> snsError("InvalidParameter")
                }
            }
        }
        router.on("POST", "/register.php", handler)
        router.on("POST", "/api/register.php", handler)
    }

    private fun snsError(type: String) = ok(obj("success" to false, "error" to type, "errinfo" to type))
}
