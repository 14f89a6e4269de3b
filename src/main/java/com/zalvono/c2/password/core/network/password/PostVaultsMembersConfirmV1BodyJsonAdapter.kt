/*
 * Reads and writes the JSON form of PostVaultsMembersConfirmV1Body with Moshi, mapping
 * encryption_key_id, plus_key and vault_key to its three properties. Parsing fills local variables
 * in one pass over the object and then builds the result. A bitmask records whether plus_key
 * appeared, and that decides between the plain constructor and a reflective one that applies the
 * property's default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PostVaultsMembersConfirmV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostVaultsMembersConfirmV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "plus_key",
      "vault_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  private val nullablePlusKeyDetailsAdapter: JsonAdapter<PlusKeyDetails?> =
      moshi.adapter(PlusKeyDetails::class.java, emptySet(), "plusKey")

  @Volatile
  private var constructorRef: Constructor<PostVaultsMembersConfirmV1Body>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PostVaultsMembersConfirmV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostVaultsMembersConfirmV1Body {
    var encryptionKeyId: String? = null
    var plusKey: PlusKeyDetails? = null
    var vaultKey: String? = null
    // All bits start set, and clearing bit 1 marks plusKey as read: a body containing plus_key,
    // even as null, ends at 0xfffffffd, while a body without it stays at -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of being stored, and a repeated key overwrites the
        // earlier value.
        0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        1 -> {
          plusKey = nullablePlusKeyDetailsAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey", "vault_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // plus_key was read, so the direct constructor runs, and only absent required keys still
    // throw.
    if (mask == 0xfffffffd.toInt()) {
      return PostVaultsMembersConfirmV1Body(
          encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
              "encryption_key_id", reader),
          plusKey = plusKey,
          vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader),
      )
    }
    // plus_key was absent, so the constructor taking the mask and a marker fills in plusKey's
    // default for each set bit. The lookup is cached in constructorRef, and Volatile makes the
    // stored reference visible to other threads.
    val localConstructor = this.constructorRef ?:
        PostVaultsMembersConfirmV1Body::class.java.getDeclaredConstructor(String::class.java,
        PlusKeyDetails::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
            reader),
        plusKey,
        vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader),
        mask,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostVaultsMembersConfirmV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("plus_key")
    // A null plusKey is written as a null value, and whether the key then appears depends on the
    // writer's serializeNulls setting.
    nullablePlusKeyDetailsAdapter.toJson(writer, value_.plusKey)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
