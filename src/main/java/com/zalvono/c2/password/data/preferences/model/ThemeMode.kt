/*
 * Theme options stored in Preferences, which defaults to System.
 */
package com.zalvono.c2.password.data.preferences.model

enum class ThemeMode {
    System,
    Light,
    Dark,
}
