/*
 * Wraps the password service's alert endpoints in suspend calls, each run inside passwordRequest
 * and returned as a C2Result. Reads copy response fields into the data layer's alert models,
 * either for the whole account or keyed by vault id. Writes turn the data layer's params into
 * request bodies through the from factories. Per-vault reads send one request for each vault,
 * while the tenant variants send every vault id in a single search request. The class holds no
 * state beyond the injected PasswordApi.
 */
package com.zalvono.c2.password.data.password.alert.datasource.remote

import com.zalvono.c2.password.core.common.PasswordRemoteDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.network.password.PasswordApi
import com.zalvono.c2.password.core.network.password.PatchIgnoreAlertModel
import com.zalvono.c2.password.core.network.password.PatchIgnoreAlertsRestoredV1Body
import com.zalvono.c2.password.core.network.password.PatchIgnoreAlertsV2Body
import com.zalvono.c2.password.core.network.password.PatchTenantVaultIgnoreAlertsRestoredV1Body
import com.zalvono.c2.password.core.network.password.PatchTenantVaultIgnoreAlertsV2Body
import com.zalvono.c2.password.core.network.password.PatchVaultIgnoreAlertModel
import com.zalvono.c2.password.core.network.password.PatchVaultIgnoreAlertsRestoredV1Body
import com.zalvono.c2.password.core.network.password.PatchVaultIgnoreAlertsV2Body
import com.zalvono.c2.password.core.network.password.PostTenantVaultAlertsSearchV1Body
import com.zalvono.c2.password.core.network.password.PostTenantVaultIgnoreAlertsSearchV1Body
import com.zalvono.c2.password.core.network.password.PutAlertsV1Body
import com.zalvono.c2.password.core.network.password.PutTenantVaultAlertsV1Body
import com.zalvono.c2.password.core.network.password.PutVaultAlertsV1Body
import com.zalvono.c2.password.data.password.alert.model.UpdateAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultAlertsParams
import com.zalvono.c2.password.data.password.alert.model.UpdateVaultIgnoreAlertParams
import com.zalvono.c2.password.data.password.alert.model.from
import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultIgnoreAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.IgnoreAlertModel
import com.zalvono.c2.password.data.password.alert.model.model.VaultAlertModel
import com.zalvono.c2.password.data.password.alert.model.model.VaultIgnoreAlertModel

/**
 * Implements RemoteAlertDataSource by sending every call to passwordApi, with no caching between
 * calls.
 */
