/*
 * Holds the three string codes that rate how reliable an action's recorded time is; the private
 * constructor leaves INSTANCE as the only object.
 */
package com.tortelix.bridavik.domain.behavior;

public final class ActionTimeQuality {
    public static final int $stable = 0;
    public static final String RELIABLE = "reliable";
    public static final String UNKNOWN = "unknown";
    public static final String UNRELIABLE = "unreliable";
    public static final ActionTimeQuality INSTANCE = new ActionTimeQuality();

    private ActionTimeQuality() {
    }

}
