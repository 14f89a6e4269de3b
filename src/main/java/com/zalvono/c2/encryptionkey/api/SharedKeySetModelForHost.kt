/*
 * Models one JSON object with snake_case keys: a guest account id, a key set list and an AES key
 * string, plus three optional fields that default to null.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi finds SharedKeySetModelForHostJsonAdapter by name to convert
 * this class instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class SharedKeySetModelForHost(
	@Json(name = "encryption_key_id")
	val encryptionKeyId: String? = null,
	@Json(name = "guest_account_id")
	val guestAccountId : String,
	@Json(name = "guest_email")
	val guestEmail: String? = null,
	@Json(name = "pre_shared_key")
	val preSharedKey: C2UserPreSharedKeyWithKeyId? = null,
	@Json(name = "shared_key_set_list")
	val sharedKeySetList: List<SharedKeySet>,
	@Json(name = "top_level_aes_key")
	val topLevelAesKey : String
)