class PasswordAlertDataSource(
    private val passwordApi: PasswordApi
) : RemoteAlertDataSource, PasswordRemoteDataSource {

    override suspend fun getAlertModel(): C2Result<AlertModel> = passwordRequest {
        // The !! makes a null response throw a NullPointerException inside the passwordRequest
        // block, so no AlertModel is built from a missing response.
        passwordApi.getAlertsV1()!!.let {
            AlertModel(it.data, it.encryptionKeyId, it.createdAt, it.updatedAt)
        }
    }

    /**
     * associateWith makes one getVaultAlertsV1 call per id, one after another in list order. For
     * ["a", "b"] that is two requests and a map with keys a and b. An empty list sends no request
     * and yields an empty map. A repeated id is fetched twice but leaves one entry.
     */
    override suspend fun getAllVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels> = passwordRequest {
        AllVaultAlertModels(
            vaultIds.associateWith {
                passwordApi.getVaultAlertsV1(vaultId = it).let { model ->
                    VaultAlertModel(model.data, model.createdAt, model.updatedAt)
                }
            }
        )
    }

    override suspend fun getAllTenantVaultAlertModels(vaultIds: List<String>): C2Result<AllVaultAlertModels> = passwordRequest {
        // One POST carries all the ids. The map is keyed by the vaultId each returned entry
        // reports, so a vault absent from the response has no key, and when two entries share a
        // vaultId the later one wins.
        passwordApi.postTenantVaultAlertsSearchV1(PostTenantVaultAlertsSearchV1Body(vaultIds)).let {
            AllVaultAlertModels(
                it.vaults.associate { model ->
                    model.vaultId to model.alert.run {
                        // run resolves data, createdAt and updatedAt against model.alert. Unlike
                        // getAlertModel, no encryptionKeyId is passed.
                        VaultAlertModel(data, createdAt, updatedAt)
                    }
                }
            )
        }
    }

    /**
     * The account-wide ignore list is wrapped as returned, with no filtering.
     */
    override suspend fun getIgnoreAlertModel(): C2Result<IgnoreAlertModel> = passwordRequest {
        passwordApi.getIgnoreAlertsV1().let {
            IgnoreAlertModel(it.ignores)
        }
    }

    override suspend fun getAllVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels> = passwordRequest {
        AllVaultIgnoreAlertModels(
            vaultIds.associateWith {
                // Same pattern as the vault alert read: one request per id in list order, and an
                // empty list yields an empty map.
                passwordApi.getVaultIgnoreAlertsV1(it).let { model ->
                    VaultIgnoreAlertModel(model.ignores)
                }
            }
        )
    }

    override suspend fun getAllTenantVaultIgnoreAlertModels(vaultIds: List<String>): C2Result<AllVaultIgnoreAlertModels> = passwordRequest {
        // Keyed by the response's vaultId, as in getAllTenantVaultAlertModels, so only vaults the
        // server returns appear.
        passwordApi.postTenantVaultIgnoreAlertsSearchV1(PostTenantVaultIgnoreAlertsSearchV1Body(vaultIds)).let {
            AllVaultIgnoreAlertModels(
                it.vaults.associate { model ->
                    model.vaultId to VaultIgnoreAlertModel(model.ignores)
                }
            )
        }
    }

    /**
     * Each param becomes a PatchIgnoreAlertModel, and the whole list goes in one PATCH.
     * restoreAlerts maps the same type the same way but calls the restored endpoint.
     */
    override suspend fun ignoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchIgnoreAlertsV2(
            PatchIgnoreAlertsV2Body(
                params.map { PatchIgnoreAlertModel.from(it) }
            )
        )
    }
    /**
     * vaultId travels apart from the body, so every entry in params applies to that one vault.
     */
    override suspend fun ignoreVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchVaultIgnoreAlertsV2(
            vaultId = vaultId,
            body = PatchVaultIgnoreAlertsV2Body(
                params.map { PatchVaultIgnoreAlertModel.from(it) }
            )
        )
    }

    /**
     * Reuses PatchVaultIgnoreAlertModel for each entry, but wraps the list in the tenant body and
     * calls the tenant endpoint.
     */
    override suspend fun ignoreTenantVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchTenantVaultIgnoreAlertsV2(
            vaultId = vaultId,
            body = PatchTenantVaultIgnoreAlertsV2Body(
                params.map { PatchVaultIgnoreAlertModel.from(it) }
            )
        )
    }

    /**
     * Mirrors ignoreAlerts with an identical body mapping; only the endpoint differs.
     */
    override suspend fun restoreAlerts(params: List<UpdateIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchIgnoreAlertsRestoredV1(
            PatchIgnoreAlertsRestoredV1Body(
                params.map { PatchIgnoreAlertModel.from(it) }
            )
        )
    }

    /**
     * Mirrors ignoreVaultAlerts, with vaultId again passed outside the body.
     */
    override suspend fun restoreVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchVaultIgnoreAlertsRestoredV1(
            vaultId = vaultId,
            body = PatchVaultIgnoreAlertsRestoredV1Body(
                params.map { PatchVaultIgnoreAlertModel.from(it) }

            )
        )
    }

    /**
     * Tenant counterpart of restoreVaultAlerts, with the same per-entry mapping.
     */
    override suspend fun restoreTenantVaultAlerts(vaultId: String, params: List<UpdateVaultIgnoreAlertParams>): C2Result<Unit> = passwordRequest {
        passwordApi.patchTenantVaultIgnoreAlertsRestoredV1(
            vaultId = vaultId,
            body = PatchTenantVaultIgnoreAlertsRestoredV1Body(
                params.map { PatchVaultIgnoreAlertModel.from(it) }
            )
        )
    }

    /**
     * PutAlertsV1Body.from converts the whole params object, which is sent in a single PUT.
     */
    override suspend fun updateAlerts(params: UpdateAlertsParams): C2Result<Unit> = passwordRequest {
        passwordApi.putAlertsV1(PutAlertsV1Body.from(params))
    }

    override suspend fun updateVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit> = passwordRequest {
        // params.vaultId selects the vault, and the same params object also builds the body.
        passwordApi.putVaultAlertsV1(params.vaultId, PutVaultAlertsV1Body.from(params))
    }

    override suspend fun updateTenantVaultAlerts(params: UpdateVaultAlertsParams): C2Result<Unit> = passwordRequest {
        // Same as updateVaultAlerts but sent to the tenant vault endpoint with its own body type.
        passwordApi.putTenantVaultAlertsV1(params.vaultId, PutTenantVaultAlertsV1Body.from(params))
    }
}
