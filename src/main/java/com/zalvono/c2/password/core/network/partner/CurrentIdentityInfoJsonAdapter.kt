/*
 * Converts CurrentIdentityInfo to and from JSON by hand. Reading scans the object's keys, keeps
 * only the guest value and skips all others. Writing always emits a guest key, even when its value
 * is null.
 */
package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrentIdentityInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrentIdentityInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guest")

  /**
   * Nullable adapter for Guest obtained from Moshi, so a JSON null guest yields null rather than
   * an error.
   */
  private val nullableGuestAdapter: JsonAdapter<Guest?> = moshi.adapter(Guest::class.java,
      emptySet(), "guest")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CurrentIdentityInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CurrentIdentityInfo {
    var guest: Guest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated guest key overwrites the earlier value, and an absent key leaves guest null.
        0 -> guest = nullableGuestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after its name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CurrentIdentityInfo(
        guest = guest
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CurrentIdentityInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guest")
    nullableGuestAdapter.toJson(writer, value_.guest)
    writer.endObject()
  }
}
