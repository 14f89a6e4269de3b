/*
 * Reads and writes ModelDomainname as a JSON object with ten keys, sharing one Long, one String
 * and one nullable Long adapter across the fields. fromJson fills a local nullable slot as each
 * key arrives. It throws when a required key holds JSON null or is still missing after the object
 * closes. It builds the result directly when "verified" was seen, and through a cached reflected
 * defaults constructor when it was not. toJson writes every key in declaration order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelDomainnameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModelDomainname>() {
  /**
   * Indices 0 to 9 must match the when branches in fromJson. service_region at index 4 is the only
   * key whose JSON name differs from its property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "txt", "synouid",
      "domain", "service_region", "status", "created", "verified", "deleted", "expired")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "txt")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "verified")

  @Volatile
  private var constructorRef: Constructor<ModelDomainname>? = null

  /**
   * The capacity of 37 is the exact length: 21 characters of prefix, 15 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ModelDomainname").append(')') }

  public override fun fromJson(reader: JsonReader): ModelDomainname {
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
    // Bit 7 (0x80) stands for verified, the eighth constructor parameter, and reading that key
    // clears it to give 0xffffff7f. If the key is absent the mask stays -1. Only parameters that
    // have defaults consult their bit, so here the mask decides verified alone.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // An explicit JSON null for a non-null key fails at once, reporting both the property
          // name and the JSON name. A repeated key simply overwrites the earlier value.
          if (id == null) throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          txt = stringAdapter.fromJson(reader)
          if (txt == null) throw Util.unexpectedNull("txt", "txt", reader)
        }
        2 -> {
          synouid = stringAdapter.fromJson(reader)
          if (synouid == null) throw Util.unexpectedNull("synouid", "synouid", reader)
        }
        3 -> {
          domain = stringAdapter.fromJson(reader)
          if (domain == null) throw Util.unexpectedNull("domain", "domain", reader)
        }
        4 -> {
          serviceRegion = stringAdapter.fromJson(reader)
          if (serviceRegion == null) throw Util.unexpectedNull("serviceRegion",
              "service_region", reader)
        }
        5 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) throw Util.unexpectedNull("status", "status", reader)
        }
        6 -> {
          created = longAdapter.fromJson(reader)
          if (created == null) throw Util.unexpectedNull("created", "created", reader)
        }
        7 -> {
          // JSON null is accepted here and still clears the bit, so {"verified":null} takes the
          // direct path with verified set to null.
          verified = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          deleted = longAdapter.fromJson(reader)
          if (deleted == null) throw Util.unexpectedNull("deleted", "deleted", reader)
        }
        9 -> {
          expired = longAdapter.fromJson(reader)
          if (expired == null) throw Util.unexpectedNull("expired", "expired", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName drops the unknown key, this discards its whole value, nested structures
          // included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with all ten keys ends with mask0 equal to 0xffffff7f and reaches the direct
    // constructor. Missing required keys are reported only here, after endObject.
    return if (mask0 == 0xffffff7f.toInt()) {
      ModelDomainname(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          txt = txt ?: throw Util.missingProperty("txt", "txt", reader),
          synouid = synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
          domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
          serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
              "service_region", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          created = created ?: throw Util.missingProperty("created", "created", reader),
          verified = verified,
          deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
          expired = expired ?: throw Util.missingProperty("expired", "expired", reader)
      )
    } else {
      // The signature lists the ten properties with primitives for id, created, deleted and
      // expired, a boxed Long for verified, then the Int mask and the marker passed as null. The
      // constructor is cached so the reflective lookup runs on first use rather than on every
      // parse.
      val localConstructor: Constructor<ModelDomainname> = this.constructorRef ?:
          ModelDomainname::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          txt ?: throw Util.missingProperty("txt", "txt", reader),
          synouid ?: throw Util.missingProperty("synouid", "synouid", reader),
          domain ?: throw Util.missingProperty("domain", "domain", reader),
          serviceRegion ?: throw Util.missingProperty("serviceRegion", "service_region", reader),
          status ?: throw Util.missingProperty("status", "status", reader),
          created ?: throw Util.missingProperty("created", "created", reader),
          verified,
          deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
          expired ?: throw Util.missingProperty("expired", "expired", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ModelDomainname?) {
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
    // verified goes through the nullable adapter, so a null value is passed to it rather than
    // rejected.
    nullableLongAdapter.toJson(writer, value_.verified)
    writer.name("deleted")
    longAdapter.toJson(writer, value_.deleted)
    writer.name("expired")
    longAdapter.toJson(writer, value_.expired)
    writer.endObject()
  }
}
