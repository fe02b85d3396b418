/*
 * wrap turns any Exception from the block into this type, keeping it as the cause, but rethrows
 * cancellation unchanged.
 */
package com.tortelix.bridavik.repository.dopamine

import java.util.concurrent.CancellationException

class CustomCheckinPersistenceException(cause: Throwable) :
    IllegalStateException("本机同步状态保存失败，请稍后重试", cause) {
    companion object { fun wrap(block: () -> Unit) { try { block() } catch (error: CancellationException) { throw error } catch (error: Exception) { throw CustomCheckinPersistenceException(error) } } }
}
