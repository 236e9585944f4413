/*
 * Provides a fixed, ordered array of 72 Emojicon entries, one for each token "[emoji_000]" through
 * "[emoji_071]", each built with Emojicon.fromChars. These are the same token strings, in the same
 * order, that FaceManager.initFaceMap registers as map keys. The array sits in a static nested
 * holder class, so the JVM builds it only when DATA is first accessed. DATA has package access, so
 * only classes in com.ralvalor.widget.emoji can read it directly.
 */
package com.ralvalor.widget.emoji;

/**
 * The outer class declares no fields or methods of its own; it only encloses the holder.
 */
public class CustomPeople {
    /**
     * A class, whose only purpose is to initialize the DATA.
     */
    public static class CustomPeopleHolder {
        /**
         * Index i holds the token with i written as three digits, so DATA[5] is "[emoji_005]".
         * Final fixes only the array reference, not its elements, so code in the package can still
         * replace entries for every later reader.
         */
        static final Emojicon[] DATA = new Emojicon[] {
                // emoji_000
                Emojicon.fromChars("[emoji_000]"),
                Emojicon.fromChars("[emoji_001]"),
                Emojicon.fromChars("[emoji_002]"),
                Emojicon.fromChars("[emoji_003]"),
                Emojicon.fromChars("[emoji_004]"),
                Emojicon.fromChars("[emoji_005]"),
                Emojicon.fromChars("[emoji_006]"),
                Emojicon.fromChars("[emoji_007]"),
                Emojicon.fromChars("[emoji_008]"),
                Emojicon.fromChars("[emoji_009]"),
                Emojicon.fromChars("[emoji_010]"),

                // emoji_011
                Emojicon.fromChars("[emoji_011]"),
                Emojicon.fromChars("[emoji_012]"),
                Emojicon.fromChars("[emoji_013]"),
                Emojicon.fromChars("[emoji_014]"),
                Emojicon.fromChars("[emoji_015]"),
                Emojicon.fromChars("[emoji_016]"),
                Emojicon.fromChars("[emoji_017]"),
                Emojicon.fromChars("[emoji_018]"),
                Emojicon.fromChars("[emoji_019]"),
                Emojicon.fromChars("[emoji_020]"),
                Emojicon.fromChars("[emoji_021]"),

                // emoji_022
                Emojicon.fromChars("[emoji_022]"),
                Emojicon.fromChars("[emoji_023]"),
                Emojicon.fromChars("[emoji_024]"),
                Emojicon.fromChars("[emoji_025]"),
                Emojicon.fromChars("[emoji_026]"),
                Emojicon.fromChars("[emoji_027]"),
                Emojicon.fromChars("[emoji_028]"),
                Emojicon.fromChars("[emoji_029]"),
                Emojicon.fromChars("[emoji_030]"),
                Emojicon.fromChars("[emoji_031]"),
                Emojicon.fromChars("[emoji_032]"),

                // emoji_033
                Emojicon.fromChars("[emoji_033]"),
                Emojicon.fromChars("[emoji_034]"),
                Emojicon.fromChars("[emoji_035]"),
                Emojicon.fromChars("[emoji_036]"),
                Emojicon.fromChars("[emoji_037]"),
                Emojicon.fromChars("[emoji_038]"),
                Emojicon.fromChars("[emoji_039]"),
                Emojicon.fromChars("[emoji_040]"),
                Emojicon.fromChars("[emoji_041]"),
                Emojicon.fromChars("[emoji_042]"),
                Emojicon.fromChars("[emoji_043]"),

                // emoji_044
                Emojicon.fromChars("[emoji_044]"),
                Emojicon.fromChars("[emoji_045]"),
                Emojicon.fromChars("[emoji_046]"),
                Emojicon.fromChars("[emoji_047]"),
                Emojicon.fromChars("[emoji_048]"),
                Emojicon.fromChars("[emoji_049]"),
                Emojicon.fromChars("[emoji_050]"),
                Emojicon.fromChars("[emoji_051]"),
                Emojicon.fromChars("[emoji_052]"),
                Emojicon.fromChars("[emoji_053]"),
                Emojicon.fromChars("[emoji_054]"),

                // emoji_055
                Emojicon.fromChars("[emoji_055]"),
                Emojicon.fromChars("[emoji_056]"),
                Emojicon.fromChars("[emoji_057]"),
                Emojicon.fromChars("[emoji_058]"),
                Emojicon.fromChars("[emoji_059]"),
                Emojicon.fromChars("[emoji_060]"),
                Emojicon.fromChars("[emoji_061]"),
                Emojicon.fromChars("[emoji_062]"),
                Emojicon.fromChars("[emoji_063]"),
                Emojicon.fromChars("[emoji_064]"),
                Emojicon.fromChars("[emoji_065]"),

                // emoji_066
                Emojicon.fromChars("[emoji_066]"),
                Emojicon.fromChars("[emoji_067]"),
                Emojicon.fromChars("[emoji_068]"),
                Emojicon.fromChars("[emoji_069]"),
                Emojicon.fromChars("[emoji_070]"),
                Emojicon.fromChars("[emoji_071]")
         };
     }
}
