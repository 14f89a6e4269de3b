/*
 * Reads and writes the single-field vault body with Moshi. fromJson records in a bit mask whether
 * "name" appeared. If it did, the normal constructor is called. If it did not, a defaults
 * constructor found by reflection applies the Kotlin default instead. That constructor is looked
 * up once and cached in a volatile field for later calls.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantVaultsV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PutTenantVaultsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    /**
     * This adapter is nullable, so a JSON null for name is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, both do
     * the lookup, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsV1Body>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantVaultsV1Body {
        var name: String? = null
        // Bit 0 stands for name, and a set bit means the value is still missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Mark name as present so its default is not applied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only once bit 0 is cleared, meaning the key appeared, even if
        // its value was null.
        if (mask0 == 0xfffffffe.toInt()) {
            return PutTenantVaultsV1Body(
                name = name
            )
        } else {
            // Some values are missing, use the synthetic defaults constructor.
            val localConstructor: Constructor<PutTenantVaultsV1Body> = this.constructorRef
                ?: PutTenantVaultsV1Body::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Bit 0 is still set here, which tells the defaults constructor to apply name's
            // default; the trailing null fills the marker parameter.
            return localConstructor.newInstance(name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutTenantVaultsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null name still appears as a key depends on the writer's serializeNulls
        // setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
