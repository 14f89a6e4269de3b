package com.zalvono.c2.password.data.sns.util

import android.content.Context
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.sns.repository.SnsRepository
import com.zalvono.sylibx.pushutil.common.PushCallbackHelper
import com.zalvono.sylibx.pushutil.common.PushUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Starts the push service and registers callbacks at construction; the token they deliver gates
 * pairing and updates, and incoming messages reach collectors of getMessage.
 */
class SnsService(context: Context) : KoinComponent {

	init {
		PushUtil.startPushService(context)
		PushCallbackHelper.init(
			object : PushCallbackHelper.Callback {
				override fun onReceiveRegisterToken(context: Context, token: String) {
					// The token is stored first so the tryUpdate launched next reads it.
					fcmToken = token
					CoroutineScope(Dispatchers.IO).launch {
						// Failures in this background update are swallowed, and its C2Result is
						// discarded.
						runCatching {
							tryUpdate()
						}
					}
				}
				override fun onReceiveMessage(message: String) {
					CoroutineScope(Dispatchers.IO).launch {
						// With no replay or buffer, a message emitted while nobody collects is
						// lost.
						_message.emit(message)
					}
				}
			}
		)
	}

	/**
	 * Null until the push library delivers a token; isAvailable, tryPair and tryUpdate depend on
	 * it.
	 */
	private var fcmToken: String? = null

	// Resolves the repository from the root scope; null if it cannot be provided.
	private fun getSnsRepository(): SnsRepository? {
		val koin = getKoin()
		return runCatching {
			koin.get<SnsRepository>()
		}.getOrNull()
	}

	fun isAvailable(): Boolean {
		return fcmToken != null
	}

	internal val _message = MutableSharedFlow<String>()

	private val message = _message.asSharedFlow()

	fun getMessage(): SharedFlow<String> {
		return message
	}

	/**
	 * Writes only when the token changed: stored "a" and current "b" calls update with "b", while
	 * equal tokens return success with no write.
	 */
	internal suspend fun tryUpdate(): C2Result<Unit> {
		val repo = getSnsRepository()
			?: return C2Result.error("SnsRepository not available")
		val user = repo.snsUser.first()
			?: return C2Result.error("SnsUser is null")
		val fcmToken = fcmToken
			?: return C2Result.error("FCM token is null")
		if (user.pairedFcmToken == fcmToken) {
			return C2Result.success()
		}
		return repo.update(user.copy(pairedFcmToken = fcmToken))
	}

	/**
	 * An existing user counts as success, even if its stored token is stale.
	 */
	suspend fun tryPair(): C2Result<Unit> {
		val repo = getSnsRepository()
			?: return C2Result.error("SnsRepository not available")
		val fcmToken = fcmToken
			?: return C2Result.error("FCM token is null")
		val user = repo.snsUser.first()
		return if (user != null) {
			C2Result.success()
		} else {
			repo.pair(fcmToken)
		}
	}

	/**
	 * Needs no token, so unpairing works before registration.
	 */
	suspend fun tryUnpair(): C2Result<Unit> {
		val repo = getSnsRepository()
			?: return C2Result.error("SnsRepository not available")
		return repo.unpairAll()
	}
}
