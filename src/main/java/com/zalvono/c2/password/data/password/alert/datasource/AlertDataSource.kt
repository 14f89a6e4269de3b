/*
 * Declares the AlertDataSource interface, which defines no members to implement.
 */
package com.zalvono.c2.password.data.password.alert.datasource

interface AlertDataSource {
}
