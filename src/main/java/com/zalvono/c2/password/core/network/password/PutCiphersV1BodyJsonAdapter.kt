/*
 * Reads and writes PutCiphersV1Body as JSON with one nested adapter per field. A bit mask records
 * whether the defaulted send_event key was seen. When it was missing, the object is built through
 * a reflective defaults constructor that is cached after the first lookup.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PutCiphersV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutCiphersV1Body>() {
  @Volatile
  private var constructorRef: Constructor<PutCiphersV1Body>? = null

  public override fun toString(): String =
      buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PutCiphersV1Body")
        append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "send_event")

  private val listOfAddonsAttachmentsMigrationModelAdapter:
      JsonAdapter<List<AddonsAttachmentsMigrationModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddonsAttachmentsMigrationModel::class.java), emptySet(), "ciphers")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sendEvent")

  public override fun fromJson(reader: JsonReader): PutCiphersV1Body {
    var ciphers: List<AddonsAttachmentsMigrationModel>? = null
    var sendEvent: Boolean? = null
    // Bit 1 marks sendEvent, the second parameter and the only one with a default; reading
    // send_event clears it and leaves 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for ciphers throws unexpectedNull here; an absent key throws missingProperty
        // after endObject.
        0 -> ciphers = listOfAddonsAttachmentsMigrationModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("ciphers", "ciphers", reader)
        1 -> {
          sendEvent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"ciphers":[]} leaves mask0 at -1, so the defaults constructor sets sendEvent to
    // null, which matches what an explicit null gives.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are present.
      return PutCiphersV1Body(
          ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
          sendEvent = sendEvent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PutCiphersV1Body> = this.constructorRef ?:
          PutCiphersV1Body::class.java.getDeclaredConstructor(List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Passing the mask tells the constructor to apply the default for bit 1; the final null
      // fills the marker parameter.
      return localConstructor.newInstance(
          ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
          sendEvent,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PutCiphersV1Body?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    listOfAddonsAttachmentsMigrationModelAdapter.toJson(writer, value_.ciphers)
    writer.name("send_event")
    // send_event is passed to the nullable adapter even when it is null, rather than being skipped
    // here.
    nullableBooleanAdapter.toJson(writer, value_.sendEvent)
    writer.endObject()
  }
}
