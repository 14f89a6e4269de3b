package com.zalvono.c2.password.data.preferences.model

/**
 * The auto-lock time is one type, kept with the migration models that store it; callers of this
 * package reach it under its old name here.
 */
typealias AutoLockTime = com.zalvono.c2.password.core.migration.model.AutoLockTime
