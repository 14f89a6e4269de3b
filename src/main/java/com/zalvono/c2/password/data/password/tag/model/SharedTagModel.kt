/*
 * A Moshi-serialized shared tag whose name stays encrypted, built from the network SharedTagModel.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.network.password.TagColorEnum
import com.zalvono.c2.password.core.network.password.SharedTagModel as NetworkSharedTagModel

@JsonClass(generateAdapter = true)
data class SharedTagModel(
    @Json(name = "color")
    val color: TagColorEnum,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: EncryptedData,
) {
    // --- Constructors ---
    companion object {
        /**
         * Copies the color and id as they are and rebuilds the name as the core EncryptedData from
         * the network name's data and encryptionKeyId, so the stored model holds no network name
         * type.
         */
        fun from(model: NetworkSharedTagModel): SharedTagModel {
            return SharedTagModel(
                color = model.color,
                id = model.id,
                name = EncryptedData(
                    data = model.name.data,
                    encryptionKeyId = model.name.encryptionKeyId,
                ),
            )
        }
    }
}
