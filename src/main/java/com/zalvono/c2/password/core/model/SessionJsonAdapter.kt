/*
 * Reads and writes a Session as a JSON object with the fields authUser and domain, passing each
 * field to the Moshi adapter for its type. fromJson matches each name by index against options and
 * skips unknown keys. It throws on an explicit null or a missing field. toJson writes both fields
 * in a fixed order and refuses a null Session.
 */
package com.zalvono.c2.password.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain

@Suppress("unused")
class SessionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Session>() {

  /**
   * The index order here must match the 0 and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authUser", "domain")

  private val authUserAdapter: JsonAdapter<AuthUser> = moshi.adapter<AuthUser>(AuthUser::class.java,
      emptySet(), "authUser")

  private val domainAdapter: JsonAdapter<Domain> = moshi.adapter<Domain>(Domain::class.java,
      emptySet(), "domain")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Session").append(')')
  }

  override fun fromJson(reader: JsonReader): Session {
    var authUser: AuthUser? = null
    var domain: Domain? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends that key to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> authUser = authUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authUser",
            "authUser", reader)

        1 -> domain = domainAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("domain", "domain", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked only after the whole object is read, so an absent key fails at
    // the end, not when it is first noticed.
    return Session(
        authUser = authUser ?: throw Util.missingProperty("authUser", "authUser", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authUser")
    authUserAdapter.toJson(writer, value_.authUser)
    writer.name("domain")
    domainAdapter.toJson(writer, value_.domain)
    writer.endObject()
  }
}
