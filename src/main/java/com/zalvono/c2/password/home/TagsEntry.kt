package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.tags.TagsRoute

class TagsDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry
    ) {
        // Set by TagEditDestination under this same key before it navigates up; null if nothing was
        // stored.
        val tagId = entry.savedStateHandle.get<String>("created_tag_id")

        val navigateToTagEdit = remember(navController) {
            { isSelectionMode: Boolean ->
                navController.navigate(route = Route.TagEdit(id = null, isShared = isSelectionMode))
            }
        }

        // Its tagId parameter shadows the created id above, so the tag passed in is edited;
        // navigateToTagEdit instead passes id null.
        val navigateToEditTag = remember(navController) {
            { tagId: String ->
                navController.navigate(route = Route.TagEdit(id = tagId))
            }
        }

        val navigateUp = remember<() -> Unit>(navController) { { navController.navigateUp() } }

        TagsRoute(
            createdTagId = tagId,
            onNavigateToTagEditForCreate = navigateToTagEdit,
            onNavigateToTagEditForEdit = navigateToEditTag,
            onBack = navigateUp
        )
    }
}
