/*
 * Converts SynologyAccountInfo to and from JSON, mapping snake_case keys such as syno_uid onto the
 * properties. Four members are required and non-null. country may be null or absent, and when it
 * is absent the constructor's default must apply. fromJson records in a bit mask whether country
 * was read. If it was, the primary constructor is called directly. If not, Kotlin's synthetic
 * defaults constructor is found by reflection, cached, and told through the mask which parameter
 * to default.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class SynologyAccountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SynologyAccountInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "syno_uid",
        "full_name",
        "email",
        "country",
        "language",
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "synoUid"
    )


    /**
     * A separate nullable adapter lets an explicit JSON null for country through instead of
     * raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "country"
    )


    @Volatile
    private var constructorRef: Constructor<SynologyAccountInfo>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SynologyAccountInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): SynologyAccountInfo {
        reader.beginObject()
        var synoUid: String? = null
        var fullName: String? = null
        var email: String? = null
        var country: String? = null
        var language: String? = null
        // Bit i stands for constructor parameter i, and a set bit asks the defaults constructor to
        // use that parameter's default. Only bit 3, country, is ever cleared: -1 and 0xfffffff7
        // gives -9, the value the direct-call check compares against.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    synoUid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("synoUid",
                        "syno_uid", reader)
                }
                1 -> fullName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fullName",
                    "full_name", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email",
                    "email", reader)
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    // Clear the country bit so the read value is used instead of the default.
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language",
                    "language", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be called directly.
        return if (_mask0 == 0xfffffff7.toInt()) {
            SynologyAccountInfo(
                synoUid = synoUid ?: throw missingProperty("synoUid", "syno_uid", reader),
                fullName = fullName ?: throw missingProperty("fullName", "full_name", reader),
                email = email ?: throw missingProperty("email", "email", reader),
                country = country,
                language = language ?: throw missingProperty("language", "language", reader)
            )
        } else {
            // The lookup uses the five String parameters, then the Int mask, then the marker type,
            // which is the shape Kotlin emits for a constructor with default arguments. A
            // non-matching lookup throws NoSuchMethodException.
            val localConstructor: Constructor<SynologyAccountInfo> = this.constructorRef ?:
                SynologyAccountInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The required values are still checked one by one. A JSON object missing both email
            // and country therefore fails on email before the constructor is reached.
            var _arg0: String? = synoUid
            if (_arg0 == null) {
                throw missingProperty("synoUid", "syno_uid", reader)
            }
            var _arg1: String? = fullName
            if (_arg1 == null) {
                throw missingProperty("fullName", "full_name", reader)
            }
            var _arg2: String? = email
            if (_arg2 == null) {
                throw missingProperty("email", "email", reader)
            }
            var _arg3: String? = language
            if (_arg3 == null) {
                throw missingProperty("language", "language", reader)
            }
            // country is passed as null when it is absent, and the set bit 3 in the mask makes the
            // constructor substitute its declared default. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                _arg0,
                _arg1,
                _arg2,
                country,
                _arg3,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SynologyAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("syno_uid")
        stringAdapter.toJson(writer, value_.synoUid)
        writer.name("full_name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        // country is always named here. Whether a null value is actually emitted depends on the
        // writer's serializeNulls setting.
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
