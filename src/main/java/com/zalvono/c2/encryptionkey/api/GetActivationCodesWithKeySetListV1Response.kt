/*
 * Holds an activation-code response, with a list of C2UserKeySetResponse entries under
 * c2_user_key_set_list added to the fields of GetActivationCodesV1Response. The @Json names map
 * camelCase properties to snake_case keys. generateAdapter asks Moshi for a generated adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActivationCodesWithKeySetListV1Response(
        @Json(name = "c2_user_key_set_list") val c2UserKeySetList: List<C2UserKeySetResponse>,
        @Json(name = "disabled") val disabled: Boolean,
        @Json(name = "encryption_key_id") val encryptionKeyId: String,
        @Json(name = "id") val id: String,
        @Json(name = "last_modified_at") val lastModifiedAt: Long,
        @Json(name = "pre_shared_key") val preSharedKey: C2UserPreSharedKeyWithKeyId,
        @Json(name = "private_key") val privateKey: String,
        @Json(name = "public_key") val publicKey: String,
        @Json(name = "top_level_aes_key") val topLevelAesKey: String
) {

    companion object
}
