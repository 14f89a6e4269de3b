/*
 * Tracks the committed items and the item still being typed as Compose snapshot state, so
 * composables that read them recompose when they change. Each list edit builds a new list and
 * assigns it through onInternalItemsChange. Getters derive combined, valid and error views from
 * both fields, and Saver stores both in a map for saved instance state.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue

class SuperBoxState(
    textFieldItem: SuperBoxItem = SuperBoxItem(""),
    items: List<SuperBoxItem> = emptyList()
) {
    var textFieldItem by mutableStateOf(textFieldItem)

    var items: List<SuperBoxItem> by mutableStateOf(items)

    fun onTextFieldItemChange(item: SuperBoxItem) {
        textFieldItem = item
    }

    private fun onInternalItemsChange(newItems: List<SuperBoxItem>) {
        items = newItems
    }

    fun unselectAllItems() {
        onInternalItemsChange(items.map { it.copy(isSelected = false) })
    }

    fun removeSelectedItems() {
        onInternalItemsChange(items.filter { !it.isSelected })
    }

    fun removeLastItem() {
        onInternalItemsChange(items.dropLast(1))
    }

    fun addItem(
        item: SuperBoxItem,
        allowDuplicates: Boolean = false
    ) {
        if (!allowDuplicates) {
            val existingItem = items.find { it.value == item.value }
            if (existingItem != null) {
                // A duplicate value is not added again: every item with that value is dropped and
                // the first match is appended, keeping its own flags, e.g. [a, b] plus a gives [b,
                // a].
                onInternalItemsChange(items.filter { it.value != item.value } + existingItem)
                return
            }
        }

        onInternalItemsChange(items + item)
    }

    fun toggleItem(index: Int) {
        onInternalItemsChange(
            items.mapIndexed { itemIndex, item ->
                if (itemIndex == index) item.copy(isSelected = !item.isSelected) else item
            }
        )
    }

    val allItems: List<SuperBoxItem>
        get() = if (textFieldItem.value.isEmpty()) {
            items
        } else {
            items + textFieldItem
        }

    val validItems
        get() = allItems.filter { it.isValid }

    val validValues: List<String>
        get() = validItems.map { it.value }

    /**
     * Only committed items are checked here, while composingError also checks the typed item, so
     * an invalid half-typed entry sets only the latter.
     */
    val error
        get() = items.firstOrNull { !it.isValid }?.error

    val hasError
        get() = error != null

    val composingError
        get() = allItems.firstOrNull { !it.isValid }?.error

    val hasComposingError
        get() = composingError != null

    val hasSelected
        get() = items.any { it.isSelected }

    companion object {
        val Saver: Saver<SuperBoxState, Any> = mapSaver(
            save = {
                mapOf(
                    "textFieldItem" to listOf(it.textFieldItem),
                    "items" to it.items
                )
            },
            restore = {
                SuperBoxState(
                    runCatching { (it["textFieldItem"] as List<SuperBoxItem>).first() }.getOrDefault(SuperBoxItem()),
                    it["items"] as List<SuperBoxItem>
                )
            }
        )
    }
}
