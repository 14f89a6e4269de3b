/*
 * Extensions for kotlinx.coroutines flows that suspend until a condition holds, retry with a
 * fallback value, throttle emissions, combine nullable sources and turn results into StateFlows.
 * Each combineSafe overload passes the fallback whenever any source's latest value is null. Each
 * combineSafeState overload wraps the matching combineSafe in catch and retry and shares it with
 * stateIn. The mapSafe and flatMapSafe helpers pass null through and call the transform only on
 * non-null values.
 */
package com.zalvono.c2.password.core.common

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile

/**
 * combine emits only after every flow has emitted once, then again on each upstream emission, so
 * block can run many times while all values stay true; this call returns only when the combined
 * flow completes.
 */
suspend fun whenAllTrue(vararg flows: Flow<Boolean>, block: suspend () -> Unit) {
    combine(*flows) { it.all { it } }.filter {
        it
    }.collect {
        block()
    }
}

/**
 * Suspends until the first non-null value; first throws NoSuchElementException if the flow
 * completes without one.
 */
suspend fun <T : Any> Flow<T?>.firstNotNull(): T {
    return filterNotNull().first()
}

/**
 * Returns only true, since false values are filtered out; it throws like first if the flow
 * completes before a true arrives.
 */
suspend fun Flow<Boolean>.waitUntilTrue(): Boolean {
    return filter {
        it
    }.first()
}

/**
 * Run block under ensureActive check, for flow which may be not transform block cancellable.
 */
suspend fun <R> ensureActive(block: suspend () -> R): R {
    // If the scope is cancelled while block runs, the second check throws CancellationException
    // and the result is discarded.
    return coroutineScope {
        ensureActive()

        val result = block()

        ensureActive()

        result
    }
}

/**
 * retry re-collects upstream from the start up to times extra attempts, waiting delay before each.
 * With times = 1, a first failure waits 100 ms and re-collects; a second failure reaches catch,
 * which calls action, emits fallback and ends the flow. catch only sees upstream failures, not
 * ones thrown by the collector.
 */
fun <T> Flow<T>.retryAndCatch(
    times: Long = 1,
    fallback: T,
    delay: Duration = 0.1.toDuration(DurationUnit.SECONDS),
    action: (Throwable) -> Unit = {},
): Flow<T> {
    return retry(times) {
        delay(delay)
        true
    }.catch {
        // if the scope have cancel, it will throw CancellationException in suspending function ie. emit.
        action(it)
        emit(fallback)
    }
}

/**
 * takeWhile stops at the first element equal to state without passing it on, and block(state) is
 * then called once afterwards. Upstream 1, 2, 3 with state 2 gives block(1), block(2). If state
 * never appears, block still gets state after upstream completes.
 */
suspend fun <T> Flow<T>.collectUntil(state: T, block: suspend (T) -> Unit = {}) {
    takeWhile { it != state }.collect { block(it) }
    block(state)
}

/**
 * Throttles the given flow with the predicate [on] and delay of [delayMillis].
 *
 * Elements on which [on] is false are always passed through.
 * When the predicate [on] is true on the upstream element,
 * if the time since the last emitted element is not more than [delayMillis],
 * then the element will be dropped.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> Flow<T>.throttle(
    on: (T) -> Boolean = { true },
    delayMillis: Long = 1_000,
) = channelFlow {
    // Starting at 0 lets the first matching element through, since the current wall-clock time
    // minus 0 exceeds any usual delayMillis.
    var lastEventTime = 0L
    this@throttle.collect {
        val now = System.currentTimeMillis()
        // The comparison is strict: with 1000 ms and a send at t = 5000, an element at 6000 is
        // dropped and one at 6001 is sent. Elements passed through because on is false also reset
        // lastEventTime below, so they open a new window too.
        if (!on(it) || now - lastEventTime > delayMillis) {
            send(it)
            lastEventTime = now
        }
    }
}

/**
 * The transform runs only when both latest values are non-null; otherwise fallback is emitted for
 * that combination.
 */
