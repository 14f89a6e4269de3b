/*
 * Lists a ViewNode's children in index order by calling getChildAt for 0 until childCount, so a
 * node with no children yields an empty list.
 */
@file:JvmName("SerializableViewNodeKt")

package com.zalvono.c2.password.core.autofill.model

import android.app.assist.AssistStructure

val AssistStructure.ViewNode.childNodes: List<AssistStructure.ViewNode>
    get() = (0 until childCount).map {
        getChildAt(it)
    }
