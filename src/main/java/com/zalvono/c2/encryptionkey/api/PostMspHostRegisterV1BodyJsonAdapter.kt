/*
 * Converts PostMspHostRegisterV1Body to and from a JSON object whose snake_case names are listed
 * in options. fromJson reads names in any order into local variables, rejecting JSON null for the
 * ten required fields and skipping unknown names. It then builds the body by the plain
 * constructor, or, when an optional field was absent, by a cached reflective constructor that
 * fills defaults from a bitmask. toJson writes all fourteen names in a fixed order. Sub-objects,
 * longs and the list go through adapters obtained from the Moshi instance once, at construction.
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
 * Takes the Moshi instance only to look up the child adapters below; it holds no per-call state
 * apart from the cached constructor.
 */
public class PostMspHostRegisterV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostMspHostRegisterV1Body>() {
  /**
   * A name's position here is the index selectName returns and the when branch in fromJson
   * handles; for the four optional fields it also matches the constructor parameter whose mask bit
   * is cleared, so reordering or inserting a name shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
      "account_cipher_text", "account_private_key", "activation_code",
      "internal_change_iteration_from", "key_iteration", "pre_shared_key", "public_key",
      "recovery_aes_key", "recovery_cipher_text", "recovery_key", "recovery_private_key", "salt",
      "shared_key_set")

  /**
   * Shared by all nine String properties; the trailing name is only a label for error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountAesKey")

  private val activationCodeWithoutEncryptionKeyIdAdapter:
      JsonAdapter<ActivationCodeWithoutEncryptionKeyId> =
      moshi.adapter<ActivationCodeWithoutEncryptionKeyId>(ActivationCodeWithoutEncryptionKeyId::class.java,
      emptySet(), "activationCode")

  /**
   * Uses the boxed Long type so that a JSON null reads as null; shared by
   * internal_change_iteration_from and key_iteration.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "internalChangeIterationFrom")

  private val nullableC2UserPreSharedKeyWithoutKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithoutKeyId?> =
      moshi.adapter<C2UserPreSharedKeyWithoutKeyId?>(C2UserPreSharedKeyWithoutKeyId::class.java,
      emptySet(), "preSharedKey")

  /**
   * The element type is passed through Types.newParameterizedType so Moshi resolves an adapter for
   * a List of SharedKeySetModelForHost rather than a raw list.
   */
  private val nullableListOfSharedKeySetModelForHostAdapter:
      JsonAdapter<List<SharedKeySetModelForHost>?> =
      moshi.adapter<List<SharedKeySetModelForHost>?>(Types.newParameterizedType(List::class.java,
      SharedKeySetModelForHost::class.java), emptySet(), "sharedKeySet")

  @Volatile
  private var constructorRef: Constructor<PostMspHostRegisterV1Body>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostMspHostRegisterV1Body").append(')') }

