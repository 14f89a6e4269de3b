/*
 * Produces a live map of the visible tags, recomputed whenever the tags, the ciphers or the
 * shared-tag permission flow emits; the permission decides how much of the map is kept.
 */
package com.priridor.c2.password.core.domain.tag

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.tag.repository.TagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetVisibleTagsUseCase(
    private val cipherRepository: CipherRepository,
    private val tagRepository: TagRepository,
    private val getSharedTagPermissionUseCase: GetSharedTagPermissionUseCase,
) {
    /**
     * combine emits nothing until all three flows have emitted at least once, then reruns the
     * filter on every new value from any of them.
     */
    operator fun invoke(): Flow<Map<String, Tag>> = combine(
        tagRepository.getTags(),
        cipherRepository.getCiphers(),
        getSharedTagPermissionUseCase(),
    ) { tags, ciphers, permission ->
        when (permission) {
            SharedTagPermission.None -> {
                tags.filterValues { it is PersonalTag }
            }
            SharedTagPermission.ReadOnly -> {
                // ReadOnly keeps personal tags plus tags referenced by at least one cipher; e.g.
                // tags {p1 personal, s1, s2} with one cipher tagged [s1, s1] gives {p1, s1}.
                val readOnlyTagIds = ciphers.values.flatMapTo(linkedSetOf()) { cipher ->
                    cipher.tagIds.distinct()
                }
                tags.filterValues { tag ->
                    tag is PersonalTag || tag.id in readOnlyTagIds
                }
            }
            SharedTagPermission.All -> {
                tags
            }
        }
    }
}
