package com.zalvono.c2.password.core.ui.util

// Unpacks both triples and passes their six values to transform in order.
private suspend inline fun combineBlocking21(
    firstTriple: Triple<Any?, Any?, Any?>,
    secondTriple: Triple<Any?, Any?, Any?>,
    transform: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) = firstTriple.let { (value1, value2, value3) ->
    secondTriple.let { (value4, value5, value6) ->
        transform(value1, value2, value3, value4, value5, value6)
    }
}
