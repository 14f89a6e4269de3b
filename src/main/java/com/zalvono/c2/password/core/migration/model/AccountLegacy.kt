/*
 * Stored account record with a Moshi-generated JSON adapter that bundles domain, user, key, role
 * and terms-seen flag; id and displayName are read through from authUser and passwordUser.
 */
package com.zalvono.c2.password.core.migration.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.model.account.EncryptionKeyUser
import com.zalvono.c2.password.core.model.account.PasswordUser
import com.zalvono.c2.password.core.network.partner.MspRole

@JsonClass(generateAdapter = true)
data class AccountLegacy(
    val domain: Domain,
    val authUser: AuthUser,
    val encryptionKeyUser: EncryptionKeyUser,
    val passwordUser: PasswordUser,
    val mspRole: MspRole,
    val tosSeen: Boolean
) {
    val id
        get() = authUser.id
    val displayName
        get() = passwordUser.displayName
}
