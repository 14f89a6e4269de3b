/*
 * Converts between a JSON object and RespHostnameCertV1 using Moshi, with all eight keys required
 * and non-null. The constructor builds the key table and the delegate adapters once. fromJson
 * matches each key to its index in that table and hands the value to the adapter for that field's
 * type. It builds the object only after the closing brace, once every key has been seen. toJson
 * writes the same eight keys in a fixed order, so the Moshi passed in must be able to supply
 * adapters for Long, String and ModelHostname.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespHostnameCertV1JsonAdapter: JsonAdapter<RespHostnameCertV1> {

  /**
   * The order of names here sets the indices that selectName returns in fromJson, so reordering
   * them means renumbering the when branches too.
   */
  private  val options: JsonReader.Options

 /**
  * Shared by host_id, created, expired and updated; each read returns a value that is then
  * null-checked.
  */
 private  val longAdapter: JsonAdapter<Long>

 /**
  * Shared by the three text fields cert, key and fqdn.
  */
 private  val stringAdapter: JsonAdapter<String>

 /**
  * Reads and writes the nested host object by delegating its whole value.
  */
 private  val modelHostnameAdapter: JsonAdapter<ModelHostname>


  constructor( moshi: Moshi) : super() {
    val tmpOptions: JsonReader.Options = JsonReader.Options.of("host_id", "cert", "key", "created", "expired", "updated", "host", "fqdn")
    this.options = tmpOptions

  val tmpLongAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "hostId")
    this.longAdapter = tmpLongAdapter

  val tmpStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cert")
    this.stringAdapter = tmpStringAdapter

  val tmpModelHostnameAdapter: JsonAdapter<ModelHostname> = moshi.adapter<ModelHostname>(ModelHostname::class.java, emptySet(), "host")
    this.modelHostnameAdapter = tmpModelHostnameAdapter
  }

  override fun toString(): String  = buildString(40) {
        append("GeneratedJsonAdapter(").append("RespHostnameCertV1").append(')')
    }

  /**
   * Each local stays null until its key is read, so null means "not seen yet". A JSON null value
   * throws at once via unexpectedNull, while a key that never appears throws missingProperty after
   * the object closes. For example, {"host_id":1} alone fails on the cert check.
   */
  override fun fromJson(reader: JsonReader): RespHostnameCertV1  {
    var hostId: Long? = null
    var cert: String? = null
    var key: String? = null
    var created: Long? = null
    var expired: Long? = null
    var updated: Long? = null
    var host: ModelHostname? = null
    var fqdn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Known keys map to 0 through 7 and anything else to -1. If a key appears twice, the later
      // value overwrites the earlier one.
      when (reader.selectName(this.options)) {
        0 -> {
          hostId = this.longAdapter.fromJson(reader)
          if (hostId == null) {
              throw Util.unexpectedNull("hostId", "host_id", reader)
          }
        }

        1 -> {
          cert = this.stringAdapter.fromJson(reader)
          if (cert == null) {
              throw Util.unexpectedNull("cert", "cert", reader)
          }
        }

        2 -> {
          key = this.stringAdapter.fromJson(reader)
          if (key == null) {
              throw Util.unexpectedNull("key", "key", reader)
          }
        }

        3 -> {
          created = this.longAdapter.fromJson(reader)
          if (created == null) {
              throw Util.unexpectedNull("created", "created", reader)
          }
        }

        4 -> {
          expired = this.longAdapter.fromJson(reader)
          if (expired == null) {
              throw Util.unexpectedNull("expired", "expired", reader)
          }
        }

        5 -> {
          updated = this.longAdapter.fromJson(reader)
          if (updated == null) {
              throw Util.unexpectedNull("updated", "updated", reader)
          }
        }

        6 -> {
          host = this.modelHostnameAdapter.fromJson(reader)
          if (host == null) {
              throw Util.unexpectedNull("host", "host", reader)
          }
        }

        7 -> {
          fqdn = this.stringAdapter.fromJson(reader)
          if (fqdn == null) {
              throw Util.unexpectedNull("fqdn", "fqdn", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader stays positioned at the
          // next key, or at the closing brace.
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before any check runs, so a missing key is only reported once
    // the reader is past the object.
    reader.endObject()
    // The checks run in declaration order, so when several keys are missing, only the first one in
    // this order is reported.
    if (hostId == null) {
        throw Util.missingProperty("hostId", "host_id", reader)
    }
    if (cert == null) {
        throw Util.missingProperty("cert", "cert", reader)
    }
    if (key == null) {
        throw Util.missingProperty("key", "key", reader)
    }
    if (created == null) {
        throw Util.missingProperty("created", "created", reader)
    }
    if (expired == null) {
        throw Util.missingProperty("expired", "expired", reader)
    }
    if (updated == null) {
        throw Util.missingProperty("updated", "updated", reader)
    }
    if (host == null) {
        throw Util.missingProperty("host", "host", reader)
    }
    if (fqdn == null) {
        throw Util.missingProperty("fqdn", "fqdn", reader)
    }
    // Every local has passed its null check by this point, so each one is smart-cast to non-null.
    return RespHostnameCertV1(
        hostId = hostId,
        cert = cert,
        key = key,
        created = created,
        expired = expired,
        updated = updated,
        host = host,
        fqdn = fqdn
        )
  }

  /**
   * A null value throws rather than writing JSON null; to allow nulls, callers wrap this adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RespHostnameCertV1?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are always written, in the same order as the options table, each by the
    // adapter that also reads it.
    writer.beginObject()
    writer.name("host_id")
    this.longAdapter.toJson(writer, value_.hostId)
    writer.name("cert")
    this.stringAdapter.toJson(writer, value_.cert)
    writer.name("key")
    this.stringAdapter.toJson(writer, value_.key)
    writer.name("created")
    this.longAdapter.toJson(writer, value_.created)
    writer.name("expired")
    this.longAdapter.toJson(writer, value_.expired)
    writer.name("updated")
    this.longAdapter.toJson(writer, value_.updated)
    writer.name("host")
    this.modelHostnameAdapter.toJson(writer, value_.host)
    writer.name("fqdn")
    this.stringAdapter.toJson(writer, value_.fqdn)
    writer.endObject()
  }
}
