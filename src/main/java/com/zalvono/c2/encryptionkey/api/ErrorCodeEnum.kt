/*
 * Enumerates the error codes the encryption-key API can return. Each constant is tied by @Json to
 * the exact wire string that Moshi reads and writes. Named codes and numeric codes share one type,
 * so callers can branch on either kind once a response body is decoded.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ErrorCodeEnum {
  @Json(name = "key_not_exists")
  KEY_NOT_EXISTS,

  @Json(name = "user_not_found")
  USER_NOT_FOUND,

  @Json(name = "c2_user_key_set_not_found")
  C2_USER_KEY_SET_NOT_FOUND,

  @Json(name = "activation_code_not_found")
  ACTIVATION_CODE_NOT_FOUND,

  @Json(name = "activation_code_disabled")
  ACTIVATION_CODE_DISABLED,

  @Json(name = "reset_code_not_found")
  RESET_CODE_NOT_FOUND,

  @Json(name = "webauthn_data_check_failed")
  WEBAUTHN_DATA_CHECK_FAILED,

  @Json(name = "bad_request")
  BAD_REQUEST,

  @Json(name = "unauthorized")
  UNAUTHORIZED,

  @Json(name = "forbidden")
  FORBIDDEN,

  @Json(name = "internal_server_error")
  INTERNAL_SERVER_ERROR,

  @Json(name = "account_not_found")
  ACCOUNT_NOT_FOUND,

  @Json(name = "account_already_exists")
  ACCOUNT_ALREADY_EXISTS,

  @Json(name = "unprocessable")
  UNPROCESSABLE,

  @Json(name = "main_account_id_not_match")
  MAIN_ACCOUNT_ID_NOT_MATCH,

  @Json(name = "pre_shared_key_not_found")
  PRE_SHARED_KEY_NOT_FOUND,

  @Json(name = "pre_shared_key_already_existed")
  PRE_SHARED_KEY_ALREADY_EXISTED,

  @Json(name = "pre_shared_key_id_not_match")
  PRE_SHARED_KEY_ID_NOT_MATCH,

  /**
   * Numeric wire codes become constants prefixed with an underscore, because a Kotlin identifier
   * cannot begin with a digit; the JSON value stays the plain digit string.
   */
  @Json(name = "3001")
  _3001,

  @Json(name = "3002")
  _3002,

  @Json(name = "3003")
  _3003,

  @Json(name = "3004")
  _3004,

  @Json(name = "3005")
  _3005,

  @Json(name = "3006")
  _3006,

  @Json(name = "3007")
  _3007,

  @Json(name = "3008")
  _3008,

  @Json(name = "3009")
  _3009,

  @Json(name = "3010")
  _3010,

  @Json(name = "3012")
  _3012,

  @Json(name = "4000")
  _4000,

  @Json(name = "4001")
  _4001,

  @Json(name = "4002")
  _4002,

  @Json(name = "4003")
  _4003,

  @Json(name = "4004")
  _4004,

  @Json(name = "5001")
  _5001;

  companion object
}
