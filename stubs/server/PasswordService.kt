// Stand-in for the vault service password.<domain> (stubs/server): account and free-plan subscription,
// ciphers (own vault, shared/Plus vaults, tenant vaults) with revisions, history, attachments and trash,
// sharing links that resolve to what was shared, tags, alerts and ignored alerts, Plus key, breached-password
// prefix check (from breached-passwords.txt, hashed here), TOTP and shared-credential resources (data files
// beside this one), SNS token and minimum app version. State is in memory; only the calls the app makes.
// Tenant (business) vaults come from the tenant admin's console, which cannot be had here: a test makes one with
// addTenantVault (key sealed with the tenant's pre-shared key) and may put a colleague's item in it (addTenantVaultItem).
// Members edit, share, duplicate and move tenant-vault items as own ones (items keep their history into another tenant
// vault, never into the own vault); "anyone" links to them only for tenants a test puts in shareToAnyone (the console's switch).
package stubs.server

import java.io.File
import java.security.MessageDigest
import java.util.UUID

class PasswordService(private val backend: Backend) {
    /** A cipher container: own vault ("my:<account>"), Plus vault ("vault:<id>") or tenant vault ("tenant:<id>"). */
    private class Scope {
        val ciphers = linkedMapOf<String, Obj>()
        val history = mutableMapOf<String, MutableList<Obj>>()
        val files = mutableMapOf<String, ByteArray>()
        var revision = 0L
        var alerts: Obj? = null
        val ignores = mutableListOf<Obj>()
    }

    private class Tags { val items = linkedMapOf<String, Obj>(); var revision = 0L }

    private val scopes = mutableMapOf<String, Scope>()
    private val subscriptions = mutableMapOf<String, Obj>()
    private val personalTags = mutableMapOf<String, Tags>()
    private val plusTags = mutableMapOf<String, Tags>()
    /** Business tenants' shared tags, by the tenant's admin id: one list for all the tenant's users. */
    private val tenantTags = mutableMapOf<String, Tags>()
    private val plusKeys = mutableMapOf<String, Obj>()
    private val vaults = linkedMapOf<String, Obj>()
    private val sharings = linkedMapOf<String, Obj>()
    val snsTokens = mutableSetOf<String>()
    val activityLogs = mutableListOf<Obj>()
    /** Per tenant, the admin console's choice of the extra activity (autofill, copy_password, reveal_password: booleans)
     *  its members' apps upload and of the vaults (vault_ids) it is collected for; none unless a test sets it. */
    val collectLogOptions = mutableMapOf<Tenant, Obj>()
    /** Tenants whose admin console lets members share tenant-vault items by "anyone" links; other tenants' members
     *  may share them with named recipients only. */
    val shareToAnyone = mutableSetOf<Tenant>()
    /** Minimum and latest app version per client type; a test may raise them. */
    val versions = mutableMapOf<String, Pair<Long, Long>>()
    /** The tenant's unlock-time policy (longest_unlock_time: 15m, 30m, 1h, 4h) per account; unlimited unless set. */
    val longestUnlockTime = mutableMapOf<String, String>()
    val router = Router()

    /** What a test reads back: the items stored beside item [id] (its container, by id) and the item's history. */
    fun itemsBeside(id: String): Map<String, Obj> = scopes.values.firstOrNull { id in it.ciphers }?.ciphers.orEmpty()
    fun historyOf(id: String): List<Obj> = scopes.values.firstNotNullOfOrNull { it.history[id] }.orEmpty()
    /** Every account's personal tags by id (a tag's name is sealed in its `data`). */
    fun personalTagsById(): Map<String, Obj> = personalTags.values.flatMap { it.items.entries }.associate { it.key to it.value.toMutableMap() }
    /** [tenant]'s shared tags by id (a tag's name is sealed with the tenant's pre-shared key). */
    fun tenantTagsById(tenant: Tenant): Map<String, Obj> = tenantTags[tenant.adminId]?.items.orEmpty()
    /** For tests (the tenant admin's console, which cannot be had here): stores a shared tag of [tenant] named [name]. */
    fun addTenantTag(tenant: Tenant, name: String): String {
        val t = tenantTags.getOrPut(tenant.adminId) { Tags() }
        val id = UUID.randomUUID().toString()
        t.items[id] = obj("id" to id, "color" to 0, "name" to obj("data" to AdminCrypto.gcm(tenant.pskAes, name.toByteArray()), "encryption_key_id" to tenant.pskAesId))
        t.revision = backend.revision()
        return id
    }
    /** Business tenants' vaults (made in the admin console), by id; their items are in the scope "tenant:<id>". */
    private val tenantVaults = linkedMapOf<String, Obj>()
    /** Their keys as the members' apps open them (what a colleague's app seals an item with). */
    private val tenantVaultKeys = mutableMapOf<String, javax.crypto.SecretKey>()
    /** For tests (the tenant admin's console): a vault of [tenant] named [name] whose [members] (account names) may
     *  read and write; its key is sealed with the tenant's pre-shared key, its name with the vault key. */
    fun addTenantVault(tenant: Tenant, name: String, vararg members: String): String {
        val id = UUID.randomUUID().toString()
        val key = AdminCrypto.aes().also { tenantVaultKeys[id] = it }
        val now = backend.revision()
        tenantVaults[id] = obj("id" to id, "created_at" to now, "last_modified_at" to now, "expired_at" to 0L,
            "encryption_key_id" to tenant.pskAesId, "vault_key" to AdminCrypto.gcm(tenant.pskAes, key.encoded),
            "vault_key_encrypted_by" to "c2_user_pre_shared_key", "name" to AdminCrypto.gcm(key, name.toByteArray()),
            "members" to members.map { backend.account(it) }.map { a -> obj("account_id" to a.id, "id" to a.id, "permission" to "rw", "username" to a.name) },
            "groups" to emptyList<Obj>(), "permission" to "rw", "tenant_vault_status" to "active", "transfer_id" to 0L, "trashed" to false)
        return id
    }
    /** For tests (a colleague's app): stores an item of [type] by [colleague] in tenant vault [vaultId]; [data] is the
     *  item's content as the app writes it (JSON), sealed here with the vault key. */
    fun addTenantVaultItem(vaultId: String, colleague: String, type: String, data: String): String {
        val s = scope("tenant:$vaultId")
        val a = backend.account(colleague)
        val rev = itemRevision()
        val id = UUID.randomUUID().toString()
        s.ciphers[id] = obj("id" to id, "account_id" to a.id, "main_account_id" to mainAccountId(a.id), "created_at" to rev, "cipher_last_modified_at" to rev,
            "last_modified_at" to rev, "data" to AdminCrypto.gcm(tenantVaultKeys.getValue(vaultId), data.toByteArray()), "data_version" to 1L,
            "encryption_key_id" to "", "key" to "", "meta" to "", "type" to type, "tag_ids" to emptyList<String>(), "trashed" to false,
            "is_sharing" to false, "has_history" to false, "history_id" to "", "last_modified_by" to a.id, "last_modified_by_name" to a.name,
            "shared_tag_ids" to emptyList<String>(), "vault_id" to vaultId, "attachments" to emptyList<Obj>(), "addons_attachments" to emptyList<Obj>())
        s.revision = rev
        return id
    }
    /** The tenant vault [vaultId] when [call]'s account is one of its members. */
    private fun tenantVaultOf(call: Call, vaultId: String?): Obj? =
        tenantVaults[vaultId]?.takeIf { v -> v.objList("members").any { it["account_id"] == call.account.id } }

