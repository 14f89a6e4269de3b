/*
 * Converts JSON objects with "destination" and "source" keys to and from PostMoveCiphersV3Body,
 * handing each nested value to an adapter taken from the Moshi instance at construction. Reading
 * collects the two fields plus a bitmask of which keys appeared, then builds the body either
 * directly or through a cached reflective constructor that receives that mask. Writing emits both
 * keys in a fixed order. The cached constructor is the only state that changes after construction.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV3BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostMoveCiphersV3Body>() {
    /**
     * selectName returns each name's index here, so 0 is destination and 1 is source; the when
     * branches and the mask bits depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("destination", "source")

    /**
     * Looked up once per adapter instance, so if Moshi has no adapter for this type, building this
     * class throws instead of a later read.
     */
    private val destinationAdapter: JsonAdapter<PostMoveCiphersV3BodyDestination> =
        moshi.adapter(PostMoveCiphersV3BodyDestination::class.java, emptySet(),
            "destination")

    private val sourceAdapter: JsonAdapter<PostMoveCiphersV3BodySource> =
        moshi.adapter(PostMoveCiphersV3BodySource::class.java, emptySet(), "source")

    /**
     * Volatile makes a constructor cached by one thread visible to others; if two threads race,
     * both look it up and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV3Body>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PostMoveCiphersV3Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV3Body {
        reader.beginObject()
        var destination: PostMoveCiphersV3BodyDestination? = null
        var source: PostMoveCiphersV3BodySource? = null
        // Starts with all 32 bits set, and each key seen clears its own bit: "and -2" clears bit 0
        // (destination) and "and -3" clears bit 1 (source).
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    destination = destinationAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through as null rather than replaced by a default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    source = sourceAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has exactly bits 0 and 1 cleared, meaning both keys appeared; if a key
        // repeats, the later value wins and the mask is unchanged.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostMoveCiphersV3Body(
                destination = destination,
                source = source
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostMoveCiphersV3Body> =
                this.constructorRef ?:
            PostMoveCiphersV3Body::class.java.getDeclaredConstructor(
                    PostMoveCiphersV3BodyDestination::class.java,
                    PostMoveCiphersV3BodySource::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Set bits in the mask mark the arguments to default: with only "source" present the
            // mask is -3, bit 0 is still set, so destination takes its default; the final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                destination,
                source,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, even when a field is null; how null is rendered is left to the
     * nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV3Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        destinationAdapter.toJson(writer, value_.destination)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
