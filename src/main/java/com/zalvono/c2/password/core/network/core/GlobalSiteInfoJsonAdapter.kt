/*
 * Reads and writes GlobalSiteInfo as a JSON object with a required "data" list and an optional
 * "genus" string. Unknown keys are skipped, and a missing or null data throws. Whether genus was
 * present is tracked by mask bit 0x2. A fully present object goes through the primary constructor;
 * otherwise a cached reflective constructor applies the default for genus.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalSiteInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalSiteInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "genus",
        )

    /**
     * Parsing of each element is delegated to whatever adapter the Moshi instance provides for
     * CoreRouteSiteinfoSiteInfo.
     */
    private val listOfCoreRouteSiteinfoSiteInfoAdapter: JsonAdapter<List<CoreRouteSiteinfoSiteInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CoreRouteSiteinfoSiteInfo::class.java,
            ),
            emptySet(),
            "data",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "genus",
        )

    @Volatile
    private var constructorRef: Constructor<GlobalSiteInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GlobalSiteInfo)"

    override fun fromJson(reader: JsonReader): GlobalSiteInfo {
        var data_: List<CoreRouteSiteinfoSiteInfo>? = null
        var genus: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null list throws here, while an empty array is accepted as an empty
                    // list.
                    data_ =
                        listOfCoreRouteSiteinfoSiteInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "data_",
                                "data",
                                reader,
                            )
                }

                1 -> {
                    genus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00002.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFD is -1 with bit 0x2 cleared, so genus appeared. For {"data":[]} the mask stays
        // -1 and defaults are used.
        return if (mask == 0xFFFFFFFD.toInt()) {
            GlobalSiteInfo(
                `data` = data_ ?: throw Util.missingProperty("data_", "data", reader),
                genus = genus,
            )
        } else {
            // The lookup result is stored in constructorRef rather than in a local, so the
            // newInstance call below reads it back with !!. The field is set on the first miss and
            // reused after that.
            @Suppress("UNCHECKED_CAST")
            this.constructorRef ?: GlobalSiteInfo::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            constructorRef!!.newInstance(
                data_ ?: throw Util.missingProperty("data_", "data", reader),
                genus,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GlobalSiteInfo?,
    ) {
        // Null input throws; wrap the adapter with nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfCoreRouteSiteinfoSiteInfoAdapter.toJson(writer, value_.data)
        writer.name("genus")
        nullableStringAdapter.toJson(writer, value_.genus)
        writer.endObject()
    }
}
