/*
 * Converts PostTenantBlockedEmailsV1Body to and from JSON, using a List<EmailModel> adapter built
 * from the Moshi instance. fromJson skips unknown names and insists on emails, while toJson writes
 * that single field.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostTenantBlockedEmailsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTenantBlockedEmailsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emails")

    private val listOfEmailModelAdapter: JsonAdapter<List<EmailModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EmailModel::class.java), emptySet(), "emails")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PostTenantBlockedEmailsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostTenantBlockedEmailsV1Body {
        // Stays null until the emails name is read. A repeated name overwrites the earlier list.
        var emails: List<EmailModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for emails throws unexpectedNull rather than leaving the field
                // unset.
                0 -> emails = listOfEmailModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("emails", "emails", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // If emails was never read, missingProperty throws. So {} is rejected, while "emails": []
        // gives an empty list.
        return PostTenantBlockedEmailsV1Body(
            emails = emails ?: throw Util.missingProperty("emails", "emails", reader)
        )
    }

    /**
     * A null body throws here, so callers who need null output wrap this adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PostTenantBlockedEmailsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("emails")
        listOfEmailModelAdapter.toJson(writer, value_.emails)
        writer.endObject()
    }
}
