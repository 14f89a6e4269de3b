package com.zalvono.c2.password.core.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A base ViewModel class providing capability to perform actions (e.g. API calls)
 * which mutates internal state at the same time. Also provides helpers to
 * map and combine flows into [StateFlow]s.
 */
abstract class ActionViewModel : ViewModel() {

    /**
     * Perform an action which updates this state flow while it's running.
     *
     * @param dispatcher the dispatcher used to run the [block]
     * @param block the action to run
     *
     * @return the job that is run by [viewModelScope.launch]
     */
    fun <T> MutableStateFlow<ActionState<T>>.act(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: suspend () -> C2Result<T>,
    ) =
        viewModelScope.launch(dispatcher) {
            // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
            // and it runs on Dispatchers.IO unless told otherwise. As a member extension it needs
            // this view model as dispatch receiver. It is therefore called from subclasses or
            // inside a with(viewModel) block.
            actWithState(block)
        }

    /**
     * The call form act(state) { ... } that view models write; it runs [act] on [state].
     */
    @JvmName("actOn")
    fun <T> act(
        state: MutableStateFlow<ActionState<T>>,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: suspend () -> C2Result<T>,
    ) = state.act(dispatcher, block)

    /**
     * Perform an action which doesn't change internal state.
     *
     * @param dispatcher the dispatcher used to run the [block]
     * @param block the action to run
     *
     * @return the job that is run by [viewModelScope.launch]
     */
    fun act(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        block: suspend () -> C2Result<Any?>,
    ) =
        viewModelScope.launch(dispatcher) {
            // The result of block is typed C2Result<Any?> because no state flow receives its
            // value. The returned Job lets callers join or cancel the action.
            actWithoutState(block)
        }

    /**
     * Convert cold flow to hot flow [StateFlow] in [viewModelScope]. The
     * initial value is computed by blocking until this flow emits its first
     * value.
     *
     * @param transform a function representing [T] to [R] conversion
     * @return the converted flow to state flow
     */
    fun <T, R> Flow<T>.mapBlocking(transform: (T) -> R): StateFlow<R> {
        // WhileSubscribed() with no timeout stops collecting the source as soon as the last
        // subscriber leaves, and restarts it on the next subscription. The StateFlow keeps its
        // last value in between. Equal consecutive results are conflated, so collectors see no
        // repeat.
        return this.map { transform(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), runBlocking {
                // this@mapBlocking is required because inside runBlocking the plain receiver is
                // the CoroutineScope, not the source flow. The source is collected once here and
                // again by stateIn once subscribed, so a cold flow runs its producer twice.
                // first() throws NoSuchElementException if the flow completes without emitting,
                // and this call blocks the calling thread until it emits.
                transform(this@mapBlocking.first())
            })
    }

    /**
     * The call form mapBlocking(flow) { ... } that view models write; it runs [mapBlocking] on [flow].
     */
    @JvmName("mapBlockingOf")
    fun <T, R> mapBlocking(flow: Flow<T>, transform: (T) -> R): StateFlow<R> = flow.mapBlocking(transform)

