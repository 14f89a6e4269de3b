/*
 * Returns the error of the first failing validator in list order, or null when all pass.
 */
@file:JvmName("ValidatorKt")

package com.zalvono.c2.composable.model

fun <T : Any> List<Validator<T>>.validate(target: T): String? {
    for (validator in this) {
        if (!validator.validate(target)) {
            return validator.error
        }
    }

    return null
}
