/*
 * Reads and writes the log-search body as a JSON object whose ten optional keys map to its fields.
 * fromJson stores each recognised value in a local and clears one bit of mask0 for each key it
 * sees. It then builds the body through the primary constructor when all ten keys were present.
 * Otherwise it uses Kotlin's defaults constructor, which it finds by reflection and caches in
 * constructorRef. Three shared adapters handle the lists of strings, the Long values and the list
 * of ActivityEventTypeEnum, and toJson writes every key in the same order as options.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostTenantLogsSearchV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostTenantLogsSearchV1Body>() {
    /**
     * A key's index in this list is its bit position in mask0: cipher_id_hashes is bit 0 (value 1)
     * and vault_ids is bit 9 (value 512).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id_hashes",
        "cipher_ids",
        "end_at_timestamp",
        "event_types",
        "group_ids",
        "length",
        "start_at_timestamp",
        "start_index",
        "user_ids",
        "vault_ids")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "cipherIdHashes")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "endAtTimestamp")

    private val nullableListOfActivityEventTypeEnumAdapter: JsonAdapter<List<ActivityEventTypeEnum>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        ActivityEventTypeEnum::class.java), emptySet(), "eventTypes")

    /**
     * Volatile, so a constructor stored by one thread is visible to others; if two threads race,
     * both may look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostTenantLogsSearchV1Body>? = null

    /**
     * 48 is the exact length of the result: 21 characters of prefix, 26 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PostTenantLogsSearchV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostTenantLogsSearchV1Body {
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var endAtTimestamp: Long? = null
        var eventTypes: List<ActivityEventTypeEnum>? = null
        var groupIds: List<String>? = null
        var length: Long? = null
        var startAtTimestamp: Long? = null
        var startIndex: Long? = null
        var userIds: List<String>? = null
        var vaultIds: List<String>? = null
        // All bits start set; any set bit among the low ten tells the defaults constructor to use
        // that parameter's default instead of the value passed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null still clears its bit and passes null,
                // which equals the default anyway.
                0 -> {
                    cipherIdHashes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    endAtTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    eventTypes = nullableListOfActivityEventTypeEnumAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    groupIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    length = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    startAtTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    startIndex = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    userIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    vaultIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                -1 -> {
                    // Keys outside options are skipped along with their values and leave mask0
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, which means all ten keys appeared. For
        // example, a body with only length and start_index leaves mask0 as -1 with bits 5 and 7
        // cleared (0xffffff5f), so it takes the reflective path below.
        if (mask0 == 0xfffffc00.toInt()) {
            // Every parameter was read from JSON, call the constructor directly
            return PostTenantLogsSearchV1Body(
                cipherIdHashes = cipherIdHashes,
                cipherIds = cipherIds,
                endAtTimestamp = endAtTimestamp,
                eventTypes = eventTypes,
                groupIds = groupIds,
                length = length,
                startAtTimestamp = startAtTimestamp,
                startIndex = startIndex,
                userIds = userIds,
                vaultIds = vaultIds
            )
        }
        // The parameter types mirror the defaults constructor: the ten field types in order, then
        // an Int for the mask and the marker type last. Boxed Long classes are used because the
        // fields are Long?.
        val localConstructor: Constructor<PostTenantLogsSearchV1Body> =
                this.constructorRef ?: PostTenantLogsSearchV1Body::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Long::class.javaObjectType,
            List::class.java,
            List::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter; mask0 tells the constructor which of the
        // ten values before it to replace with defaults.
        return localConstructor.newInstance(
            cipherIdHashes,
            cipherIds,
            endAtTimestamp,
            eventTypes,
            groupIds,
            length,
            startAtTimestamp,
            startIndex,
            userIds,
            vaultIds,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTenantLogsSearchV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are also passed to the adapters, so whether a null field appears as JSON
        // null or is left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("cipher_id_hashes")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIdHashes)
        writer.name("cipher_ids")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("end_at_timestamp")
        nullableLongAdapter.toJson(writer, value_.endAtTimestamp)
        writer.name("event_types")
        nullableListOfActivityEventTypeEnumAdapter.toJson(writer, value_.eventTypes)
        writer.name("group_ids")
        nullableListOfStringAdapter.toJson(writer, value_.groupIds)
        writer.name("length")
        nullableLongAdapter.toJson(writer, value_.length)
        writer.name("start_at_timestamp")
        nullableLongAdapter.toJson(writer, value_.startAtTimestamp)
        writer.name("start_index")
        nullableLongAdapter.toJson(writer, value_.startIndex)
        writer.name("user_ids")
        nullableListOfStringAdapter.toJson(writer, value_.userIds)
        writer.name("vault_ids")
        nullableListOfStringAdapter.toJson(writer, value_.vaultIds)
        writer.endObject()
    }
}
