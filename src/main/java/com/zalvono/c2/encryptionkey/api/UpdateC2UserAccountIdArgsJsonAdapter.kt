/*
 * Moshi adapter that converts UpdateC2UserAccountIdArgs to and from a JSON object with the keys
 * new_account_id, original_account_id and region. fromJson matches keys against a fixed name table
 * and keeps a bit mask of which defaultable fields it has seen. It then builds the object through
 * the plain constructor, or through a reflectively found constructor that takes the mask when
 * region was absent. toJson writes all three keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateC2UserAccountIdArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateC2UserAccountIdArgs>() {
  /**
   * selectName returns an index into this list, so the cases 0, 1 and 2 in fromJson must follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("new_account_id",
      "original_account_id", "region")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newAccountId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "region")

  @Volatile
  private var constructorRef: Constructor<UpdateC2UserAccountIdArgs>? = null

  override fun fromJson(reader: JsonReader): UpdateC2UserAccountIdArgs {
    reader.beginObject()
    var newAccountId: String? = null
    var originalAccountId: String? = null
    var region: String? = null
    // All bits set means every default is still wanted; only the bit with value 4, for region, is
    // ever cleared.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null given for a required id fails here with unexpectedNull, while a key that
        // never appears fails later with missingProperty.
        0 -> newAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newAccountId",
            "new_account_id", reader)
        1 -> originalAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalAccountId", "original_account_id", reader)
        2 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -1 with the 4 bit cleared is -5, so this branch runs only when region appeared in the input.
    if (mask0 == -5) {
      return UpdateC2UserAccountIdArgs(
          newAccountId = newAccountId ?: throw Util.missingProperty("newAccountId",
              "new_account_id", reader),
          originalAccountId = originalAccountId ?: throw Util.missingProperty("originalAccountId",
              "original_account_id", reader),
          region = region
      )
    } else {
      // This constructor takes an extra int mask and a marker, so Kotlin applies region's default
      // of null. It is looked up on first need and then reused from constructorRef.
      val localConstructor: Constructor<UpdateC2UserAccountIdArgs> = this.constructorRef ?:
          UpdateC2UserAccountIdArgs::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          newAccountId ?: throw Util.missingProperty("newAccountId", "new_account_id", reader),
          originalAccountId ?: throw Util.missingProperty("originalAccountId",
              "original_account_id", reader),
          region,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateC2UserAccountIdArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_account_id")
    stringAdapter.toJson(writer, value_.newAccountId)
    writer.name("original_account_id")
    stringAdapter.toJson(writer, value_.originalAccountId)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.endObject()
  }

  /**
   * 21 + 25 + 1 characters gives the capacity of 47.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateC2UserAccountIdArgs").append(')') }
}
