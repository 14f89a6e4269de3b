/*
 * Holds personal and shared tags in memory, each as its own state flow of maps keyed by tag id,
 * and publishes the two merged as one state flow that readers observe or query. Writes either
 * replace a whole map or merge into or filter the current one. The merged map is recomputed on
 * Dispatchers.Default, so right after a write getTag can still return values from the earlier
 * maps.
 */
package com.zalvono.c2.password.data.password.tag.repository

import com.zalvono.c2.password.data.password.tag.model.PersonalTag
import com.zalvono.c2.password.data.password.tag.model.SharedTag
import com.zalvono.c2.password.data.password.tag.model.Tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TagRepository {
    private val _personalTags = MutableStateFlow<Map<String, PersonalTag>>(mapOf())
    private val _sharedTags = MutableStateFlow<Map<String, SharedTag>>(mapOf())
    /**
     * When an id is present in both maps, the shared entry wins, because the right-hand map of +
     * overrides matching keys; Eagerly starts collecting at construction.
     */
    private val tags: StateFlow<Map<String, Tag>> = combine(_personalTags, _sharedTags) { personal, shared -> personal + shared }
        .stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, mapOf())

    fun updatePersonalTags(tags: Map<String, PersonalTag>) {
        _personalTags.value = tags
    }

    fun updateSharedTags(tags: Map<String, SharedTag>) {
        _sharedTags.value = tags
    }

    fun clear() {
        _personalTags.value = mapOf()
        _sharedTags.value = mapOf()
    }

    fun getTags(): StateFlow<Map<String, Tag>> = tags

    fun getTag(id: String): Tag? {
        return tags.value[id]
    }

    /**
     * Split ids into personal tags and shared tags
     * @param ids collection of tag ids
     * @return Pair of personalTagIds and sharedTagIds
     */
    fun split(ids: Collection<String>): Pair<List<String>, List<String>> {
        val personalTag = mutableListOf<String>()
        val sharedTag = mutableListOf<String>()
        ids.forEach {
            // Only the personal map is consulted, so any id not found there, including unknown
            // ids, lands in the shared list: with personal {a} and ids [a, x], the result is ([a],
            // [x]).
            if (_personalTags.value.containsKey(it)) {
                personalTag.add(it)
            } else {
                sharedTag.add(it)
            }
        }
        return personalTag to sharedTag
    }

    fun updateTag(tag: Tag) {
        updateTags(listOf(tag))
    }

    fun updateTags(tags: List<Tag>) {
        val personal = tags.filterIsInstance<PersonalTag>()
        val shared = tags.filterIsInstance<SharedTag>()

        // Entries whose id already exists are overwritten and new ids are added; untouched entries
        // stay.
        updatePersonalTags(_personalTags.value + personal.associateBy { it.id })
        updateSharedTags(_sharedTags.value + shared.associateBy { it.id })
    }

    fun removeTag(tag: Tag) {
        removeTags(listOf(tag))
    }

    fun removeTags(tags: List<Tag>) {
        val removeIds = tags.map { it.id }

        // Ids are removed from both maps whatever the tag's type; ids present in neither map are
        // ignored.
        updatePersonalTags(_personalTags.value.filterKeys { it !in removeIds })
        updateSharedTags(_sharedTags.value.filterKeys { it !in removeIds })
    }
}
