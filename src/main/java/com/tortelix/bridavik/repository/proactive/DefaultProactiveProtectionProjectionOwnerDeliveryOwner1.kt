/*
 * Callable reference bound to a DefaultProactiveProtectionProjectionOwner that exposes its
 * syncLocked method as a suspend (String) -> ProactiveProtectionProjection. The declared arity of
 * 2 and the JVM signature count the hidden continuation parameter along with the user id.
 */
package com.tortelix.bridavik.repository.proactive

import kotlin.jvm.internal.FunctionReference

private class DefaultProactiveProtectionProjectionOwnerDeliveryOwner1(
    owner: DefaultProactiveProtectionProjectionOwner,
) : FunctionReference(
    2,
    owner,
    DefaultProactiveProtectionProjectionOwner::class.java,
    "syncLocked",
    "syncLocked(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
),
    suspend (String) -> ProactiveProtectionProjection {
    override suspend operator fun invoke(userId: String): ProactiveProtectionProjection {
        // The receiver is the owner passed to the constructor, so the cast matches the bound
        // instance.
        return (this.receiver as DefaultProactiveProtectionProjectionOwner).syncLocked(userId)
    }
}
