/*
 * Converts ManualActivityLogModel to and from a JSON object with Moshi. fromJson decodes each
 * known key through a delegate adapter and records in mask0 which defaulted parameters appeared.
 * It then builds the model with either the plain constructor or the reflective defaults
 * constructor, and toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ManualActivityLogModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManualActivityLogModel>() {
  /**
   * The indexes here must match the when branches in fromJson: 0 cipher_id, 1 created_at, 2
   * log_type, 3 vault_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_id", "created_at",
      "log_type", "vault_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cipherId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  private val activityLogTypeEnumAdapter: JsonAdapter<ActivityLogTypeEnum> =
      moshi.adapter(ActivityLogTypeEnum::class.java, emptySet(), "logType")

  @Volatile
  private var constructorRef: Constructor<ManualActivityLogModel>? = null

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ManualActivityLogModel").append(')')
    }

  override fun fromJson(reader: JsonReader): ManualActivityLogModel {
    var cipherId: String? = null
    var createdAt: Long? = null
    var logType: ActivityLogTypeEnum? = null
    var vaultId: String? = null
    // Starts with every bit set; bit 0 (cipherId) or bit 3 (vaultId) is cleared when its key
    // appears, even with a null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // created_at and log_type have no default, so they clear no bit, and a null value throws
          // at once, naming both the property and the JSON key.
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        2 -> {
          logType = activityLogTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logType",
              "log_type", reader)
        }
        3 -> {
          vaultId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff6 is ~(0x1 or 0x8), reached only when both cipher_id and vault_id appeared; a
    // missing created_at or log_type throws in either branch.
    if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ManualActivityLogModel(
        cipherId = cipherId,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        logType = logType ?: throw Util.missingProperty("logType", "log_type", reader),
        vaultId = vaultId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ManualActivityLogModel> =
          this.constructorRef ?: ManualActivityLogModel::class.java.getDeclaredConstructor(String::class.java,
              Long::class.javaPrimitiveType, ActivityLogTypeEnum::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: JSON with only created_at and log_type leaves mask0 at -1, so the model's
      // declared defaults fill cipherId and vaultId, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          cipherId,
          createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          logType ?: throw Util.missingProperty("logType", "log_type", reader),
          vaultId,
          mask0,
          null 
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ManualActivityLogModel?) {
    // A null model throws instead of writing JSON null, so callers that need null must wrap the
    // adapter in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_id")
    nullableStringAdapter.toJson(writer, value.cipherId)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("log_type")
    activityLogTypeEnumAdapter.toJson(writer, value.logType)
    writer.name("vault_id")
    nullableStringAdapter.toJson(writer, value.vaultId)
    writer.endObject()
  }
}
