/*
 * Named Marker constants created once at class load; each is a distinct object labelled with its
 * own name, and all pass 4 as the second argument.
 */
package app.coroutine;

public abstract class StateTokens {
    public static final symbols.Marker NO_RESULT;
    public static final symbols.Marker PARAM_CLAUSE_0;
    public static final symbols.Marker STATE_CANCELLED;
    public static final symbols.Marker STATE_COMPLETED;
    public static final symbols.Marker STATE_REG;

    static {
        STATE_REG = new symbols.Marker("STATE_REG", 4);
        STATE_COMPLETED = new symbols.Marker("STATE_COMPLETED", 4);
        STATE_CANCELLED = new symbols.Marker("STATE_CANCELLED", 4);
        NO_RESULT = new symbols.Marker("NO_RESULT", 4);
        PARAM_CLAUSE_0 = new symbols.Marker("PARAM_CLAUSE_0", 4);
    }
}