fun <T1, T2, R> combineSafe(
    flow1: Flow<T1?>, flow2: Flow<T2?>,
    fallback: R,
    transform: suspend (T1, T2) -> R,
) = combine(flow1, flow2) { state1, state2 ->
    if (state1 == null || state2 == null) fallback else transform(state1, state2)
}

fun <T1, T2, T3, R> combineSafe(
    flow1: Flow<T1?>, flow2: Flow<T2?>, flow3: Flow<T3?>,
    fallback: R,
    transform: suspend (T1, T2, T3) -> R,
) = combine(flow1, flow2, flow3) { state1, state2, state3 ->
    if (state1 == null || state2 == null || state3 == null) fallback else transform(state1, state2, state3)
}

fun <T1, T2, T3, T4, R> combineSafe(
    flow1: Flow<T1?>, flow2: Flow<T2?>, flow3: Flow<T3?>, flow4: Flow<T4?>,
    fallback: R,
    transform: suspend (T1, T2, T3, T4) -> R,
) = combine(flow1, flow2, flow3, flow4) { state1, state2, state3, state4 ->
    if (state1 == null || state2 == null || state3 == null || state4 == null) fallback
    else transform(state1, state2, state3, state4)
}

fun <T1, T2, T3, T4, T5, R> combineSafe(
    flow1: Flow<T1?>, flow2: Flow<T2?>, flow3: Flow<T3?>, flow4: Flow<T4?>, flow5: Flow<T5?>,
    fallback: R,
    transform: suspend (T1, T2, T3, T4, T5) -> R,
) = combine(flow1, flow2, flow3, flow4, flow5) { state1, state2, state3, state4, state5 ->
    if (state1 == null || state2 == null || state3 == null || state4 == null || state5 == null) fallback
    else transform(state1, state2, state3, state4, state5)
}

@Suppress("unchecked_cast")
fun <T1, T2, T3, T4, T5, T6, R> combineSafe(
    flow1: Flow<T1?>, flow2: Flow<T2?>, flow3: Flow<T3?>, flow4: Flow<T4?>, flow5: Flow<T5?>, flow6: Flow<T6?>,
    fallback: R,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
) = combine(flow1, flow2, flow3, flow4, flow5, flow6) { states ->
    if (states.any { it == null }) {
        fallback
    } else {
        // The casts run only after the null check above, so each element handed to transform is
        // non-null.
        transform(
            states[0] as T1,
            states[1] as T2,
            states[2] as T3,
            states[3] as T4,
            states[4] as T5,
            states[5] as T6,
        )
    }
}

/**
 * The initial value is computed right away from the current value, with fallback if transform
 * throws. Because sharing is Lazily, collection of the source starts with the first subscriber and
 * is never stopped afterwards. Until then, value stays at that initial result.
 */
fun <T, R> StateFlow<T?>.mapSafeState(
    fallback: R,
    scope: CoroutineScope,
    transform: (T) -> R,
) = map {
    it?.let(transform) ?: fallback
}.catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching { value?.let(transform) ?: fallback }.getOrDefault(fallback),
)

/**
 * Builds the initial value by reading each source's value directly, so it is available before any
 * collection; a null source or a throwing transform yields fallback. The three- to six-flow
 * overloads below follow the same pattern.
 */
fun <T1, T2, R> combineSafeState(
    flow1: StateFlow<T1?>, flow2: StateFlow<T2?>,
    fallback: R,
    scope: CoroutineScope,
    transform: (T1, T2) -> R,
) = combineSafe(flow1, flow2, fallback, transform).catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching { if (flow1.value == null || flow2.value == null) fallback else transform(flow1.value!!, flow2.value!!) }
        .getOrDefault(fallback),
)

