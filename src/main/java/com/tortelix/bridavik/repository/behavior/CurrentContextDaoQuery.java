/*
 * Binds two string keys to one CurrentContextDao_Impl statement chosen by mode. The statement can
 * then be run later as a single-argument function on whatever object the caller passes to invoke.
 */
package com.tortelix.bridavik.repository.behavior;

public final class CurrentContextDaoQuery implements fe.c_2 {
    // Selects which DAO statement this instance runs.
    public final int mode;
    public final String primary;
    public final String secondary;
    
    public CurrentContextDaoQuery(String primary, String secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final Object invoke(Object o) {
        // Modes 0 to 7 each pick a named statement. Any other value, including 8 or a negative
        // number, falls through to queryIdsByKeys. Every branch passes primary, then secondary,
        // then the invoke argument cast to a9.a_2, so an argument of another type throws
        // ClassCastException.
        switch (mode) {
            case 0:
                return CurrentContextDao_Impl.queryByKeys(primary, secondary, (a9.a_2) o);
            case 1:
                return CurrentContextDao_Impl.queryLatestByKeys(primary, secondary, (a9.a_2) o);
            case 2:
                return CurrentContextDao_Impl.queryAllByKeys(primary, secondary, (a9.a_2) o);
            case 3:
                return CurrentContextDao_Impl.queryCountByKeys(primary, secondary, (a9.a_2) o);
            case 4:
                return CurrentContextDao_Impl.deleteByKeys(primary, secondary, (a9.a_2) o);
            case 5:
                return CurrentContextDao_Impl.queryFirstByKeys(primary, secondary, (a9.a_2) o);
            case 6:
                return CurrentContextDao_Impl.queryExistsByKeys(primary, secondary, (a9.a_2) o);
            case 7:
                return CurrentContextDao_Impl.updateByKeys(primary, secondary, (a9.a_2) o);
            default:
                return CurrentContextDao_Impl.queryIdsByKeys(primary, secondary, (a9.a_2) o);
        }
    }
}
