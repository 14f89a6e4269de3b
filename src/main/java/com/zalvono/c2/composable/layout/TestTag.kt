package com.zalvono.c2.composable.layout

/**
 * Documents the test tag (resource id) a component or parameter puts on the screen, so tests can
 * find it; {placeholders} stand for parts the caller supplies.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class TestTag(val value: String)
