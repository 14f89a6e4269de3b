/*
 * Renders the cipher editor and passes it results stored by screens it opened. On each composition
 * it reads the tag selection and generated password from this entry's savedStateHandle, decodes
 * the tag ids, and hands both to CipherEditRoute; each is null until something is stored. Its
 * callbacks push the tag, tag-picker and generator screens, close the editor, or, after a save,
 * swap the editor for the saved cipher's detail screen.
 */
package com.zalvono.c2.password.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.cipheredit.CipherEditRoute

internal class CipherEditDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val encodedTagIds: String? = backStackEntry.savedStateHandle.get(
            "selected_tag_ids"
        )
        // The key matches the one TagSelectDestination writes into its previous entry. A stored
        // null skips decoding and yields null.
        val selectedTagIds: Set<String>? = encodedTagIds?.let { Route.TagSelect.decode(it) }
        val selectedPassword: String? = backStackEntry.savedStateHandle.get(
            "generated_password"
        )
        val navigateUp = remember(navController) {
            CipherEditNavigateUp(navController = navController)
        }
        val navigateToTags = remember(navController) {
            {
                navController.navigate(Route.TagsWithoutBottomBar)
            }
        }
        val navigateToTagSelect = remember(navController) {
            { selectedTagIds: Set<String>, isOrganizationKey: Boolean ->
                navController.navigate(
                    Route.TagSelect(
                        saveToCipherId = null,
                        initialSelectedIds = selectedTagIds,
                        allowSharedTags = isOrganizationKey
                    )
                )
            } as (Set<String>, Boolean) -> Unit
        }
        val navigateToGeneratePassword = remember(navController) {
            {
                navController.navigate(Route.GeneratorFromCipherEdit)
            }
        }
        val navigateToCipher = remember(navController) {
            { cipherId: String ->
                navController.navigateUp()
                // The editor is popped first, then any entry for that cipher is replaced: [List,
                // Cipher(a), CipherEdit] becomes [List, Cipher(a)] with a fresh detail screen.
                navController.navigate(Route.Cipher(cipherId)) {
                    popUpTo(Route.Cipher(cipherId)) { inclusive = true }
                    launchSingleTop = true
                }
            } as (String) -> Unit
        }
        CipherEditRoute(
            generatedPassword = selectedPassword,
            selectedTagIds = selectedTagIds,
            onNavigateToTags = navigateToTags,
            onNavigateToTagSelect = navigateToTagSelect,
            onNavigateToGenerator = navigateToGeneratePassword,
            onSaveSuccess = navigateToCipher,
            onClose = navigateUp
        )
    }
}
