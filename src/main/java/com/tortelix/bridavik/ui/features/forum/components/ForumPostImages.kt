/*
 * Shows a forum post's image URLs in Compose, in two forms: a detail layout and a compact
 * thumbnail strip. The detail form draws nothing for an empty list and one full-width image for a
 * single URL. For two or more URLs it hands off to the private three-column grid. The strip shows
 * at most maxCount fixed-size thumbnails and marks how many were not shown. Every image goes
 * through RemoteImage, clipped to rounded corners over a surfaceVariant background.
 */
package com.tortelix.bridavik.ui.features.forum.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color

// Lays the images out in rows of three; short rows are padded with spacers.
@Composable
private fun ColumnGrid(
    list: List<String>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(1.0F),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The loop variable shadows the parameter, so inside this loop list is one row. For
        // example, 7 URLs chunk into rows of 3, 3 and 1.
        for (list in list.chunked(3)) {
            Row(
                modifier = Modifier.fillMaxWidth(1.0F),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (url in list) {
                    // Equal weights split the row width evenly between cells. Clipping before the
                    // background rounds the placeholder colour as well as the picture.
                    RemoteImage(
                        url,
                        "帖子配图",
                        Modifier.weight(1.0F, true)
                            .height(112.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                        ContentScale.Crop
                    )
                }
                // For a last row of 1 image, this adds 2 weighted spacers, so the image keeps a
                // third of the width instead of stretching across the row.
                repeat(3 - list.size) {
                    Spacer(Modifier.weight(1.0F, true))
                }
            }
        }
    }
}

@Composable
fun ForumPostImageDetail(
    imageUrls: List<String>,
    modifier: Modifier = Modifier,
) {
    // An empty list returns before emitting any layout, so it takes no space.
    if (imageUrls.isEmpty()) {
        return
    }
    // The single image is not given a fixed height; FillWidth sizes it from the available width.
    if (imageUrls.size == 1) {
        RemoteImage(
            imageUrls.first(),
            "帖子配图",
            modifier.fillMaxWidth(1.0F)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
            ContentScale.FillWidth
        )
        return
    }
    // Only lists of two or more URLs reach here, and the caller's modifier is applied to the grid
    // column.
    ColumnGrid(imageUrls, modifier)
}

@Composable
fun ForumPostImageStrip(
    imageUrls: List<String>,
    modifier: Modifier = Modifier,
    maxCount: Int = 3,
) {
    if (imageUrls.isEmpty()) {
        return
    }
    // maxCount must not be negative, or take throws. Example: 5 URLs with maxCount 3 give 3
    // thumbnails and remaining 2, so the third shows "+2".
    val list = imageUrls.take(maxCount)
    val remaining = imageUrls.size - list.size
    Row(
        modifier = modifier.fillMaxWidth(1.0F),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        list.forEachIndexed { index, url ->
            Box(
                modifier = Modifier.size(96.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                RemoteImage(
                    url,
                    "帖子配图",
                    Modifier.fillMaxSize(),
                    ContentScale.Crop
                )
                // The last visible thumbnail shows how many images were left out.
                if (index == list.lastIndex && remaining > 0) {
                    // This overlay is declared after the image in the same Box, so it draws on top
                    // and darkens the thumbnail.
                    Box(
                        modifier = Modifier.fillMaxSize().background(
                            Color.DarkGray.copy(alpha = 0.45F),
                            RectangleShape
                        ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "+" + remaining,
                            color = Color.White,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }
    }
}
