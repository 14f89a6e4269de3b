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
 * Screen content for the tags destination. The scope, the back stack entry and the incoming int
 * are not read here.
 */
internal class TagsComposable(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        // The tag editor hands the id of a newly created tag back through the previous entry's saved state
        val savedState = navController.previousBackStackEntry?.savedStateHandle
        // Null when there is no previous entry or the key is unset. Reading does not clear the
        // key, so every recomposition sees the same id.
        val createdTagId = savedState?.get<String?>("created_tag_id")
        // Keyed on navController, so callbacks keep one identity across recompositions.
        val onEditTagWithNew = remember(navController) {
            { isNew: Boolean ->
                navController.navigate(Route.TagEdit(cipherId = null, isNew = isNew))
            }
        }
        val onEditTag = remember(navController) {
            { tagId: String ->
                navController.navigate(Route.TagEdit(cipherId = tagId))
            }
        }
        val onBack: () -> Unit = remember(navController) {
            { navController.navigateUp() }
        }
        // The names cross: onEditTagWithNew feeds onEditTag, and onEditTag feeds onEditTagById.
        TagsRoute(
            createdTagId = createdTagId,
            onEditTag = onEditTagWithNew,
            onEditTagById = onEditTag,
            onBack = onBack,
            composer = composer,
            i = 0,
        )
    }
}
