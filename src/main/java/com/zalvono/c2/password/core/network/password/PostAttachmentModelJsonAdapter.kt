/*
 * Converts PostAttachmentModel to and from a JSON object with the keys cloud_path, id and
 * transfer_id, handing each value to a String, nullable String or Long adapter from Moshi. Reading
 * walks the object once and keeps a bit mask of whether id was seen. It then calls either the
 * plain constructor or a default-aware constructor that is found by reflection and cached in
 * constructorRef. Writing emits the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostAttachmentModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostAttachmentModel>() {
    /**
     * The order of names here fixes the branch numbers in fromJson: 0 is cloud_path, 1 is id and 2
     * is transfer_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cloud_path", "id", "transfer_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cloudPath")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "transferId")
    @Volatile
    private var constructorRef: Constructor<PostAttachmentModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PostAttachmentModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PostAttachmentModel {
        // All bits start set. Bit 1 (value 2) stands for the id parameter and is cleared once id
        // is read, so a bit that stays set tells the default-aware constructor to use id's
        // default.
        var mask0 = -1
        reader.beginObject()
        var cloudPath: String? = null
        var id: String? = null
        var transferId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is only caught after
                    // the loop. If a key repeats, the later value overwrites the earlier one.
                    cloudPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloudPath", "cloud_path", reader)
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    transferId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferId", "transfer_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With id present, -1 and 0xfffffffd gives 0xfffffffd, so the plain constructor runs. With
        // id absent the mask stays -1, and the else branch passes it on.
        if (mask0 == 0xfffffffd.toInt()) {
            return PostAttachmentModel(
                cloudPath = cloudPath ?: throw Util.missingProperty("cloudPath", "cloud_path", reader),
                id = id,
                transferId = transferId ?: throw Util.missingProperty("transferId", "transfer_id", reader)
            )
        } else {
            // The reflective lookup is cached, but concurrent first calls may each run it, and the
            // last write is kept.
            val localConstructorRef = constructorRef
                ?: PostAttachmentModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            return localConstructorRef.newInstance(
                cloudPath ?: throw Util.missingProperty("cloudPath", "cloud_path", reader),
                id,
                transferId ?: throw Util.missingProperty("transferId", "transfer_id", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostAttachmentModel?) {
        // A null model is rejected here rather than written out as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cloud_path")
        stringAdapter.toJson(writer, value_.cloudPath)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("transfer_id")
        longAdapter.toJson(writer, value_.transferId)
        writer.endObject()
    }
}
