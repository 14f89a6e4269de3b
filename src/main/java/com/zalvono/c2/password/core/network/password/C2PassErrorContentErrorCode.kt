/*
 * Lists the values the error_code key can take. Each @Json name is the exact JSON string Moshi
 * maps to and from that constant. Moshi's standard enum handling rejects any other string.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class C2PassErrorContentErrorCode {
	@Json(name = "key_not_exists")
	KEY_NOT_EXISTS,

	@Json(name = "flag_not_exists")
	FLAG_NOT_EXISTS,

	@Json(name = "vaults_not_exist")
	VAULTS_NOT_EXIST,

	@Json(name = "vault_permission_denied")
	VAULT_PERMISSION_DENIED,

	@Json(name = "vault_cipher_move_prohibited")
	VAULT_CIPHER_MOVE_PROHIBITED,

	@Json(name = "personal_tag_count_limit_exceeded")
	PERSONAL_TAG_COUNT_LIMIT_EXCEEDED,

	@Json(name = "plus_key_required")
	PLUS_KEY_REQUIRED,
}
