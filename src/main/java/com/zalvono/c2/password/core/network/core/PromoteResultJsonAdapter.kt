/*
 * Moshi adapter that reads and writes PromoteResult objects. fromJson walks the object's keys,
 * stores each recognised value in a local variable and skips unknown keys. It also keeps a bit
 * mask recording which of the two optional fields appeared. When both appeared it calls the
 * ordinary constructor; otherwise it calls the Kotlin default-argument constructor, found once by
 * reflection and cached, so absent fields get their declared defaults. toJson writes all nine keys
 * in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PromoteResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoteResult>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "synouid", "event",
      "status", "service", "plan", "quantity", "trial_end", "billing_cycle_anchor")

  /**
   * One adapter per value type is shared by every field of that type: this one serves both
   * timestamp and quantity, and the name argument only labels the lookup.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "synouid")

  /**
   * Boxed Long adapter for the two optional fields, so a JSON null is accepted and kept as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "trialEnd")

  @Volatile
  private var constructorRef: Constructor<PromoteResult>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PromoteResult)"

  override fun fromJson(reader: JsonReader): PromoteResult {
    var timestamp: Long? = null
    var synouid: String? = null
    var event: String? = null
    var status: String? = null
    var service: String? = null
    var plan: String? = null
    var quantity: Long? = null
    var trialEnd: Long? = null
    var billingCycleAnchor: Long? = null
    // All bits start set, meaning "use the default" for every constructor parameter; a bit is
    // cleared when its field is read, with bit 7 for trialEnd and bit 8 for billingCycleAnchor,
    // matching their parameter positions.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier value; -1 means the key is not in
      // options, so both the name and its whole value are skipped.
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      // A required field present as JSON null fails at once here, while a required field that
      // never appears fails only after the whole object has been read.
      0 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp",
            reader)
      1 -> synouid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("synouid", "synouid",
            reader)
      2 -> event = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event", reader)
      3 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
            reader)
      4 -> service = stringAdapter.fromJson(reader) ?: throw unexpectedNull("service", "service",
            reader)
      5 -> plan = stringAdapter.fromJson(reader) ?: throw unexpectedNull("plan", "plan", reader)
      6 -> quantity = longAdapter.fromJson(reader) ?: throw unexpectedNull("quantity", "quantity",
            reader)
      7 -> {
        trialEnd = nullableLongAdapter.fromJson(reader)
        // Clearing bit 7 happens even when the value read is null, so an explicit null is passed
        // on rather than the default.
        mask = mask and 0x80.inv()
      }
      8 -> {
        billingCycleAnchor = nullableLongAdapter.fromJson(reader)
        mask = mask and 0x100.inv()
      }
      else -> {
      }
    }
  }
  reader.endObject()
  // Both optional fields were present, so the primary constructor can be used directly.
  if (mask == 0xfffffe7f.toInt()) {
      return PromoteResult(
          timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
          synouid = synouid ?: throw missingProperty("synouid", "synouid", reader),
          event = event ?: throw missingProperty("event", "event", reader),
          status = status ?: throw missingProperty("status", "status", reader),
          service = service ?: throw missingProperty("service", "service", reader),
          plan = plan ?: throw missingProperty("plan", "plan", reader),
          quantity = quantity ?: throw missingProperty("quantity", "quantity", reader),
          trialEnd = trialEnd,
          billingCycleAnchor = billingCycleAnchor
      )
    }
    // Default-argument constructor signature: the nine properties in declaration order, the Int
    // mask and a marker parameter, for which null is passed below.
    val localConstructor: Constructor<PromoteResult> = this.constructorRef ?:
        PromoteResult::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Long::class.javaPrimitiveType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: only trial_end present gives mask 0xffffff7f; bit 8 is still set, so
    // billingCycleAnchor takes its default of null.
    return localConstructor.newInstance(
        timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
        synouid ?: throw missingProperty("synouid", "synouid", reader),
        event ?: throw missingProperty("event", "event", reader),
        status ?: throw missingProperty("status", "status", reader),
        service ?: throw missingProperty("service", "service", reader),
        plan ?: throw missingProperty("plan", "plan", reader),
        quantity ?: throw missingProperty("quantity", "quantity", reader),
        trialEnd,
        billingCycleAnchor,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoteResult?) {
    // A null value must be handled by a nullSafe() wrapper around this adapter; this method itself
    // refuses it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("synouid")
    stringAdapter.toJson(writer, value.synouid)
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.name("plan")
    stringAdapter.toJson(writer, value.plan)
    writer.name("quantity")
    longAdapter.toJson(writer, value.quantity)
    writer.name("trial_end")
    // The optional fields always go through the nullable adapter, so their keys are written even
    // when the value is null, subject to the writer's null handling.
    nullableLongAdapter.toJson(writer, value.trialEnd)
    writer.name("billing_cycle_anchor")
    nullableLongAdapter.toJson(writer, value.billingCycleAnchor)
    writer.endObject()
  }
}
