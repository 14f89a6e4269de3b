/*
 * Converts CipherClonedResponse to and from JSON, reading three optional string arrays with one
 * shared nullable list adapter. fromJson records in a bit mask which keys were present, then calls
 * either the primary constructor or, through reflection, the constructor Kotlin provides for
 * default arguments, so that absent keys get the class's defaults. That reflected constructor is
 * kept in constructorRef after its first lookup.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class CipherClonedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CipherClonedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_ids",
      "tenant_vault_cipher_ids", "vault_cipher_ids")

  /**
   * One adapter serves all three fields because they share a type, and a JSON null is kept as null
   * rather than rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cipherIds")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CipherClonedResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CipherClonedResponse {
    var cipherIds: List<String>? = null
    var tenantVaultCipherIds: List<String>? = null
    var vaultCipherIds: List<String>? = null
    // Starts with every bit set; bits 0, 1 and 2 are cleared when cipher_ids,
    // tenant_vault_cipher_ids and vault_cipher_ids are read, even if the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tenantVaultCipherIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          vaultCipherIds = nullableListOfStringAdapter.fromJson(reader)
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
    // 0xfffffff8 means all three low bits were cleared, so every key was present; with only
    // cipher_ids present the mask is 0xfffffffe, and its set bits 1 and 2 make the defaults
    // constructor use defaults for the other two lists.
    return if (mask0 == 0xfffffff8.toInt()) {
      CipherClonedResponse(
          cipherIds = cipherIds,
          tenantVaultCipherIds = tenantVaultCipherIds,
          vaultCipherIds = vaultCipherIds
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CipherClonedResponse> = this.constructorRef ?:
          CipherClonedResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that only tells this constructor apart from
      // the primary one.
      localConstructor.newInstance(
          cipherIds, 
          tenantVaultCipherIds, 
          vaultCipherIds, 
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CipherClonedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_ids")
    nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
    writer.name("tenant_vault_cipher_ids")
    nullableListOfStringAdapter.toJson(writer, value_.tenantVaultCipherIds)
    writer.name("vault_cipher_ids")
    nullableListOfStringAdapter.toJson(writer, value_.vaultCipherIds)
    writer.endObject()
  }

  /**
   * Volatile so a constructor stored by one thread is visible to others; two threads that both
   * find it empty each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<CipherClonedResponse>? = null
}
