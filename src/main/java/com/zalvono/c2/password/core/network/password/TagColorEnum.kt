/*
 * Tag colors that travel in JSON as the integers 0 to 9 rather than as names; the companion
 * Adapter, once registered with Moshi, turns each number into its constant and back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
enum class TagColorEnum(
    val `value`: Int,
) {
    GRAY(0),
    RUST(1),
    CINNAMON(2),
    LIME(3),
    GRASS(4),
    SEAFOAM(5),
    SKY(6),
    ROYAL(7),
    PLUM(8),
    RASPBERRY(9),
    ;

    companion object Adapter {
        /**
         * Built lazily from entries; every value is distinct, so each number keys exactly one
         * constant.
         */
        private val fromInt: Map<Int, TagColorEnum> by lazy {
            entries.associateBy { it.value }
        }

        @FromJson
        fun fromJson(reader: JsonReader): TagColorEnum? {
            val value = reader.nextInt()
            // A number with no constant, such as 12, yields null rather than an error.
            return fromInt[value]
        }

        @ToJson
        fun toJson(writer: JsonWriter, value: TagColorEnum?) {
            if (value == null) {
                writer.nullValue()
            } else {
                writer.value(value.value)
            }
        }
    }
}
