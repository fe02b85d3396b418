package com.tortelix.bridavik.database.entities;

/**
 * @brief Defines the shared completion-source types.
 */
public final class BehaviorCompletionType {
    /**
     * @brief Marks check-in completions.
     */
    public static final String DAILY_CHECKIN = "daily_checkin";
    /**
     * @brief Marks reflection diary completions.
     */
    public static final String REFLECTION_DIARY = "reflection_diary";
    /**
     * @brief Marks natural activity completions.
     */
    public static final String NATURAL_ACTIVITY = "natural_activity";
    /**
     * The only instance, since the constructor is private. Completion types are plain strings, so
     * the compiler accepts any other string in their place.
     */
    public static final BehaviorCompletionType INSTANCE = new BehaviorCompletionType();

    /**
     * @brief Creates behavior completion type.
     */
    private BehaviorCompletionType() {
    }
}
