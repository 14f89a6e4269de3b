/*
 * Converts PutTenantVaultGroupsByGroupV1Body to and from a JSON object with one required vaults
 * array. The class has no defaulted parameters, so the adapter needs no bitmask or reflective
 * constructor and always calls the primary constructor.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PutTenantVaultGroupsByGroupV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutTenantVaultGroupsByGroupV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfUpdateTenantVaultGroupByGroupModelAdapter:
      JsonAdapter<List<UpdateTenantVaultGroupByGroupModel>> =
      moshi.adapter<List<UpdateTenantVaultGroupByGroupModel>>(Types.newParameterizedType(List::class.java,
      UpdateTenantVaultGroupByGroupModel::class.java), emptySet(), "vaults")

  /**
   * 55 is 21 prefix characters, plus 33 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PutTenantVaultGroupsByGroupV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PutTenantVaultGroupsByGroupV1Body {
    var vaults: List<UpdateTenantVaultGroupByGroupModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for vaults fails here with unexpectedNull; unknown keys are skipped, and a
          // repeated vaults key keeps the last value.
          vaults = listOfUpdateTenantVaultGroupByGroupModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vaults", "vaults", reader)
        }
      }
    }
    reader.endObject()
    // A missing vaults key fails with missingProperty, but only after the whole object has been
    // read.
    return PutTenantVaultGroupsByGroupV1Body(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutTenantVaultGroupsByGroupV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfUpdateTenantVaultGroupByGroupModelAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
