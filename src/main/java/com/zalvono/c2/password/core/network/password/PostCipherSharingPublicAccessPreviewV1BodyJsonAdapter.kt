/*
 * Converts PostCipherSharingPublicAccessPreviewV1Body to and from JSON with Moshi, using one
 * nullable string adapter for all three optional keys. fromJson records in mask0 which keys
 * appeared and calls the plain constructor when all three were present. Otherwise it uses a
 * reflectively found defaults constructor, cached in constructorRef, so absent keys take their
 * defaults. toJson writes code, email_encrypted and email_hash in that order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostCipherSharingPublicAccessPreviewV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCipherSharingPublicAccessPreviewV1Body>() {
  /**
   * This order gives the indices 0 to 2 that the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "email_encrypted",
      "email_hash")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<PostCipherSharingPublicAccessPreviewV1Body>? = null

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PostCipherSharingPublicAccessPreviewV1Body")
      append(')') }

  public override fun fromJson(reader: JsonReader): PostCipherSharingPublicAccessPreviewV1Body {
    var code: String? = null
    var emailEncrypted: String? = null
    var emailHash: String? = null
    // Bits 0, 1 and 2 stand for code, emailEncrypted and emailHash. Each read clears its bit, even
    // when the JSON value is null.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          emailEncrypted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          emailHash = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The direct call is used only when all three bits are cleared, giving 0xfffffff8. Example: an
    // empty object leaves mask0 at -1, so every field comes from the defaults path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostCipherSharingPublicAccessPreviewV1Body(
        code = code,
        emailEncrypted = emailEncrypted,
        emailHash = emailHash
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default-constructor marker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PostCipherSharingPublicAccessPreviewV1Body> =
          this.constructorRef ?:
          PostCipherSharingPublicAccessPreviewV1Body::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the constructor found by lookup so that later partial objects reuse it.
          this.constructorRef = it
          }
      // Example: with only code present, mask0 is 0xfffffffe, so bits 1 and 2 tell the constructor
      // to default emailEncrypted and emailHash.
      return localConstructor.newInstance(
        code,
        emailEncrypted,
        emailHash,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PostCipherSharingPublicAccessPreviewV1Body?):
      Unit {
    // Null values are rejected, so wrap the adapter with nullSafe to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("email_encrypted")
    nullableStringAdapter.toJson(writer, value_.emailEncrypted)
    writer.name("email_hash")
    nullableStringAdapter.toJson(writer, value_.emailHash)
    writer.endObject()
  }
}
