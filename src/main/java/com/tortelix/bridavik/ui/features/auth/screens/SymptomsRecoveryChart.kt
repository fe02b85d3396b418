package com.tortelix.bridavik.ui.features.auth.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The recovery curve of the symptoms-recovery step, sized by its box. */
@Composable
fun ImprovementChart(modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier) {
        RecoveryChartContent()
    }
}

/** A day marker on the curve: a dot centred on [position] with its [label] above it. */
@Composable
fun ChartMarker(label: String, color: Color, position: DpOffset) {
    Column(
        modifier = Modifier.offset(x = position.x - 16.dp, y = position.y - 26.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = label, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold)
        Column(Modifier.size(10.dp).background(color, CircleShape)) {}
    }
}
