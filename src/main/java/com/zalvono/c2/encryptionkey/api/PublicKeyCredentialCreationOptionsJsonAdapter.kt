/*
 * Converts PublicKeyCredentialCreationOptions to and from JSON with Moshi. The constructor gets
 * one delegate adapter per property type from the Moshi instance. fromJson matches each name by
 * index against a fixed Options table, hands the value to its delegate, and records in a bit mask
 * which properties appeared. When all nine appeared it calls the primary constructor directly;
 * otherwise it looks up the Kotlin default-argument constructor by reflection and caches it.
 * toJson writes all nine names in declaration order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PublicKeyCredentialCreationOptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicKeyCredentialCreationOptions>() {
  /**
   * The order here fixes the indices 0-8 that selectName returns in fromJson, so reordering these
   * names without reordering the when branches would send values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attestation", "authenticatorSelection", "challenge",
      "excludeCredentials", "extensions", "pubKeyCredParams", "rp", "timeout", "user")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attestation")

  private val nullableAuthenticatorSelectionAdapter: JsonAdapter<AuthenticatorSelection?> =
      moshi.adapter(AuthenticatorSelection::class.java, emptySet(), "authenticatorSelection")

  /**
   * The boxed Long is used because a primitive long cannot be a type argument of List.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "challenge")

  private val nullableListOfCredentialDescriptorAdapter:
      JsonAdapter<List<CredentialDescriptor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CredentialDescriptor::class.java),
      emptySet(), "excludeCredentials")

  /**
   * Values are typed as Any, so Moshi decodes them into its standard shapes such as maps, lists,
   * strings, doubles and booleans.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "extensions")

  private val nullableListOfCredentialParameterAdapter:
      JsonAdapter<List<CredentialParameter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CredentialParameter::class.java),
      emptySet(), "pubKeyCredParams")

  private val nullableRelyingPartyEntityAdapter: JsonAdapter<RelyingPartyEntity?> =
      moshi.adapter(RelyingPartyEntity::class.java, emptySet(), "rp")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "timeout")

  private val nullableUserEntityAdapter: JsonAdapter<UserEntity?> =
      moshi.adapter(UserEntity::class.java, emptySet(), "user")

  /**
   * Caches the reflective default-argument constructor; Volatile makes a value set by one thread
   * visible to others, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PublicKeyCredentialCreationOptions>? = null


  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PublicKeyCredentialCreationOptions").append(')') }

  override fun fromJson(reader: JsonReader): PublicKeyCredentialCreationOptions {
    var attestation: String? = null
    var authenticatorSelection: AuthenticatorSelection? = null
    var challenge: List<Long>? = null
    var excludeCredentials: List<CredentialDescriptor>? = null
    var extensions: Map<String, Any>? = null
    var pubKeyCredParams: List<CredentialParameter>? = null
    var rp: RelyingPartyEntity? = null
    var timeout: Long? = null
    var user: UserEntity? = null
    // All bits start set, and each recognized name clears its own bit even when its value is JSON
    // null, so a bit still set among the low nine means that name was absent.
    var mask = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
            attestation = nullableStringAdapter.fromJson(reader)

            // Bit 0 is attestation; bits 1 through 8 follow the order of the options table.
            mask = mask and (1.inv())
        }

        1 -> {
            authenticatorSelection = nullableAuthenticatorSelectionAdapter.fromJson(reader)

            mask = mask and (2.inv())
        }

        2 -> {
            challenge = nullableListOfLongAdapter.fromJson(reader)

            mask = mask and (4.inv())
        }

        3 -> {
            excludeCredentials = nullableListOfCredentialDescriptorAdapter.fromJson(reader)

            mask = mask and (8.inv())
        }

        4 -> {
            extensions = nullableMapOfStringAnyAdapter.fromJson(reader)

            mask = mask and (16.inv())
        }

        5 -> {
            pubKeyCredParams = nullableListOfCredentialParameterAdapter.fromJson(reader)

            mask = mask and (32.inv())
        }

        6 -> {
            rp = nullableRelyingPartyEntityAdapter.fromJson(reader)

            mask = mask and (64.inv())
        }

        7 -> {
            timeout = nullableLongAdapter.fromJson(reader)

            mask = mask and (128.inv())
        }

        8 -> {
            user = nullableUserEntityAdapter.fromJson(reader)

            mask = mask and (256.inv())
        }

        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0-8 are all cleared, meaning every property appeared; for example,
    // JSON with just rp and user leaves the low bits at 0xBF, so the reflective path runs.
    if (mask == 0xFFFFFE00.toInt()) {
      return PublicKeyCredentialCreationOptions(
        attestation = attestation,
        authenticatorSelection = authenticatorSelection,
        challenge = challenge,
        excludeCredentials = excludeCredentials,
        extensions = extensions,
        pubKeyCredParams = pubKeyCredParams,
        rp = rp,
        timeout = timeout,
        user = user,
      )
    }
    // Kotlin's synthetic default constructor takes the nine values, then the mask, where each set
    // bit makes that parameter take its default (null here), then a marker parameter.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: PublicKeyCredentialCreationOptions::class.java.getDeclaredConstructor(String::class.java,
        AuthenticatorSelection::class.java, List::class.java, List::class.java, Map::class.java,
        List::class.java, RelyingPartyEntity::class.java, Long::class.javaObjectType,
        UserEntity::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which only serves to give this constructor a
    // distinct signature.
    return localConstructor.newInstance(
        attestation,
        authenticatorSelection,
        challenge,
        excludeCredentials,
        extensions,
        pubKeyCredParams,
        rp,
        timeout,
        user,
        mask,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; wrapping the adapter with
   * nullSafe() handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: PublicKeyCredentialCreationOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is emitted even when its value is null; Moshi's writer drops such pairs unless
    // serializeNulls is enabled.
    writer.name("attestation")
    nullableStringAdapter.toJson(writer, value_.attestation)
    writer.name("authenticatorSelection")
    nullableAuthenticatorSelectionAdapter.toJson(writer, value_.authenticatorSelection)
    writer.name("challenge")
    nullableListOfLongAdapter.toJson(writer, value_.challenge)
    writer.name("excludeCredentials")
    nullableListOfCredentialDescriptorAdapter.toJson(writer, value_.excludeCredentials)
    writer.name("extensions")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extensions)
    writer.name("pubKeyCredParams")
    nullableListOfCredentialParameterAdapter.toJson(writer, value_.pubKeyCredParams)
    writer.name("rp")
    nullableRelyingPartyEntityAdapter.toJson(writer, value_.rp)
    writer.name("timeout")
    nullableLongAdapter.toJson(writer, value_.timeout)
    writer.name("user")
    nullableUserEntityAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
