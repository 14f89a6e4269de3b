/*
 * Reads and writes ApiErrorContent as a JSON object through Moshi. fromJson collects the six keys
 * into locals and skips unknown ones; service and trace_id are required strings, and each of the
 * four optional keys clears one bit of a mask when seen. Once the object ends, a mask with all
 * optional keys seen leads to a direct constructor call. Otherwise a cached reflective handle to
 * the default-arguments constructor lets the missing keys take their null defaults, and toJson
 * writes all six keys in fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiErrorContent>() {
    /**
     * Indices 0 to 5 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_code", "error_desc",
            "message", "service", "show_err_desc", "trace_id")

    private val nullableApiErrorContentErrorCodeAdapter:
            JsonAdapter<ApiErrorContentErrorCode?> =
        moshi.adapter(ApiErrorContentErrorCode::class.java, emptySet(), "errorCode")

    /**
     * Shared by error_desc and message, both of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorDesc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "service")

    /**
     * Boxed Boolean type, so a JSON null can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showErrDesc")

    @Volatile
    private var constructorRef: Constructor<ApiErrorContent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiErrorContent)"

    override
            fun fromJson(reader: JsonReader): ApiErrorContent {
        var errorCode: ApiErrorContentErrorCode? = null
        var errorDesc: String? = null
        var message: String? = null
        var service: String? = null
        var showErrDesc: Boolean? = null
        var traceId: String? = null
        // Bit i stands for constructor parameter i; only bits 0, 1, 2 and 4 are ever cleared,
        // since service (bit 3) and trace_id (bit 5) have no default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errorCode = nullableApiErrorContentErrorCodeAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    errorDesc = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    // An explicit JSON null fails here at once, while an absent key fails later
                    // through missingProperty.
                    service = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("service", "service", reader)
                }
                4 -> {
                    showErrDesc = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    traceId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("traceId", "trace_id", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffffe8 is -1 with bits 0, 1, 2 and 4 cleared (1+2+4+16 = 23 = 0x17), so every
        // optional key appeared. If message is missing, bit 2 stays set, the mask is 0xffffffec,
        // and the reflective path runs.
        if (mask == 0xffffffe8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ApiErrorContent(
                    errorCode = errorCode,
                    errorDesc = errorDesc,
                    message = message,
                    service = service ?: throw Util.missingProperty("service", "service", reader),
                    showErrDesc = showErrDesc,
                    traceId = traceId ?: throw Util.missingProperty("traceId", "trace_id", reader)
            )
        } else {
            // Looked up once and cached in constructorRef; its parameters are the six properties,
            // the int mask and the default-constructor marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiErrorContent> = this.constructorRef ?: ApiErrorContent::class.java.getDeclaredConstructor(
                    ApiErrorContentErrorCode::class.java, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required properties are checked before the call, so a missing service or trace_id
            // throws instead of reaching the constructor.
            return localConstructor.newInstance(
                    errorCode,
                    errorDesc,
                    message,
                    service ?: throw Util.missingProperty("service", "service", reader),
                    showErrDesc,
                    traceId ?: throw Util.missingProperty("traceId", "trace_id", reader),
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override
            fun toJson(writer: JsonWriter, value_: ApiErrorContent?) {
        // Passing null throws; wrap the adapter with nullSafe() to write JSON null instead.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error_code")
        nullableApiErrorContentErrorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_desc")
        nullableStringAdapter.toJson(writer, value_.errorDesc)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("show_err_desc")
        // A null optional value is written through the writer's null handling, so whether its key
        // appears depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.showErrDesc)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }
}
