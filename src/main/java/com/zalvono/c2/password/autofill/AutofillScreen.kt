/*
 * Runs the autofill flow and ends it through onFinish with a cipher id or null. A Fill action
 * finishes at once, while Create and Search open a navigation graph that starts at the cipher
 * editor or at autofill search. Screens return results by writing to the previous back stack
 * entry's savedStateHandle under a string key and then calling navigateUp. The destination below
 * reads that key when it is shown again, so the key strings on both sides must match.
 */
package com.zalvono.c2.password.autofill

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.autofillsearch.AutofillSearchRoute
import com.zalvono.c2.password.feature.cipheredit.CipherEditRoute
import com.zalvono.c2.password.feature.generatorhistory.GeneratorHistoryRoute
import com.zalvono.c2.password.feature.passwordgenerator.GeneratorFromCipherEditRoute
import com.zalvono.c2.password.feature.tagedit.TagEditRoute
import com.zalvono.c2.password.feature.tagselect.TagSelectRoute
import com.zalvono.c2.password.feature.tags.TagsRoute

@Composable
internal fun AutofillScreen(
    action: AutofillAction,
    onFinish: (cipherId: String?) -> Unit,
) {
    // Fill needs no UI, so onFinish runs during composition and the function returns before any
    // NavHost is built.
    if (action is AutofillAction.Fill) {
        onFinish(action.cipherId)
        return
    }

    // Fill has already returned, so only Create and Search are expected here, and any other
    // AutofillAction subtype throws.
    val startRoute = when (action) {
        is AutofillAction.Create -> Route.CipherEdit(
            cipherId = null,
            url = action.domain
        )

        is AutofillAction.Search -> Route.AutofillSearch(
            url = action.domain
        )

        else -> throw NoWhenBranchMatchedException()
    }
    // The controller is remembered, so the back stack survives recomposition of this function.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = Modifier
            .background(C2Theme.colors.aC102)
            .safeDrawingPadding()
    ) {
        // From search the user either starts a new cipher for the same domain or finishes the flow
        // directly with a chosen id.
        composable<Route.AutofillSearch> {
            AutofillSearchRoute(
                onNavigateToCipherEdit = { domain ->
                    navController.navigate(Route.CipherEdit(cipherId = null, url = domain))
                },
                onFinish = onFinish
            )
        }

        // Both keys are null until TagSelect or the generator has written a result into this entry
        // on its way back.
        composable<Route.CipherEdit> {
            val passedTagsEncoded = it
                .savedStateHandle
                .get<String?>("selected_tag_ids")

            // TagSelect stores the selection as one string built with Route.TagSelect.encode, so
            // it must be decoded with the matching decode here.
            val passedTagIds = passedTagsEncoded?.let(Route.TagSelect::decode)

            val createdPassword = it
                .savedStateHandle
                .get<String?>("generated_password")

            // onSaveSuccess hands the saved id straight to onFinish, while closing without saving
            // finishes with null.
            CipherEditRoute(
                generatedPassword = createdPassword,
                selectedTagIds = passedTagIds,
                onNavigateToTags = {
                    navController.navigate(Route.TagsWithoutBottomBar)
                },
                onNavigateToTagSelect = { omitTagIds, isAllowSelectMultiple ->
                    navController.navigate(
                        Route.TagSelect(
                            null,
                            initialSelectedIds = omitTagIds,
                            allowSharedTags = isAllowSelectMultiple
                        )
                    )
                },
                onNavigateToGenerator = {
                    navController.navigate(Route.GeneratorFromCipherEdit)
                },
                onSaveSuccess = onFinish,
                onClose = { onFinish(null) }
            )
        }

        // created_tag_id is put here by TagEdit when it closes over this entry.
        composable<Route.TagsWithoutBottomBar> {
            val createdTagId = it
                .savedStateHandle
                .get<String?>("created_tag_id")

            TagsRoute(
                createdTagId = createdTagId,
                onNavigateToTagEditForCreate = { isBigIconVariant ->
                    navController.navigate(Route.TagEdit(id = null, isShared = isBigIconVariant))
                },
                onNavigateToTagEditForEdit = { tagId ->
                    navController.navigate(Route.TagEdit(id = tagId))
                },
                onBack = {
                    navController.navigateUp()
                }
            )
        }

        // The tag id, which may be null, goes to whichever entry lies below: Tags or TagSelect.
        // Both read "created_tag_id", so either caller gets the result.
        composable<Route.TagEdit> {
            TagEditRoute(
                onClose = { createdTagId ->
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("created_tag_id", createdTagId)
                    navController.navigateUp()
                }
            )
        }

        // Like Tags, this screen picks up a tag just created in TagEdit through "created_tag_id".
        composable<Route.TagSelect> {
            val createdTagId = it
                .savedStateHandle
                .get<String?>("created_tag_id")

            // On close the selection is encoded and written to the entry below, normally the
            // cipher editor. A null selection stores null there, so the editor then gets null tag
            // ids.
            TagSelectRoute(
                onNavigateToTagEdit = { name, isBigIconVariant ->
                    navController.navigate(
                        route = Route.TagEdit(
                            id = null,
                            name = name,
                            isShared = isBigIconVariant
                        )
                    )
                },
                onClose = { selectedTagIds ->
                    val encodedSelectedTagIds = selectedTagIds?.let(Route.TagSelect::encode)
                    navController.previousBackStackEntry
                        ?.savedStateHandle
                        ?.set("selected_tag_ids", encodedSelectedTagIds)
                    navController.navigateUp()
                },
                createdTagId = createdTagId
            )
        }

        composable<Route.GeneratorFromCipherEdit> {
            GeneratorFromCipherEditRoute(
                onNavigateToGeneratorHistory = {
                    navController.navigate(Route.GeneratorHistory)
                },
                onBack = {
                    // Only hand a password back when one was generated
                    if (it != null) {
                        // The entry below is the cipher editor, which reads "generated_password"
                        // when it is shown again.
                        navController.previousBackStackEntry?.also { entry ->
                            entry.savedStateHandle["generated_password"] = it
                        }
                    }
                    navController.navigateUp()
                }
            )
        }

        composable<Route.GeneratorHistory> {
            // History returns with a plain navigateUp and passes no result back.
            GeneratorHistoryRoute(
                onBack = navController::navigateUp
            )
        }
    }
}
