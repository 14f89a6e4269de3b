/*
 * Holds a user's display name, icon, id and name, all optional, where the id may be any JSON
 * value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEntity(
		@Json(name = "displayName") val displayName: String? = null,
		@Json(name = "icon") val icon: String? = null,
		@Json(name = "id") val id: Any? = null,
		@Json(name = "name") val name: String? = null
) {
		companion object
}
