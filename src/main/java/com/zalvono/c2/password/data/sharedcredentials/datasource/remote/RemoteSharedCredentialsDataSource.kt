package com.zalvono.c2.password.data.sharedcredentials.datasource.remote

import com.zalvono.c2.password.core.common.RemoteDataSource
import com.zalvono.c2.password.data.sharedcredentials.datasource.SharedCredentialsDataSource

/**
 * Specific "shared credentials" data source in repository data layer, but for remote persistence system.
 */
interface RemoteSharedCredentialsDataSource :
    SharedCredentialsDataSource, RemoteDataSource
