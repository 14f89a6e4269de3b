/*
 * Reads and writes a CipherTagModel as a JSON object with four required keys, using one adapter
 * for the color enum and one shared string adapter for data, encryption_key_id and id. fromJson
 * accepts the keys in any order and skips unknown ones, then throws if any of the four is missing;
 * toJson always emits all four.
 */
package com.zalvono.c2.password.core.network.password

/**
 * The generated adapter with fully configured names for `CipherTagModel`.
 * The adapter creates a new instance of the object with the given parameters.
 */
class CipherTagModelJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<CipherTagModel>() {
    /**
     * Index order here is what the when branches in fromJson match on, 0 for color up to 3 for id.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
        "color", "data", "encryption_key_id", "id",
    )

    private val tagColorEnumAdapter: com.squareup.moshi.JsonAdapter<TagColorEnum> = moshi.adapter(
        TagColorEnum::class.java, emptySet(), "color",
    )

    /**
     * Looked up once under the name data but used for all three string fields, since they share
     * one type.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "data",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CipherTagModel)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CipherTagModel {
        var color: TagColorEnum? = null
        var data: String? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for a present key fails immediately, while a later duplicate of the key
                // replaces the earlier value.
                0 -> color = tagColorEnumAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "color", "color", reader,
                )
                1 -> data = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "data_", "data", reader,
                )
                2 -> encryptionKeyId = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                        "encryptionKeyId", "encryption_key_id", reader,
                    )
                3 -> id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                    "id", "id", reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run after the object is closed and in field order, so with both color and id
        // missing the error names color.
        val colorCheck: TagColorEnum = color
            ?: throw com.squareup.moshi.internal.Util.missingProperty("color", "color", reader)
        val dataCheck: String = data
            ?: throw com.squareup.moshi.internal.Util.missingProperty("data_", "data", reader)
        val encryptionKeyIdCheck: String = encryptionKeyId
            ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "encryptionKeyId", "encryption_key_id", reader,
            )
        val idCheck: String = id
            ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)

        // Arguments are positional and must follow the constructor order color, data,
        // encryptionKeyId, id.
        return CipherTagModel(colorCheck, dataCheck, encryptionKeyIdCheck, idCheck)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CipherTagModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("color")
        tagColorEnumAdapter.toJson(writer, value_.color)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
