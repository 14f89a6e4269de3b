/*
 * Drives the vault's add path through added, which types the three fields by tag name, saves, and
 * waits for the display name to show.
 */
package com.zalvono.c2.password.feature.cipher

import org.junit.Test

/** A login typed in the editor opened from the vault's add button is saved and then shown. */
class CreateLoginTest : ItemHost() {
    @Test
    fun loginFromTheAddButtonIsSavedAndShown() = launched {
        toVault()
        // The vault opens on Favorite, which has no add button; Category has the speed dial.
        added("Login", "display_name" to "My Bank", "username" to "someone", "password" to "Pa55-word-9")
    }
}
