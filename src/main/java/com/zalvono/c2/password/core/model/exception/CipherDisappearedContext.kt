/*
 * Tells which cipher operation was under way when a CipherDisappearedException arose.
 */
package com.zalvono.c2.password.core.model.exception

enum class CipherDisappearedContext {
    Edit,
    Move,
    Clone,
    Trash,
    Share,
    RestoreHistory,
}
