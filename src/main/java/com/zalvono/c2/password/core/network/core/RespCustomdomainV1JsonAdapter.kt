/*
 * Decodes and encodes RespCustomdomainV1 with Moshi's streaming API. fromJson walks the object
 * once and turns each key into an index through the options table. It decodes each value into a
 * local slot through one of three shared adapters: primitive long, string or nullable long. After
 * endObject it checks that every required slot was filled. toJson writes all ten keys in a fixed
 * order. The adapters are resolved once, in the constructor, from the given Moshi instance and
 * reused on every call.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespCustomdomainV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespCustomdomainV1>() {
    /**
     * The position of each name here is the index selectName returns, from id at 0 to expired at
     * 9, and the when branches below rely on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "txt",
            "synouid",
            "domain",
            "service_region",
            "status",
            "created",
            "verified",
            "deleted",
            "expired")

    /**
     * This one primitive long adapter serves id, created, deleted and expired.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "txt")

    /**
     * The boxed Long type lets a JSON null decode to null for verified instead of throwing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "verified")

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RespCustomdomainV1")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RespCustomdomainV1 {
        // Each slot starts as null, so a null left after the loop means the key never appeared.
        var id: Long? = null
        var txt: String? = null
        var synouid: String? = null
        var domain: String? = null
        var serviceRegion: String? = null
        var status: String? = null
        var created: Long? = null
        var verified: Long? = null
        var deleted: Long? = null
        var expired: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any required field throws right away, before the rest of the
                // object is read.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> txt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txt", "txt",
                        reader)
                2 -> synouid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synouid",
                        "synouid", reader)
                3 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                        "domain", reader)
                4 -> serviceRegion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceRegion", "service_region", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                6 -> created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                // verified takes no null check, so both a JSON null and a missing key leave it
                // null; a duplicate key, as for every field, overwrites the earlier value.
                7 -> verified = nullableLongAdapter.fromJson(reader)
                8 -> deleted = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                        "deleted", reader)
                9 -> expired = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired",
                        "expired", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key,
                    // whatever shape the unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key errors appear only here, and the first absent field in this argument order
        // is the one reported. verified is passed through as it is, so the constructor default is
        // never used.
        return RespCustomdomainV1(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            txt = txt ?: throw Util.missingProperty("txt", "txt", reader),
            synouid = synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            serviceRegion = serviceRegion ?: throw
                    Util.missingProperty("serviceRegion", "service_region", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            verified = verified,
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
            expired = expired ?: throw Util.missingProperty("expired", "expired", reader)
        )
    }

    /**
     * A null value is rejected rather than written as a JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: RespCustomdomainV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("txt")
        stringAdapter.toJson(writer, value_.txt)
        writer.name("synouid")
        stringAdapter.toJson(writer, value_.synouid)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.name("service_region")
        stringAdapter.toJson(writer, value_.serviceRegion)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("verified")
        // When verified is null, the writer's serializeNulls setting decides whether the verified
        // key appears in the output at all.
        nullableLongAdapter.toJson(writer, value_.verified)
        writer.name("deleted")
        longAdapter.toJson(writer, value_.deleted)
        writer.name("expired")
        longAdapter.toJson(writer, value_.expired)
        writer.endObject()
    }
}
