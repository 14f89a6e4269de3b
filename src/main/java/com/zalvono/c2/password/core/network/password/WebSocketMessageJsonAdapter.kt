/*
 * Converts WebSocketMessage values to and from JSON objects using Moshi's streaming reader and
 * writer. fromJson walks the object's keys and matches each one against options by index. It
 * passes each value to one of the per-type child adapters, which are built once from the supplied
 * Moshi instance. A bit mask records which optional keys appeared: when all of them did, the
 * primary constructor is called directly; otherwise Kotlin's default-arguments constructor is
 * looked up by reflection, cached in constructorRef and called with the mask. toJson writes the
 * fourteen keys back in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WebSocketMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebSocketMessage>() {
    /**
     * The key order here fixes the index that selectName returns. It matches the when branches in
     * fromJson and the constructor's parameter order, so the bit cleared for an optional key
     * equals that parameter's position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_id",
        "cipher_ids",
        "client_id",
        "content",
        "group_id",
        "main_account_id",
        "region",
        "sharing_code",
        "site_id",
        "subscription",
        "tag_ids",
        "truncated",
        "type",
        "vault_id",
    )

    /**
     * Shared by the five non-null string properties. If it returns null for a JSON null, fromJson
     * turns that into an unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accountId",
    )

    /**
     * Serves both cipher_ids and tag_ids.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "cipherIds",
    )

    /**
     * Shared by the four optional string keys: group_id, sharing_code, site_id and vault_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "groupId",
    )

    private val nullableMessageSubscriptionAdapter: JsonAdapter<MessageSubscription?> =
        moshi.adapter(
            MessageSubscription::class.java,
            emptySet(),
            "subscription",
        )

    /**
     * Uses the boxed Boolean type so that a JSON null can come back as null instead of a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "truncated",
    )

    private val messageTypeEnumAdapter: JsonAdapter<MessageTypeEnum> = moshi.adapter(
        MessageTypeEnum::class.java,
        emptySet(),
        "type",
    )

    @Volatile
    private var constructorRef: Constructor<WebSocketMessage>? = null

    /**
     * The capacity of 38 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WebSocketMessage").append(')')
    }

    /**
     * Required keys throw at once if their value is an explicit JSON null, but throw for absence
     * only after the whole object has been consumed. A repeated key simply overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): WebSocketMessage {
        reader.beginObject()
        var accountId: String? = null
        var cipherIds: List<String>? = null
        var clientId: String? = null
        var content: String? = null
        var groupId: String? = null
        var mainAccountId: String? = null
        var region: String? = null
        var sharingCode: String? = null
        var siteId: String? = null
        var subscription: MessageSubscription? = null
        var tagIds: List<String>? = null
        var truncated: Boolean? = null
        var type: MessageTypeEnum? = null
        var vaultId: String? = null
        // Starts with every bit set, meaning every parameter would take its default. Reading an
        // optional key clears that parameter's bit.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "accountId",
                        "account_id",
                        reader,
                    )

                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed on as given rather than through the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "clientId",
                        "client_id",
                        reader,
                    )

                3 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )

                4 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> mainAccountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "mainAccountId",
                        "main_account_id",
                        reader,
                    )

                6 -> region = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "region",
                        "region",
                        reader,
                    )

                7 -> {
                    sharingCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    siteId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    subscription = nullableMessageSubscriptionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    tagIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    truncated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> type = messageTypeEnumAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )

                13 -> {
                    vaultId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                -1 -> {
                    // Keys not listed in options are discarded together with their values, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional property was present, so no defaults are needed.
        if (mask0 == 0xffffd06d.toInt()) {
            // 0xffffd06d is -1 with bits 1, 4, 7, 8, 9, 10, 11 and 13 cleared
            // (2+16+128+256+512+1024+2048+8192 = 0x2F92), which means all eight optional keys were
            // read. Required values are still checked here because their keys may never have
            // appeared.
            return WebSocketMessage(
                accountId = accountId ?: throw Util.missingProperty(
                    "accountId",
                    "account_id",
                    reader,
                ),
                cipherIds = cipherIds,
                clientId = clientId ?: throw Util.missingProperty(
                    "clientId",
                    "client_id",
                    reader,
                ),
                content = content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                groupId = groupId,
                mainAccountId = mainAccountId ?: throw Util.missingProperty(
                    "mainAccountId",
                    "main_account_id",
                    reader,
                ),
                region = region ?: throw Util.missingProperty(
                    "region",
                    "region",
                    reader,
                ),
                sharingCode = sharingCode,
                siteId = siteId,
                subscription = subscription,
                tagIds = tagIds,
                truncated = truncated,
                type = type ?: throw Util.missingProperty(
                    "type",
                    "type",
                    reader,
                ),
                vaultId = vaultId,
            )
        } else {
            // Reached when at least one optional key was absent. For example, if only cipher_ids
            // is missing, mask0 is 0xffffd06f: bit 1 is still set, so the constructor uses the
            // declared default for cipherIds. The parameter list is the fourteen properties
            // followed by the Int mask and the marker type that Kotlin's synthetic
            // default-arguments constructor takes.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WebSocketMessage> = this.constructorRef ?: WebSocketMessage::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                MessageSubscription::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                MessageTypeEnum::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Required values are checked on this
            // path too, so a missing required key still produces a missing-property error.
            return localConstructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
                cipherIds,
                clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                groupId,
                mainAccountId ?: throw Util.missingProperty(
                    "mainAccountId",
                    "main_account_id",
                    reader,
                ),
                region ?: throw Util.missingProperty("region", "region", reader),
                sharingCode,
                siteId,
                subscription,
                tagIds,
                truncated,
                type ?: throw Util.missingProperty("type", "type", reader),
                vaultId,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every key in declaration order, including optional keys whose value is null. Whether
     * those null entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WebSocketMessage?) {
        // A null message itself is rejected. Callers that need to write a null must wrap this
        // adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("cipher_ids")
        nullableListOfStringAdapter.toJson(writer, value.cipherIds)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("main_account_id")
        stringAdapter.toJson(writer, value.mainAccountId)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("sharing_code")
        nullableStringAdapter.toJson(writer, value.sharingCode)
        writer.name("site_id")
        nullableStringAdapter.toJson(writer, value.siteId)
        writer.name("subscription")
        nullableMessageSubscriptionAdapter.toJson(writer, value.subscription)
        writer.name("tag_ids")
        nullableListOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("truncated")
        nullableBooleanAdapter.toJson(writer, value.truncated)
        writer.name("type")
        messageTypeEnumAdapter.toJson(writer, value.type)
        writer.name("vault_id")
        nullableStringAdapter.toJson(writer, value.vaultId)
        writer.endObject()
    }
}
