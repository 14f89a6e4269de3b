/*
 * Converts `PostMoveCiphersV1Body` to and from JSON with two optional, nullable keys,
 * "destination" and "source", and skips unknown keys. `fromJson` records which keys appeared in a
 * bitmask. When both appeared, it calls the primary constructor. Otherwise it passes the mask to
 * the Kotlin synthetic defaults constructor so that absent properties take their declared
 * defaults. That constructor is looked up by reflection once and cached.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMoveCiphersV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("destination", "source")

    private val nullablePostMoveCiphersV1BodyDestinationAdapter:
            JsonAdapter<PostMoveCiphersV1BodyDestination?> =
        moshi.adapter(PostMoveCiphersV1BodyDestination::class.java, emptySet(), "destination")

    private val nullablePostMoveCiphersV1BodySourceAdapter:
            JsonAdapter<PostMoveCiphersV1BodySource?> =
        moshi.adapter(PostMoveCiphersV1BodySource::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV1Body>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV1Body {
        var destination: PostMoveCiphersV1BodyDestination? = null
        var source: PostMoveCiphersV1BodySource? = null
        // The mask starts with every bit set: bit 0 stands for destination and bit 1 for source,
        // and a set bit tells the defaults constructor to use the declared default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destination = nullablePostMoveCiphersV1BodyDestinationAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as supplied and overrides the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    source = nullablePostMoveCiphersV1BodySourceAdapter.fromJson(reader)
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
        // `0xfffffffc` means bits 0 and 1 are both cleared; for example, JSON with only "source"
        // leaves `mask0` at `0xfffffffd`, which takes the reflective path with destination
        // defaulted.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostMoveCiphersV1Body(
                destination = destination,
                source = source
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PostMoveCiphersV1Body> = this.constructorRef ?:
                PostMoveCiphersV1Body::class.java.getDeclaredConstructor(PostMoveCiphersV1BodyDestination::class.java,
                PostMoveCiphersV1BodySource::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, and the trailing null fills the
            // `DefaultConstructorMarker` slot.
            localConstructor.newInstance(
                destination,
                source,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        // A null property is written through the nested adapter, so whether it appears in the
        // output depends on the writer's `serializeNulls` setting.
        nullablePostMoveCiphersV1BodyDestinationAdapter.toJson(writer, value_.destination)
        writer.name("source")
        nullablePostMoveCiphersV1BodySourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
