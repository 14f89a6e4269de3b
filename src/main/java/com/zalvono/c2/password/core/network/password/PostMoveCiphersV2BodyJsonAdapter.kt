/*
 * Reads and writes PostMoveCiphersV2Body as a JSON object with "destination" and "source", handing
 * each value to an adapter obtained from the given Moshi. fromJson records which keys appeared in
 * a bit mask, then uses either the plain constructor or a cached reflective one that fills in
 * defaults for absent keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV2BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostMoveCiphersV2Body>() {
    /**
     * selectName returns 0 for "destination" and 1 for "source", matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("destination", "source")

    private val nullablePostMoveCiphersV2BodyDestinationAdapter: JsonAdapter<PostMoveCiphersV2BodyDestination?> =
        moshi.adapter(PostMoveCiphersV2BodyDestination::class.java, emptySet(), "destination")

    private val nullablePostMoveCiphersV2BodySourceAdapter: JsonAdapter<PostMoveCiphersV2BodySource?> =
        moshi.adapter(PostMoveCiphersV2BodySource::class.java, emptySet(), "source")

    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV2Body>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostMoveCiphersV2Body)"

    override fun fromJson(reader: JsonReader): PostMoveCiphersV2Body {
        var destination: PostMoveCiphersV2BodyDestination? = null
        var source: PostMoveCiphersV2BodySource? = null
        // Every bit starts set, meaning "use the default"; bit 0 stands for destination and bit 1
        // for source.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped with its whole value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    destination = nullablePostMoveCiphersV2BodyDestinationAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    source = nullablePostMoveCiphersV2BodySourceAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only the two low bits cleared, so both keys were read, even if their
        // values were JSON null. Example: reading only "source" leaves 0xfffffffd, so the
        // reflective branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return PostMoveCiphersV2Body(destination, source)
        } else {
            val localConstructorRef = constructorRef
            val constructorToUse: Constructor<PostMoveCiphersV2Body> = run {
                // This is the constructor Kotlin generates for default arguments: the fields, then
                // an int mask, then a marker parameter that receives null below.
                localConstructorRef ?: PostMoveCiphersV2Body::class.java.getDeclaredConstructor(PostMoveCiphersV2BodyDestination::class.java, PostMoveCiphersV2BodySource::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            }
            @Suppress("UNCHECKED_CAST", "PrimitiveInCollection")
            return constructorToUse.newInstance(destination,
                    source,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV2Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written even when a field is null, and the nullable adapter decides how
        // null is emitted.
        writer.name("destination")
        nullablePostMoveCiphersV2BodyDestinationAdapter.toJson(writer, value_.destination)
        writer.name("source")
        nullablePostMoveCiphersV2BodySourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
