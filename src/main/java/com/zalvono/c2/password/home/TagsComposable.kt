package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.tags.TagsRoute
import kotlin.Function4

/**
 * Screen content for the tags destination opened without the bottom bar (from the cipher editor).
 */
internal class TagsWithoutBottomBarDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The tag editor hands the id of a newly created tag back through this entry's saved state
        // (it writes to the entry below itself, which is this one)
        val savedState = navBackStackEntry.savedStateHandle
        // Null when the key is unset. Reading does not clear the key, so every recomposition sees
        // the same id.
        val createdTagId = savedState.get<String?>("created_tag_id")
        // Keyed on navController, so callbacks keep one identity across recompositions.
        val onEditTagWithNew = remember(navController) {
            { isNew: Boolean ->
                navController.navigate(Route.TagEdit(id = null, isShared = isNew))
            }
        }
        val onEditTag = remember(navController) {
            { tagId: String ->
                navController.navigate(Route.TagEdit(id = tagId))
            }
        }
        val onBack: () -> Unit = remember(navController) {
            { navController.navigateUp() }
        }
        // onEditTagWithNew opens the editor for a new tag, onEditTag for an existing one.
        TagsRoute(
            createdTagId = createdTagId,
            onNavigateToTagEditForCreate = onEditTagWithNew,
            onNavigateToTagEditForEdit = onEditTag,
            onBack = onBack,
        )
    }
}
