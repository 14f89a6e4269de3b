/*
 * Converts RespNginxDeletedV1 to and from a JSON object with the keys host_id, nginx_id and
 * created. fromJson matches each key against the options table and reads values into nullable
 * locals through a shared long adapter and a string adapter. It skips unknown keys and builds the
 * object only after the closing brace, so all three keys must be present and non-null. toJson
 * writes the same three keys in that fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RespNginxDeletedV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespNginxDeletedV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host_id", "nginx_id", "created")
  /**
   * This one long adapter reads both host_id and created.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(),
      "hostId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nginxId")
  /**
   * Capacity 40 is the exact length of the result: 21 characters of prefix, 18 of type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RespNginxDeletedV1").append(')') }

  override fun fromJson(reader: JsonReader): RespNginxDeletedV1 {
    reader.beginObject()
    var hostId: Long? = null
    var nginxId: String? = null
    var created: Long? = null
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // A null host_id throws immediately, while an absent one throws only after endObject, via
        // missingProperty.
        0 -> hostId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hostId", "host_id", reader)
        1 -> nginxId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nginxId", "nginx_id", reader)
        2 -> created = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created", "created", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RespNginxDeletedV1(
        hostId = hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
        nginxId = nginxId ?: throw Util.missingProperty("nginxId", "nginx_id", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RespNginxDeletedV1?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host_id")
    longAdapter.toJson(writer, value.hostId)
    writer.name("nginx_id")
    stringAdapter.toJson(writer, value.nginxId)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.endObject()
  }
}