    private fun scope(key: String) = scopes.getOrPut(key) { Scope() }
    private fun err(status: Int, code: Int?, message: String, vararg extra: Pair<String, Any?>) =
        errorReply(status, "password", "code" to code, "message" to message, *extra)
    private fun plan(call: Call) = backend.pay.planOf(call.account.id)
    private fun tenant(call: Call) = backend.encryptionKey.tenantOf(call.account.id)
    /** The administrator of account [id]: its tenant's admin; an account without a tenant has none (""). */
    private fun mainAccountId(id: String) = backend.encryptionKey.tenantOf(id)?.adminId ?: ""

    /** The cipher container a call names, or null when the caller may not use it. */
    private fun scopeOf(call: Call): Scope? {
        val vaultId = call.params["vault_id"] ?: return scope("my:${call.account.id}")
        return vaultScope(call, vaultId, call.path.contains("/tenants/") || call.params["source"] == "tenant_vault")
    }

    /** The container of tenant vault ([tenant]) or Plus vault [vaultId], or null when the caller may not use it. */
    private fun vaultScope(call: Call, vaultId: String?, tenant: Boolean): Scope? =
        if (tenant) tenantVaultOf(call, vaultId)?.let { scope("tenant:$vaultId") }
        else vaults[vaultId]?.takeIf { it["owner_id"] == call.account.id }?.let { scope("vault:$vaultId") }

    /** Runs [block] for a subscribed account in a container it may use. */
    private fun inScope(call: Call, block: (Scope) -> Reply): Reply {
        if (call.account.id !in subscriptions && tenant(call) == null) return err(403, 3003, "account not registered")
        val s = scopeOf(call) ?: return err(403, 2002, "vault permission denied")
        return block(s)
    }

    init {
        accountRoutes()
        cipherRoutes("/api/v1", "/api/v2")
        cipherRoutes("/api/v1/vaults/{vault_id}", "/api/v2/vaults/{vault_id}")
        cipherRoutes("/api/v1/tenants/vaults/{vault_id}", "/api/v2/tenants/vaults/{vault_id}")
        sharingRoutes()
        tagRoutes()
        alertRoutes("/api/v1", "/api/v2")
        alertRoutes("/api/v1/vaults/{vault_id}", "/api/v2/vaults/{vault_id}")
        alertRoutes("/api/v1/tenants/vaults/{vault_id}", "/api/v2/tenants/vaults/{vault_id}")
        miscRoutes()
    }

    private fun accountRoutes() {
        router.on("GET", "/api/v1/accounts") { call ->
            val a = call.account
            val sub = subscriptions[a.id]
            // A business (C2) user is registered through its tenant's licence; its main account is the tenant admin's (a personal
            // account has no administrator).
            val t = tenant(call)
            ok(obj("id" to a.id, "main_account_id" to (t?.adminId ?: ""), "name" to a.name, "username" to a.name, "email" to a.email,
                "upn" to a.email, "custom_domains" to emptyList<String>(), "fqdns" to emptyList<String>(),
                "flags" to obj("omit_tutorial_page" to false, "omit_welcome_page" to false),
                "is_registered" to (sub != null || t != null), "issuer_zone" to a.region, "language" to "enu", "trial_used" to false,
                "type" to if (t != null) "c2" else "syno", "vault_status" to if (sub != null || t != null) "active" else "none",
                "subscription" to obj("id" to (sub?.get("id") ?: ""), "price_type" to plan(call),
                    "status" to if (sub != null) "active" else "none", "expired_at" to 0L,
                    "group_role" to if (plan(call) == "plus") "owner" else "none"),
                "tenant" to obj("allow_sharing_tenant_vault_cipher_to_anyone" to (t in shareToAnyone), "can_team_lead_edit_shared_tag" to (t?.teamLeadCanEditSharedTag == true),
                    "collect_additional_log_options" to (t?.let { collectLogOptions[it] } ?: obj("autofill" to false,
                        "copy_password" to false, "reveal_password" to false, "vault_ids" to emptyList<String>())),
                    "encryption_key_id" to "", "key" to "", "longest_unlock_time" to (longestUnlockTime[a.id] ?: "unlimited"), "name" to "")))
        }
        // Free prices are granted; any other price needs a paid plan, which the billing stand-in never grants itself.
        router.on("POST", "/api/v1/subscriptions") { call ->
            val price = call.json().str("price") ?: return@on err(400, null, "price missing")
            if (!price.contains("_FREE") && plan(call) == "free") return@on err(402, null, "payment required")
            val sub = subscriptions.getOrPut(call.account.id) { obj("id" to UUID.randomUUID().toString()) }
            sub["price"] = price
            ok(obj("subscription_id" to sub["id"], "latest_invoice" to null))
        }
    }

