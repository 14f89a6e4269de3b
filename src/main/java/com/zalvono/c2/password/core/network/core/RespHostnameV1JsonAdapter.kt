/*
 * Converts the JSON object describing one hostname to and from RespHostnameV1, mapping thirteen
 * snake_case keys onto its properties. fromJson walks the object key by key and matches each name
 * against the options table. It hands each value to one of three shared adapters, for strings,
 * longs and ModelDomainname, and keeps the results in nullable locals until the object closes.
 * Only then does it build the instance, so every key is both required and non-null. toJson writes
 * all thirteen keys back in a fixed order using the same adapters.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class RespHostnameV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<RespHostnameV1>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this order. Inserting a key in the middle shifts every later index, and a name not listed
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service", "fqdn", "id",
      "synouid", "domain_id", "domain", "hostname", "service_url", "service_region", "cname_status",
      "cert_status", "created", "deleted")
  /**
   * One String adapter serves all eight string fields, not only service. A JSON null it returns is
   * rejected by the callers, not here.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "service")
  /**
   * Looked up for the primitive long type, this adapter reads four fields: id, domain_id, created
   * and deleted.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")
  private val modelDomainnameAdapter: JsonAdapter<ModelDomainname> =
      moshi.adapter(ModelDomainname::class.java, emptySet(), "domain")
  /**
   * Capacity 36 equals the length of the result: 21 characters for the prefix, 14 for the type
   * name and one for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RespHostnameV1").append(')') }

  override fun fromJson(reader: JsonReader): RespHostnameV1 {
    reader.beginObject()
    // Each field starts as null, so after the loop a null means the key never appeared. If a key
    // repeats, the later value overwrites the earlier one.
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
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // An explicit JSON null for any field throws at once via unexpectedNull, which names both
        // the Kotlin property and the JSON key, for example domainId and domain_id.
        0 -> service = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("service", "service", reader)
        1 -> fqdn = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fqdn", "fqdn", reader)
        2 -> id = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        3 -> synouid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("synouid", "synouid", reader)
        4 -> domainId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("domainId", "domain_id", reader)
        5 -> domain = modelDomainnameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("domain", "domain", reader)
        6 -> hostname = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hostname", "hostname", reader)
        7 -> serviceUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceUrl", "service_url", reader)
        8 -> serviceRegion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceRegion", "service_region", reader)
        9 -> cnameStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cnameStatus", "cname_status", reader)
        10 -> certStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("certStatus", "cert_status", reader)
        11 -> created = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("created", "created", reader)
        12 -> deleted = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deleted", "deleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the presence checks, so a missing-key error is raised only
    // after the whole object has been read.
    reader.endObject()
    return RespHostnameV1(
        service = service ?: throw Util.missingProperty("service", "service", reader),
        fqdn = fqdn ?: throw Util.missingProperty("fqdn", "fqdn", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        synouid = synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
        domainId = domainId ?: throw Util.missingProperty("domainId", "domain_id", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader),
        serviceUrl = serviceUrl ?: throw Util.missingProperty("serviceUrl", "service_url", reader),
        serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
            "service_region", reader),
        cnameStatus = cnameStatus ?: throw Util.missingProperty("cnameStatus", "cname_status",
            reader),
        certStatus = certStatus ?: throw Util.missingProperty("certStatus", "cert_status", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RespHostnameV1?) {
    // Null is refused because every key is written unconditionally; callers that need null must
    // use the nullSafe wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.name("fqdn")
    stringAdapter.toJson(writer, value.fqdn)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("synouid")
    stringAdapter.toJson(writer, value.synouid)
    writer.name("domain_id")
    longAdapter.toJson(writer, value.domainId)
    writer.name("domain")
    modelDomainnameAdapter.toJson(writer, value.domain)
    writer.name("hostname")
    stringAdapter.toJson(writer, value.hostname)
    writer.name("service_url")
    stringAdapter.toJson(writer, value.serviceUrl)
    writer.name("service_region")
    stringAdapter.toJson(writer, value.serviceRegion)
    writer.name("cname_status")
    stringAdapter.toJson(writer, value.cnameStatus)
    writer.name("cert_status")
    stringAdapter.toJson(writer, value.certStatus)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("deleted")
    longAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }
}
