/*
 * Maps a sharing history record plus domain into EncryptedVaultCipherShareLinkData. Unlike the
 * cipher variant it reads no encryption key id, so a record lacking one does not fail here;
 * isActive is true only for ACTIVE status.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.network.password.CipherSharingHistoryModel
import com.zalvono.c2.password.core.network.password.CipherSharingStatusEnum

internal fun EncryptedVaultCipherShareLinkData.Companion.from(
    model: CipherSharingHistoryModel,
    domain: Domain
) = EncryptedVaultCipherShareLinkData(
    data = model.data,
    dataVersion = model.dataVersion,
    type = model.type,
    link = ShareLink(
        domain = domain,
        key = model.sharingKey,
        code = model.sharingCode,
        createdAt = model.createdAt,
        expiredAt = model.expiredAt,
        isActive = model.status == CipherSharingStatusEnum.ACTIVE,
    )
)
