// Stand-in (stubs/server) for the legacy attachment transfer that password.<domain> serves under /api/safedrop/v1:
// the two lookups the app makes when it migrates a legacy (v1) attachment. Legacy files were uploaded by app versions
// that no longer exist, so no HTTP call creates these records: a test seeds them ([addFile], [addMasterKey], like
// PayStandIn.setPlan) for its account, sealed as the old app sealed them; the routes answer from them (404 if unknown).
// It also keeps each file's sealed bytes, which the vault (PasswordService) serves once an item's migrated attachment names them.
package stubs.server

class TransferService(router: Router) {
    /** Per account: (transfer id, cloud path) → size and other_meta (JSON {masterKeyId, meta}). */
    private val files = mutableMapOf<Triple<String, Long, String>, Obj>()
    /** Per account: master key id → user key (wrapped by the key set of that id) and vault key (wrapped by the user key). */
    private val masterKeys = mutableMapOf<Pair<String, String>, Obj>()
    /** Per account: (transfer id, cloud path) → the file's bytes, sealed with its FileMeta's key and nonce. */
    private val contents = mutableMapOf<Triple<String, Long, String>, ByteArray>()

    /** For tests only: a legacy file of [accountId] as the transfer service lists it, with its (sealed) [bytes]. */
    fun addFile(accountId: String, transferId: Long, cloudPath: String, size: Long, otherMeta: String, bytes: ByteArray = ByteArray(0)) =
        synchronized(this) {
            files[Triple(accountId, transferId, cloudPath)] = obj("size" to size, "other_meta" to otherMeta)
            contents[Triple(accountId, transferId, cloudPath)] = bytes
        }

    /** The sealed bytes of a legacy file: once an item's migrated attachment names it, the vault serves them. */
    fun contentOf(accountId: String, transferId: Long, cloudPath: String) = synchronized(this) { contents[Triple(accountId, transferId, cloudPath)] }

    /** For tests only: a master key of [accountId]. */
    fun addMasterKey(accountId: String, masterKeyId: String, userKey: String, vaultKey: String) = synchronized(this) {
        masterKeys[accountId to masterKeyId] = obj("master_key_id" to masterKeyId, "user_key" to userKey, "vault_key" to vaultKey)
    }

    private fun notFound(what: String) = errorReply(404, "password", "message" to "$what not found")

    init {
        // Transfer id and cloud path come as request headers (ITransferDataSource).
        router.on("GET", "/api/safedrop/v1/vault/file/action") { call ->
            val transferId = call.header("transfer-id")?.toLongOrNull() ?: return@on errorReply(400, "password", "message" to "transfer-id missing")
            val path = call.header("cloud-path") ?: return@on errorReply(400, "password", "message" to "cloud-path missing")
            synchronized(this) { files[Triple(call.account.id, transferId, path)] }?.let { ok(it) } ?: notFound("file")
        }
        router.on("GET", "/api/safedrop/v1/user/master_key/{master_key_id}") { call ->
            synchronized(this) { masterKeys[call.account.id to call.param("master_key_id")] }?.let { ok(it) } ?: notFound("master key")
        }
    }
}