    private fun cipherRoutes(v1: String, v2: String) {
        router.on("GET", "$v1/ciphers") { call ->
            inScope(call) { s ->
                // The whole list each time: the app stores the answer as its full local copy and compares
                // last_modified_at itself to skip unchanged ones.
                ok(obj("ciphers" to s.ciphers.values.toList(), "last_modified_at" to s.revision))
            }
        }
        router.on("GET", "$v1/ciphers/{id}") { call ->
            inScope(call) { s -> s.ciphers[call.param("id")]?.let { ok(it) } ?: err(404, 1010, "cipher not exists") }
        }
        router.on("POST", "$v2/ciphers") { call -> inScope(call) { s -> ok(obj("id" to create(call, s, upload(call)))) } }
        router.on("PUT", "$v2/ciphers/{id}") { call ->
            inScope(call) { s ->
                val (body, meta, files) = upload(call)
                val c = s.ciphers[call.param("id")] ?: return@inScope err(404, 1010, "cipher not exists")
                if (c["trashed"] == true) return@inScope err(400, 1011, "cipher is trashed")
                conflict(c, body)?.let { return@inScope it }
                missingTags(call, body.strList("tag_ids"))?.let { return@inScope it }
                s.history.getOrPut(c.str("id")!!) { mutableListOf() }.add(0, historyEntry(c, c.str("last_modified_by") ?: c.str("account_id"), c, c["cipher_last_modified_at"]))
                // An edit of a legacy item commits its migrated attachments here (UpdateCipherUseCase).
                legacyFiles(call.account.id, s, c, body.objList("addons_attachments"))
                for (k in listOf("data", "data_version", "encryption_key_id", "key", "meta", "tag_ids", "type", "addons_attachments"))
                    if (body.containsKey(k)) c[k] = body[k]
                attach(s, c, meta, files)
                val rev = itemRevision()
                c["cipher_last_modified_at"] = rev; c["last_modified_at"] = rev; c["has_history"] = true; c["last_modified_by"] = call.account.id
                c["history_id"] = s.history[c.str("id")]!!.first()["id"]
                s.revision = rev
                ok()
            }
        }
        // Meta (favourite, etc.) changes do not change the cipher's content revision.
        router.on("PUT", "$v2/cipher-meta") { call -> inScope(call) { s -> updateMeta(s, call.json().objList("ciphers")) } }
        router.on("PUT", "$v1/ciphers/{id}/meta") { call ->
            inScope(call) { s -> updateMeta(s, listOf(call.json().also { it["id"] = call.param("id") })) }
        }
        router.on("PUT", "$v1/ciphers/{id}/tag_ids") { call ->
            inScope(call) { s ->
                val body = call.json()
                val c = s.ciphers[call.param("id")] ?: return@inScope err(404, 1010, "cipher not exists")
                conflict(c, body)?.let { return@inScope it }
                missingTags(call, body.strList("tag_ids"))?.let { return@inScope it }
                c["tag_ids"] = body.strList("tag_ids")
                touch(s, c)
                ok()
            }
        }
        router.on("PUT", "$v1/ciphers/{id}/shared_tag_ids") { call ->
            inScope(call) { s ->
                val c = s.ciphers[call.param("id")] ?: return@inScope err(404, 1010, "cipher not exists")
                c["shared_tag_ids"] = call.json().strList("shared_tag_ids")
                touch(s, c)
                ok()
            }
        }
        router.on("PUT", "$v1/trashed-ciphers") { call ->
            inScope(call) { s ->
                val body = call.json()
                val ids = body.strList("ids")
                val missing = ids.filter { it !in s.ciphers }
                if (missing.isNotEmpty()) return@inScope err(404, 1010, "cipher not exists")
                val given = (body["cipher_last_modified_at_list"] as? List<*>)?.map { (it as? Number)?.toLong() }
                if (given != null && ids.indices.any { given.getOrNull(it) != null && given[it] != s.ciphers[ids[it]]!!.long("cipher_last_modified_at") })
                    return@inScope err(409, 1007, "cipher last modified at conflict")
                val rev = itemRevision()
                ids.forEach { s.ciphers[it]!!["trashed"] = body["trashed"] == true; s.ciphers[it]!!["last_modified_at"] = rev }
                s.revision = rev
                ok()
            }
        }
        router.on("GET", "$v1/ciphers/{id}/history") { call ->
            inScope(call) { s ->
                if (call.param("id") !in s.ciphers) return@inScope err(404, 1010, "cipher not exists")
                ok(obj("history" to (s.history[call.param("id")] ?: emptyList<Obj>())))
            }
        }
        router.on("GET", "$v1/ciphers/{id}/attachments") { call ->
            inScope(call) { s ->
                val path = call.header("X-C2-Cloud-Path") ?: return@inScope err(400, 1008, "cloud path missing")
                s.files["${call.param("id")}/$path"]?.let { Reply(200, it, "application/octet-stream") }
                    ?: err(404, 1008, "attachment not found")
            }
        }
    }

    private data class Upload(val cipher: Obj, val meta: List<Obj>, val files: List<Part>)

    /** An entry of item [c]'s history: the content [v] (data, data_version, type, key) that account [by] left at [at], with
     *  the fields the own, Plus and tenant history replies are read with. */
    private fun historyEntry(c: Obj, by: String?, v: Obj, at: Any?) = obj("id" to UUID.randomUUID().toString(),
        "cipher_id" to c["id"], "vault_id" to c["vault_id"], "account_id" to by, "member_id" to by, "main_account_id" to c["main_account_id"],
        "username" to (backend.accounts[by]?.name ?: ""), "name" to c["last_modified_by_name"], "data" to v["data"],
        "data_version" to v["data_version"], "encryption_key_id" to v["encryption_key_id"], "key" to v["key"], "modified_at" to at, "type" to v["type"])

