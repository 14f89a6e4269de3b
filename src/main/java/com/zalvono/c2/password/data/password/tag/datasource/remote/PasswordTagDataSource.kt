/*
 * Wraps the PasswordApi tag endpoints for three kinds of tag (personal cipher tags, plus-shared
 * tags and tenant-shared tags), each with a read, create, update and delete. Every method hands
 * its body to passwordRequest from PasswordRemoteDataSource, and the create, update and delete
 * methods declare a C2Result return. Reads forward an optional lastModifiedAt to the API and
 * return the models together with the response's own lastModifiedAt. The class keeps no state
 * beyond the injected api, so calls need no particular order.
 */
package com.zalvono.c2.password.data.password.tag.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.DeleteCipherTagsV1Body
import com.zalvono.c2.password.core.network.password.DeletePlusSharedTagsV1Body
import com.zalvono.c2.password.core.network.password.DeleteTenantSharedTagsV1Body
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PostCipherTagsV2Body
import com.zalvono.c2.password.core.network.password.PutCipherTagByIdv1Body
import com.zalvono.c2.password.core.network.password.PutPlusSharedTagByIdv1Body
import com.zalvono.c2.password.core.network.password.PutTenantSharedTagByIdv1Body
import com.zalvono.c2.password.core.network.password.PostBodyCipherTagModelV2
import com.zalvono.c2.password.core.network.password.PostPlusSharedTagV1Body
import com.zalvono.c2.password.core.network.password.PostTenantSharedTagV1Body
import com.zalvono.c2.password.data.password.tag.model.EncryptedPersonalTag
import com.zalvono.c2.password.data.password.tag.model.EncryptedSharedTag
import com.zalvono.c2.password.data.password.tag.model.SharedTagModels
import com.zalvono.c2.password.data.password.tag.model.TagModel
import com.zalvono.c2.password.data.password.tag.model.TagModels
import com.zalvono.c2.password.data.password.tag.model.UpdateSharedTagParams
import com.zalvono.c2.password.data.password.tag.model.from

class PasswordTagDataSource(
    private val passwordApi: PasswordApi
) : RemoteTagDataSource, PasswordRemoteDataSource {

    /**
     * Inside with, a bare lastModifiedAt would resolve to the function parameter rather than the
     * response field, so this.lastModifiedAt is needed to return the server's value. Personal tags
     * are converted one by one through TagModel.from before being wrapped.
     */
    override suspend fun getTagModels(lastModifiedAt: Long?) = passwordRequest {
        with(passwordApi.getCipherTagsV1(lastModifiedAt)) {
            TagModels.from(
                models = cipherTags.map { TagModel.from(it) },
                lastModifiedAt = this.lastModifiedAt
            )
        }
    }

    /**
     * Unlike the personal read, the raw sharedTags list goes straight to SharedTagModels.from with
     * no per-item mapping.
     */
    override suspend fun getPlusSharedTagModels(lastModifiedAt: Long?) = passwordRequest {
        with(passwordApi.getPlusSharedTagsV1(lastModifiedAt)) {
            SharedTagModels.from(
                models = sharedTags,
                lastModifiedAt = this.lastModifiedAt
            )
        }
    }

    /**
     * Same shape as the plus-shared read, only against the tenant endpoint.
     */
    override suspend fun getTenantSharedTagModels(lastModifiedAt: Long?) = passwordRequest {
        with(passwordApi.getTenantSharedTagsV1(lastModifiedAt)) {
            SharedTagModels.from(
                models = sharedTags,
                lastModifiedAt = this.lastModifiedAt
            )
        }
    }

    /**
     * The V2 endpoint takes a list, so the single tag is wrapped in a one-element list and only
     * the first returned id is kept; an empty ids list would make first() throw
     * NoSuchElementException.
     */
    override suspend fun createTag(
        tag: EncryptedPersonalTag
    ): C2Result<String> = passwordRequest {
        passwordApi.postCipherTagsV2(
            body = PostCipherTagsV2Body(
                cipherTags = listOf(PostBodyCipherTagModelV2.from(tag))
            )
        ).ids.first()
    }

    /**
     * Shared creates post one body built from the tag and return the single id field of the
     * response.
     */
    override suspend fun createPlusSharedTag(
        tag: EncryptedSharedTag
    ): C2Result<String> = passwordRequest {
        passwordApi.postPlusSharedTagV1(
            body = PostPlusSharedTagV1Body.from(tag)
        ).id
    }

    override suspend fun createTenantSharedTag(
        tag: EncryptedSharedTag
    ): C2Result<String> = passwordRequest {
        passwordApi.postTenantSharedTagV1(
            body = PostTenantSharedTagV1Body.from(tag)
        ).id
    }

    override suspend fun updateTag(
        id: String,
        tag: EncryptedPersonalTag
    ): C2Result<Unit> = passwordRequest {
        // lastModifiedAt is always null for personal tags. The shared-tag updates instead forward
        // the caller's lastModifiedAt.
        passwordApi.putCipherTagByIdv1(
            id = id,
            lastModifiedAt = null,
            body = PutCipherTagByIdv1Body.from(tag)
        )
    }


    override suspend fun updatePlusSharedTag(
        id: String,
        tag: UpdateSharedTagParams,
        lastModifiedAt: Long?
    ): C2Result<Unit> = passwordRequest {
        // lastModifiedAt goes out unchanged. A null caller value sends a null lastModifiedAt.
        passwordApi.putPlusSharedTagByIdv1(
            id = id,
            lastModifiedAt = lastModifiedAt,
            body = PutPlusSharedTagByIdv1Body.from(tag)
        )
    }

    /**
     * Handles lastModifiedAt exactly as the plus-shared update does, forwarding the caller's value
     * as given.
     */
    override suspend fun updateTenantSharedTag(
        id: String,
        tag: UpdateSharedTagParams,
        lastModifiedAt: Long?
    ): C2Result<Unit> = passwordRequest {
        passwordApi.putTenantSharedTagByIdv1(
            id = id,
            lastModifiedAt = lastModifiedAt,
            body = PutTenantSharedTagByIdv1Body.from(tag)
        )
    }

    /**
     * The ids go out unchanged in one body, with no filtering of duplicates, and the request is
     * sent even when the list is empty.
     */
    override suspend fun deleteTags(ids: List<String>): C2Result<Unit> = passwordRequest {
        passwordApi.deleteCipherTagsV1(
            body = DeleteCipherTagsV1Body(ids = ids)
        )
    }

    /**
     * Same batch-delete pattern, against the plus-shared endpoint.
     */
    override suspend fun deletePlusSharedTags(ids: List<String>): C2Result<Unit> = passwordRequest {
        passwordApi.deletePlusSharedTagsV1(
            body = DeletePlusSharedTagsV1Body(ids = ids)
        )
    }

    /**
     * Same batch-delete pattern, against the tenant-shared endpoint.
     */
    override suspend fun deleteTenantSharedTags(ids: List<String>): C2Result<Unit> = passwordRequest {
        passwordApi.deleteTenantSharedTagsV1(
            body = DeleteTenantSharedTagsV1Body(ids = ids)
        )
    }
}
