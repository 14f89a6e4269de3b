/*
 * Maps one tag's JSON fields (color, data, encryption key id, id) onto a Moshi-generated model,
 * and builds the same model from a CipherTagModel.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.network.password.CipherTagModel
import com.zalvono.c2.password.core.network.password.TagColorEnum

@JsonClass(generateAdapter = true)
data class TagModel(
    @Json(name = "color")
    val color: TagColorEnum = TagColorEnum.GRAY,
    @Json(name = "data")
    val data: String,
    @Json(name = "encryption_key_id")
    val encryptionKeyId: String,
    @Json(name = "id")
    val id: String,
) {

    companion object {
        /**
         * Copies the four fields one for one, with no change to any value.
         */
        fun from(model: CipherTagModel): TagModel {
            return TagModel(
                color = model.color,
                data = model.data,
                encryptionKeyId = model.encryptionKeyId,
                id = model.id,
            )
        }
    }

}
