package com.tortelix.bridavik

import android.app.Application

/**
 * Robolectric takes `Test` + the manifest's application name in its place, so unit tests run
 * in a plain Application instead of starting the whole app. The start (AppStart) and its test
 * name BridavikApplication in their package's robolectric.properties and boot the real one.
 */
class TestBridavikApplication : Application()
