/*
 * Collects the Room schema migration steps into one array that database setup can pass to Room in
 * a single call. Each entry is a Migration fetched through a static getter on its holder class.
 * Each Migration declares its own start and end version, and Room chains steps from the installed
 * version to the target by matching those numbers, so array order does not decide run order. The
 * newest step listed ends at version 111.
 */
package com.tortelix.bridavik.database.migrations;

import androidx.room.migration.Migration;

public final class BridavikMigrations {
    /**
     * Sole instance. The private constructor below stops other code from making more, so callers
     * reach the array through INSTANCE.getALL_MIGRATIONS().
     */
    public static final BridavikMigrations INSTANCE = new BridavikMigrations();
    /**
     * Built once when the class loads, which also loads each holder class and creates its
     * Migration. A new schema version needs its getter appended here, because a step not listed is
     * never offered to Room.
     */
    private static final Migration[] ALL_MIGRATIONS = {Migration13To60Kt.getMIGRATION_13_14(), Migration13To60Kt.getMIGRATION_41_42(), Migration13To60Kt.getMIGRATION_42_43(), Migration13To60Kt.getMIGRATION_44_45(), Migration13To60Kt.getMIGRATION_46_47(), Migration13To60Kt.getMIGRATION_47_48(), Migration13To60Kt.getMIGRATION_48_49(), Migration13To60Kt.getMIGRATION_49_50(), Migration13To60Kt.getMIGRATION_50_51(), Migration13To60Kt.getMIGRATION_51_52(), Migration13To60Kt.getMIGRATION_52_53(), Migration13To60Kt.getMIGRATION_53_54(), Migration13To60Kt.getMIGRATION_54_55(), Migration13To60Kt.getMIGRATION_55_56(), Migration13To60Kt.getMIGRATION_56_57(), Migration13To60Kt.getMIGRATION_57_58(), Migration13To60Kt.getMIGRATION_58_59(), Migration13To60Kt.getMIGRATION_59_60(), Migration60To68Kt.getMIGRATION_60_61(), Migration60To68Kt.getMIGRATION_61_62(), Migration60To68Kt.getMIGRATION_62_63(), Migration60To68Kt.getMIGRATION_63_64(), Migration60To68Kt.getMIGRATION_64_65(), Migration60To68Kt.getMIGRATION_65_66(), Migration60To68Kt.getMIGRATION_66_67(), Migration60To68Kt.getMIGRATION_67_68(), Migration68To75Kt.getMIGRATION_68_69(), Migration68To75Kt.getMIGRATION_69_70(), Migration68To75Kt.getMIGRATION_70_71(), Migration68To75Kt.getMIGRATION_71_72(), Migration68To75Kt.getMIGRATION_72_73(), Migration68To75Kt.getMIGRATION_73_74(), Migration68To75Kt.getMIGRATION_74_75(), Migration75To76Kt.getMIGRATION_75_76(), Migration76To77Kt.getMIGRATION_76_77(), Migration77To78Kt.getMIGRATION_77_78(), Migration78To79Kt.getMIGRATION_78_79(), Migration79To80Kt.getMIGRATION_79_80(), Migration80To81Kt.getMIGRATION_80_81(), Migration81To82Kt.getMIGRATION_81_82(), Migration82To83Kt.getMIGRATION_82_83(), Migration83To84Kt.getMIGRATION_83_84(), Migration84To85Kt.getMIGRATION_84_85(), Migration85To86Kt.getMIGRATION_85_86(), Migration86To87Kt.getMIGRATION_86_87(), Migration87To88Kt.getMIGRATION_87_88(), Migration88To89Kt.getMIGRATION_88_89(), Migration89To90Kt.getMIGRATION_89_90(), Migration90To91Kt.getMIGRATION_90_91(), Migration91To92Kt.getMIGRATION_91_92(), Migration92To93Kt.getMIGRATION_92_93(), Migration93To94Kt.getMIGRATION_93_94(), Migration94To95Kt.getMIGRATION_94_95(), Migration95To96Kt.getMIGRATION_95_96(), Migration96To97Kt.getMIGRATION_96_97(), Migration97To98Kt.getMIGRATION_97_98(), Migration98To99Kt.getMIGRATION_98_99(), Migration99To100Kt.getMIGRATION_99_100(), Migration100To101Kt.getMIGRATION_100_101(), Migration101To102Kt.getMIGRATION_101_102(), Migration102To103Kt.getMIGRATION_102_103(), Migration103To104Kt.getMIGRATION_103_104(), Migration104To105Kt.getMIGRATION_104_105(), Migration105To106Kt.getMIGRATION_105_106(), Migration106To107Kt.getMIGRATION_106_107(), Migration107To108Kt.getMIGRATION_107_108(), Migration108To109Kt.getMIGRATION_108_109(), Migration109To110Kt.getMIGRATION_109_110(), Migration110To111Kt.getMIGRATION_110_111()};
    public static final int $stable = 8;

    private BridavikMigrations() {
    }

    /**
     * Returns the same array object on each call, not a copy, so any write into it changes what
     * every later caller sees.
     */
    public final Migration[] getALL_MIGRATIONS() {
        return ALL_MIGRATIONS;
    }
}
