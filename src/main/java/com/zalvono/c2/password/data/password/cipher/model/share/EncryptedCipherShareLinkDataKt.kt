/*
 * Builds EncryptedCipherShareLinkData from a sharing history record and the given domain. The
 * encryption key id is force-unwrapped, so a record without one throws NullPointerException. The
 * link is active only when status is ACTIVE; any other status gives false.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.network.password.CipherSharingHistoryModel
import com.zalvono.c2.password.core.network.password.CipherSharingStatusEnum

internal fun EncryptedCipherShareLinkData.Companion.from(
    model: CipherSharingHistoryModel,
    domain: Domain
): EncryptedCipherShareLinkData {
    return EncryptedCipherShareLinkData(
        data = model.data,
        dataVersion = model.dataVersion,
        encryptionKeyId = model.encryptionKeyId!!,
        type = model.type,
        link = ShareLink(
            domain = domain,
            key = model.sharingKey,
            code = model.sharingCode,
            isActive = model.status == CipherSharingStatusEnum.ACTIVE,
            createdAt = model.createdAt,
            expiredAt = model.expiredAt
        )
    )
}
