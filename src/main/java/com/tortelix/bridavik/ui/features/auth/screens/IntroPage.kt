/*
 * Holds one intro page's file name, image URL, title and description.
 */
package com.tortelix.bridavik.ui.features.auth.screens

data class IntroPage(
    val fileName: String,
    val imageUrl: String,
    val title: String,
    val description: String
)
