/*
 * Converts a cipher's v1 attachment addons into v2 addons and rebuilds the cipher around them.
 * Ciphers not flagged as needing migration pass through unchanged. Otherwise each Attachment addon
 * goes through GetMigratedAttachmentUseCase, and a single failure fails the whole cipher.
 * Successful results are keyed by cloud path and replace both the addons in the cipher data and
 * the matching remote attachments.
 */
package com.priridor.c2.password.core.domain.cipher.migrate

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon

class EnsureCipherMigratedUseCase(
    private val getMigratedAttachmentUseCase: GetMigratedAttachmentUseCase,
) {
    suspend operator fun invoke(cipher: Cipher): C2Result<Cipher> {
        if (!cipher.needsMigration) {
            return C2Result.Success(cipher)
        }

        val v1Attachments = cipher.addons.filterIsInstance<CipherAddon.Attachment>()
        val attachments = v1Attachments
            .map { addon ->
                getMigratedAttachmentUseCase(addon)
            }

        // Every migration has already run by this point, so one failure discards the others'
        // results rather than keeping a partial cipher.
        if (attachments.any { it is C2Result.Error }) {
            return C2Result.error("Failed to migrate attachments")
        }

        val migratedAttachments = attachments.map { it.successData }
            .associateBy {
                // If two results share a cloud path, only the last one is kept.
                it.second.cloudPath
            }

        return try {
            val newAddons = cipher.addons.map { addon ->
                when (addon) {
                    is CipherAddon.Attachment -> {
                        // A lookup that finds nothing makes the !! throw, and the catch below
                        // turns that into an error.
                        migratedAttachments[addon.attachment.cloudPath]!!.first
                    }
                    else -> addon
                }
            }
            // Only the remote attachments that were migrated are replaced
            val newAttachments = cipher.modelAttachments.map { attachment ->
                if (migratedAttachments.containsKey(attachment.cloudPath)) {
                    migratedAttachments[attachment.cloudPath]!!.second
                } else {
                    attachment
                }
            }
            val data = cipher.data.clone(addons = newAddons)
            C2Result.Success(
                cipher.copy(
                    remote = cipher.remote!!.clone(addonsAttachments = newAttachments),
                    data = data,
                )
            )
        } catch (e: Exception) {
            C2Result.error("Failed to migrate cipher")
        }
    }
}
