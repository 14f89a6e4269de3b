/*
 * Reads and writes PlusKeyResponse as a JSON object whose only known name is key. fromJson records
 * in a bit mask whether key appeared. It then calls the constructor directly, or uses a cached
 * reflective constructor that fills key from its declared default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlusKeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlusKeyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key")

  private val nullableGetPlusKeyDetailsAdapter: JsonAdapter<GetPlusKeyDetails?> =
      moshi.adapter(GetPlusKeyDetails::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef: Constructor<PlusKeyResponse>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PlusKeyResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PlusKeyResponse {
    var key: GetPlusKeyDetails? = null
    // Every bit starts set, and clearing bit 0 means key was read, even if its value was JSON
    // null.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableGetPlusKeyDetailsAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"key":null} clears bit 0, giving 0xfffffffe, and takes the direct path; {}
    // leaves -1, so bit 0 stays set and key gets its default.
    return if (_mask0 == 0xfffffffe.toInt()) {
      PlusKeyResponse(
          key = key
      )
    } else {
      // The constructor is looked up once and cached in the volatile field, and concurrent first
      // calls may each look up the same one. The trailing null fills the marker parameter.
      val localConstructor: Constructor<PlusKeyResponse> = this.constructorRef ?:
          PlusKeyResponse::class.java.getDeclaredConstructor(GetPlusKeyDetails::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          key,
          _mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlusKeyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableGetPlusKeyDetailsAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
