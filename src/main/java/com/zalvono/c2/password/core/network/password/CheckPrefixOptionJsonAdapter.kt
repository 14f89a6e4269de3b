/*
 * Converts between CheckPrefixOption and a JSON object with a single "batch" array. It delegates
 * the array and its elements to a list adapter obtained from the Moshi instance. A null or missing
 * "batch" throws, other keys are skipped, and writing always emits the "batch" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CheckPrefixOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckPrefixOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("batch")

    /**
     * This adapter is built for List<CheckPrefixOptionBatch>, so each array element is handed to
     * whatever adapter Moshi has registered for CheckPrefixOptionBatch.
     */
    private val listOfCheckPrefixOptionBatchAdapter: JsonAdapter<List<CheckPrefixOptionBatch>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CheckPrefixOptionBatch::class.java), emptySet(), "batch")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CheckPrefixOption").append(')')
    }

    public override fun fromJson(reader: JsonReader): CheckPrefixOption {
        var batch: List<CheckPrefixOptionBatch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws here, while an empty array [] is accepted and
                // yields an empty list.
                0 -> batch = listOfCheckPrefixOptionBatchAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("batch", "batch", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without having seen "batch", for example with {}, throws a
        // missing-property error after the object has been consumed.
        return CheckPrefixOption(
            batch = batch ?: throw Util.missingProperty("batch", "batch", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CheckPrefixOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batch")
        listOfCheckPrefixOptionBatchAdapter.toJson(writer, value_.batch)
        writer.endObject()
    }
}
