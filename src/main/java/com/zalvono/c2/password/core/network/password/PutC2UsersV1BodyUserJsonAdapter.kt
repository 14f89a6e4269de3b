/*
 * Reads and writes PutC2UsersV1BodyUser as a JSON object with four keys. fromJson collects each
 * key into a local and tracks in a bit mask which of the two defaulted keys appeared. When both
 * did, it uses the plain constructor; otherwise it uses a cached reflective constructor that
 * applies defaults. toJson writes all four keys in fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PutC2UsersV1BodyUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutC2UsersV1BodyUser>() {
  /**
   * Indices 0 to 3 match the when branches in fromJson and the constructor parameter positions
   * used by the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "id", "role",
      "tenant_key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "encryptionKeyId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val c2UserRoleEnumAdapter: JsonAdapter<C2UserRoleEnum> =
      moshi.adapter(C2UserRoleEnum::class.java, emptySet(), "role")

  @Volatile
  private var constructorRef: Constructor<PutC2UsersV1BodyUser>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PutC2UsersV1BodyUser").append(')')
    }

  override fun fromJson(reader: JsonReader): PutC2UsersV1BodyUser {
    var encryptionKeyId: String? = null
    var id: String? = null
    var role: C2UserRoleEnum? = null
    var tenantKey: String? = null
    // Bit 0 stands for encryptionKeyId and bit 3 for tenantKey; a set bit asks the constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          encryptionKeyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for the required id or role fails at once, while an absent key is caught
        // only after the loop.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> role = c2UserRoleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
        3 -> {
          tenantKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff6 is the mask with bits 0 and 3 both cleared. For example, giving only tenant_key
    // leaves 0xfffffff7, so bit 0 stays set and the reflective path gives encryptionKeyId its null
    // default.
    if (mask0 == 0xfffffff6.toInt()) {
      return PutC2UsersV1BodyUser(
        encryptionKeyId = encryptionKeyId,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        tenantKey = tenantKey
      )
    }

    // Bits 1 and 2 stay set throughout, but id and role have no defaults, so the constructor
    // ignores those bits.
    @Suppress("UNCHECKED_CAST")
    val localConstructorRef = this.constructorRef ?: PutC2UsersV1BodyUser::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, C2UserRoleEnum::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorRef.newInstance(
        encryptionKeyId,
        id ?: throw Util.missingProperty("id", "id", reader),
        role ?: throw Util.missingProperty("role", "role", reader),
        tenantKey,
        mask0,
        null
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: PutC2UsersV1BodyUser?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("encryption_key_id")
    nullableStringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("role")
    c2UserRoleEnumAdapter.toJson(writer, value_.role)
    writer.name("tenant_key")
    nullableStringAdapter.toJson(writer, value_.tenantKey)
    writer.endObject()
  }
}
