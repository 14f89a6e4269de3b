/*
 * Joins the TOTP data source contract and the remote data source type under one interface.
 */
package com.zalvono.c2.password.data.totp.datasource.remote

import com.zalvono.c2.password.data.totp.datasource.TotpDataSource
import com.zalvono.c2.password.core.common.RemoteDataSource

interface RemoteTotpDataSource : TotpDataSource, RemoteDataSource
