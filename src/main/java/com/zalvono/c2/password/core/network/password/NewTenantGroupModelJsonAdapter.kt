/*
 * Converts between a JSON object with keys "id" and "role" and a NewTenantGroupModel, passing the
 * values to Moshi's String and C2UserRoleEnum adapters. fromJson gathers the keys in any order
 * into locals and builds the model only after the object closes; toJson always writes "id" and
 * then "role".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewTenantGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewTenantGroupModel>() {
    /**
     * The index of each name here is what selectName returns: "id" gives 0, "role" gives 1, and
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "role")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(), "id"
    )

    private val c2UserRoleEnumAdapter: JsonAdapter<C2UserRoleEnum?> =
        moshi.adapter<C2UserRoleEnum?>(
            C2UserRoleEnum::class.java,
            emptySet<Annotation>(), "role"
        )

    override fun fromJson(reader: JsonReader): NewTenantGroupModel? {
        var id: String? = null
        var role: C2UserRoleEnum? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so two "id" entries keep the last one.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    role = c2UserRoleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "role",
                        "role",
                        reader
                    )
                }

                -1 -> {
                    // Consuming both the unknown name and its whole value keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may come in any order, so presence is checked only here; {"id":"g1"} on its own
        // fails for a missing "role".
        return NewTenantGroupModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewTenantGroupModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("role")
        c2UserRoleEnumAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewTenantGroupModel)"
}
