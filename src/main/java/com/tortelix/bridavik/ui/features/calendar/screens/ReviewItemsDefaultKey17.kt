/*
 * Single-instance function that discards its input and yields null every time.
 */
package com.tortelix.bridavik.ui.features.calendar.screens

object ReviewItemsDefaultKey17 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
