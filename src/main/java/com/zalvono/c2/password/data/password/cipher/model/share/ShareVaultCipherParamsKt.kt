/*
 * Builds the network request body for sharing a cipher by copying the share parameters and
 * converting expiry, sharing type and recipients into their network types.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.EmailModel
import com.zalvono.c2.password.core.network.password.LinkExpirationEnum
import com.zalvono.c2.password.core.network.password.PostCipherSharingV1Body
import com.zalvono.c2.password.core.network.password.SharingTypeEnum
import com.zalvono.c2.password.core.network.password.VaultSourceEnum

/**
 * The source is passed in separately because the share parameters do not carry it.
 */
fun PostCipherSharingV1Body.Companion.from(
    source: VaultSourceEnum,
    params: ShareVaultCipherParams
): PostCipherSharingV1Body {
    // Recipients stay null when params.recipients is null, because the map runs only through a
    // safe call.
    return PostCipherSharingV1Body(
        cipherId = params.id,
        data = params.data,
        dataVersion = params.dataVersion,
        expiresAfter = LinkExpirationEnum.from(params.expiresAfter),
        otp = params.otp,
        recipients = params.recipients?.map {
            EmailModel.from(it)
        },
        sharingKey = params.sharingKey,
        sharingType = SharingTypeEnum.from(params.sharingType),
        source = source,
        type = params.type,
        vaultId = params.vaultId,
        viewLimit = params.viewLimit
    )
}
