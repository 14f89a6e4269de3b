/*
 * Reads and writes the subscription object nested in an account response, converting its five
 * snake_case keys to and from AccountGetResponseSubscription. The four value adapters are looked
 * up once at construction. fromJson collects each key into a nullable local and builds the object
 * after the closing brace. toJson always writes all five keys in options order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountGetResponseSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountGetResponseSubscription>() {
    /**
     * Index order fixes the branch numbers in fromJson: "price_type" is index 3, so it lands in
     * branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expired_at", "group_role",
            "id", "price_type", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "expiredAt")

    private val groupRoleEnumAdapter: JsonAdapter<GroupRoleEnum> =
        moshi.adapter(GroupRoleEnum::class.java, emptySet(), "groupRole")

    /**
     * Serves both id and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
            
    private val priceTypeEnumAdapter: JsonAdapter<PriceTypeEnum> =
        moshi.adapter(PriceTypeEnum::class.java, emptySet(), "priceType")

    /**
     * Capacity 52 is the exact output length: 21 for the prefix, 30 for the class name and one for
     * the parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("AccountGetResponseSubscription")
                    .append(')')
        }

    /**
     * A null local at the end means the key never appeared, while a JSON null for any key throws
     * at once. Later duplicates overwrite earlier ones.
     */
    override fun fromJson(reader: JsonReader): AccountGetResponseSubscription {
        var expiredAt: Long? = null
        var groupRole: GroupRoleEnum? = null
        var id: String? = null
        var priceType: PriceTypeEnum? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expiredAt = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expiredAt", "expired_at", reader)
                1 -> groupRole = groupRoleEnumAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("groupRole", "group_role", reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                3 -> priceType = priceTypeEnumAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("priceType", "price_type", reader)
                4 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName has to run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys are required. The arguments are checked in the order written, so an object
        // holding only id and status throws missingProperty for expiredAt first.
        return AccountGetResponseSubscription(
            expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
            groupRole = groupRole ?: throw Util.missingProperty("groupRole", "group_role", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            priceType = priceType ?: throw Util.missingProperty("priceType", "price_type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Null is refused rather than written; wrap the adapter with nullSafe() where the subscription
     * may be absent.
     */
    override fun toJson(writer: JsonWriter, value_: AccountGetResponseSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("expired_at")
        longAdapter.toJson(writer, value_.expiredAt)
        writer.name("group_role")
        groupRoleEnumAdapter.toJson(writer, value_.groupRole)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price_type")
        priceTypeEnumAdapter.toJson(writer, value_.priceType)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
