/*
 * Holds small content slots: an empty placeholder and two emoji labels at 20sp, none of which this
 * file calls itself.
 */
package com.tortelix.bridavik.ui.features.activity.pages.SleepSound

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// 占位符
@Composable
fun PlaceholderContent() {
    // 占位内容
}

// 笑脸
@Composable
fun SmileyContent() {

    Text(
        text = "😊",
        fontSize = 20.sp
    )
}

// 手势
@Composable
fun HandContent() {

    Text(
        text = "✋",
        fontSize = 20.sp
    )
}
