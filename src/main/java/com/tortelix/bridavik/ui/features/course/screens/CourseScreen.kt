/*
 * Builds the resource library from a fixed list of FeatureCard values. A LazyColumn puts the
 * shared header item first, then one styled title per entry of courseFeatures, in list order. Each
 * title takes its text color and gradient from its FeatureCard. No card handles clicks.
 */
package com.tortelix.bridavik.ui.features.course.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The sections of the resource library. */
private val courseFeatures = listOf(
    FeatureCard("冥想课程", Color.White, Brush.horizontalGradient(listOf(Color(0xFF5B86E5), Color(0xFF36D1DC)))),
    FeatureCard("呼吸训练", Color.White, Brush.horizontalGradient(listOf(Color(0xFF11998E), Color(0xFF38EF7D)))),
    FeatureCard("认知重塑", Color.White, Brush.horizontalGradient(listOf(Color(0xFFEE9CA7), Color(0xFFFFDDE1)))),
    FeatureCard("成功故事", Color.White, Brush.horizontalGradient(listOf(Color(0xFFF7971E), Color(0xFFFFD200)))),
)

/** The resource library tab: its header and one card per section. */
@Composable
fun CourseScreen(modifier: Modifier = Modifier) {
    // The horizontal padding wraps the whole list, so the header and every card share the same
    // 20dp inset.
    LazyColumn(modifier = modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        // The header is a separate item, so it scrolls away together with the cards.
        item(content = courseHeaderItem)
        // Modifier order sets the look: the first padding adds a 16dp gap below each card outside
        // the clip, clip and background paint the rounded gradient, and the last padding insets
        // the title 24dp inside it; moving background after that padding would shrink the gradient
        // to the text.
        items(courseFeatures) { card ->
            Text(
                text = card.title,
                color = card.color,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(card.backgroundColor)
                    .padding(24.dp),
            )
        }
    }
}