  /**
   * A required field fails in two ways: an explicit JSON null fails while its value is read, and
   * an absent name fails after endObject when the body is built. If a name appears twice, the
   * later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): PostMspHostRegisterV1Body {
    var accountAesKey: String? = null
    var accountCipherText: String? = null
    var accountPrivateKey: String? = null
    var activationCode: ActivationCodeWithoutEncryptionKeyId? = null
    var internalChangeIterationFrom: Long? = null
    var keyIteration: Long? = null
    var preSharedKey: C2UserPreSharedKeyWithoutKeyId? = null
    var publicKey: String? = null
    var recoveryAesKey: String? = null
    var recoveryCipherText: String? = null
    var recoveryKey: String? = null
    var recoveryPrivateKey: String? = null
    var salt: String? = null
    var sharedKeySet: List<SharedKeySetModelForHost>? = null
    // Each set bit marks a constructor parameter that still takes its default; starting at -1 sets
    // all 32 bits, and only the four optional fields ever clear theirs.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Reads through stringAdapter and turns a JSON null into an unexpectedNull error naming
          // both the Kotlin property and the JSON name.
          accountAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountAesKey",
              "account_aes_key", reader)
        }
        1 -> {
          accountCipherText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountCipherText", "account_cipher_text", reader)
        }
        2 -> {
          accountPrivateKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
        }
        3 -> {
          activationCode = activationCodeWithoutEncryptionKeyIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activationCode", "activation_code", reader)
        }
        4 -> {
          internalChangeIterationFrom = nullableLongAdapter.fromJson(reader)
          // $mask is 0x10
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          keyIteration = nullableLongAdapter.fromJson(reader)
          // $mask is 0x20
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          preSharedKey = nullableC2UserPreSharedKeyWithoutKeyIdAdapter.fromJson(reader)
          // $mask is 0x40
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
              "public_key", reader)
        }
        8 -> {
          recoveryAesKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recoveryAesKey", "recovery_aes_key", reader)
        }
        9 -> {
          recoveryCipherText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
        }
        10 -> {
          recoveryKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recoveryKey", "recovery_key", reader)
        }
        11 -> {
          recoveryPrivateKey = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
        }
        12 -> {
          salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt", reader)
        }
        13 -> {
          sharedKeySet = nullableListOfSharedKeySetModelForHostAdapter.fromJson(reader)
          // $mask is 0x2000
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffdf8f is -1 with bits 0x10, 0x20, 0x40 and 0x2000 cleared, meaning all four optional
    // names were present; the bits of required parameters stay set, so the test is not against
    // zero. Example: a body that names only key_iteration of the four leaves 0xffffffdf, which
    // fails this test and takes the reflective branch.
    if (mask0 == 0xffffdf8f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostMspHostRegisterV1Body(
        accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
            "account_aes_key", reader),
        accountCipherText = accountCipherText ?: throw Util.missingProperty("accountCipherText",
            "account_cipher_text", reader),
        accountPrivateKey = accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey",
            "account_private_key", reader),
        activationCode = activationCode ?: throw Util.missingProperty("activationCode",
            "activation_code", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
            "recovery_aes_key", reader),
        recoveryCipherText = recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText",
            "recovery_cipher_text", reader),
        recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
            reader),
        recoveryPrivateKey = recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
            "recovery_private_key", reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
        internalChangeIterationFrom = internalChangeIterationFrom,
        keyIteration = keyIteration,
        preSharedKey = preSharedKey,
        sharedKeySet = sharedKeySet
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostMspHostRegisterV1Body> = this.constructorRef ?:
          PostMspHostRegisterV1Body::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, ActivationCodeWithoutEncryptionKeyId::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType,
          C2UserPreSharedKeyWithoutKeyId::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow constructor parameter order rather than JSON order and end with the mask
      // and a null marker; with mask 0xffffffdf the constructor keeps defaults for
      // internalChangeIterationFrom, preSharedKey and sharedKeySet but uses the read keyIteration.
      // Missing required fields throw here, before the call.
      return localConstructor.newInstance(
        accountAesKey ?: throw Util.missingProperty("accountAesKey", "account_aes_key", reader),
        accountCipherText ?: throw Util.missingProperty("accountCipherText", "account_cipher_text",
            reader),
        accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey", "account_private_key",
            reader),
        activationCode ?: throw Util.missingProperty("activationCode", "activation_code", reader),
        internalChangeIterationFrom,
        keyIteration,
        preSharedKey,
        publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader),
        recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText", "recovery_cipher_text",
            reader),
        recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key", reader),
        recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
            "recovery_private_key", reader),
        salt ?: throw Util.missingProperty("salt", "salt", reader),
        sharedKeySet,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property name, including the four optional ones when their value is null, handing
   * each null to its nullable adapter; names come out in the same order as options.
   */
  public override fun toJson(writer: JsonWriter, value_: PostMspHostRegisterV1Body?) {
    if (value_ == null) {
      // A null body is refused; the message points to nullSafe() as the way to allow null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_aes_key")
    stringAdapter.toJson(writer, value_.accountAesKey)
    writer.name("account_cipher_text")
    stringAdapter.toJson(writer, value_.accountCipherText)
    writer.name("account_private_key")
    stringAdapter.toJson(writer, value_.accountPrivateKey)
    writer.name("activation_code")
    activationCodeWithoutEncryptionKeyIdAdapter.toJson(writer, value_.activationCode)
    writer.name("internal_change_iteration_from")
    nullableLongAdapter.toJson(writer, value_.internalChangeIterationFrom)
    writer.name("key_iteration")
    nullableLongAdapter.toJson(writer, value_.keyIteration)
    writer.name("pre_shared_key")
    nullableC2UserPreSharedKeyWithoutKeyIdAdapter.toJson(writer, value_.preSharedKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("recovery_aes_key")
    stringAdapter.toJson(writer, value_.recoveryAesKey)
    writer.name("recovery_cipher_text")
    stringAdapter.toJson(writer, value_.recoveryCipherText)
    writer.name("recovery_key")
    stringAdapter.toJson(writer, value_.recoveryKey)
    writer.name("recovery_private_key")
    stringAdapter.toJson(writer, value_.recoveryPrivateKey)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.name("shared_key_set")
    nullableListOfSharedKeySetModelForHostAdapter.toJson(writer, value_.sharedKeySet)
    writer.endObject()
  }
}
