package com.tortelix.bridavik.ui.features.appdata.permissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * RowScope receiver limits this to a Button's content slot; 12.sp keeps the label inside the 32.dp
 * button below.
 */
@Composable
private fun RowScope.backendManagementButtonContent() {
    Text("后台管理", fontSize = 12.sp)
}

/**
 * ColumnScope receiver means this can only be called from within a Column's content.
 */
@Composable
private fun ColumnScope.permissionWarningsCardContent() {
    val c = MaterialTheme.colorScheme
    Column(modifier = Modifier.padding(12.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Small round marker in front of the title
            Box(modifier = Modifier.size(8.dp).background(c.error, CircleShape))
            
            Spacer(modifier = Modifier.width(8.dp))
            
            Text(
                text = "小米设备特殊权限提醒",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = c.error
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        // Body text uses onSurface at 80% alpha so it reads as secondary to the error-colored
        // title.
        Text(
            text = "为了确保无障碍权限持久保持，请完成以下设置：",
            fontSize = 12.sp,
            color = c.onSurface.copy(alpha = 0.8f),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // Each entry becomes one bullet line, in list order; an empty list leaves the intro text
        // with no bullets.
        val steps = listOf(
            "请在后台应用管理中允许应用后台运行",
            "请关闭省电模式或将应用加入省电白名单"
        )
        steps.forEach { step ->
            Text(
                text = "• $step",
                fontSize = 12.sp,
                color = c.onSurface.copy(alpha = 0.8f),
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // spacedBy(8.dp) only adds a gap once this Row holds more than one button.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Button(
                onClick = {},
                colors = ButtonDefaults.buttonColors(
                    containerColor = c.secondary
                ),
                modifier = Modifier.height(32.dp)
            ) {
                backendManagementButtonContent()
            }
        }
    }
}
