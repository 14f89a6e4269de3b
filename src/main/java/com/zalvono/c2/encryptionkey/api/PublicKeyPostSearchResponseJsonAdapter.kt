/*
 * Converts between a JSON object and PublicKeyPostSearchResponse with Moshi, handing the single
 * "accounts" value to a list adapter that the Moshi instance supplies. fromJson reads every name
 * once and matches it against the options table. It builds the response only after the object is
 * closed, so a null or absent "accounts" raises an error that names the key and the reader path.
 * toJson writes the same single key back.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PublicKeyPostSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublicKeyPostSearchResponse>() {
  /**
   * selectName returns 0 for "accounts" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  /**
   * The List<AccountPublicKey> type is built at runtime because Kotlin's List type loses its
   * argument under erasure; "accounts" labels errors from this adapter.
   */
  private val listOfAccountPublicKeyAdapter: JsonAdapter<List<AccountPublicKey>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountPublicKey::class.java),
      emptySet(), "accounts")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PublicKeyPostSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): PublicKeyPostSearchResponse {
    var accounts: List<AccountPublicKey>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once; if the key repeats, the last value wins.
        0 -> accounts = listOfAccountPublicKeyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accounts", "accounts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value lets unknown keys, even nested objects,
          // pass without stopping decoding.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicKeyPostSearchResponse(
        accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PublicKeyPostSearchResponse?) {
    // A null value is rejected, so callers must wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listOfAccountPublicKeyAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }
}
