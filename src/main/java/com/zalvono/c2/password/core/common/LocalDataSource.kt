/*
 * Marker type for local storage sources, declaring no members.
 */
package com.zalvono.c2.password.core.common

interface LocalDataSource
