/*
 * Rejects data versions above 3 through check, which throws carrying the version and whether it
 * came from normal or sharing data.
 */
package com.zalvono.c2.password.core.model.exception

class DataVersionException(
    val version: Long,
    val context: DataVersionExceptionContext,
) : Exception("Data version $version not supported"){

    companion object{
        private const val MAX_SUPPORTED_DATA_VERSION = 3L

        fun check(version:Long, context: DataVersionExceptionContext){
            // The comparison is strict, so 3 passes and 4 throws.
            if( version > MAX_SUPPORTED_DATA_VERSION){
                throw DataVersionException(version, context)
            }
        }
    }

}