    /**
     * Convert combination of two cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param transform a function representing conversion of two
     * combined [T1] and [T2] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        transform: (T1, T2) -> R,
    ): StateFlow<R> {
        // The initial value is read by separate runBlocking calls that run one after another, so
        // the caller blocks for the sum of the waits for each first emission. It never returns if
        // a source never emits, and first() throws NoSuchElementException for a flow that
        // completes empty.
        return combine(flow1, flow2) { value1, value2 ->
            transform(value1, value2)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(),
            transform(runBlocking { flow1.first() }, runBlocking { flow2.first() })
        )
    }

    /**
     * Convert combination of three cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param transform a function representing conversion of three
     * combined [T1], [T2] and [T3] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        transform: (T1, T2, T3) -> R,
    ): StateFlow<R> {
        // The combined flow emits only after every source has emitted at least once. Until then
        // subscribers see the value computed by the blocking reads below.
        return combine(flow1, flow2, flow3) { value1, value2, value3 ->
            transform(value1, value2, value3)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(),
            transform(
                runBlocking { flow1.first() }, runBlocking { flow2.first() },
                runBlocking { flow3.first() }
            )
        )
    }

    /**
     * Convert combination of four cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param transform a function representing conversion of four
     * combined [T1], [T2], [T3] and [T4] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        transform: (T1, T2, T3, T4) -> R,
    ): StateFlow<R> {
        // Four sources fit a typed combine overload directly, so no grouping is needed.
        return combine(flow1, flow2, flow3, flow4) { value1, value2, value3, value4 ->
            transform(value1, value2, value3, value4)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(),
            transform(
                runBlocking { flow1.first() }, runBlocking { flow2.first() },
                runBlocking { flow3.first() }, runBlocking { flow4.first() }
            )
        )
    }

    /**
     * Convert combination of five cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param transform a function representing conversion of five
     * combined [T1], [T2], [T3], [T4] and [T5] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        transform: (T1, T2, T3, T4, T5) -> R,
    ): StateFlow<R> {
        // Five is the largest count with a typed combine overload. Larger counts below group
        // sources into Triples and Pairs.
        return combine(flow1, flow2, flow3, flow4, flow5) { value1, value2, value3, value4, value5 ->
            transform(value1, value2, value3, value4, value5)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(),
            transform(
                runBlocking { flow1.first() }, runBlocking { flow2.first() },
                runBlocking { flow3.first() }, runBlocking { flow4.first() },
                runBlocking { flow5.first() }
            )
        )
    }

    /**
     * Convert combination of six cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param flow6 sixth source flow
     * @param transform a function representing conversion of six
     * combined [T1], [T2], [T3], [T4], [T5] and [T6] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, T6, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        transform: (T1, T2, T3, T4, T5, T6) -> R,
    ): StateFlow<R> {
        // kotlinx.coroutines offers typed combine overloads only up to five flows, so six sources
        // are split into two Triples (1–3 and 4–6) and unpacked again. Each flow's position inside
        // its Triple must match its position in the transform call, or values land in the wrong
        // parameters.
        return combine(
            combine(flow1, flow2, flow3) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow4, flow5, flow6) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            }
        ) { triple1, triple2 ->
            transform(
                triple1.first, triple1.second, triple1.third,
                triple2.first, triple2.second, triple2.third
            )
        }
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(),
                transform(
                    runBlocking { flow1.first() }, runBlocking { flow2.first() },
                    runBlocking { flow3.first() }, runBlocking { flow4.first() },
                    runBlocking { flow5.first() }, runBlocking { flow6.first() }
                )
            )
    }

    /**
     * Convert combination of seven cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param flow6 sixth source flow
     * @param flow7 seventh source flow
     * @param transform a function representing conversion of seven
     * combined [T1], [T2], [T3], [T4], [T5], [T6] and [T7] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, T6, T7, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        transform: (T1, T2, T3, T4, T5, T6, T7) -> R,
    ): StateFlow<R> {
        // Seven sources are split 3 + 2 + 2 (Triple, Pair, Pair) to stay within the five-flow
        // typed combine. Flows 4–5 map to pair1 and 6–7 to pair2.
        return combine(
            combine(flow1, flow2, flow3) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow4, flow5) { value1, value2 ->
                Pair(value1, value2)
            },
            combine(flow6, flow7) { value1, value2 ->
                Pair(value1, value2)
            }
        ) { triple, pair1, pair2 ->
            transform(
                triple.first, triple.second, triple.third,
                pair1.first, pair1.second,
                pair2.first, pair2.second
            )
        }
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(),
                transform(
                    runBlocking { flow1.first() }, runBlocking { flow2.first() },
                    runBlocking { flow3.first() }, runBlocking { flow4.first() },
                    runBlocking { flow5.first() }, runBlocking { flow6.first() },
                    runBlocking { flow7.first() }
                )
            )
    }

    /**
     * Convert combination of eight cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param flow6 sixth source flow
     * @param flow7 seventh source flow
     * @param flow8 eighth source flow
     * @param transform a function representing conversion of eight
     * combined [T1], [T2], [T3], [T4], [T5], [T6], [T7] and [T8] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        flow8: Flow<T8>,
        transform: (T1, T2, T3, T4, T5, T6, T7, T8) -> R,
    ): StateFlow<R> {
        // Eight sources are split 3 + 3 + 2. The Pair holds flows 7 and 8.
        return combine(
            combine(flow1, flow2, flow3) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow4, flow5, flow6) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow7, flow8) { value1, value2 ->
                Pair(value1, value2)
            }
        ) { triple1, triple2, pair ->
            transform(
                triple1.first, triple1.second, triple1.third,
                triple2.first, triple2.second, triple2.third,
                pair.first, pair.second
            )
        }
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(),
                transform(
                    runBlocking { flow1.first() }, runBlocking { flow2.first() },
                    runBlocking { flow3.first() }, runBlocking { flow4.first() },
                    runBlocking { flow5.first() }, runBlocking { flow6.first() },
                    runBlocking { flow7.first() }, runBlocking { flow8.first() }
                )
            )
    }

    /**
     * Convert combination of nine cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param flow6 sixth source flow
     * @param flow7 seventh source flow
     * @param flow8 eighth source flow
     * @param flow9 ninth source flow
     * @param transform a function representing conversion of nine
     * combined [T1], [T2], [T3], [T4], [T5], [T6], [T7], [T8] and [T9] into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        flow8: Flow<T8>,
        flow9: Flow<T9>,
        transform: (T1, T2, T3, T4, T5, T6, T7, T8, T9) -> R,
    ): StateFlow<R> {
        // Nine sources are split into three Triples of consecutive flows.
        return combine(
            combine(flow1, flow2, flow3) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow4, flow5, flow6) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow7, flow8, flow9) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            }
        ) { triple1, triple2, triple3 ->
            transform(
                triple1.first, triple1.second, triple1.third,
                triple2.first, triple2.second, triple2.third,
                triple3.first, triple3.second, triple3.third
            )
        }
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(),
                transform(
                    runBlocking { flow1.first() }, runBlocking { flow2.first() },
                    runBlocking { flow3.first() }, runBlocking { flow4.first() },
                    runBlocking { flow5.first() }, runBlocking { flow6.first() },
                    runBlocking { flow7.first() }, runBlocking { flow8.first() },
                    runBlocking { flow9.first() }
                )
            )
    }

    /**
     * Convert combination of ten cold flows to hot flow [StateFlow] in
     * [viewModelScope]. The initial value is computed by blocking until each
     * source flow emits its first value.
     *
     * @param flow1 first source flow
     * @param flow2 second source flow
     * @param flow3 third source flow
     * @param flow4 fourth source flow
     * @param flow5 fifth source flow
     * @param flow6 sixth source flow
     * @param flow7 seventh source flow
     * @param flow8 eighth source flow
     * @param flow9 ninth source flow
     * @param flow10 tenth source flow
     * @param transform a function representing conversion of ten
     * combined [T1], [T2], [T3], [T4], [T5], [T6], [T7], [T8], [T9] and [T10]
     * into [R]
     *
     * @return the combined flow to state flow
     */
    fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> combineBlocking(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        flow6: Flow<T6>,
        flow7: Flow<T7>,
        flow8: Flow<T8>,
        flow9: Flow<T9>,
        flow10: Flow<T10>,
        transform: (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R,
    ): StateFlow<R> {
        // Ten sources are split 3 + 3 + 2 + 2. The outer combine of four flows is still within the
        // typed overloads.
        return combine(
            combine(flow1, flow2, flow3) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow4, flow5, flow6) { value1, value2, value3 ->
                Triple(value1, value2, value3)
            },
            combine(flow7, flow8) { value1, value2 ->
                Pair(value1, value2)
            },
            combine(flow9, flow10) { value1, value2 ->
                Pair(value1, value2)
            }
        ) { triple1, triple2, pair1, pair2 ->
            transform(
                triple1.first, triple1.second, triple1.third,
                triple2.first, triple2.second, triple2.third,
                pair1.first, pair1.second,
                pair2.first, pair2.second
            )
        }
            .stateIn(
                viewModelScope, SharingStarted.WhileSubscribed(),
                transform(
                    runBlocking { flow1.first() }, runBlocking { flow2.first() },
                    runBlocking { flow3.first() }, runBlocking { flow4.first() },
                    runBlocking { flow5.first() }, runBlocking { flow6.first() },
                    runBlocking { flow7.first() }, runBlocking { flow8.first() },
                    runBlocking { flow9.first() }, runBlocking { flow10.first() }
                )
            )
    }
}