    private fun upload(call: Call): Upload {
        val parts = Multipart.parse(call.header("Content-Type"), call.body)
        val cipher = parts.firstOrNull { it.name == "cipher" }?.let { Json.obj(it.text) } ?: obj()
        val meta = parts.firstOrNull { it.name == "file-meta" }?.let { Json.obj(it.text).objList("files") } ?: emptyList()
        return Upload(cipher, meta, parts.filter { it.name == "files" })
    }

    private fun create(call: Call, s: Scope, upload: Upload): String {
        val rev = itemRevision()
        val id = UUID.randomUUID().toString()
        val vaultId = scopes.entries.firstOrNull { it.value === s && !it.key.startsWith("my:") }?.key?.substringAfter(':')
        val c = obj("id" to id, "account_id" to call.account.id, "main_account_id" to mainAccountId(call.account.id),
            "created_at" to rev, "cipher_last_modified_at" to rev, "last_modified_at" to rev,
            "data" to upload.cipher["data"], "data_version" to (upload.cipher["data_version"] ?: 1L),
            "encryption_key_id" to upload.cipher["encryption_key_id"], "key" to upload.cipher["key"],
            "meta" to (upload.cipher["meta"] ?: ""), "type" to upload.cipher["type"], "tag_ids" to upload.cipher.strList("tag_ids"),
            "trashed" to false, "is_sharing" to false, "has_history" to false, "history_id" to "",
            // In a vault, the modifier's name is the member name the app encrypted with the vault key.
            "last_modified_by" to call.account.id, "last_modified_by_name" to (vaults[vaultId]?.get("owner_name") ?: ""),
            "shared_tag_ids" to upload.cipher.strList("shared_tag_ids"), "vault_id" to vaultId,
            "attachments" to upload.cipher.objList("attachments"), "addons_attachments" to upload.cipher.objList("addons_attachments"))
        attach(s, c, upload.meta, upload.files)
        s.ciphers[id] = c
        s.revision = rev
        return id
    }

    /** Stores each uploaded file (named by its file-meta id, else in file-meta order) and lists it on the cipher. */
    private fun attach(s: Scope, c: Obj, meta: List<Obj>, files: List<Part>) {
        val addons = c.objList("addons_attachments").toMutableList()
        val unnamed = files.filter { f -> meta.none { it.str("id") == f.fileName } }.iterator()
        for (m in meta) {
            val fileId = m.str("id") ?: continue
            val part = files.firstOrNull { it.fileName == fileId } ?: if (unnamed.hasNext()) unnamed.next() else null
            if (part != null) s.files["${c["id"]}/$fileId"] = part.bytes
            if (addons.none { it["id"] == fileId || it["cloud_path"] == fileId })
                addons += obj("id" to fileId, "cloud_path" to fileId, "size" to (m.long("size") ?: part?.bytes?.size?.toLong() ?: 0L), "transfer_id" to 0L)
        }
        // The app sends no transfer id (its attachments are not on the transfer service) but reads one back.
        addons.forEach { it.putIfAbsent("transfer_id", 0L) }
        c["addons_attachments"] = addons
        for (a in addons) a.str("cloud_path")?.let { path -> s.files["${c["id"]}/${a["id"]}"]?.let { s.files["${c["id"]}/$path"] = it } }
    }

    private fun conflict(c: Obj, body: Obj): Reply? {
        val given = body.long("cipher_last_modified_at") ?: return null
        return if (given != c.long("cipher_last_modified_at")) err(409, 1007, "cipher last modified at conflict") else null
    }

    private fun missingTags(call: Call, tagIds: List<String>): Reply? {
        if (call.params.containsKey("vault_id")) return null
        val known = personalTags[call.account.id]?.items?.keys ?: emptySet<String>()
        val missing = tagIds.filter { it !in known }
        return if (missing.isEmpty()) null else err(400, 1012, "cipher tag not exists", "non_existence_tag_ids" to missing)
    }

    // Item times are seconds (the app shows last_modified_at and a history's modified_at as seconds); each is a new revision.
    private var lastItemRevision = 0L
    private fun itemRevision(): Long { lastItemRevision = maxOf(System.currentTimeMillis() / 1000, lastItemRevision + 1); return lastItemRevision }

    private fun touch(s: Scope, c: Obj) { val rev = itemRevision(); c["last_modified_at"] = rev; s.revision = rev }

    private fun updateMeta(s: Scope, items: List<Obj>): Reply {
        for (m in items) {
            val c = s.ciphers[m.str("id")] ?: return err(404, 1010, "cipher not exists")
            conflict(c, m)?.let { return it }
            m["meta"]?.let { c["meta"] = it }
            m["key"]?.let { c["key"] = it }
            m["encryption_key_id"]?.let { c["encryption_key_id"] = it }
            touch(s, c)
        }
        return ok()
    }

