/*
 * Holds key constants, each the long that a0.e_2.b returns for one int code, computed once when
 * the class initializes. The class is abstract and has only static members, so it serves as a
 * namespace.
 */
package app.text.layout;

// Key values built from platform key codes.
public abstract class KeyFlags {
    public static final long KEY_A = a0.e_2.b(29);
    public static final long KEY_C = a0.e_2.b(31);
    public static final long KEY_H = a0.e_2.b(36);
    public static final long KEY_V = a0.e_2.b(50);
    public static final long KEY_Y = a0.e_2.b(53);
    /**
     * Declaration order does not follow code order here: Y is 53, X is 52 and Z is 54. Each field
     * is built independently from its own code.
     */
    public static final long KEY_X = a0.e_2.b(52);
    public static final long KEY_Z = a0.e_2.b(54);
    public static final long BACKSLASH = a0.e_2.b(73);
    public static final long DIRECTION_LEFT = a0.e_2.b(21);
    public static final long DIRECTION_RIGHT = a0.e_2.b(22);
    public static final long DIRECTION_UP = a0.e_2.b(19);
    public static final long DIRECTION_DOWN = a0.e_2.b(20);
    public static final long PAGE_UP = a0.e_2.b(92);
    public static final long PAGE_DOWN = a0.e_2.b(93);
    public static final long MOVE_HOME = a0.e_2.b(122);
    public static final long MOVE_END = a0.e_2.b(123);
    public static final long INSERT = a0.e_2.b(124);
    public static final long ENTER = a0.e_2.b(66);
    public static final long BACKSPACE = a0.e_2.b(67);
    public static final long DELETE = a0.e_2.b(112);
    public static final long PASTE = a0.e_2.b(279);
    public static final long CUT = a0.e_2.b(277);
    public static final long COPY = a0.e_2.b(278);
    public static final long TAB = a0.e_2.b(61);
}
