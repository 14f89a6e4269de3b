/*
 * Converts C2PassErrorContent to and from JSON with Moshi. The constructor builds one delegate
 * adapter per property type from the given Moshi instance. fromJson matches keys against the
 * options table and records in a bitmask which optional keys appeared. It then calls the data
 * class constructor directly, or, when any optional key was absent, calls the Kotlin defaults
 * constructor, looked up by reflection and cached in constructorRef. toJson writes all twelve keys
 * in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class C2PassErrorContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2PassErrorContent>() {
    /**
     * The order of these names fixes the index selectName returns, so it must match the when
     * branches in fromJson and the bit each branch clears; an unlisted name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blocked_emails", "code",
            "error", "error_code", "error_desc", "limit", "message", "non_existence_tag_ids",
            "non_existence_vault_ids", "service", "show_err_desc", "trace_id")

    /**
     * One list adapter serves blocked_emails, non_existence_tag_ids and non_existence_vault_ids;
     * the last argument is only the name Moshi puts in error messages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "blockedEmails")

    private val nullableCodeEnumAdapter: JsonAdapter<CodeEnum?> = moshi.adapter(CodeEnum::class.java,
            emptySet(), "code")

    private val nullablePromoteErrorEnumAdapter: JsonAdapter<PromoteErrorEnum?> =
            moshi.adapter(PromoteErrorEnum::class.java, emptySet(), "error")

    private val nullableC2PassErrorContentErrorCodeAdapter:
            JsonAdapter<C2PassErrorContentErrorCode?> =
            moshi.adapter(C2PassErrorContentErrorCode::class.java, emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorDesc")

    /**
     * javaObjectType asks for the boxed Long, so a JSON null reads as null instead of failing as a
     * primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "limit")

    /**
     * Same String type as nullableStringAdapter, but kept for the required service and trace_id,
     * whose null results the callers turn into exceptions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "service")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showErrDesc")

    @Volatile
    private var constructorRef: Constructor<C2PassErrorContent>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("C2PassErrorContent").append(')') }

    override fun fromJson(reader: JsonReader): C2PassErrorContent? {
        var blockedEmails: List<String>? = null
        var code: CodeEnum? = null
        var error: PromoteErrorEnum? = null
        var errorCode: C2PassErrorContentErrorCode? = null
        var errorDesc: String? = null
        var limit: Long? = null
        var message: String? = null
        var nonExistenceTagIds: List<String>? = null
        var nonExistenceVaultIds: List<String>? = null
        var service: String? = null
        var showErrDesc: Boolean? = null
        var traceId: String? = null
        // Starts with every bit set; each optional key found clears its own bit, from 0x1 for
        // blocked_emails to 0x400 for show_err_desc, while service (index 9) and trace_id (index
        // 11) clear none.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and its last value wins; a key given as null still
            // clears its bit, so an explicit null counts as present.
            when (reader.selectName(options)) {
                0 -> {
                    blockedEmails = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    code = nullableCodeEnumAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    error = nullablePromoteErrorEnumAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    errorCode = nullableC2PassErrorContentErrorCodeAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    errorDesc = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    limit = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    nonExistenceTagIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    nonExistenceVaultIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // A JSON null throws here instead of being stored, because service is
                    // non-nullable.
                    service = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("service", "service", reader)
                }
                10 -> {
                    showErrDesc = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> traceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("traceId", "trace_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1536 equals -1 with bits 0x1 through 0x100 and 0x400 cleared, so this branch runs only
        // when all ten optional keys appeared; service or trace_id still null here means the key
        // never appeared, and missingProperty throws.
        if (mask == -1536) {
            @Suppress("UNCHECKED_CAST")
            return C2PassErrorContent(
                blockedEmails = blockedEmails,
                code = code,
                error = error,
                errorCode = errorCode,
                errorDesc = errorDesc,
                limit = limit,
                message = message,
                nonExistenceTagIds = nonExistenceTagIds,
                nonExistenceVaultIds = nonExistenceVaultIds,
                service = service ?: throw Util.missingProperty("service", "service", reader),
                showErrDesc = showErrDesc,
                traceId = traceId ?: throw Util.missingProperty("traceId", "trace_id", reader)
            ) as C2PassErrorContent
        } else {
            // Otherwise the constructor taking the twelve properties plus an Int mask and a
            // DefaultConstructorMarker is used, and each set bit makes Kotlin use that parameter's
            // default; a body with only service and trace_id leaves mask at -1, so all ten
            // optional properties get null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<C2PassErrorContent> = this.constructorRef ?:
                    C2PassErrorContent::class.java.getDeclaredConstructor(List::class.java,
                    CodeEnum::class.java, PromoteErrorEnum::class.java,
                    C2PassErrorContentErrorCode::class.java, String::class.java, Long::class.javaObjectType,
                    String::class.java, List::class.java, List::class.java, String::class.java,
                    Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // If two threads race here, each looks up and stores a constructor with the same
                // signature.
                this.constructorRef = it
            }
            // mask fills the Int slot and null fills the marker slot; the missing-property checks
            // run while the arguments are built, before newInstance is called.
            return localConstructor.newInstance(
                blockedEmails,
                code,
                error,
                errorCode,
                errorDesc,
                limit,
                message,
                nonExistenceTagIds,
                nonExistenceVaultIds,
                service ?: throw Util.missingProperty("service", "service", reader),
                showErrDesc,
                traceId ?: throw Util.missingProperty("traceId", "trace_id", reader),
                mask,
                null
            )
        }
    }

    /**
     * Rejects a null value outright; wrapping this adapter with nullSafe() makes it write JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value_: C2PassErrorContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written for every value, in the same order as options; whether a null
        // property is written as null or dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("blocked_emails")
        nullableListOfStringAdapter.toJson(writer, value_.blockedEmails)
        writer.name("code")
        nullableCodeEnumAdapter.toJson(writer, value_.code)
        writer.name("error")
        nullablePromoteErrorEnumAdapter.toJson(writer, value_.error)
        writer.name("error_code")
        nullableC2PassErrorContentErrorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_desc")
        nullableStringAdapter.toJson(writer, value_.errorDesc)
        writer.name("limit")
        nullableLongAdapter.toJson(writer, value_.limit)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("non_existence_tag_ids")
        nullableListOfStringAdapter.toJson(writer, value_.nonExistenceTagIds)
        writer.name("non_existence_vault_ids")
        nullableListOfStringAdapter.toJson(writer, value_.nonExistenceVaultIds)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("show_err_desc")
        nullableBooleanAdapter.toJson(writer, value_.showErrDesc)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }
}
