/*
 * Converts PostActiveSharedTenantVaultCipherIDsSearchV1Body to and from a JSON object holding a
 * vault_ids array. A list-of-String adapter reads and writes the array, and unknown names are
 * skipped. Both a null and a missing vault_ids make fromJson throw.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostActiveSharedTenantVaultCipherIDsSearchV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostActiveSharedTenantVaultCipherIDsSearchV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vault_ids")

  /**
   * The parameterized type keeps the String element type, which List::class.java alone would lose
   * to erasure.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "vaultIds")

  /**
   * 70 is the exact length: 21 prefix characters, 48 for the class name, plus one.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("PostActiveSharedTenantVaultCipherIDsSearchV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostActiveSharedTenantVaultCipherIDsSearchV1Body {
    var vaultIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> vaultIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultIds",
            "vault_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only an absent or null vault_ids fails.
    return PostActiveSharedTenantVaultCipherIDsSearchV1Body(
        vaultIds = vaultIds ?: throw Util.missingProperty("vaultIds", "vault_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostActiveSharedTenantVaultCipherIDsSearchV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vault_ids")
    listOfStringAdapter.toJson(writer, value_.vaultIds)
    writer.endObject()
  }
}
