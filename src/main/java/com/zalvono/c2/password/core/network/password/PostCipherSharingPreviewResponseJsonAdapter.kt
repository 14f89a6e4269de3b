/*
 * Converts PostCipherSharingPreviewResponse to and from JSON with Moshi, mapping the keys data,
 * data_version, expired_at, type and view_limit onto constructor parameters. fromJson reads keys
 * in any order into local nullable variables and skips unknown keys. It then builds the object
 * through the plain constructor, or through a reflectively found defaults constructor, cached in
 * constructorRef, when data_version was absent. toJson writes the five keys back in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostCipherSharingPreviewResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCipherSharingPreviewResponse>() {
  /**
   * The key positions here are the indices that selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version",
      "expired_at", "type", "view_limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * This is a boxed Long adapter, so a JSON null for data_version is accepted rather than
   * rejected.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dataVersion")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiredAt")

  private val viewLimitEnumAdapter: JsonAdapter<ViewLimitEnum> =
      moshi.adapter(ViewLimitEnum::class.java, emptySet(), "viewLimit")

  /**
   * Caches the reflective constructor. It is filled on the first parse that lacks data_version, so
   * later such parses skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<PostCipherSharingPreviewResponse>? = null

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PostCipherSharingPreviewResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PostCipherSharingPreviewResponse {
    var data: String? = null
    var dataVersion: Long? = null
    var expiredAt: Long? = null
    var type: String? = null
    var viewLimit: ViewLimitEnum? = null
    // All bits start set. A cleared bit marks a defaulted parameter that was present in the JSON,
    // and here that is only bit 1, for data_version.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once with unexpectedNull, while an absent key
        // fails later with missingProperty.
        0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)

        1 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          // Clears bit 1 even when the value is null, so an explicit null is passed as null
          // instead of taking the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> expiredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredAt",
            "expired_at", reader)

        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        4 -> viewLimit = viewLimitEnumAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("viewLimit", "view_limit", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with data_version present, mask0 becomes -1 and 0xfffffffd, which equals
    // 0xfffffffd, so the direct call runs. Without it, mask0 stays -1 and the defaults path runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostCipherSharingPreviewResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion,
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        viewLimit = viewLimit ?: throw Util.missingProperty("viewLimit", "view_limit", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PostCipherSharingPreviewResponse> =
          this.constructorRef ?:
          PostCipherSharingPreviewResponse::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, Long::class.javaPrimitiveType, String::class.java,
          ViewLimitEnum::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      // Passes mask0 with bit 1 still set, so the constructor applies dataVersion's default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion,
        expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        viewLimit ?: throw Util.missingProperty("viewLimit", "view_limit", reader),
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PostCipherSharingPreviewResponse?): Unit {
    if (value_ == null) {
      // Null values are refused here, so callers that need null output must wrap the adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    nullableLongAdapter.toJson(writer, value_.dataVersion)
    writer.name("expired_at")
    longAdapter.toJson(writer, value_.expiredAt)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("view_limit")
    viewLimitEnumAdapter.toJson(writer, value_.viewLimit)
    writer.endObject()
  }
}
