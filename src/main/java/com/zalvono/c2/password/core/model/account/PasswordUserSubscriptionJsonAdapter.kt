/*
 * Reads and writes PasswordUserSubscription as a JSON object with five snake_case keys, passing
 * each value to a Moshi adapter for its type. fromJson gathers the fields into locals and uses an
 * int mask to record whether group_role and price_type were seen. It then builds the object either
 * directly or through a reflected constructor that fills the unseen ones from their defaults.
 * toJson writes all five keys in a fixed order.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasswordUserSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordUserSubscription>() {

    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson must
     * stay in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("expired_at", "group_role", "id", "price_type", "status")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiredAt")

    private val groupRoleAdapter: JsonAdapter<GroupRole> =
        moshi.adapter(GroupRole::class.java, emptySet(), "groupRole")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val priceTypeAdapter: JsonAdapter<PriceType> =
        moshi.adapter(PriceType::class.java, emptySet(), "priceType")

    /**
     * Holds the reflected constructor, which is looked up on the first parse that needs it and
     * reused after that; concurrent first calls may each look it up and store an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<PasswordUserSubscription>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PasswordUserSubscription")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PasswordUserSubscription {
        var expiredAt: Long? = null
        var groupRole: GroupRole? = null
        var id: String? = null
        var priceType: PriceType? = null
        var status: String? = null
        // All bits start set. Bit 1 (value 2) is cleared when group_role is read and bit 3 (value
        // 8) when price_type is read, so any bit still set marks a parameter left to its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins. An explicit JSON null for any key
            // throws unexpectedNull and does not fall back to a default.
            when (reader.selectName(options)) {
                0 -> {
                    expiredAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiredAt", "expired_at", reader)
                }
                1 -> {
                    groupRole = groupRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupRole", "group_role", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    priceType = priceTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceType", "price_type", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the object is closed, mask equals 0xfffffff5 only when both defaulted keys were
        // read. For example, reading only group_role leaves 0xfffffffd (-3), which takes the
        // reflective path below.
        reader.endObject()

        // Both properties with defaults were read, so the primary constructor can be used
        if (mask == 0xfffffff5.toInt()) {
            // The !! calls cannot fail here, because the mask check shows both values were
            // assigned. The three required keys throw missingProperty when they are absent.
            return PasswordUserSubscription(
                expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
                groupRole = groupRole!!,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                priceType = priceType!!,
                status = status ?: throw Util.missingProperty("status", "status", reader),
            )
        }

        // Reflection fallback
        val localConstructor = constructorRef
            ?: PasswordUserSubscription::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                GroupRole::class.java,
                String::class.java,
                PriceType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The trailing mask and null marker select the constructor that uses defaults for every
        // parameter whose bit is still set, so a null groupRole or priceType passed here is
        // replaced in that case.
        return localConstructor.newInstance(
            expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
            groupRole,
            id ?: throw Util.missingProperty("id", "id", reader),
            priceType,
            status ?: throw Util.missingProperty("status", "status", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordUserSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those that have defaults, in the same key order as
        // options.
        writer.beginObject()
        writer.name("expired_at")
        longAdapter.toJson(writer, value_.expiredAt)
        writer.name("group_role")
        groupRoleAdapter.toJson(writer, value_.groupRole)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price_type")
        priceTypeAdapter.toJson(writer, value_.priceType)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
