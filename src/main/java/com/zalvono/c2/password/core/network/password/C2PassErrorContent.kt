/*
 * Holds the body of an error reply: each snake_case JSON key is bound to a camelCase property.
 * Only service and trace_id have no default, so a reply without them cannot be built. Every other
 * key may be absent or null and then becomes null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses C2PassErrorContentJsonAdapter for this class instead of
 * reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class C2PassErrorContent(
	@Json(name = "blocked_emails")
	val blockedEmails: List<String>? = null,
	@Json(name = "code")
	val code: CodeEnum? = null,
	@Json(name = "error")
	val error: PromoteErrorEnum? = null,
	@Json(name = "error_code")
	val errorCode: C2PassErrorContentErrorCode? = null,
	@Json(name = "error_desc")
	val errorDesc: String? = null,
	@Json(name = "limit")
	val limit: Long? = null,
	@Json(name = "message")
	val message: String? = null,
	@Json(name = "non_existence_tag_ids")
	val nonExistenceTagIds: List<String>? = null,
	@Json(name = "non_existence_vault_ids")
	val nonExistenceVaultIds: List<String>? = null,
	@Json(name = "service")
	val service: String,
	@Json(name = "show_err_desc")
	val showErrDesc: Boolean? = null,
	@Json(name = "trace_id")
	val traceId: String,
)