fun <T1, T2, T3, R> combineSafeState(
    flow1: StateFlow<T1?>, flow2: StateFlow<T2?>, flow3: StateFlow<T3?>,
    fallback: R,
    scope: CoroutineScope,
    transform: (T1, T2, T3) -> R,
) = combineSafe(flow1, flow2, flow3, fallback, transform).catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching {
        if (flow1.value == null || flow2.value == null || flow3.value == null) fallback
        else transform(flow1.value!!, flow2.value!!, flow3.value!!)
    }.getOrDefault(fallback),
)

fun <T1, T2, T3, T4, R> combineSafeState(
    flow1: StateFlow<T1?>, flow2: StateFlow<T2?>, flow3: StateFlow<T3?>, flow4: StateFlow<T4?>,
    fallback: R,
    scope: CoroutineScope,
    transform: (T1, T2, T3, T4) -> R,
) = combineSafe(flow1, flow2, flow3, flow4, fallback, transform).catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching {
        if (flow1.value == null || flow2.value == null || flow3.value == null || flow4.value == null) fallback
        else transform(flow1.value!!, flow2.value!!, flow3.value!!, flow4.value!!)
    }.getOrDefault(fallback),
)

fun <T1, T2, T3, T4, T5, R> combineSafeState(
    flow1: StateFlow<T1?>, flow2: StateFlow<T2?>, flow3: StateFlow<T3?>, flow4: StateFlow<T4?>, flow5: StateFlow<T5?>,
    fallback: R,
    scope: CoroutineScope,
    transform: (T1, T2, T3, T4, T5) -> R,
) = combineSafe(flow1, flow2, flow3, flow4, flow5, fallback, transform).catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching {
        if (
            flow1.value == null ||
            flow2.value == null ||
            flow3.value == null ||
            flow4.value == null ||
            flow5.value == null
        ) {
            fallback
        } else {
            transform(
                flow1.value!!,
                flow2.value!!,
                flow3.value!!,
                flow4.value!!,
                flow5.value!!,
            )
        }
    }.getOrDefault(fallback),
)

fun <T1, T2, T3, T4, T5, T6, R> combineSafeState(
    flow1: StateFlow<T1?>, flow2: StateFlow<T2?>, flow3: StateFlow<T3?>, flow4: StateFlow<T4?>, flow5: StateFlow<T5?>, flow6: StateFlow<T6?>,
    fallback: R,
    scope: CoroutineScope,
    transform: (T1, T2, T3, T4, T5, T6) -> R,
) = combineSafe(flow1, flow2, flow3, flow4, flow5, flow6, fallback, transform).catch {
    emit(fallback)
}.retry().stateIn(
    scope,
    SharingStarted.Lazily,
    runCatching {
        if (
            flow1.value == null ||
            flow2.value == null ||
            flow3.value == null ||
            flow4.value == null ||
            flow5.value == null ||
            flow6.value == null
        ) {
            fallback
        } else {
            transform(
                flow1.value!!,
                flow2.value!!,
                flow3.value!!,
                flow4.value!!,
                flow5.value!!,
                flow6.value!!,
            )
        }
    }.getOrDefault(fallback),
)

fun <T : Any, R> Flow<T?>.mapSafe(transform: suspend (T) -> R) = map {
    if (it == null) null else transform(it)
}

/**
 * flatMapLatest cancels the inner flow of the previous value when a new one arrives; a null value
 * maps to a single null.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T : Any, R> Flow<T?>.flatMapSafe(transform: suspend (T) -> Flow<R?>) = flatMapLatest {
    if (it == null) flowOf(null) else transform(it)
}

/**
 * Emits at once and then every period, for as long as it is collected.
 */
fun tickerFlow(period: Duration): Flow<Unit> = flow {
    // The delay starts only after downstream has handled the emission, so the time between ticks
    // is period plus that handling time. The loop never completes and ends only when collection is
    // cancelled.
    while (true) {
        emit(Unit)
        delay(period)
    }
}
