package com.tortelix.bridavik.ui.app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.acknowledgeButton() = Text("我知道了")
