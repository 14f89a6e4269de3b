/*
 * Converts ModelHostname to and from JSON with Moshi. The options table turns each wire key into
 * an index, and fromJson reads the keys in any order into nullable locals, then builds the object.
 * The constructor asks Moshi once for three delegate adapters, and both directions reuse them.
 * toJson writes all thirteen keys in one fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ModelHostnameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelHostname>() {

    /**
     * Each position here must match a branch number in fromJson. For example, "domain_id" sits at
     * index 4, which fills domainId, so inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "service",
            "fqdn",
            "id",
            "synouid",
            "domain_id",
            "domain",
            "hostname",
            "service_url",
            "service_region",
            "cname_status",
            "cert_status",
            "created",
            "deleted")

    /**
     * A single String adapter serves all eight string properties. Its type is nullable, so a JSON
     * null comes back as null and fromJson turns it into an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "service")

    /**
     * Reused for the four long properties id, domain_id, created and deleted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Decoding and encoding of the nested domain object is left entirely to whatever adapter Moshi
     * supplies for ModelDomainname.
     */
    private val modelDomainnameAdapter: JsonAdapter<ModelDomainname?> =
            moshi.adapter(ModelDomainname::class.java, emptySet(), "domain")

    /**
     * The capacity of 35 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 13 for "ModelHostname" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ModelHostname").append(')')
    }

    /**
     * A key that appears twice is not rejected: the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ModelHostname {
        var service: String? = null
        var fqdn: String? = null
        var id: Long? = null
        var synouid: String? = null
        var domainId: Long? = null
        var domain: ModelDomainname? = null
        var hostname: String? = null
        var serviceUrl: String? = null
        var serviceRegion: String? = null
        var cnameStatus: String? = null
        var certStatus: String? = null
        var created: Long? = null
        var deleted: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, which is distinct from
                    // a missing key. Each branch passes the Kotlin property name and then the JSON
                    // key, as in "domainId" and "domain_id".
                    service = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("service", "service", reader)
                }
                1 -> {
                    fqdn = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("fqdn", "fqdn", reader)
                }
                2 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                3 -> {
                    synouid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("synouid", "synouid", reader)
                }
                4 -> {
                    domainId = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("domainId", "domain_id", reader)
                }
                5 -> {
                    domain = modelDomainnameAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("domain", "domain", reader)
                }
                6 -> {
                    hostname = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hostname", "hostname", reader)
                }
                7 -> {
                    serviceUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("serviceUrl", "service_url", reader)
                }
                8 -> {
                    serviceRegion = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("serviceRegion", "service_region", reader)
                }
                9 -> {
                    cnameStatus = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cnameStatus", "cname_status", reader)
                }
                10 -> {
                    certStatus = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("certStatus", "cert_status", reader)
                }
                11 -> {
                    created = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("created", "created", reader)
                }
                12 -> {
                    deleted = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("deleted", "deleted", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The skipped value is discarded whole, including any nested object or array,
                    // so extra keys from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and missingProperty is thrown for it. For
        // example, a body without "deleted" fails here even when every other key is present.
        return ModelHostname(
            service = service ?: throw Util.missingProperty("service", "service", reader),
            fqdn = fqdn ?: throw Util.missingProperty("fqdn", "fqdn", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            synouid = synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
            domainId = domainId ?: throw Util.missingProperty("domainId", "domain_id", reader),
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader),
            serviceUrl = serviceUrl ?: throw Util.missingProperty("serviceUrl", "service_url",
                    reader),
            serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                    "service_region", reader),
            cnameStatus = cnameStatus ?: throw Util.missingProperty("cnameStatus", "cname_status",
                    reader),
            certStatus = certStatus ?: throw Util.missingProperty("certStatus", "cert_status",
                    reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModelHostname?) {
        if (value_ == null) {
            // This adapter never writes null itself. A nullable ModelHostname has to go through
            // the nullSafe() wrapper, which handles null before this method is called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are always written, in the same order as options. The output therefore
        // round-trips through fromJson without a missing-property error.
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("fqdn")
        stringAdapter.toJson(writer, value_.fqdn)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("synouid")
        stringAdapter.toJson(writer, value_.synouid)
        writer.name("domain_id")
        longAdapter.toJson(writer, value_.domainId)
        writer.name("domain")
        // Delegates the nested object, so its key names and layout come from the ModelDomainname
        // adapter.
        modelDomainnameAdapter.toJson(writer, value_.domain)
        writer.name("hostname")
        stringAdapter.toJson(writer, value_.hostname)
        writer.name("service_url")
        stringAdapter.toJson(writer, value_.serviceUrl)
        writer.name("service_region")
        stringAdapter.toJson(writer, value_.serviceRegion)
        writer.name("cname_status")
        stringAdapter.toJson(writer, value_.cnameStatus)
        writer.name("cert_status")
        stringAdapter.toJson(writer, value_.certStatus)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("deleted")
        longAdapter.toJson(writer, value_.deleted)
        writer.endObject()
    }
}
