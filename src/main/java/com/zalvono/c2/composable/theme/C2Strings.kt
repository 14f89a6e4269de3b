/*
 * Holds the dialog texts, each defaulting to an English word.
 */
package com.zalvono.c2.composable.theme

data class C2Strings(
    val cancel:String = "Cancel",
    val confirm:String = "Confirm",
    val save:String = "Save",
    val note:String = "Note",
)
