/*
 * Shows a list of ciphers for one category, or with a category filter when no category is given,
 * under a top bar with back, search and a sort menu. CategoryRoute gets the view model from Koin,
 * collects its UI and action state, and passes them with callbacks to the private CategoryScreen.
 * CategoryScreen holds a saveable list configuration that both the sort menu and the list read and
 * replace. The list draws ciphers, vaults and tags from the UI state and shows refreshing while
 * the action state is loading. Refresh and delete go back to the view model, and a cipher click
 * leaves through navigation by id.
 */
package com.zalvono.c2.password.feature.category

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zalvono.c2.composable.layout.C2AppBar
import com.zalvono.c2.composable.layout.C2AppBarAction
import com.zalvono.c2.composable.layout.C2BackButton
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.CipherList
import com.zalvono.c2.password.core.ui.cipher.CipherListConfig
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.core.ui.util.ActionState

import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point that wires the view model to the stateless screen, so the screen itself
 * never touches the view model.
 */
@Composable
fun CategoryRoute(
    onNavigateToCipher: (String) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit
) {
    // koinViewModel resolves the instance from the current ViewModelStoreOwner, so the same view
    // model is reused across recompositions and configuration changes.
    val viewModel: CategoryViewModel = koinViewModel()

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new value recomposes this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val actionState by viewModel.actionState.collectAsStateWithLifecycle()
    // Read as a plain property, not collected from a flow; the screen's saved config uses it only
    // when that config is first created.
    val category = viewModel.category
    // Refresh and delete are passed as references bound to this view model instance, and a clicked
    // Cipher is reduced to its id before navigation.
    CategoryScreen(
        category = category,
        uiState = uiState,
        actionState = actionState,
        onRefresh = viewModel::refresh,
        onClickCipher = { onNavigateToCipher(it.id) },
        onDeleteCipher = viewModel::deleteCipher,
        onSearch = onSearch,
        onBack = onBack
    )
}

/**
 * Keeps no state of its own except the list config, so everything else it shows comes from its
 * parameters on each recomposition.
 */
@Composable
private fun CategoryScreen(
    category: CipherCategory?,
    uiState: CategoryUiState,
    actionState: ActionState<Unit>,

    onRefresh: () -> Unit,
    onClickCipher: (Cipher) -> Unit,
    onDeleteCipher: (Cipher) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit
) {
    // The Saver lets the config outlive configuration changes and process recreation, and the
    // initializer runs only once, so the sort a user picked is kept.
    var config by rememberSaveable(stateSaver = CipherListConfig.Saver) {
        // The category filter is enabled only when category is null: with no fixed category,
        // filtering by category is offered; with a concrete category the list is already limited
        // to it.
        mutableStateOf(
            CipherListConfig(
                categoryFilter = CipherListConfig.CategoryFilter(enabled = category == null)
            )
        )
    }
    // CipherList also writes config back through onConfigChanged, so the menu and the list share one
    // state holder.
    Scaffold(
        modifier = Modifier.resourceId("category_screen"),
        topBar = {
            C2AppBar(
                navigationIcon = {
                    C2BackButton(onBack)
                },
                title = category.getString(),
                actions = listOf(
                    C2AppBarAction.Icon(
                        icon = C2Theme.icons.search,
                        resourceId = "search",
                        contentDescription = "Search",
                        onClick = onSearch
                    )
                ),
                menuOptions = buildList {
                    // Picking this builds a fresh Name() with its default arguments, so the
                    // direction chosen before, such as reversed, is not carried over from an
                    // earlier Name sort.
                    add(
                        C2MenuOption.Item(
                            name = R.string.action__sort_by_display_name.getS(),
                            selected = config.sortType is CipherListConfig.SortType.Name,
                            resourceId = "sort_by_display_name",
                            onClick = {
                                config = config.copy(
                                    sortType = CipherListConfig.SortType.Name()
                                )
                            }
                        )
                    )

                    // As with the name item, a fresh ModifiedTime() drops any earlier direction;
                    // selected is an is-check, so it stays true whatever direction the current
                    // ModifiedTime holds.
                    add(
                        C2MenuOption.Item(
                            name = R.string.action__sort_by_modified_time.getS(),
                            selected = config.sortType is CipherListConfig.SortType.ModifiedTime,
                            resourceId = "sort_by_modified_time",
                            onClick = {
                                config = config.copy(
                                    sortType = CipherListConfig.SortType.ModifiedTime()
                                )
                            }
                        )
                    )

                    // The divider separates the choice of sort key above from the direction pair
                    // below, whose items depend on the key that is currently active.
                    add(C2MenuOption.Divider)
                    // Binding sortType to a val lets each branch smart-cast it and read reversed
                    // or oldestFirst without a cast.
                    when (val sortType = config.sortType) {
                        is CipherListConfig.SortType.Name -> {
                            // selected mirrors the reversed flag, so exactly one item of this
                            // pair shows as selected.
                            add(
                                C2MenuOption.Item(
                                    name = R.string.action__sort_alphabetically.getS(),
                                    selected = !sortType.reversed,
                                    resourceId = "alphabetically",
                                    onClick = {
                                        config = config.copy(
                                            sortType = sortType.copy(reversed = false)
                                        )
                                    }
                                )
                            )

                            // copy keeps every other field of the current Name sort type and
                            // changes only reversed, so switching direction here never changes the
                            // key.
                            add(
                                C2MenuOption.Item(
                                    name = R.string.action__sort_reverse_alphabetically.getS(),
                                    selected = sortType.reversed,
                                    resourceId = "reverse_alphabetically",
                                    onClick = {
                                        config = config.copy(
                                            sortType = sortType.copy(reversed = true)
                                        )
                                    }
                                )
                            )
                        }

                        is CipherListConfig.SortType.ModifiedTime -> {
                            // selected mirrors oldestFirst, so exactly one item of this pair
                            // shows as selected.
                            add(
                                C2MenuOption.Item(
                                    name = R.string.action__sort_newest_first.getS(),
                                    selected = !sortType.oldestFirst,
                                    resourceId = "newest_first",
                                    onClick = {
                                        config = config.copy(
                                            sortType = sortType.copy(oldestFirst = false)
                                        )
                                    }
                                )
                            )
                            // Like the reverse item, copy changes only oldestFirst; with
                            // oldestFirst false, newest first shows selected, and tapping this
                            // item sets it true and selects this one.
                            add(
                                C2MenuOption.Item(
                                    name = R.string.action__sort_oldest_first.getS(),
                                    selected = sortType.oldestFirst,
                                    resourceId = "oldest_first",
                                    onClick = {
                                        config = config.copy(
                                            sortType = sortType.copy(oldestFirst = true)
                                        )
                                    }
                                )
                            )
                        }
                    }
                },
                menuIcon = R.drawable.icn_c2sort.getP()
            )
        },
        content = { paddingValues ->
            CipherList(
                modifier = Modifier.padding(paddingValues),
                ciphers = uiState.ciphers,
                vaults = uiState.vaults,
                tags = uiState.tags,
                config = config,
                isRefreshing = actionState.isLoading,
                header = offlineCardHeader,
                banner = globalAlertBanner,
                // With a filter set, the list is empty because nothing matches it
                empty = {
                    if (config.canClear) NoItems(text = getS(R.string.description__no_result_found))
                    else NoItems(text = getS(R.string.description__empty_category_mobile), icon = R.drawable.empty_ill_password_welcome)
                },
                onRefresh = onRefresh,
                onClickCipher = onClickCipher,
                onDeleteCipher = onDeleteCipher,
                onConfigChanged = { config = it }
            )

        }
    )
}
