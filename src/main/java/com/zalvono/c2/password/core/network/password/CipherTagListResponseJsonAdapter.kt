/*
 * Converts CipherTagListResponse to and from a JSON object with the keys cipher_tags, hidden,
 * last_modified_at and order, handing each value to an adapter taken from the given Moshi.
 * fromJson collects the fields in any order. If order appeared in the input, it builds the object
 * directly; otherwise it goes through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CipherTagListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CipherTagListResponse>() {
    /**
     * selectName returns the index of a matched key in this list, so the when branches in fromJson
     * depend on this order, and -1 means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cipher_tags",
        "hidden",
        "last_modified_at",
        "order",
    )

    private val listOfCipherTagModelAdapter: JsonAdapter<List<CipherTagModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CipherTagModel::class.java),
            emptySet(), "cipherTags")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "hidden")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastModifiedAt")

    private val nullableTagOrderEnumAdapter: JsonAdapter<TagOrderEnum?> =
        moshi.adapter(TagOrderEnum::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<CipherTagListResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CipherTagListResponse)"

    override fun fromJson(reader: JsonReader): CipherTagListResponse {
        var cipherTags: List<CipherTagModel>? = null
        var hidden: List<String>? = null
        var lastModifiedAt: Long? = null
        var order: TagOrderEnum? = null
        // With every bit set, every parameter asks for its default; clearing bit 3 (value 8, the
        // fourth parameter, order) turns -1 into -9, which is the only value tested below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null from the adapter throws
                // at once, before the rest of the object is read.
                0 -> cipherTags = listOfCipherTagModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cipherTags", "cipher_tags", reader)
                1 -> hidden = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                2 -> lastModifiedAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                3 -> {
                    // Whatever the adapter returns is kept, including null, so a present key never
                    // falls back to the class default.
                    order = nullableTagOrderEnumAdapter.fromJson(reader)
                    // "order" was present, so its default value is not needed
                    mask0 = -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked only after endObject, so a missing key is reported once the
        // whole object has been consumed.
        if (mask0 == -9) {
            return CipherTagListResponse(
                cipherTags = cipherTags ?: throw Util.missingProperty("cipherTags", "cipher_tags", reader),
                hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
                order = order
            )
        } else {
            // Only reached when order was absent: the synthetic constructor takes the four values
            // plus the mask and a marker, and the set bit 3 makes it apply order's declared
            // default.
            val localConstructor = constructorRef ?: run {
                val js = CipherTagListResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType!!,
                    TagOrderEnum::class.java,
                    Int::class.javaPrimitiveType!!, // mask
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                js
            }
            return localConstructor.newInstance(
                cipherTags ?: throw Util.missingProperty("cipherTags", "cipher_tags", reader),
                hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
                order,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CipherTagListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_tags")
        listOfCipherTagModelAdapter.toJson(writer, value_.cipherTags)
        writer.name("hidden")
        listOfStringAdapter.toJson(writer, value_.hidden)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("order")
        nullableTagOrderEnumAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
