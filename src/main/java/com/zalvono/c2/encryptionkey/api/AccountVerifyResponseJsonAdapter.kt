/*
 * Converts AccountVerifyResponse to and from a JSON object with the keys key_set_list and
 * pre_shared_key, handing each value to a Moshi adapter obtained once at construction. fromJson
 * accepts the keys in any order and skips unknown names. A bit mask records whether pre_shared_key
 * appeared, and that mask chooses between calling the constructor directly and calling a
 * constructor found by reflection that fills in the declared default. key_set_list must be present
 * and non-null, or a Moshi exception is thrown.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountVerifyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountVerifyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key_set_list",
      "pre_shared_key")

  private val listOfAccountKeySetResponseAdapter:
      JsonAdapter<List<AccountKeySetResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountKeySetResponse::class.java),
      emptySet(), "keySetList")

  private val nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> =
      moshi.adapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, emptySet(),
      "preSharedKey")

  @Volatile
  private var constructorRef: Constructor<AccountVerifyResponse>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AccountVerifyResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AccountVerifyResponse {
    var keySetList: List<AccountKeySetResponse>? = null
    var preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
    // Every bit starts set. Bit 1 (value 2) stands for preSharedKey, the only parameter with a
    // default, and a set bit asks the defaults constructor to use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          keySetList = listOfAccountKeySetResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("keySetList", "key_set_list", reader)
        }
        1 -> {
          preSharedKey = nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.fromJson(reader)
          // Clear the bit of the defaulted parameter that was read from JSON.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: if pre_shared_key was read, even as a JSON null, -1 and 0xfffffffd gives
    // 0xfffffffd, so the constructor gets that value directly; if the key was absent the mask
    // stays -1 and the reflective path applies the default.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AccountVerifyResponse(
          keySetList = keySetList ?: throw Util.missingProperty("keySetList", "key_set_list",
              reader),
          preSharedKey = preSharedKey
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountVerifyResponse> = this.constructorRef ?:
          AccountVerifyResponse::class.java.getDeclaredConstructor(List::class.java,
          C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with their defaults.
      return localConstructor.newInstance(
          keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
          preSharedKey,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AccountVerifyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_set_list")
    // Both names are always written in this fixed order, whatever order they were read in.
    listOfAccountKeySetResponseAdapter.toJson(writer, value.keySetList)

    writer.name("pre_shared_key")
    nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.toJson(writer,
        value.preSharedKey)

    writer.endObject()
  }
}
