/*
 * Turns share parameters into the network request body for sharing a cipher. Most fields copy
 * across directly, while expiration and sharing type go through their enums' from functions and
 * each recipient goes through EmailModel.from.
 */
package com.zalvono.c2.password.data.password.cipher.model.share

import com.zalvono.c2.password.core.network.password.EmailModel
import com.zalvono.c2.password.core.network.password.LinkExpirationEnum
import com.zalvono.c2.password.core.network.password.PostCipherSharingV1Body
import com.zalvono.c2.password.core.network.password.SharingTypeEnum
import com.zalvono.c2.password.core.network.password.VaultSourceEnum

/**
 * source is always MY_VAULT here. A null recipients list stays null rather than becoming an
 * empty list.
 */
fun PostCipherSharingV1Body.Companion.from(params: ShareCipherParams): PostCipherSharingV1Body {
    // viewLimit is already a ViewLimitEnum, so it passes through unchanged, unlike expiresAfter
    // and sharingType.
    return PostCipherSharingV1Body(
        cipherId = params.id,
        data = params.data,
        dataVersion = params.dataVersion,
        encryptionKeyId = params.encryptionKeyId,
        expiresAfter = LinkExpirationEnum.from(params.expiresAfter),
        otp = params.otp,
        recipients = params.recipients?.map(EmailModel.Companion::from),
        sharingKey = params.sharingKey,
        sharingType = SharingTypeEnum.from(params.sharingType),
        source = VaultSourceEnum.MY_VAULT,
        type = params.type,
        viewLimit = params.viewLimit
    )
}

fun EmailModel.Companion.from(email: EncryptedEmail): EmailModel {
    // The arguments are positional, so data and hash must stay in the order of EmailModel's
    // constructor.
    return EmailModel(email.data, email.hash)
}
