/*
 * Builds a legacy attachment the way old app versions stored one and checks that editing its item
 * migrates it. legacyFile gives the transfer backend a master-key chain and one sealed file for
 * the signed-in account, and legacyLogin names that file in an Attachment addon. After an edit and
 * save, the test checks the V2 attachment's fields on both sides and downloads it.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.priridor.c2.password.core.domain.attachment.DownloadAttachmentUseCase
import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.zalvono.c2.crypto.Crypto
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.AttachmentData
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.crypto.SecretKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.obj
import stubs.server.objList

/** A legacy file of the signed-in account in the transfer stand-in, sealed as old app versions sealed it. */
internal fun legacyFile(transferId: Long, path: String, size: Long, fileKey: ByteArray, nonce: ByteArray, text: String = "") = runBlocking {
    val koin = GlobalContext.get()
    // The signed-in account's id and its first key set; both flows must already hold values, or !!
    // fails.
    val account = koin.get<AccountRepository>().account.first()!!.passwordUser.id
    val keySet = koin.get<KeychainRepository>().keychain.first()!!.keySets.first()
    // Two fresh AES keys: one seals the other, forming the chain that addMasterKey stores.
    val (userKey, vaultKey) = Crypto.generateAesKey() to Crypto.generateAesKey()
    fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    // Sealed data is the GCM IV followed by the ciphertext, encoded together.
    fun seal(key: SecretKey, data: ByteArray) = Crypto.encryptAesGcm(key, data).let { b64(it.iv + it.cipherText) }
    val meta = JSONObject().put("key", JSONObject().put("#base64", b64(fileKey))).put("nonce", JSONObject().put("#base64", b64(nonce)))
        .put("path", path).put("type", "text/plain").toString()
    StubServer.shared.backend.transfer.run {
        // The user key is sealed under the key set's AES key, and the vault key under the user
        // key.
        addMasterKey(account, keySet.aesId, seal(keySet.aesKey, userKey.encoded), seal(userKey, vaultKey.encoded))
        // The file itself: one AES-GCM chunk (under 64 KiB) sealed with the FileMeta's key and nonce, as a V2 attachment is.
        val bytes = Crypto.encryptAesGcm(Crypto.importAesKey(fileKey), text.toByteArray(), nonce).cipherText
        // The file record names the key set's id and carries the metadata sealed under the vault
        // key, plus the raw file bytes.
        addFile(account, transferId, path, size, JSONObject().put("masterKeyId", keySet.aesId).put("meta", seal(vaultKey, meta.toByteArray())).toString(), bytes)
    }
}

internal fun legacyLogin(name: String, transferId: Long, path: String) = Cipher.empty(CipherType.Login, "my-vault")
    .copy(data = LoginCipherData(name = name, addons = listOf(CipherAddon.Attachment("a.txt", AttachmentData("a.txt", transferId, path)))))

/** An edit's migration branch: saving an item that holds a legacy attachment turns it into a V2 attachment on the server. */
class LegacyAttachmentTest : ItemHost() {
    @Test
    fun savedLegacyAttachmentIsMigrated() = launched {
        toVault()
        // A 32-byte file key and a 12-byte GCM nonce, both random.
        val (fileKey, nonce) = Crypto.generateRandomIv(32) to Crypto.generateRandomIv(12)
        legacyFile(7L, "legacy/a.txt", 2048L, fileKey, nonce, "old notes")
        val id = created(legacyLogin("Files", 7L, "legacy/a.txt"))
        // The server lists the file on the item, as when an old app version attached it.
        vault.itemsBeside(id)[id]!!["addons_attachments"] = listOf(obj("id" to "old", "cloud_path" to "legacy/a.txt", "size" to 1L, "transfer_id" to 7L))
        // The refresh makes the app's copy pick up the attachment list the server now holds.
        runBlocking { GlobalContext.get().get<RefreshCipherUseCase>()("my-vault", id) }
        compose.waitUntil(10_000) { local(id).modelAttachments.isNotEmpty() }
        open("Files")
        tag("c2_icon_button_main_edit_cipher").performClick()
        // A changed password gives the save something to store, which runs the migration.
        tag("c2_text_field_main_password_true").run { performTextClearance(); performTextInput("New-pass-2") }
        tag("c2_text_button_main_save").performClick()
        // Both must hold: the editor has closed and the migrated attachment is in the app's copy.
        compose.waitUntil(30_000) { !shown("cipher_edit_screen") && local(id).dataAttachments.isNotEmpty() }
        val v2 = local(id).dataAttachments.single().attachmentV2
        // The V2 record keeps the same key and nonce in standard padded Base64, so the 32-byte key
        // reads as 44 characters, against 43 in the legacy metadata's unpadded URL-safe form.
        assertEquals(listOf(Base64.getEncoder().encodeToString(fileKey), Base64.getEncoder().encodeToString(nonce)), listOf(v2.key, v2.nonce))
        val entry = vault.itemsBeside(id)[id]!!.objList("addons_attachments").single()
        // The server entry now carries the V2 id, the old path and the transfer record's size of
        // 2048, not the 1 set earlier.
        assertEquals(listOf(v2.id, "legacy/a.txt", 2048L), listOf(entry["id"], entry["cloud_path"], entry["size"]))
        // The migrated attachment opens: the vault serves the legacy file's bytes, which the app decrypts.
        val out = ByteArrayOutputStream()
        runBlocking { GlobalContext.get().get<DownloadAttachmentUseCase>().v2(id, v2.id, out) }
        // The decrypted bytes, read as text, must match what legacyFile sealed.
        assertEquals("old notes", out.toString())
    }
}
