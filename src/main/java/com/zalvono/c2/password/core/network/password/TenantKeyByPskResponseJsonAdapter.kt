/*
 * Maps TenantKeyByPskResponse to and from a JSON object whose two string values share one String
 * adapter. Parsing records each known key as it appears, skips other keys, and builds the response
 * only after the object closes. Writing emits both keys in the declared order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TenantKeyByPskResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantKeyByPskResponse>() {
  /**
   * Index 0 is c2_user_pre_shared_key_id and 1 is tenant_key_by_psk, which the when branches below
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("c2_user_pre_shared_key_id",
      "tenant_key_by_psk")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "c2UserPreSharedKeyId")

  /**
   * 44 = 21 prefix characters + 22 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TenantKeyByPskResponse").append(')') }

  override fun fromJson(reader: JsonReader): TenantKeyByPskResponse {
    var c2UserPreSharedKeyId: String? = null
    var tenantKeyByPsk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given as JSON null, such as tenant_key_by_psk: null, throws at once, and the error
      // names both the Kotlin property and the JSON key.
      when (reader.selectName(options)) {
        0 -> c2UserPreSharedKeyId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id", reader)
        1 -> tenantKeyByPsk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tenantKeyByPsk", "tenant_key_by_psk", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantKeyByPskResponse(
        c2UserPreSharedKeyId = c2UserPreSharedKeyId ?: throw
            Util.missingProperty("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id", reader),
        tenantKeyByPsk = tenantKeyByPsk ?: throw Util.missingProperty("tenantKeyByPsk",
            "tenant_key_by_psk", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantKeyByPskResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c2_user_pre_shared_key_id")
    stringAdapter.toJson(writer, value_.c2UserPreSharedKeyId)
    writer.name("tenant_key_by_psk")
    stringAdapter.toJson(writer, value_.tenantKeyByPsk)
    writer.endObject()
  }
}