    private fun sharingRoutes() {
        router.on("POST", "/api/v1/cipher-sharing") { call ->
            val body = call.json()
            val vaultId = body.str("vault_id")
            // A tenant-vault item goes by an "anyone" link only where the tenant's admin allows it (the app's rule too).
            if (body.str("source") == "tenant_vault" && body.str("sharing_type") == "anyone" && tenant(call) !in shareToAnyone)
                return@on err(403, 2002, "vault permission denied")
            if (vaultId != null && body.str("source") != "my_vault") call.params = mapOf("vault_id" to vaultId, "source" to body.str("source")!!)
            inScope(call) { s ->
                val c = s.ciphers[body.str("cipher_id")] ?: return@inScope err(404, 1010, "cipher not exists")
                if (c["trashed"] == true) return@inScope err(400, 1011, "cipher is trashed")
                val limit = if (plan(call) == "free") 3 else 10_000
                if (activeSharings(call.account.id).size >= limit) return@inScope err(403, 6002, "active link count limit exceeded", "limit" to limit.toLong())
                val recipients = body.objList("recipients")
                if (recipients.size > if (plan(call) == "free") 1 else 20) return@inScope err(403, 6003, "recipient count limit exceeded")
                val now = System.currentTimeMillis() / 1000
                val code = UUID.randomUUID().toString().replace("-", "")
                sharings[code] = obj("sharing_code" to code, "history_id" to UUID.randomUUID().toString(), "cipher_id" to c["id"],
                    "scope_vault_id" to vaultId, "source" to body["source"], "created_at" to now, "creator_id" to call.account.id,
                    "creator_name" to call.account.name, "data" to body["data"], "data_version" to (body["data_version"] ?: 1L),
                    "encryption_key_id" to body["encryption_key_id"], "expired_at" to now + expiry(body.str("expires_after")),
                    "otp" to (body["otp"] ?: false), "recipients" to recipients.map { obj("email" to it, "view_count" to 0L) },
                    "revoker_id" to "", "revoker_name" to "", "sharing_key" to body["sharing_key"], "sharing_type" to body["sharing_type"],
                    "view_limit" to body["view_limit"], "status" to "active", "total_view_count" to 0L, "type" to body["type"])
                c["is_sharing"] = true
                touch(s, c)
                ok(obj("sharing_code" to code, "expired_at" to sharings[code]!!["expired_at"]))
            }
        }
        router.on("GET", "/api/v1/cipher-sharing/{sharing_token}/data") { call ->
            val sh = sharings[call.param("sharing_token")] ?: return@on err(404, 6010, "sharing token not found")
            if (!isActive(sh)) return@on err(403, 6004, "sharing status not available")
            if (sh["sharing_type"] == "specific") {
                val hash = sha256(call.account.email.lowercase())
                if (sh.objList("recipients").none { (it["email"] as? Map<*, *>)?.get("hash") == hash }) return@on err(403, 6004, "sharing status not available")
            }
            if (sh["view_limit"] == "once" && (sh.long("total_view_count") ?: 0) >= 1) return@on err(403, 6006, "sharing view limit exceeded")
            sh["total_view_count"] = (sh.long("total_view_count") ?: 0) + 1
            ok(obj("data" to sh["data"], "data_version" to sh["data_version"], "type" to sh["type"]))
        }
        router.on("GET", "/api/v1/cipher-sharing/quota") { call -> ok(obj("count" to activeSharings(call.account.id).size.toLong())) }
        router.on("GET", "/api/v1/cipher-sharing/cipher-ids") { call ->
            ok(obj("cipher_ids" to activeSharings(call.account.id).filter { it["source"] == "my_vault" }.map { it["cipher_id"] }.distinct()))
        }
        fun sharedIn(call: Call, vaultId: String) = sharings.values.filter { isActive(it) && it["scope_vault_id"] == vaultId }
            .map { obj("id" to it["cipher_id"], "is_shared_by_current_user" to (it["creator_id"] == call.account.id)) }
        router.on("GET", "/api/v1/vaults/{vault_id}/cipher-sharing/cipher-ids") { call ->
            inScope(call) { ok(obj("shared_ciphers" to sharedIn(call, call.param("vault_id")))) }
        }
        // Each named tenant vault the caller is a member of, with its items that have an active link (the caller's or a colleague's).
        router.on("POST", "/api/v1/tenants/cipher-sharing/cipher-ids/search") { call ->
            ok(obj("vaults" to call.json().strList("vault_ids").filter { tenantVaultOf(call, it) != null }
                .map { obj("vault_id" to it, "shared_ciphers" to sharedIn(call, it)) }))
        }
        for (prefix in listOf("/api/v1", "/api/v1/vaults/{vault_id}", "/api/v1/tenants/vaults/{vault_id}")) {
            router.on("GET", "$prefix/ciphers/{id}/cipher-sharing") { call ->
                inScope(call) {
                    ok(obj("history" to sharings.values.filter { it["cipher_id"] == call.param("id") && it["creator_id"] == call.account.id }
                        .map { sh -> sh.toMutableMap().also { it["status"] = if (isActive(sh)) "active" else sh["status"].takeIf { s -> s != "active" } ?: "not_available" } }))
                }
            }
        }
        router.on("PUT", "/api/v1/cipher-sharing/{sharing_code}/revoked") { call ->
            val sh = sharings[call.param("sharing_code")]?.takeIf { it["creator_id"] == call.account.id }
                ?: return@on err(404, 6013, "sharing not found")
            sh["status"] = "cancel"; sh["revoker_id"] = call.account.id; sh["revoker_name"] = call.account.name
            val s = scope(sh.str("scope_vault_id")?.let { if (sh["source"] == "tenant_vault") "tenant:$it" else "vault:$it" } ?: "my:${call.account.id}")
            s.ciphers[sh.str("cipher_id")]?.let { c ->
                c["is_sharing"] = sharings.values.any { it["cipher_id"] == c["id"] && isActive(it) }
                touch(s, c)
            }
            ok()
        }
    }

    private fun isActive(sh: Obj) = sh["status"] == "active" && (sh.long("expired_at") ?: 0) > System.currentTimeMillis() / 1000
    private fun activeSharings(accountId: String) = sharings.values.filter { it["creator_id"] == accountId && isActive(it) }
    private fun expiry(e: String?): Long = when (e) {
        "3h" -> 3L; "24h" -> 24L; "3d" -> 72L; "7d" -> 168L; "14d" -> 336L; else -> 24L
    } * 3_600L

