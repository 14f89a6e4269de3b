/*
 * Converts PatchAccountsFlagsV1Body to and from a JSON object with the optional keys
 * omit_tutorial_page and omit_welcome_page. fromJson records in a bitmask which keys it saw. When
 * both appear it calls the primary constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so missing properties take their declared defaults, and it
 * caches that constructor in constructorRef.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchAccountsFlagsV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PatchAccountsFlagsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "omit_tutorial_page",
        "omit_welcome_page"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "omitTutorialPage"
    )

    /**
     * Marked Volatile so a constructor looked up on one thread is visible to others; two threads
     * racing here both perform the lookup, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PatchAccountsFlagsV1Body>? = null

    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(PatchAccountsFlagsV1Body)") }
    }

    override fun fromJson(reader: JsonReader): PatchAccountsFlagsV1Body {
        var omitTutorialPage: Boolean? = null
        var omitWelcomePage: Boolean? = null
        // Bits still set mark parameters that take their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    omitTutorialPage = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 0 even when the JSON value is null, so an explicit null counts as
                    // supplied rather than defaulted.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    omitWelcomePage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing bits 0 and 1 gives -4 (binary ...11100), which means both
        // keys appeared. With only omit_tutorial_page present, mask0 is -2 and the reflective path
        // runs with bit 1 still set.
        if (mask0 == -4) {
            return PatchAccountsFlagsV1Body(omitTutorialPage, omitWelcomePage)
        }

        val constructor = constructorRef ?: PatchAccountsFlagsV1Body::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The arguments follow the defaults constructor's shape: the two values, then the mask
        // whose set bits select defaults, then null for the marker.
        return constructor.newInstance(omitTutorialPage, omitWelcomePage, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PatchAccountsFlagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("omit_tutorial_page")
        // A null flag goes through the Boolean adapter as a JSON null; Moshi's writer also drops
        // the key unless serializeNulls is on.
        nullableBooleanAdapter.toJson(writer, value_.omitTutorialPage)
        writer.name("omit_welcome_page")
        nullableBooleanAdapter.toJson(writer, value_.omitWelcomePage)
        writer.endObject()
    }
}
