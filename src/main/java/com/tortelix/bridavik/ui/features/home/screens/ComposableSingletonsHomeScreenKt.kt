/*
 * Holds one shared list item that inserts 40 dp of vertical space into the home screen's lazy
 * list.
 */
package com.tortelix.bridavik.ui.features.home.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$HomeScreenKt` {
    internal val `lambda$-2015372315`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }
}
