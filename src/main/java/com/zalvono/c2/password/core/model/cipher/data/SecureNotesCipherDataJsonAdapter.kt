/*
 * Converts SecureNotesCipherData to and from a JSON object with the keys name, favorite, addons
 * and notes. Each value is handed to a Moshi adapter that is built once in the constructor.
 * Reading walks the object's keys and keeps a bit mask of which of the four were present. It then
 * builds the result through the plain four-argument constructor when all four were present, or
 * through a reflective default-arguments constructor, cached in constructorRef, when any were
 * missing. Writing always emits all four keys in the same order.
 */
package com.zalvono.c2.password.core.model.cipher.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.cipher.data.field.CipherAddon
import com.zalvono.c2.password.core.model.moshi.ConvertToNull
import java.lang.reflect.Constructor

class SecureNotesCipherDataJsonAdapter(moshi: Moshi) : JsonAdapter<SecureNotesCipherData>() {
    /**
     * The order of these keys fixes the indices 0 to 3 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "favorite",
        "addons",
        "notes"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")
    /**
     * Unlike name, the favorite, addons and notes values use adapters requested with the
     * ConvertToNull qualifier, so Moshi may resolve a different adapter for them.
     */
    private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ConvertToNull()), "favorite")
    private val listOfCipherAddonAtConvertToNullAdapter:
        JsonAdapter<List<CipherAddon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CipherAddon::class.java), setOf(ConvertToNull()), "addons")
    private val stringAtConvertToNullAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(ConvertToNull()), "notes")

    /**
     * Written without locking, so concurrent first calls may each look up the constructor before
     * one stored value remains.
     */
    @Volatile
    private var constructorRef: Constructor<SecureNotesCipherData>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("SecureNotesCipherData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SecureNotesCipherData {
        var name: String? = null
        // Starts as false so that the primitive boolean slot of the reflective call never gets
        // null when the key is absent; its mask bit stays set, so the default still applies.
        var favorite: Boolean? = false
        var addons: List<CipherAddon>? = null
        var notes: String? = null
        // Bits 0 to 3 start set, and each is cleared when its key is read; a bit that is still set
        // tells the default-arguments constructor to use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON value that decodes to null aborts the read instead of falling back to
                    // the default.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    favorite = booleanAtConvertToNullAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw Util.unexpectedNull("favorite", "favorite", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    addons = listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    notes = stringAtConvertToNullAdapter.fromJson(reader)
                    if (notes == null) {
                        throw Util.unexpectedNull("notes", "notes", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // The value -16 means the low four bits are all cleared: -1 with 1, 2, 4 and 8 removed
        // gives -16. So every local is set.
        if (mask0 == -16) {
            return SecureNotesCipherData(name!!, favorite!!, addons!!, notes!!)
        } else {
            // Example: if only name and notes are present, mask0 is -1 & ~1 & ~8 = -10, so
            // favorite and addons keep their defaults; the trailing null fills the marker
            // parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SecureNotesCipherData> =
                this.constructorRef ?:
            SecureNotesCipherData::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            return localConstructor.newInstance(name, favorite, addons, notes, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SecureNotesCipherData?) {
        // Only non-null values are written; nullable values need the adapter wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, even when they hold default values.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("favorite")
        booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
        writer.name("addons")
        listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
        writer.name("notes")
        stringAtConvertToNullAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
