/*
 * Shows the tag edit route. On close it writes the reported id, possibly null, to the previous
 * back-stack entry's SavedStateHandle under created_tag_id, then navigates up.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.tagedit.TagEditRoute

class TagEditDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Hands the created tag id back to the previous entry before leaving
        val navigateUp = remember<(String?) -> Unit>(navController) {
            { contentId: String? ->
                navController.previousBackStackEntry?.savedStateHandle?.set("created_tag_id", contentId)
                // This runs after the write, so the previous entry already holds the id when it
                // shows again. With no previous entry, the safe calls skip the write and only
                // navigateUp runs.
                navController.navigateUp()
            }
        }

        TagEditRoute(
            onClose = navigateUp
        )
    }
}
