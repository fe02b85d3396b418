/*
 * Builds intro modules from an asset folder, trying subfolders first and falling back to loose
 * images in the root. Each child whose listing yields images becomes a module, with texts from an
 * optional meta.json matched to images by case-insensitive file name. Images and modules sort in
 * natural order, and listing or parsing failures count as empty or absent instead of throwing.
 */
package com.tortelix.bridavik.ui.features.auth.screens

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson

private val imageExtensions = setOf("jpg", "jpeg", "png", "webp")

private val naturalTokenRegex = Regex("\\d+|\\D+")

// Compares strings by splitting them into digit and non-digit runs, so "page2" sorts before "page10".
private fun compareNaturally(a: String, b: String): Int {
    val aParts = naturalTokenRegex.findAll(a).map { it.value }.toList()
    val bParts = naturalTokenRegex.findAll(b).map { it.value }.toList()
    val count = minOf(aParts.size, bParts.size)
    for (i in 0 until count) {
        val left = aParts[i]
        val right = bParts[i]
        val leftNumber = left.toLongOrNull()
        val rightNumber = right.toLongOrNull()
        val cmp = if (leftNumber != null && rightNumber != null) {
            leftNumber.compareTo(rightNumber)
        } else {
            left.compareTo(right, ignoreCase = true)
        }
        if (cmp != 0) return cmp
    }
    // All shared tokens matched, so the whole strings decide, e.g. "a1" before "a1b".
    return a.compareTo(b, ignoreCase = true)
}

private fun isImageFile(name: String): Boolean =
    name.substringAfterLast('.', "").lowercase() in imageExtensions

fun loadIntroModulesFromAssets(context: Context, rootPath: String = "app_intro"): List<IntroModule> {
    val amgr = context.assets
    // A failed or null listing becomes an empty list, so a missing root yields an empty result.
    val children = runCatching { amgr.list(rootPath)?.toList().orEmpty() }.getOrElse { emptyList() }

    // Nested modules
    val nested = children.asSequence()
        .mapNotNull { name -> loadModuleFromDirectory(rootPath, context, amgr, name) }
        .toList()
    // Root-level images are ignored whenever at least one subfolder produced a module.
    if (nested.isNotEmpty()) {
        // Modules without an order sort after all ordered ones; equal orders break by natural id,
        // e.g. "m2" before "m10".
        return nested
            .sortedWith(compareBy<IntroModule>({ it.order ?: Int.MAX_VALUE }).thenComparator { a, b -> compareNaturally(a.id, b.id) })
    }

    // Fallback: simple root images
    val images = children.filter { isImageFile(it) }
        .sortedWith(Comparator(::compareNaturally))
    if (images.isEmpty()) return emptyList()

    val earlyPages = images.map { name ->
        IntroPage(fileName = name, imageUrl = "file:///android_asset/$rootPath/$name", title = "Feature Intro", description = "")
    }
    return listOf(IntroModule(id = "default", title = "Feature Intro", order = 1, pages = earlyPages))
}

private fun loadModuleFromDirectory(rootPath: String, context: Context, assetManager: AssetManager, folder: String): IntroModule? {
    val moduleDir = "$rootPath/$folder"
    val entries = runCatching { assetManager.list(moduleDir)?.toList().orEmpty() }.getOrElse { emptyList() }
    // Children without entries, including plain files, produce no module.
    if (entries.isEmpty()) return null
    val images = entries.filter { isImageFile(it) }.sortedWith(Comparator(::compareNaturally))
    if (images.isEmpty()) return null

    val meta = readModuleMeta(context, moduleDir)
    // A missing or blank meta title falls back to the folder name, which also becomes each page's
    // default title.
    val title = meta?.title?.ifBlank { null } ?: folder
    val desc = meta?.description ?: ""
    // Keys are lowercased to match the lowercased image names below; with duplicate file entries
    // the last one wins.
    val map = meta?.pages.orEmpty().associateBy { it.file.lowercase() }
    val builtPages = images.map { img ->
        val m = map[img.lowercase()]
        IntroPage(
            fileName = img,
            imageUrl = "file:///android_asset/$moduleDir/$img",
            title = m?.title?.ifBlank { null } ?: title,
            description = m?.description ?: desc
        )
    }
    return IntroModule(id = folder, title = title, order = meta?.order, pages = builtPages)
}

/**
 * Any failure opening or parsing meta.json returns null, so the module uses folder defaults.
 */
private fun readModuleMeta(context: Context, moduleDir: String): IntroModuleMeta? = runCatching {
    context.assets.open("$moduleDir/meta.json").bufferedReader().use { br -> br.readText() }
        .let { json -> Gson().fromJson(json, IntroModuleMeta::class.java) }
}.getOrNull()
