/*
 * Converts PostC2UserReRegisterBody to and from a JSON object with snake_case keys through Moshi,
 * passing each property to a child adapter built once in the constructor. Reading collects all 19
 * fields into nullable locals. It throws for explicit nulls or absent keys on required fields and
 * records in a bitmask which of four defaultable fields were seen. If all four appeared it calls
 * the primary constructor; otherwise it calls the Kotlin default-arguments constructor, found by
 * reflection and cached in a volatile field. Writing emits the keys in one fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state apart from the cached constructor, so one instance can serve repeated
 * reads and writes.
 */
public class PostC2UserReRegisterBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostC2UserReRegisterBody>() {
  /**
   * Positions in this list are the indices selectName returns, so branches 0 to 18 in fromJson
   * depend on this exact order; inserting or reordering a name shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
      "account_cipher_text", "account_code", "account_private_key", "encryption_key_id",
      "internal_change_iteration_from", "key_iteration", "old_key_set_list", "public_key",
      "recovery_aes_key", "recovery_cipher_text", "recovery_code", "recovery_key",
      "recovery_private_key", "reset_code_aes_key", "reset_code_key_set",
      "reset_code_old_key_set_list", "salt", "webauthn_c2_key_list")

  /**
   * Shared by every required string property; the last argument is only the property name Moshi
   * reports if it cannot create the adapter, which is why it names accountAesKey alone.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountAesKey")

  /**
   * Used only for encryption_key_id, whose null result is stored as is instead of being turned
   * into an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "encryptionKeyId")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long so a null can be held; both
   * iteration fields share this adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "internalChangeIterationFrom")

  private val listOfKeySetDataAdapter: JsonAdapter<List<KeySetData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetData::class.java),
      emptySet(), "oldKeySetList")

  private val resetCodeKeySetWithoutIdAdapter: JsonAdapter<ResetCodeKeySetWithoutId> =
      moshi.adapter(ResetCodeKeySetWithoutId::class.java, emptySet(), "resetCodeKeySet")

  private val listOfResetCodeKeySetAdapter: JsonAdapter<List<ResetCodeKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResetCodeKeySet::class.java),
      emptySet(), "resetCodeOldKeySetList")

  private val nullableListOfWebauthnCredentialC2KeyAdapter: JsonAdapter<List<WebauthnCredentialC2Key>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WebauthnCredentialC2Key::class.java),
      emptySet(), "webauthnC2KeyList")

  /**
   * Caches the synthetic constructor used when a defaultable key is absent; threads racing on the
   * first lookup each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PostC2UserReRegisterBody>? = null

  /**
   * Capacity 46 is exactly the result's length: 21 characters of prefix, 24 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostC2UserReRegisterBody").append(')') }

  /**
   * Required fields throw unexpectedNull as soon as a JSON null is read, but missingProperty only
   * after the whole object is consumed; a key repeated in the input overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): PostC2UserReRegisterBody {
    var accountAesKey: String? = null
    var accountCipherText: String? = null
    var accountCode: String? = null
    var accountPrivateKey: String? = null
    var encryptionKeyId: String? = null
    var internalChangeIterationFrom: Long? = null
    var keyIteration: Long? = null
    var oldKeySetList: List<KeySetData>? = null
    var publicKey: String? = null
    var recoveryAesKey: String? = null
    var recoveryCipherText: String? = null
    var recoveryCode: String? = null
    var recoveryKey: String? = null
    var recoveryPrivateKey: String? = null
    var resetCodeAesKey: String? = null
    var resetCodeKeySet: ResetCodeKeySetWithoutId? = null
    var resetCodeOldKeySetList: List<ResetCodeKeySet>? = null
    var salt: String? = null
    var webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
    // Starts with all 32 bits set; bits 4, 5, 6 and 18 match the constructor positions of
    // encryptionKeyId, internalChangeIterationFrom, keyIteration and webauthnC2KeyList, and each
    // is cleared when its key is read, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error message carries the reader's current path, pointing at the offending key.
          accountAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountAesKey",
              "account_aes_key", reader)
        }
        1 -> {
          accountCipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountCipherText",
              "account_cipher_text", reader)
        }
        2 -> {
          accountCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountCode",
              "account_code", reader)
        }
        3 -> {
          accountPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountPrivateKey",
              "account_private_key", reader)
        }
        4 -> {
          encryptionKeyId = nullableStringAdapter.fromJson(reader)
          // Clears bit 4 (0x10), telling the constructor to use the passed value, null included,
          // rather than the parameter default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          internalChangeIterationFrom = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          keyIteration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // An empty array is accepted; only a null list is rejected.
          oldKeySetList = listOfKeySetDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("oldKeySetList", "old_key_set_list", reader)
        }
        8 -> {
          publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
              "public_key", reader)
        }
        9 -> {
          recoveryAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryAesKey",
              "recovery_aes_key", reader)
        }
        10 -> {
          recoveryCipherText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
        }
        11 -> {
          recoveryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryCode",
              "recovery_code", reader)
        }
        12 -> {
          recoveryKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryKey",
              "recovery_key", reader)
        }
        13 -> {
          recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
        }
        14 -> {
          resetCodeAesKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resetCodeAesKey", "reset_code_aes_key", reader)
        }
        15 -> {
          resetCodeKeySet = resetCodeKeySetWithoutIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resetCodeKeySet", "reset_code_key_set", reader)
        }
        16 -> {
          resetCodeOldKeySetList = listOfResetCodeKeySetAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resetCodeOldKeySetList", "reset_code_old_key_set_list", reader)
        }
        17 -> {
          salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt", reader)
        }
        18 -> {
          webauthnC2KeyList = nullableListOfWebauthnCredentialC2KeyAdapter.fromJson(reader)
          // Clears bit 18 (0x40000); an explicit null therefore arrives as null instead of the
          // parameter default.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects and arrays, so unknown keys of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    // The loop runs until hasNext is false, which leaves the reader at the closing brace endObject
    // expects.
    reader.endObject()
    // 0xfffbff8f is -1 with bits 4, 5, 6 and 18 cleared, so this holds only when all four
    // defaultable keys appeared. Example: with key_iteration absent, mask0 is 0xfffbffcf, the test
    // fails and the reflective path supplies its default.
    if (mask0 == 0xfffbff8f.toInt()) {
      // The required checks still run here because the locals are nullable; a missing key throws
      // missingProperty naming both the property and its JSON key.
      return PostC2UserReRegisterBody(
        accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey", "account_aes_key",
            reader),
        accountCipherText = accountCipherText ?: throw
            Util.missingProperty("accountCipherText", "account_cipher_text", reader),
        accountCode = accountCode ?: throw Util.missingProperty("accountCode", "account_code",
            reader),
        accountPrivateKey = accountPrivateKey ?: throw
            Util.missingProperty("accountPrivateKey", "account_private_key", reader),
        encryptionKeyId = encryptionKeyId,
        internalChangeIterationFrom = internalChangeIterationFrom,
        keyIteration = keyIteration,
        oldKeySetList = oldKeySetList ?: throw Util.missingProperty("oldKeySetList", "old_key_set_list", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
            "recovery_aes_key", reader),
        recoveryCipherText = recoveryCipherText ?: throw
            Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
        recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code",
            reader),
        recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
            reader),
        recoveryPrivateKey = recoveryPrivateKey ?: throw
            Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader),
        resetCodeAesKey = resetCodeAesKey ?: throw
            Util.missingProperty("resetCodeAesKey", "reset_code_aes_key", reader),
        resetCodeKeySet = resetCodeKeySet ?: throw
            Util.missingProperty("resetCodeKeySet", "reset_code_key_set", reader),
        resetCodeOldKeySetList = resetCodeOldKeySetList ?: throw
            Util.missingProperty("resetCodeOldKeySetList", "reset_code_old_key_set_list",
            reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
        webauthnC2KeyList = webauthnC2KeyList
      )
    }
    val localConstructorRef = constructorRef
    // The signature is the 19 parameter types followed by the Int bitmask and
    // DefaultConstructorMarker, the shape Kotlin gives the constructor it generates for default
    // arguments; List is looked up by its raw class because generic type arguments are erased.
    val constructorRef = localConstructorRef ?: PostC2UserReRegisterBody::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Long::class.javaObjectType, Long::class.javaObjectType,
        List::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java,
        ResetCodeKeySetWithoutId::class.java, List::class.java,
        String::class.java, List::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each set bit in mask0 makes the generated constructor ignore the matching argument and
    // compute that parameter's default, so the null passed for an absent key is discarded; the
    // trailing null fills the marker slot.
    return constructorRef.newInstance(
        accountAesKey ?: throw Util.missingProperty("accountAesKey", "account_aes_key", reader),
        accountCipherText ?: throw Util.missingProperty("accountCipherText", "account_cipher_text", reader),
        accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader),
        accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey", "account_private_key", reader),
        encryptionKeyId,
        internalChangeIterationFrom,
        keyIteration,
        oldKeySetList ?: throw Util.missingProperty("oldKeySetList", "old_key_set_list", reader),
        publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader),
        recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
        recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader),
        recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key", reader),
        recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader),
        resetCodeAesKey ?: throw Util.missingProperty("resetCodeAesKey", "reset_code_aes_key", reader),
        resetCodeKeySet ?: throw Util.missingProperty("resetCodeKeySet", "reset_code_key_set", reader),
        resetCodeOldKeySetList ?: throw Util.missingProperty("resetCodeOldKeySetList", "reset_code_old_key_set_list", reader),
        salt ?: throw Util.missingProperty("salt", "salt", reader),
        webauthnC2KeyList,
        mask0,
    null
    )
  }

  /**
   * Writes through the same child adapters used for reading, so key names here must stay in step
   * with options for values to round-trip.
   */
  public override fun toJson(writer: JsonWriter, value_: PostC2UserReRegisterBody?) {
    if (value_ == null) {
      // Callers needing null support wrap this adapter with nullSafe(), which handles null before
      // this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_aes_key")
    stringAdapter.toJson(writer, value_.accountAesKey)
    writer.name("account_cipher_text")
    stringAdapter.toJson(writer, value_.accountCipherText)
    writer.name("account_code")
    stringAdapter.toJson(writer, value_.accountCode)
    writer.name("account_private_key")
    stringAdapter.toJson(writer, value_.accountPrivateKey)
    writer.name("encryption_key_id")
    // A null here goes through the writer's null handling, so whether the key appears at all
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("internal_change_iteration_from")
    nullableLongAdapter.toJson(writer, value_.internalChangeIterationFrom)
    writer.name("key_iteration")
    nullableLongAdapter.toJson(writer, value_.keyIteration)
    writer.name("old_key_set_list")
    listOfKeySetDataAdapter.toJson(writer, value_.oldKeySetList)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("recovery_aes_key")
    stringAdapter.toJson(writer, value_.recoveryAesKey)
    writer.name("recovery_cipher_text")
    stringAdapter.toJson(writer, value_.recoveryCipherText)
    writer.name("recovery_code")
    stringAdapter.toJson(writer, value_.recoveryCode)
    writer.name("recovery_key")
    stringAdapter.toJson(writer, value_.recoveryKey)
    writer.name("recovery_private_key")
    stringAdapter.toJson(writer, value_.recoveryPrivateKey)
    writer.name("reset_code_aes_key")
    stringAdapter.toJson(writer, value_.resetCodeAesKey)
    writer.name("reset_code_key_set")
    // Nested values are written by their own adapters, which open and close their own JSON
    // structure inside this object.
    resetCodeKeySetWithoutIdAdapter.toJson(writer, value_.resetCodeKeySet)
    writer.name("reset_code_old_key_set_list")
    listOfResetCodeKeySetAdapter.toJson(writer, value_.resetCodeOldKeySetList)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.name("webauthn_c2_key_list")
    nullableListOfWebauthnCredentialC2KeyAdapter.toJson(writer, value_.webauthnC2KeyList)
    writer.endObject()
  }
}