    private fun tagRoutes() {
        router.on("GET", "/api/v1/cipher-tags") { call ->
            val t = personalTags.getOrPut(call.account.id) { Tags() }
            ok(obj("cipher_tags" to t.items.values.toList(), "hidden" to emptyList<String>(), "last_modified_at" to t.revision, "order" to null))
        }
        router.on("POST", "/api/v2/cipher-tags") { call ->
            val t = personalTags.getOrPut(call.account.id) { Tags() }
            val ids = call.json().objList("cipher_tags").map { tag ->
                UUID.randomUUID().toString().also { t.items[it] = obj("id" to it, "color" to tag["color"], "data" to tag["data"], "encryption_key_id" to tag["encryption_key_id"]) }
            }
            t.revision = backend.revision()
            ok(obj("ids" to ids))
        }
        router.on("PUT", "/api/v1/cipher-tags/{id}") { call ->
            val t = personalTags.getOrPut(call.account.id) { Tags() }
            val tag = t.items[call.param("id")] ?: return@on err(404, 1012, "cipher tag not exists")
            call.query["last_modified_at"]?.toLongOrNull()?.let { if (it != t.revision) return@on err(409, 1014, "tag last modified at conflict") }
            val body = call.json()
            listOf("color", "data", "encryption_key_id").forEach { k -> body[k]?.let { tag[k] = it } }
            t.revision = backend.revision()
            ok()
        }
        router.on("DELETE", "/api/v1/cipher-tags") { call ->
            val t = personalTags.getOrPut(call.account.id) { Tags() }
            val ids = call.json().strList("ids").toSet()
            ids.forEach { t.items.remove(it) }
            t.revision = backend.revision()
            // Ciphers no longer name deleted tags.
            val s = scope("my:${call.account.id}")
            s.ciphers.values.filter { c -> c.strList("tag_ids").any { it in ids } }.forEach { c -> c["tag_ids"] = c.strList("tag_ids") - ids; touch(s, c) }
            ok()
        }
        // Shared tags: [readable] is the caller's list, [editable] the list it may write (null: refused).
        fun sharedTagRoutes(path: String, readable: (Call) -> Tags, editable: (Call) -> Tags?) {
            router.on("GET", path) { call ->
                val t = readable(call)
                ok(obj("shared_tags" to t.items.values.toList(), "hidden" to emptyList<String>(), "last_modified_at" to t.revision, "order" to null))
            }
            router.on("POST", path) { call ->
                val t = editable(call) ?: return@on err(403, 9002, "shared tag permission denied")
                val body = call.json()
                val id = UUID.randomUUID().toString()
                t.items[id] = obj("id" to id, "color" to body["color"], "name" to body["name"])
                t.revision = backend.revision()
                ok(obj("id" to id))
            }
            router.on("PUT", "$path/{id}") { call ->
                val t = editable(call) ?: return@on err(403, 9002, "shared tag permission denied")
                val tag = t.items[call.param("id")] ?: return@on err(404, 9003, "shared tag not exists")
                val body = call.json()
                listOf("color", "name").forEach { k -> body[k]?.let { tag[k] = it } }
                t.revision = backend.revision()
                ok()
            }
            router.on("DELETE", path) { call ->
                val t = editable(call) ?: return@on err(403, 9002, "shared tag permission denied")
                call.json().strList("ids").forEach { t.items.remove(it) }
                t.revision = backend.revision()
                ok()
            }
        }
        // Shared tags of a Plus vault: only a Plus plan owner may have them.
        fun plusTagsOf(call: Call) = plusTags.getOrPut(call.account.id) { Tags() }
        sharedTagRoutes("/api/v1/plus/shared-tags", ::plusTagsOf) { call -> if (plan(call) == "plus") plusTagsOf(call) else null }
        // Shared tags of a business tenant, one list for all its users (none for an account in no tenant). Writes follow
        // the rule the app applies: the tenant's main account, an admin, or a team lead when the admin allows it.
        fun tenantTagsOf(call: Call) = tenant(call)?.let { tenantTags.getOrPut(it.adminId) { Tags() } }
        sharedTagRoutes("/api/v1/tenants/shared-tags", { call -> tenantTagsOf(call) ?: Tags() }) { call ->
            val t = tenant(call)
            val role = t?.roles?.get(call.account.id)
            if (t != null && (call.account.id == t.adminId || role == "admin" || (role == "team_lead" && t.teamLeadCanEditSharedTag))) tenantTagsOf(call) else null
        }
    }

    private fun alertRoutes(v1: String, v2: String) {
        router.on("GET", "$v1/alerts") { call -> inScope(call) { s -> s.alerts?.let { ok(it) } ?: err(404, null, "no alerts stored") } }
        router.on("PUT", "$v1/alerts") { call ->
            inScope(call) { s ->
                val body = call.json()
                // The app reads an alert set's times in seconds (its scan age and "last scanned"); each scan's
                // upload replaces the set, so the set is created now.
                val now = System.currentTimeMillis() / 1000
                s.alerts = obj("data" to body["data"], "encryption_key_id" to body["encryption_key_id"],
                    "created_at" to now, "updated_at" to now,
                    "ciphers_last_modified_at" to body["ciphers_last_modified_at"])
                ok()
            }
        }
        router.on("GET", "$v1/ignore-alerts") { call -> inScope(call) { s -> ok(obj("ignores" to s.ignores)) } }
        // The app keeps one entry an item, its whole set of ignored types sealed afresh on each call (a restore sends
        // the set that remains), so ignore and restore alike replace the item's entry with the one sent.
        for (path in listOf("$v2/ignore-alerts", "$v1/ignore-alerts/restore")) router.on("PATCH", path) { call ->
            inScope(call) { s ->
                val now = System.currentTimeMillis()
                for (i in call.json().objList("ignores")) {
                    s.ignores.removeAll { it["cipher_id_hash"] == i["cipher_id_hash"] }
                    s.ignores += obj("alert_type" to i["alert_type"], "cipher_id_hash" to i["cipher_id_hash"],
                        "encryption_key_id" to i["encryption_key_id"], "created_at" to now, "updated_at" to now)
                }
                ok()
            }
        }
    }

    /** Legacy attachment migration: an attachment committed under a cloud path that [c] listed as a legacy file (with a
     *  transfer id) is that file, so from then on the vault serves the bytes the transfer service holds for it. */
    private fun legacyFiles(accountId: String, s: Scope, c: Obj, committed: List<Obj>) {
        for (old in c.objList("addons_attachments")) {
            val transferId = old.long("transfer_id")?.takeIf { it != 0L } ?: continue
            val path = old.str("cloud_path")?.takeIf { p -> committed.any { it["cloud_path"] == p } } ?: continue
            backend.transfer.contentOf(accountId, transferId, path)?.let { s.files["${c["id"]}/$path"] = it }
        }
    }

