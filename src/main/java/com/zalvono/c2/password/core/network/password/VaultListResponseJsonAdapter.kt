/*
 * Reads and writes VaultListResponse as a JSON object with one vaults array. The array goes to a
 * List<VaultModel> adapter obtained from Moshi, so how each element is parsed depends on the
 * adapter Moshi resolves for VaultModel.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VaultListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VaultListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  /**
   * Types.newParameterizedType builds the List<VaultModel> type. With it, Moshi can return a
   * collection adapter that applies the element adapter to each item.
   */
  private val listOfVaultModelAdapter: JsonAdapter<List<VaultModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VaultModel::class.java), emptySet(),
      "vaults")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VaultListResponse").append(')') }

  override fun fromJson(reader: JsonReader): VaultListResponse {
    var vaults: List<VaultModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vaults = listOfVaultModelAdapter.fromJson(reader)
          if (vaults == null) {
            throw Util.unexpectedNull("vaults", "vaults", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key, so skipValue must follow. It drops the whole value,
          // including any nested arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VaultListResponse(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VaultListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfVaultModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
