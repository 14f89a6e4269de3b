/*
 * Shows the password categories as a pull-to-refresh grid of cards, or as an empty-state page when
 * the category list holds exactly one entry. CategoriesRoute gets its view model from Koin,
 * collects the UI state and refresh state, and passes plain values and callbacks to the stateless
 * CategoriesScreen. CategoriesScreen switches between the empty layout and the grid with a
 * Crossfade and draws each CategoryState through CategoryCard. A pull calls back to the view
 * model's refresh(), and a card tap passes that card's category, which may be null, to the
 * navigation callback.
 */
package com.zalvono.c2.password.feature.categories

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.data.CipherCategory
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.cipher.getIcon
import com.zalvono.c2.password.core.ui.cipher.getString
import com.zalvono.c2.password.core.ui.page.NoItems
import com.zalvono.c2.password.feature.categories.model.CategoryState
import com.zalvono.c2.password.feature.shared.globalalert.GlobalAlertCard
import com.zalvono.c2.password.feature.shared.offline.OfflineCard
import com.zalvono.c2.password.feature.shared.offline.offlineCardPadding
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CategoriesRoute(
    onNavigateToCategory: (CipherCategory?) -> Unit,
    onSearch: () -> Unit,
) {
    // The view model is resolved here, so only this route depends on it and the screen below
    // receives values alone.
    val model: CategoriesViewModel = koinViewModel()
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Only the loading flag of the refresh state is used; it drives the pull-refresh indicator.
    val refresh by model.refreshState.collectAsStateWithLifecycle()

    CategoriesScreen(
        state = uiState,
        isRefreshing = refresh.isLoading(),
        onRefresh = { model.refresh() },
        onClickCategory = onNavigateToCategory,
        onSearch = onSearch,
    )
}

@Composable
private fun CategoriesScreen(
    state: CategoriesUiState,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onClickCategory: (CipherCategory?) -> Unit,
    onSearch: () -> Unit,
) {
    C2Scaffold(
        modifier = Modifier.resourceId("categories_screen"),
        title = getS(R.string.category__category),
        backgroundColor = C2Theme.colors.AC102,
        onSearch = onSearch,
    ) {
        // The anchor hands out pullRefreshState, and each scrolling child must attach it with
        // pullRefresh, or pulling that child will not start a refresh.
        C2PullRefreshAnchor(
            refreshing = isRefreshing,
            onRefresh = onRefresh,
        ) { pullRefreshState ->
            Column {
                OfflineCard(
                    modifier = Modifier.offlineCardPadding()
                )
                // Exactly one entry counts as empty. An empty list takes the grid branch and shows
                // only the top spacer. Two or more entries show the grid.
                Crossfade(state.categories.size == 1, label = "is_empty") {
                    if (it) {
                        // Holds the list's measured height in pixels. It starts at 0 and is kept
                        // only while this branch stays composed.
                        val heightState = remember { mutableIntStateOf(0) }
                        // Turns the pixel height into dp so NoItems fills the visible list area.
                        // For example, 2400 px at density 3 gives 800 dp. On the first frame it is
                        // 0 dp until the list is measured.
                        val emptyHeight = with(LocalDensity.current) {
                            heightState.value.toDp()
                        }
                        Column {
                            GlobalAlertCard(
                                Modifier
                                    .padding(top = C2Theme.paddings.M5, bottom = 12.dp)
                                    .padding(horizontal = C2Theme.paddings.M5)
                            )
                            // A scrollable list wraps the single item so the pull gesture still
                            // reaches pullRefresh when there is nothing to show.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .pullRefresh(pullRefreshState)
                                    .onGloballyPositioned {
                                        // Writing the state causes a recomposition, so emptyHeight
                                        // follows the list's size after layout or a resize.
                                        heightState.value = it.size.height
                                    }
                            ) {
                                item {
                                    NoItems(
                                        modifier = Modifier.height(emptyHeight),
                                        text = getS(R.string.description__empty_category_mobile),
                                        icon = R.drawable.empty_ill_password_welcome,
                                    )
                                }
                            }
                        }
                    } else {
                        // Adaptive columns fit as many 136 dp cells as the width allows. On a 360
                        // dp screen, the 16 dp side padding leaves 328 dp, which fits two columns
                        // but not three.
                        LazyVerticalGrid(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 8.dp,
                                )
                                .pullRefresh(pullRefreshState),
                            columns = GridCells.Adaptive(minSize = 136.dp),
                            horizontalArrangement = Arrangement.spacedBy(C2Theme.paddings.M4),
                        ) {
                            // The spacer spans the whole row, so the top gap sits above every
                            // column instead of taking a single cell.
                            item(
                                span = { GridItemSpan(maxLineSpan) },
                            ) {
                                Spacer(modifier = Modifier.height(C2Theme.paddings.M4))
                            }
                            // There is no vertical arrangement, so each card's bottom padding
                            // makes the gap between rows.
                            itemsIndexed(
                                items = state.categories,
                            ) { _, categoryState ->
                                CategoryCard(
                                    modifier = Modifier.padding(
                                        bottom = C2Theme.paddings.M4,
                                    ),
                                    categoryState = categoryState,
                                    onClick = { onClickCategory(categoryState.category) },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CategoryCard(
    modifier: Modifier = Modifier,
    categoryState: CategoryState,
    onClick: () -> Unit,
) {
    // A null category is labelled "All", so every card still gets a distinct resource id for its
    // card, count and title.
    val category = remember {
        categoryState.category?.name ?: "All"
    }
    // The fixed 116 dp height keeps cards the same size across rows, whatever their icon or title
    // length.
    Card(
        onClick = onClick,
        modifier = modifier
            .height(116.dp)
            .resourceId("category_card_$category"),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = C2Theme.colors.LC14,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(C2Theme.paddings.M5)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = categoryState.category.getIcon(),
                    contentDescription = categoryState.category.getString(),
                )
                // The weighted spacer takes the leftover row width and pushes the count to the
                // trailing edge, across from the icon.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    modifier = Modifier.resourceId("category_card_${category}_count"),
                    text = categoryState.count.toString(),
                    color = C2Theme.colors.LC1,
                    style = C2Theme.typography.LF3,
                )
            }
            Height(C2Theme.paddings.M4)
            Text(
                modifier = Modifier.resourceId("category_card_${category}_title"),
                text = categoryState.category.getString(),
                color = C2Theme.colors.LC2,
                style = C2Theme.typography.LF7,
            )
        }
    }
}
