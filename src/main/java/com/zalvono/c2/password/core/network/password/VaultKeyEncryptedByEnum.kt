/*
 * Names the key a vault key was encrypted with. Moshi reads and writes each constant as the
 * lowercase string in its @Json annotation.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VaultKeyEncryptedByEnum {
    @Json(name = "tenant_key")
    TENANT_KEY,

    @Json(name = "encryption_key")
    ENCRYPTION_KEY,

    @Json(name = "c2_user_pre_shared_key")
    C2_USER_PRE_SHARED_KEY;

    companion object
}
