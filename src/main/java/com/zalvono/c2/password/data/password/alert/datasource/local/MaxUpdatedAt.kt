/*
 * Finds the newest updatedAt across one alert model and two vault alert sets, skipping any null
 * argument. For example, 5, {3, 9} and null give 9, while all null or empty give null.
 */
package com.zalvono.c2.password.data.password.alert.datasource.local

import com.zalvono.c2.password.data.password.alert.model.model.AlertModel
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels

internal fun maxUpdatedAt(model: AlertModel?, models: AllVaultAlertModels?, otherModels: AllVaultAlertModels?): Long? {
    val updatedAts = listOfNotNull(model?.updatedAt) +
            (models?.models?.values?.map { it.updatedAt } ?: emptyList()) +
            (otherModels?.models?.values?.map { it.updatedAt } ?: emptyList())
    return updatedAts.maxOrNull()
}
