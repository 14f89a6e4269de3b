/*
 * Lets Moshi read and write the sealed SharedCredentialsInfo type through the generated adapters
 * of its two classes. When reading, the first JSON key picks the class. When writing, the runtime
 * class picks it.
 */
package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal object JsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Any other type returns null, so Moshi falls back to its other factories. A
        // List<SharedCredentialsInfo> still reaches this adapter through its element type.
        if (type != SharedCredentialsInfo::class.java) return null
        return Adapter(moshi)
    }

    private class Adapter(moshi: Moshi) : JsonAdapter<SharedCredentialsInfo>() {
        private val sharedListAdapter: JsonAdapter<SharedList> =
            moshi.adapter(SharedList::class.java)
        private val directedSharedListAdapter: JsonAdapter<DirectedSharedList> =
            moshi.adapter(DirectedSharedList::class.java)

        override fun fromJson(reader: JsonReader): SharedCredentialsInfo? {
            // The first key, read from a peeked copy, decides the concrete type.
            reader.peekJson().apply {
                beginObject()
                // The peek leaves the real reader at the object start, so the chosen adapter
                // parses the whole object. This return exits fromJson.
                if (nextName() == "shared") return sharedListAdapter.fromJson(reader)
            }
            // Any other first key, such as "from" or "to", selects the directed form.
            return directedSharedListAdapter.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: SharedCredentialsInfo?) {
            when (value) {
                is SharedList -> sharedListAdapter.toJson(writer, value)
                is DirectedSharedList -> directedSharedListAdapter.toJson(writer, value)
                null -> writer.nullValue()
            }
        }
    }
}
