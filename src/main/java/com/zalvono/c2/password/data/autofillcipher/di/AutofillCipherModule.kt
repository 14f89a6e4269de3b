/*
 * Registers Koin bindings for the autofill cipher data source and repository. The repository's
 * get() receives whatever is bound to AutofillCipherDataSource.
 */
package com.zalvono.c2.password.data.autofillcipher.di

import android.content.Context
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.autofillcipher.datasource.AutofillCipherDataSource
import com.zalvono.c2.password.data.autofillcipher.datasource.DataStoreAutofillCipherDataSource
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val autofillCipherModule = module {

    // factory makes a new instance on each lookup. bind lets a request for the interface resolve
    // to this DataStore-backed class.
    factory { DataStoreAutofillCipherDataSource(session = get<Session>(), context = get<Context>()) } bind
            AutofillCipherDataSource::class

    factory { AutofillCipherRepository(localDataSource = get()) }
}
