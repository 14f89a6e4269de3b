/*
 * Renders the tag picker. It reads any id stored under created_tag_id in its own savedStateHandle
 * and returns the chosen ids to the screen that opened it through that screen's savedStateHandle.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.tagselect.TagSelectRoute

internal class TagSelectDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val createdTagId: String? = backStackEntry.savedStateHandle.get("created_tag_id")
        val navigateToTagEdit = remember(navController) {
            { name: String?, isOrganizationKey: Boolean ->
                navController.navigate(
                    Route.TagEdit(
                        id = null,
                        name = name,
                        isShared = isOrganizationKey
                    )
                )
            } as (String?, Boolean) -> Unit
        }
        // Hands the selection back to the screen that opened the tag picker
        val navigateUp: (Set<String>?) -> Unit = remember(navController) {
            { selectedTagIds: Set<String>? ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "selected_tag_ids",
                    if (selectedTagIds != null) Route.TagSelect.encode(selectedTagIds) else null
                )
                // The write must come before navigateUp because previousBackStackEntry changes
                // once this entry is popped. With no previous entry the write is skipped, and a
                // null selection stores null, so the opener receives no ids.
                navController.navigateUp()
            }
        }
        TagSelectRoute(
            createdTagId = createdTagId,
            onNavigateToTagEdit = navigateToTagEdit,
            onClose = navigateUp
        )
    }
}
