package com.tortelix.bridavik.ui.features.course

import com.tortelix.bridavik.BridavikApplication
import com.tortelix.bridavik.start.OnScreen
import com.tortelix.bridavik.start.START_QUALIFIERS
import com.tortelix.bridavik.start.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 47, the course and charts routes: the graph registers both with their screens, so they open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BridavikApplication::class, qualifiers = START_QUALIFIERS)
class CourseRoutesTest {
    @After
    fun close() = StartedApp.close()

    @Test
    fun courseAndChartsRoutesOpen() {
        assertEquals("course", StartedApp.launch("course").route)
        StartedApp.navController(StartedApp.windowRoots())!!.navigate("echarts")
        StartedApp.settle()
        assertEquals("echarts", OnScreen.route)
    }
}
