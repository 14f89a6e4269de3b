/*
 * Produces the stored form of tags, mirroring decryption. A personal tag's trimmed name is wrapped
 * in TagData, serialized to JSON and encrypted with the keychain. A shared tag has only its name
 * encrypted with a key set. Color stays plain, and neither result carries the tag id.
 */
package com.zalvono.c2.password.data.password.tag.util

import com.zalvono.c2.encryptionkey.model.keychain.Keychain
import com.zalvono.c2.encryptionkey.model.keyset.KeySet
import com.zalvono.c2.password.core.common.encryptData
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.tag.model.EncryptedPersonalTag
import com.zalvono.c2.password.data.password.tag.model.EncryptedSharedTag
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.TagData

internal fun Keychain.encrypt(tag: PersonalTag): EncryptedPersonalTag {
    val data = TagData(tag.name.trim())
    val json = moshiSingleton.adapter(TagData::class.java).toJson(data)
    // The returned key id is stored next to the ciphertext so decryption can rebuild EncryptedData
    // from both.
    val (encryptedJson, encryptionKeyId) = encryptData(data = json)
    return EncryptedPersonalTag(
        color = tag.color,
        data = encryptedJson,
        encryptionKeyId = encryptionKeyId
    )
}

fun KeySet.encrypt(tag: SharedTag): EncryptedSharedTag {
    return EncryptedSharedTag(
        color = tag.color,
        name = encryptData(tag.name)
    )
}
