/*
 * Reads and writes LocalModel as a JSON object with the keys shareStatus, vaultId, tagIds and
 * trashed, passing each value to a Moshi adapter for its type. While reading, fromJson records in
 * mask0 which keys appeared. When all four appeared it calls the plain constructor; otherwise it
 * calls the Kotlin defaults constructor through reflection, so absent properties take their
 * declared defaults. That constructor is looked up once and cached in localConstructorRef. toJson
 * writes all four names, and null values follow the writer's serializeNulls setting.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class LocalModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalModel>() {
    /**
     * selectName returns the index of a matched key in this list, so the order here must match the
     * when branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareStatus", "vaultId",
            "tagIds", "trashed")

    private val shareStatusAdapter: JsonAdapter<ShareStatus> =
            moshi.adapter(ShareStatus::class.java, emptySet(), "shareStatus")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "vaultId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    /**
     * javaObjectType asks for the boxed Boolean adapter, matching the nullable trashed property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "trashed")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LocalModel").append(')') }

    override fun fromJson(reader: JsonReader): LocalModel? {
        var shareStatus: ShareStatus? = null
        var vaultId: String? = null
        var tagIds: List<String>? = null
        var trashed: Boolean? = null
        // Starts with every bit set; each key that is read clears its own bit (shareStatus 1,
        // vaultId 2, tagIds 4, trashed 8), and bits still set mark parameters to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shareStatus = shareStatusAdapter.fromJson(reader)
                    // shareStatus is non-null, so an explicit JSON null is rejected rather than
                    // replaced by the default.
                    if (shareStatus == null) {
                        throw Util.unexpectedNull("shareStatus", "shareStatus", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // There is no null check, and the bit is still cleared, so an explicit null
                    // vaultId overrides the default.
                    vaultId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    tagIds = listOfStringAdapter.fromJson(reader)
                    if (tagIds == null) {
                        throw Util.unexpectedNull("tagIds", "tagIds", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    trashed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // Example: with all four keys read, mask0 is 0xfffffff0; with vaultId absent, bit 2 stays
        // set, giving 0xfffffff2 and the reflective path. A repeated key keeps its last value and
        // leaves the mask unchanged.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters of default constructor are present
            @Suppress("UNCHECKED_CAST")
            return LocalModel(
                shareStatus = shareStatus as ShareStatus,
                vaultId = vaultId,
                tagIds = tagIds as List<String>,
                trashed = trashed
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<LocalModel> = this.localConstructorRef
                    ?: LocalModel::class.java.getDeclaredConstructor(
                        ShareStatus::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.localConstructorRef = it }
            // mask0 tells the defaults constructor which arguments to ignore, so a null
            // shareStatus for an absent key becomes ShareStatus.None. The final null fills the
            // marker parameter slot.
            return localConstructor.newInstance(
                shareStatus,
                vaultId,
                tagIds,
                trashed,
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocalModel?) {
        // A null LocalModel cannot be written directly, so callers that need null output must wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareStatus")
        shareStatusAdapter.toJson(writer, value_.shareStatus)
        writer.name("vaultId")
        nullableStringAdapter.toJson(writer, value_.vaultId)
        writer.name("tagIds")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("trashed")
        nullableBooleanAdapter.toJson(writer, value_.trashed)
        writer.endObject()
    }

    /**
     * Volatile makes a cached constructor visible to other threads. Racing threads may each look
     * it up and store an equivalent value.
     */
    @Volatile
    private var localConstructorRef: Constructor<LocalModel>? = null
}
