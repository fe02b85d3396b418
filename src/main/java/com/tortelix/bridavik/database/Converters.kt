/*
 * Room type converters that store enums by name, dates and times as their ISO-8601 text, and
 * integer and string lists as JSON arrays through one shared Gson instance.
 */
package com.tortelix.bridavik.database

import androidx.room.TypeConverter
import com.tortelix.bridavik.database.entities.DiaryType
import com.tortelix.bridavik.utils.time.LocalDateExtensionsKt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalTime

class Converters {
    private val gson = Gson()

    // DiaryType 互转
    @TypeConverter
    fun fromDiaryType(type: DiaryType): String = type.name
    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant, so
     * renaming a constant breaks reading older rows.
     */
    @TypeConverter
    fun toDiaryType(typeString: String): DiaryType = DiaryType.valueOf(typeString)

    // LocalDate 互转
    @TypeConverter
    fun fromLocalDate(date: LocalDate?): String? = date?.toString()
    @TypeConverter
    fun toLocalDate(dateString: String?): LocalDate? = LocalDateExtensionsKt.toLocalDateOrNull(dateString)

    // LocalTime 互转
    @TypeConverter
    fun fromLocalTime(time: LocalTime?): String? = time?.toString()
    /**
     * LocalTime.parse throws on malformed text; only null passes through as null.
     */
    @TypeConverter
    fun toLocalTime(timeString: String?): LocalTime? = timeString?.let { LocalTime.parse(it) }

    // List<Int> 互转
    @TypeConverter
    fun fromIntList(list: List<Int>?): String = gson.toJson(list ?: emptyList<Int>())
    @TypeConverter
    fun toIntList(listString: String?): List<Int> {
        if (listString.isNullOrBlank()) return emptyList()
        // The anonymous TypeToken subclass keeps the List<Int> element type that erasure would
        // lose.
        val type = object : TypeToken<List<Int>>() {}.type
        // Gson returns null for the JSON literal "null", which is mapped to an empty list here.
        return gson.fromJson(listString, type) ?: emptyList()
    }

    // List<String> 互转
    @TypeConverter
    fun fromStringList(list: List<String>?): String = gson.toJson(list ?: emptyList<String>())
    @TypeConverter
    fun toStringList(listString: String?): List<String> {
        if (listString.isNullOrBlank()) return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(listString, type) ?: emptyList()
    }
}
