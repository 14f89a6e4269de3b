package com.zalvono.c2.password.core.ui.alert

import com.zalvono.c2.password.data.password.model.CipherAlert

// Function form of the comparator in Sort.kt, as callers write it.
fun CipherAlert.Companion.getComparator() = comparator