    private fun miscRoutes() {
        // Legacy attachment migration (MigrateCiphersUseCase): own items come back re-encrypted with their V2 attachment
        // list (no longer on the transfer service: transfer id 0).
        router.on("PUT", "/api/v1/ciphers") { call ->
            inScope(call) { s ->
                val items = call.json().objList("ciphers")
                for (m in items) conflict(s.ciphers[m.str("id")] ?: return@inScope err(404, 1010, "cipher not exists"), m)?.let { return@inScope it }
                val rev = itemRevision()
                for (m in items) {
                    val c = s.ciphers[m.str("id")]!!
                    legacyFiles(call.account.id, s, c, m.objList("addons_attachments"))
                    c["addons_attachments"] = m.objList("addons_attachments").onEach { it.putIfAbsent("transfer_id", 0L) }
                    for (k in listOf("data", "data_version", "encryption_key_id", "key", "meta")) if (m.containsKey(k)) c[k] = m[k]
                    // The app goes on (move, clone) with the item's content revision it had, so only the sync revision moves.
                    c["last_modified_at"] = rev
                }
                s.revision = rev
                ok()
            }
        }
        // Duplicate items: each posted (already re-encrypted) cipher becomes a new item in its destination.
        router.on("POST", "/api/v1/clone-ciphers") { call ->
            if (call.account.id !in subscriptions && tenant(call) == null) return@on err(403, 3003, "account not registered")
            val body = call.json()
            // Tenant vaults' copies answer in one list, in the order of the vaults and their ciphers.
            val tenantIds = body.objList("tenant_vault").takeIf { it.isNotEmpty() }?.flatMap { v ->
                val s = vaultScope(call, v.str("id"), tenant = true) ?: return@on err(403, 2002, "vault permission denied")
                v.objList("ciphers").map { create(call, s, Upload(it, emptyList(), emptyList())) }
            }
            val mine = scope("my:${call.account.id}")
            val cipherIds = body.objList("ciphers").map { create(call, mine, Upload(it, emptyList(), emptyList())) }
            @Suppress("UNCHECKED_CAST")
            val vault = (body["vault"] as? Map<String, Any?>)?.toMutableMap()
            val vaultIds = vault?.let { v ->
                if (vaults[v.str("id")]?.get("owner_id") != call.account.id) return@on err(403, 2002, "vault permission denied")
                v.objList("ciphers").map { create(call, scope("vault:${v.str("id")}"), Upload(it, emptyList(), emptyList())) }
            }
            ok(obj("cipher_ids" to cipherIds, "vault_cipher_ids" to vaultIds, "tenant_vault_cipher_ids" to tenantIds))
        }
        // Move: each source cipher (own vault, then each Plus vault, then each tenant vault) leaves its container and comes
        // back as a new cipher, re-encrypted by the app, in the destination, keeping its attachments (and, into a tenant vault,
        // the history the app re-encrypted); ids answer in source order.
        router.on("POST", "/api/v3/move-ciphers") { call ->
            if (call.account.id !in subscriptions && tenant(call) == null) return@on err(403, 3003, "account not registered")
            val body = call.json()
            val src = body["source"] as? Map<*, *> ?: return@on err(400, null, "source missing")
            val dst = body["destination"] as? Map<*, *> ?: return@on err(400, null, "destination missing")
            @Suppress("UNCHECKED_CAST") fun m(v: Any?) = (v as Map<String, Any?>).toMutableMap()
            // Tenant items stay in the business: never into the own vault (the app offers no such move either).
            if (src["tenant_vaults"] != null && dst["vault"] == null && dst["tenant_vault"] == null) return@on err(403, 1015, "vault cipher move prohibited")
            val sources = listOf(scope("my:${call.account.id}") to m(src)) + m(src).objList("vaults").map { vaultScope(call, it.str("vault_id"), false) to it } +
                m(src).objList("tenant_vaults").map { vaultScope(call, it.str("vault_id"), true) to it }
            val moving = sources.flatMap { (s, g) ->
                if (s == null) return@on err(403, 2002, "vault permission denied")
                g.strList("cipher_ids").mapIndexed { i, id ->
                    val c = s.ciphers[id] ?: return@on err(404, 1010, "cipher not exists")
                    val given = (g["cipher_last_modified_at_list"] as? List<*>)?.getOrNull(i) as? Number
                    if (given != null && given.toLong() != c.long("cipher_last_modified_at")) return@on err(409, 1007, "cipher last modified at conflict")
                    s to c
                }
            }
            val vault = (dst["vault"] ?: dst["tenant_vault"])?.let { m(it) }
            val (to, entries) = if (vault == null) scope("my:${call.account.id}") to m(dst).objList("ciphers") else
                (vaultScope(call, vault.str("id"), dst["tenant_vault"] != null) ?: return@on err(403, 2002, "vault permission denied")) to vault.objList("ciphers")
            val ids = moving.map { (from, old) ->
                val e = entries.firstOrNull { it["old_cipher_id"] == old["id"] } ?: return@on err(400, null, "destination cipher missing")
                val id = create(call, to, Upload(e, emptyList(), emptyList()))
                to.ciphers[id]!!.let { c -> c["attachments"] = old["attachments"]; c["addons_attachments"] = old["addons_attachments"]
                    e.objList("history").map { h -> historyEntry(c, h.str("account_id"), h, h["modified_at"]) }.takeIf { it.isNotEmpty() }
                        ?.let { to.history[id] = it.toMutableList(); c["has_history"] = true; c["history_id"] = it.first()["id"] } }
                from.files.keys.filter { it.startsWith("${old["id"]}/") }.forEach { to.files["$id/${it.substringAfter('/')}"] = from.files.remove(it)!! }
                from.ciphers.remove(old.str("id")); from.revision = itemRevision()
                id
            }
            ok(obj("ids" to ids))
        }
        router.on("GET", "/api/v1/vaults") { call ->
            ok(obj("vaults" to vaults.values.filter { it["owner_id"] == call.account.id }.map { v -> v.filterKeys { it != "owner_id" } }))
        }
        router.on("POST", "/api/v1/vaults") { call ->
            if (plan(call) != "plus") return@on err(403, 2002, "vault permission denied")
            val body = call.json()
            val id = UUID.randomUUID().toString()
            val now = backend.revision()
            vaults[id] = obj("id" to id, "owner_id" to call.account.id, "created_at" to now, "last_modified_at" to now,
                "encryption_key_id" to body["encryption_key_id"], "vault_key" to body["vault_key"], "owner_name" to body["owner_name"], "expired_at" to 0L,
                "member_id" to call.account.id, "members" to emptyList<Obj>(), "permission" to "owner", "status" to "active",
                "transfer_id" to 0L, "vault_status" to "active")
            ok(obj("id" to id))
        }
        // The tenant vaults the caller is a member of.
        router.on("GET", "/api/v1/tenants/vaults") { call -> ok(obj("vaults" to tenantVaults.keys.mapNotNull { tenantVaultOf(call, it) })) }
        // The caller's tenant's users with the roles its admin gave them (the app reads its own role here).
        router.on("POST", "/api/v1/tenants/c2-users/search") { call ->
            ok(obj("users" to tenant(call)?.let { t -> backend.encryptionKey.usersOf(t).map { id ->
                val a = backend.accounts.getValue(id)
                val role = t.roles[id] ?: "user"
                obj("id" to id, "username" to a.name, "displayname" to a.name, "email" to a.email, "description" to "",
                    "encrypt_key_status" to if (backend.encryptionKey.isRegistered(id)) "completed" else "not_set_up",
                    "group_ids" to emptyList<String>(), "highest_role" to role, "role" to role, "licensed" to true, "status" to "active")
            } }.orEmpty()))
        }
        // Searches over the named tenant vaults that the caller is a member of: each one's whole item list (the app keeps
        // the answer as its copy), its stored alert set (none until a scan uploads one) and its ignored alerts.
        fun mine(call: Call, ids: List<String>) = ids.filter { tenantVaultOf(call, it) != null }
        router.on("POST", "/api/v1/tenants/vaults/ciphers/search") { call ->
            ok(obj("vaults" to mine(call, call.json().objList("vaults").mapNotNull { it.str("vault_id") }).map { id ->
                scope("tenant:$id").let { s -> obj("vault_id" to id, "ciphers" to s.ciphers.values.toList(), "last_modified_at" to s.revision) } }))
        }
        router.on("POST", "/api/v1/tenants/vaults/alerts/search") { call ->
            ok(obj("vaults" to mine(call, call.json().strList("vault_ids")).mapNotNull { id -> scope("tenant:$id").alerts?.let { obj("vault_id" to id, "alert" to it) } }))
        }
        router.on("POST", "/api/v1/tenants/vaults/ignore-alerts/search") { call ->
            ok(obj("vaults" to mine(call, call.json().strList("vault_ids")).map { id -> obj("vault_id" to id, "ignores" to scope("tenant:$id").ignores) }))
        }
        // The histories of the named items of tenant vaults the caller is a member of; items without history are left out.
        router.on("POST", "/api/v1/tenants/cipher-histories/search") { call ->
            ok(obj("histories" to call.json().objList("source").filter { tenantVaultOf(call, it.str("vault_id")) != null }.flatMap { v ->
                val s = scope("tenant:${v["vault_id"]}")
                v.strList("cipher_ids").mapNotNull { id -> s.history[id]?.takeIf { it.isNotEmpty() }?.let { obj("cipher_id" to id, "history" to it) } }
            }))
        }
        router.on("POST", "/api/v1/tenants/logs") { call ->
            if (plan(call) != "business") return@on err(403, 2002, "business plan only")
            // Each log names a tenant vault the caller is a member of.
            val logs = call.json().objList("logs")
            if (logs.any { tenantVaultOf(call, it.str("vault_id")) == null }) return@on err(403, 2002, "vault permission denied")
            activityLogs += logs; ok()
        }
        router.on("GET", "/api/v1/plus/key") { call -> ok(obj("key" to plusKeys[call.account.id])) }
        router.on("POST", "/api/v1/plus/keys") { call ->
            if (plan(call) != "plus") return@on err(403, 9002, "plus plan only")
            call.json().objList("plus_keys").firstOrNull()?.let { plusKeys[call.account.id] = it }
            ok()
        }
        router.on("POST", "/api/pwned/v1/prefixes/check") { call ->
            val breached = breachedHashes()
            val modified = File(backend.dataDir, "breached-passwords.txt").lastModified()
            ok(obj("batch" to call.json().objList("batch").map { b ->
                val prefix = b.str("prefix")!!.uppercase()
                obj("prefix" to prefix, "last_modified_time" to modified, "has_changes" to (b.long("last_modified_time") != modified),
                    "pairs" to breached.filter { it.startsWith(prefix) }.map { obj("suffix" to it.substring(prefix.length), "count" to 1L) })
            }))
        }
        router.on("GET", "/api/resources/totp.json") { Reply(200, File(backend.dataDir, "totp.json").readBytes()) }
        router.on("GET", "/api/resources/shared-credentials.json") { Reply(200, File(backend.dataDir, "shared-credentials.json").readBytes()) }
        router.on("GET", "/api/v1/sns-token") { call ->
            val token = UUID.randomUUID().toString().also { snsTokens += it }
            ok(obj("oauth_id" to (call.account.id.hashCode().toLong() and 0xffffffL), "site" to "https://sns.vendor.example/api/", "token" to token))
        }
        router.on("GET", "/backend/svc-version/v1/platforms/{client_type}") { call ->
            val (min, latest) = versions[call.param("client_type")] ?: (0L to 0L)
            ok(obj("min_version" to min, "latest_version" to latest))
        }
    }

    /** SHA-1 (upper-case hex) of each known-breached password, as the app's prefix check hashes them. */
    private fun breachedHashes(): List<String> = File(backend.dataDir, "breached-passwords.txt").readLines()
        .filter { it.isNotEmpty() && !it.startsWith("#") }
        .map { p -> MessageDigest.getInstance("SHA-1").digest(p.toByteArray()).joinToString("") { "%02X".format(it) } }

    private fun sha256(s: String) = Signatures.sha256Hex(s.toByteArray())
}
