/*
 * Lists the theme choices. Preferences defaults to System.
 */
package com.zalvono.c2.password.core.migration.model

enum class ThemeMode {
    System,
    Light,
    Dark
}
