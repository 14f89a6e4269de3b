/*
 * Converts SocialSecurityNumberCipherData to and from a JSON object with seven keys, reading each
 * value through Moshi adapters built once in the constructor. fromJson fills one local per key and
 * records in a bit mask which keys appeared. When all seven appeared it calls the normal
 * constructor; otherwise it passes the mask to the Kotlin default-arguments constructor so that
 * absent keys get their declared defaults. toJson writes every property back in a fixed key order.
 * The reflective constructor is looked up on first need and cached in a field shared by all later
 * calls.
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

class SocialSecurityNumberCipherDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialSecurityNumberCipherData>() {
    /**
     * Option indexes match the when branches in fromJson, with index 0 for "name" and 6 for
     * "notes", so reordering this list would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "favorite",
            "addons",
            "ssn",
            "firstName",
            "lastName",
            "notes")

    /**
     * Plain string adapter without ConvertToNull, used only for name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val booleanAtConvertToNullAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, setOf(ConvertToNull()),
            "favorite")

    private val listOfCipherAddonAtConvertToNullAdapter:
            JsonAdapter<List<CipherAddon>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CipherAddon::class.java), setOf(ConvertToNull()),
            "addons")

    /**
     * The last argument only labels the field in Moshi's error messages, which is why this one
     * adapter, labelled "ssn", also reads and writes firstName, lastName and notes.
     */
    private val stringAtConvertToNullAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(ConvertToNull()),
            "ssn")

    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
     * look it up and store an equivalent object, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<SocialSecurityNumberCipherData>? = null

    override fun toString(): String =
            ("GeneratedJsonAdapter(" + "SocialSecurityNumberCipherData" + ")")

    override fun fromJson(reader: JsonReader): SocialSecurityNumberCipherData {
        var localName: String? = null
        // Starts as false rather than null because the synthetic constructor takes a primitive
        // boolean, and passing null there reflectively would throw when favorite is absent.
        var localFavorite: Boolean? = false
        var localAddons: List<CipherAddon>? = null
        var localSsn: String? = null
        var localFirstName: String? = null
        var localLastName: String? = null
        var localNotes: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        // Both the name and its value must be consumed so the reader is left at
                        // the next key.
                        reader.skipValue()
                    }
                    0 -> {
                        localName = this.stringAdapter.fromJson(reader)
                        if (localName == null) {
                            // An explicit JSON null for any key throws JsonDataException here
                            // instead of falling back to the default value.
                            throw Util.unexpectedNull("name", "name", reader)
                        }
                        // A repeated key overwrites the earlier value, and clearing a bit that is
                        // already cleared changes nothing.
                        mask0 = mask0 and 1.inv()
                    }

                    1 -> {
                        localFavorite = this.booleanAtConvertToNullAdapter.fromJson(reader)
                        if (localFavorite == null) {
                            throw Util.unexpectedNull("favorite", "favorite", reader)
                        }
                        mask0 = mask0 and 2.inv()
                    }

                    2 -> {
                        localAddons = this.listOfCipherAddonAtConvertToNullAdapter.fromJson(reader)
                        if (localAddons == null) {
                            throw Util.unexpectedNull("addons", "addons", reader)
                        }
                        mask0 = mask0 and 4.inv()
                    }

                    3 -> {
                        localSsn = this.stringAtConvertToNullAdapter.fromJson(reader)
                        if (localSsn == null) {
                            throw Util.unexpectedNull("ssn", "ssn", reader)
                        }
                        // Bit per property: name 1, favorite 2, addons 4, ssn 8, firstName 0x10,
                        // lastName 0x20, notes 0x40.
                        mask0 = mask0 and 0x8.inv()
                    }

                    4 -> {
                        localFirstName = this.stringAtConvertToNullAdapter.fromJson(reader)
                        if (localFirstName == null) {
                            throw Util.unexpectedNull("firstName", "firstName", reader)
                        }
                        mask0 = mask0 and 0x10.inv()
                    }

                    5 -> {
                        localLastName = this.stringAtConvertToNullAdapter.fromJson(reader)
                        if (localLastName == null) {
                            throw Util.unexpectedNull("lastName", "lastName", reader)
                        }
                        mask0 = mask0 and 0x20.inv()
                    }

                    6 -> {
                        localNotes = this.stringAtConvertToNullAdapter.fromJson(reader)
                        if (localNotes == null) {
                            throw Util.unexpectedNull("notes", "notes", reader)
                        }
                        mask0 = mask0 and 0x40.inv()
                    }

            }
        }
        reader.endObject()
        // Clearing the seven low bits of -1 gives -128, not 0x7F. If only notes is missing, bit
        // 0x40 stays set and the mask is -64, so this fast path is skipped.
        if (mask0 == -128) {
            // All properties were present.
            return SocialSecurityNumberCipherData(
                    name = localName as String,
                    favorite = localFavorite as Boolean,
                    addons = localAddons as List<CipherAddon>,
                    ssn = localSsn as String,
                    firstName = localFirstName as String,
                    lastName = localLastName as String,
                    notes = localNotes as String
                )
        }
        // Missing properties fall back to their defaults via the synthetic constructor.
        val localConstructor: Constructor<SocialSecurityNumberCipherData> = this.constructorRef
                ?: SocialSecurityNumberCipherData::class.java.getDeclaredConstructor(String::class.java,
                        Boolean::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each bit still set tells the synthetic constructor to use that parameter's default and
        // ignore the placeholder passed for it. In the notes-missing example, notes gets its
        // default. The trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
                localName,
                localFavorite,
                localAddons,
                localSsn,
                localFirstName,
                localLastName,
                localNotes,
                mask0,
                null
            )
    }

    override fun toJson(writer: JsonWriter, value_: SocialSecurityNumberCipherData?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // is what allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when it holds its default, in the same order as options.
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("favorite")
        this.booleanAtConvertToNullAdapter.toJson(writer, value_.favorite)
        writer.name("addons")
        this.listOfCipherAddonAtConvertToNullAdapter.toJson(writer, value_.addons)
        writer.name("ssn")
        this.stringAtConvertToNullAdapter.toJson(writer, value_.ssn)
        writer.name("firstName")
        this.stringAtConvertToNullAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.stringAtConvertToNullAdapter.toJson(writer, value_.lastName)
        writer.name("notes")
        this.stringAtConvertToNullAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
