/*
 * Reads and writes EncryptionKeyUser as JSON. account_status is required, while
 * key_iteration_migration_status and key_iteration_required_time may be absent, and fromJson
 * records which of these two it saw in a bit mask. If both were read, it calls the constructor
 * directly. Otherwise it calls the Kotlin synthetic defaults constructor, which is looked up once
 * by reflection and cached, so the data class defaults of None and 0 fill the gaps. The time value
 * is passed through as the number read from the JSON.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EncryptionKeyUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EncryptionKeyUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_status",
        "key_iteration_migration_status",
        "key_iteration_required_time",
    )

    private val encryptionKeyAccountStatusAdapter: JsonAdapter<EncryptionKeyAccountStatus> =
        moshi.adapter(
            EncryptionKeyAccountStatus::class.java,
            emptySet(),
            "accountStatus",
        )

    private val encryptionKeyIterationMigrationStatusAdapter:
            JsonAdapter<EncryptionKeyIterationMigrationStatus> = moshi.adapter(
        EncryptionKeyIterationMigrationStatus::class.java,
        emptySet(),
        "keyIterationMigrationStatus",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "keyIterationRequiredTime",
    )

    /**
     * Holds the constructor found by reflection; Volatile makes a lookup done on one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EncryptionKeyUser>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EncryptionKeyUser)"

    override fun fromJson(reader: JsonReader): EncryptionKeyUser {
        var accountStatus: EncryptionKeyAccountStatus? = null
        var keyIterationMigrationStatus: EncryptionKeyIterationMigrationStatus? = null
        // Starts at 0 so the primitive argument can always be passed, even when the key is absent;
        // in that case the mask tells the constructor to use the default instead.
        var keyIterationRequiredTime: Long = 0L
        // -1 has every bit set, meaning every defaulted parameter is missing. Bit 1 stands for
        // keyIterationMigrationStatus and bit 2 for keyIterationRequiredTime, and a cleared bit
        // means that value was read.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> accountStatus = encryptionKeyAccountStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountStatus", "account_status", reader)

                1 -> {
                    keyIterationMigrationStatus =
                        encryptionKeyIterationMigrationStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "keyIterationMigrationStatus",
                                "key_iteration_migration_status",
                                reader,
                            )
                    // 0xFFFFFFFD clears bit 1, marking the migration status as supplied.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    keyIterationRequiredTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "keyIterationRequiredTime",
                            "key_iteration_required_time",
                            reader,
                        )
                    // 0xFFFFFFFB clears bit 2, marking the required time as supplied.
                    mask = mask and 0xFFFFFFFB.toInt()
                }

            }
        }
        reader.endObject()

        // If all fields with default values are present, create the instance directly
        if (mask == 0xFFFFFFF9.toInt()) {
            // Clearing bits 1 and 2 from -1 gives 0xFFFFFFF9, so this path runs only when both
            // optional keys were read; the migration status is then non-null, and the cast holds.
            return EncryptionKeyUser(
                accountStatus = accountStatus
                    ?: throw Util.missingProperty("accountStatus", "account_status", reader),
                keyIterationMigrationStatus = keyIterationMigrationStatus as EncryptionKeyIterationMigrationStatus,
                keyIterationRequiredTime = keyIterationRequiredTime,
            )
        }


        // Use the constructor with default values for absent fields
        val localConstructor: Constructor<EncryptionKeyUser>? = this.constructorRef
            ?: EncryptionKeyUser::class.java.getDeclaredConstructor(
                EncryptionKeyAccountStatus::class.java,
                EncryptionKeyIterationMigrationStatus::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
                .also { this.constructorRef = it }

        // The synthetic constructor takes the three values, the mask and a null marker. For
        // example, if both optional keys were absent, the mask stays -1, and the constructor uses
        // None and 0 in place of the null and 0 passed here. A missing account_status still fails.
        val instance = localConstructor?.newInstance(
            accountStatus
                ?: throw Util.missingProperty("accountStatus", "account_status", reader),
            keyIterationMigrationStatus,
            keyIterationRequiredTime,
            mask,
            null,
        )
        return instance!!
    }

    override fun toJson(writer: JsonWriter, value_: EncryptionKeyUser?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes all three keys every time, including values that equal their defaults.
        writer.beginObject()
        writer.name("account_status")
        encryptionKeyAccountStatusAdapter.toJson(writer, value_.accountStatus)
        writer.name("key_iteration_migration_status")
        encryptionKeyIterationMigrationStatusAdapter.toJson(
            writer,
            value_.keyIterationMigrationStatus,
        )
        writer.name("key_iteration_required_time")
        longAdapter.toJson(writer, value_.keyIterationRequiredTime)
        writer.endObject()
    }
}
