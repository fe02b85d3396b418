/*
 * Builds a device label from manufacturer and model, capitalizing the manufacturer, with a fixed
 * fallback when both are blank.
 */
package com.tortelix.bridavik.sync

import android.os.Build

object SyncDeviceName {
    fun current(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty().replaceFirstChar { it.uppercase() }
        val model = Build.MODEL.orEmpty()
        return "$manufacturer $model".trim().ifBlank { "Android Device" }
    }
}
