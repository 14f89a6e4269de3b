/*
 * Restores tags from their stored models. A personal tag's whole JSON payload is decrypted with
 * the keychain, while a shared tag has only its name decrypted with a key set. Id and color are
 * copied across as stored.
 */
package com.zalvono.c2.password.data.password.tag.util

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.password.core.common.decryptData
import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.SharedTagModel
import com.zalvono.c2.password.data.password.tag.model.TagData
import com.zalvono.c2.password.data.password.tag.model.TagModel

internal fun Keychain.decrypt(model: TagModel): PersonalTag {
    val json = decryptData(EncryptedData(model.data, model.encryptionKeyId))
    // The !! throws when the decrypted JSON parses to null.
    val data = moshiSingleton.adapter(TagData::class.java).fromJson(json)!!
    return PersonalTag(model.id, data.name, model.color)
}

fun KeySet.decrypt(model: SharedTagModel): SharedTag {
    return SharedTag(model.id, model.name.decryptedWith(this), model.color)
}
