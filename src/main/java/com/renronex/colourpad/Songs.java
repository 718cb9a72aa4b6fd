/*
 * Holds the game's fixed song data as static arrays and hands out the entry for the current
 * category through index-based getters. Playable songs are three-level Number arrays: a song is a
 * list of groups, and each group is a list of two-value pairs. The songs sit in two category
 * lists, and a song's position in its list is its song id. The times, tempos and leaderboard ids
 * are parallel lists matched to those song ids by position, with one row per category. Each getter
 * reads ColourTunesActivity.mContext.currentCategory when called, so that field must already be
 * set, and song ids past the end of a list fall back to its first entry.
 */
package com.renronex.colourpad;

public class Songs {
    /**
     * Holds each value from 0 to 12 exactly once in 13 slots, so reading it at an index in 0..12
     * is a one-to-one mapping back into 0..12; for example, index 0 gives 9, index 3 gives 0 and
     * index 12 gives 12. Changing one entry without changing another would make two indexes map to
     * the same value.
     */
    public static Integer[] conversionKeyValues = { 9, 6, 3, 0, 10, 7, 4, 1, 11, 8, 5, 2, 12 };

    /**
     * The flat Integer[] tunes, starting with this one, are single-level sequences rather than the
     * grouped pair format used below. Every value in them lies within 0..12, the index range of
     * conversionKeyValues. None of them appears in apprenticeCategory or amateurCategory, so
     * getSong can never return them.
     */
    public static Integer[] songOne = { 2, 5, 2, 5, 2, 4, 8, 1, 10 };

    public static Integer[] songTwo = { 11, 10, 11, 10, 11, 6, 9, 7, 4 };

    public static Integer[] songThree = { 2, 5, 3, 5, 2, 6, 8, 1, 10 };

    public static Integer[] happyBirthday = { 0, 0, 2, 0, 5, 4, 12, 0, 0, 2, 0, 7, 5, 12, 9, 9, 0, 9, 5, 4, 2, 12, 10, 10, 9, 5, 7, 5 };

    /**
     * In a Number array, whole-number literals box to Integer and decimals such as 0.9 box to
     * Double, so the two values of a pair can have different wrapper types. Code reading a pair
     * therefore has to go through Number methods such as intValue() or doubleValue(). Casting the
     * second value straight to Integer fails with ClassCastException on the decimal ones. Groups
     * need not be the same size, and the last group here holds a single pair.
     */
    public static Number[][][] newhappyBirthday = {
            { { 0, 0.9 }, { 0, 0.5 }, { 2, 1 } },
            { { 0, 1 }, { 5, 1 }, { 4, 2 } },
            { { 0, 0.9 }, { 0, 0.5 }, { 2, 1 } },
            { { 0, 1 }, { 7, 1 }, { 5, 2 } },
            { { 9, 0.9 }, { 9, 0.5 }, { 12, 1 } },
            { { 9, 1 }, { 5, 1 }, { 4, 1 } },
            { { 2, 2 }, { 10, 0.9 }, { 10, 0.5 } },
            { { 9, 2 }, { 5, 2 }, { 7, 2 } },
            { { 5, 1 } }
    };

    /**
     * Group sizes vary within one song, from two pairs up to seven in the seventh group here, so
     * code that walks a song must use each group's own length.
     */
    public static Number[][][] londonBridge = {
            { { 8, 1.5 }, { 10, 0.5 }, { 8, 1 } },
            { { 6, 1 }, { 5, 1 } },
            { { 6, 1 }, { 8, 2 } },
            { { 3, 1 }, { 5, 1 } },
            { { 6, 2 }, { 5, 1 } },
            { { 6, 1 }, { 8, 2 } },
            { { 8, 1.5 }, { 10, 0.5 }, { 8, 1 }, { 6, 1 }, { 5, 1 }, { 6, 1 }, { 8, 2 } },
            { { 3, 2 }, { 8, 2 } },
            { { 5, 1 }, { 1, 1 } }
    };

    /**
     * Not listed in apprenticeCategory or amateurCategory, so no song id reaches it through
     * getSong.
     */
    public static Number[][][] heartAndSoul = {
            { { 3, 1.5 }, { 3, 1.5 }, { 3, 2 } },
            { { 3, 0.75 }, { 2, 0.75 } },
            { { 0, 0.75 }, { 2, 0.75 } },
            { { 3, 0.75 }, { 5, 1.5 } },
            { { 7, 1.5 }, { 7, 1.5 }, { 7, 2 } },
            { { 7, 0.75 }, { 5, 0.75 } },
            { { 3, 0.75 }, { 5, 0.75 } },
            { { 7, 0.75 }, { 8, 1.5 } },
            { { 10, 2.5 }, { 3, 2.5 } },
            { { 12, 0.75 }, { 10, 0.75 } },
            { { 8, 0.75 }, { 7, 1.5 } },
            { { 5, 1.5 }, { 3, 1 } }
    };

    /**
     * Index 6 of apprenticeCategory, so in category 0 getSongTime(6) gives 60 and getSongTempo(6)
     * gives 350 for it.
     */
    public static Number[][][] newOdeToJoy = {
            { { 7, 1 }, { 7, 1 }, { 8, 1 } },
            { { 10, 1 }, { 10, 1 }, { 8, 1 } },
            { { 7, 1 }, { 5, 1 }, { 3, 1 } },
            { { 3, 1 }, { 5, 1 }, { 7, 1 } },
            { { 7, 1.5 }, { 5, 0.5 }, { 5, 2 } },
            { { 7, 1 }, { 7, 1 }, { 8, 1 }, { 10, 1 }, { 10, 1 }, { 8, 1 }, { 7, 1 }, { 5, 1 }, { 3, 1 }, { 3, 1 } },
            { { 5, 1 }, { 7, 1 }, { 5, 1.5 } },
            { { 3, 0.5 }, { 3, 1 } }
    };

    /**
     * The comma after the last group is allowed in Java array initializers and adds no extra
     * element, so this song has nine groups.
     */
    public static Number[][][] laCucaracha = {
    	{ {0, 0.5} , {0, 0.5} , {0, 0.5} , {5, 1.5} , {9, 1} },
    	{ {0, 0.5} , {0, 0.5} , {0, 0.5} , {5, 1.5} , {9, 2} },
    	{ {5, 1} , {5, 0.5} , {4, 0.5} , {4, 0.5} },
    	{ {2, 0.5} , {2, 0.5} , {0, 2} },
    	{ {0, 0.5} , {0, 0.5} , {0, 0.5} , {4, 1.5} , {7, 1} },
    	{ {0, 0.5} , {0, 0.5} , {0, 0.5} , {4, 1.5} , {7, 2} },
    	{ {10, 1} , {12, 0.5} },
    	{ {10, 0.5} , {8, 0.5} },
    	{ {7, 0.5} , {5, 0.5} , {3, 2} },
    };

    /**
     * Index 11 of amateurCategory; in category 1 getSongTime(11) returns 150 for it, the largest
     * value in amateurCategoryTimes. Its twelfth group holds 18 pairs.
     */
    public static Number[][][] theEntertainer = {
    	    { {0, 1} , {1, 1} , {2, 1} },
    	    { {10, 1.5} , {2, 1} , {10, 1.5} , {2, 1} , {10, 3} },
    	    { {10, 1} , {11, 1} },
    	    { {12, 1} , {14, 1} },
    	    { {10, 1} , {12, 1} , {14, 1.5} },
    	    { {10, 1} , {12, 2} , {10, 4} },
    	    { {0, 1} , {1, 1} , {2, 1} , {10, 1.5} , {2, 1} , {10, 1.5} , {2, 1} , {10, 3} },
    	    { {10, 1} , {9, 1} , {8, 1} },
    	    { {7, 1} , {10, 1} },
    	    { {12, 1} , {14, 1.5} , {12, 1} },
    	    { {10, 1} , {7, 1} , {12, 4} },
    	    { {0, 1} , {1, 1} , {2, 1} , {10, 1.5} , {2, 1} , {10, 1.5} , {2, 1} , {10, 3} , {10, 1} , {11, 1} , {12, 1} , {14, 1} , {10, 1} , {12, 1} , {14, 1.5} , {10, 1} , {12, 2} , {10, 4} },
    	    { {10, 1} , {11, 1} , {12, 1} , {14, 1} , {10, 1} , {12, 1} , {14, 2} },
    	    { {10, 1} , {11, 1} , {12, 1} , {14, 1} , {10, 1} , {12, 1} , {14, 2} },
    	    { {10, 1} , {11, 1} , {12, 1} , {14, 1} , {10, 1} , {12, 1} , {14, 2} , {10, 1} , {12, 2} , {10, 3} },
    	};

    public static Integer[] laCucarachax = { 0, 0, 0, 5, 9, 12, 0, 0, 0, 5, 9, 12, 5, 5, 4, 4, 2, 2, 0, 12, 0, 0, 0, 4, 7, 12, 0, 0, 0, 4, 7, 12, 10, 10, 9, 9, 7, 7, 5 };

    public static Integer[] thePinkPanther = { 0, 1, 2, 3, 12, 5, 6, 12, 2, 3, 5, 6, 11, 10, 3, 6, 10, 9, 12, 8, 6, 3, 1, 3, 3 };

    public static Number[][][] thePinkPantherNew = {
            { { 0, 0.5 }, { 1, 1 } },
            { { 2, 0.5 }, { 3, 2.3 } },
            { { 5, 0.5 }, { 6, 2 } },
            { { 2, 0.5 }, { 3, 1 } },
            { { 5, 0.5 }, { 6, 1 } },
            { { 11, 0.5 }, { 10, 1 } },
            { { 3, 0.5 }, { 6, 1 } },
            { { 10, 0.5 }, { 9, 2 } },
            { { 8, 0.5 }, { 6, 0.5 } },
            { { 3, 0.5 }, { 1, 0.5 } },
            { { 3, 1 }, { 3, 1 } }
    };

    /**
     * Declared Integer[][][], so every value in its pairs is a whole number; it still goes into
     * amateurCategory (see the note there on mixing array types).
     */
    public static Integer[][][] oldMcdonald = {
            { { 5, 1 }, { 5, 1 } },
            { { 5, 1 }, { 0, 1 } },
            { { 2, 1 }, { 2, 1 } },
            { { 0, 2 }, { 9, 1 } },
            { { 9, 1 }, { 7, 1 } },
            { { 7, 1 }, { 5, 2 } },
            { { 0, 1 }, { 5, 1 } },
            { { 5, 1 }, { 5, 1 } },
            { { 0, 1 }, { 2, 1 } },
            { { 2, 1 }, { 0, 2 } },
            { { 9, 1 }, { 9, 1 } },
            { { 7, 1 }, { 7, 1 } },
            { { 5, 1 } }
    };

    public static Number[][][] hesGotTheWholeWorld = {
            { { 9, 0.5 }, { 9, 0.75 } },
            { { 6, 1 }, { 9, 2 } },
            { { 6, 2 }, { 9, 1 } },
            { { 11, 1 }, { 9, 1.5 } },
            { { 9, 0.5 }, { 9, 0.75 } },
            { { 6, 1 }, { 9, 2 } },
            { { 4, 2 }, { 9, 1 } },
            { { 11, 1 }, { 9, 1.5 } },
            { { 9, 0.5 }, { 9, 0.75 }, { 6, 1 }, { 9, 2 }, { 6, 2 }, { 9, 1 }, { 11, 1 }, { 9, 1.5 } },
            { { 9, 0.5 }, { 9, 0.75 } },
            { { 6, 1 }, { 9, 1 } },
            { { 9, 1 }, { 7, 0.5 } },
            { { 4, 1 }, { 2, 2 } }
    };

    /**
     * Also Integer-typed, so no value here can be fractional; its first values reach 13.
     */
    public static Integer[][][] furElise = {
            { { 13, 1 }, { 12, 1 }, { 13, 1 }, { 12, 1 }, { 13, 1 } },
            { { 8, 1 }, { 11, 1 } },
            { { 9, 1 }, { 6, 2 } },
            { { 1, 1 }, { 5, 1 } },
            { { 6, 1 }, { 8, 2 } },
            { { 1, 1 }, { 5, 1 } },
            { { 6, 1 }, { 9, 2 } },
            { { 13, 1 }, { 12, 1 }, { 13, 1 }, { 12, 1 }, { 13, 1 }, { 8, 1 }, { 11, 1 }, { 9, 1 }, { 6, 2 }, { 1, 1 }, { 5, 1 }, { 6, 1 }, { 8, 2 } },
            { { 1, 1 }, { 9, 1 } },
            { { 8, 1 }, { 6, 2 } }
    };

    /**
     * The comma inside the fourth group and the one after the last group are both legal trailing
     * commas and add no elements, so the fourth group has two pairs and the song has five groups.
     */
    public static Number[][][] goodKingWenceslas = {
            { { 8, 1 }, { 8, 1 }, { 8, 1 }, { 10, 1 } },
            { { 8, 1 }, { 8, 1 }, { 3, 2 } },
            { { 5, 1 }, { 3, 1 } },
            { { 5, 1 }, { 7, 1 }, },
            { { 8, 2 }, { 8, 3 } },
    };
    /**
     * Like heartAndSoul, absent from both category lists, so getSong never returns it.
     */
    public static Number[][][] auldLangSyne = {
            { { 0, 2 }, { 5, 2 } },
            { { 5, 1 }, { 5, 2 } },
            { { 9, 1.5 }, { 7, 2 } },
            { { 5, 1 }, { 7, 2 } },
            { { 9, 1 }, { 7, 1 } },
            { { 5, 2 }, { 5, 1 } },
            { { 9, 1.5 }, { 12, 1.5 } },
            { { 14, 3 }, { 14, 1 } },
            { { 12, 2 }, { 9, 1 } },
            { { 9, 1.5 }, { 5, 2 } },
            { { 7, 2 }, { 5, 1 } },
            { { 7, 2 }, { 9, 1 } },
            { { 7, 1 }, { 5, 2 } },
            { { 2, 1 }, { 2, 1.5 } },
            { { 0, 2 }, { 5, 1 } }
    };

    public static Number[][][] theBritishGrenadiers = {
            { { 0, 1 }, { 5, 1 } },
            { { 0, 1 }, { 5, 1 } },
            { { 7, 1 }, { 9, 1 } },
            { { 10, 0.5 }, { 9, 0.5 } },
            { { 7, 1 }, { 9, 0.5 } },
            { { 10, 0.5 }, { 12, 1 } },
            { { 5, 1 }, { 9, 0.5 } },
            { { 7, 0.5 }, { 5, 0.5 } },
            { { 4, 0.5 }, { 5, 3 } },
            { { 0, 1 }, { 5, 1 }, { 0, 1 }, { 5, 1 }, { 7, 1 }, { 9, 1 }, { 10, 0.5 }, { 9, 0.5 }, { 7, 1 }, { 9, 0.5 }, { 10, 0.5 }, { 12, 1 }, { 5, 1 }, { 9, 0.5 },
                    { 7, 0.5 }, { 5, 0.5 }, { 4, 0.5 }, { 5, 1 } }
    };

    public static Integer[] auldLangSynex = { 0, 12, 5, 12, 4, 5, 12, 9, 12, 7, 12, 5, 7, 12, 9, 7, 5, 12, 5, 9, 12, 0, 2, 12, 12, 2, 0, 12, 9, 9, 12, 5, 12, 7, 12, 5, 7, 12, 9, 7, 5, 12, 2, 2,
            12, 0, 12, 5 };

    public static Number[][][] skipToMyLou = {
            { { 7, 1 }, { 7, 1 } },
            { { 3, 1 }, { 3, 1 } },
            { { 7, 1 }, { 7, 0.5 }, { 7, 0.5 }, { 10, 2 } },
            { { 5, 1 }, { 5, 1 } },
            { { 2, 1 }, { 2, 1 } },
            { { 5, 1 }, { 5, 0.5 }, { 5, 0.5 }, { 8, 2 } },
            { { 7, 1 }, { 7, 1 } },
            { { 3, 1 }, { 3, 1 } },
            { { 7, 1 }, { 7, 0.5 }, { 7, 0.5 }, { 10, 2 } },
            { { 5, 1 }, { 7, 0.5 } },
            { { 8, 0.5 }, { 7, 1 } },
            { { 5, 1 }, { 3, 2 }, { 3, 1 } }
    };

    public static Integer[][][] minuet = {
            { { 9, 2 }, { 2, 1 } },
            { { 4, 1 }, { 6, 1 } },
            { { 7, 1 }, { 9, 2 } },
            { { 2, 2 }, { 2, 2 } },
            { { 11, 2 }, { 7, 1 } },
            { { 9, 1 }, { 11, 1 } },
            { { 13, 1 }, { 14, 2 } },
            { { 2, 2 }, { 2, 2 } },
            { { 7, 2 }, { 9, 1 } },
            { { 7, 1 }, { 6, 1 } },
            { { 4, 1 }, { 6, 2 } },
            { { 7, 1 }, { 6, 1 } },
            { { 4, 1 }, { 2, 1 } },
            { { 1, 2 }, { 2, 1 } },
            { { 4, 1 }, { 6, 1 } },
            { { 2, 1 }, { 6, 2 } },
            { { 4, 1 } }
    };

    /**
     * First values here reach 26, far past the 0..12 range of the flat arrays, so that range does
     * not hold for grouped songs. As the last entry of amateurCategory, it is song id 14 in
     * category 1.
     */
    public static Integer[][][] theBlueDanube = {
            { { 2, 1 }, { 2, 1 } },
            { { 6, 1 }, { 9, 1 }, { 9, 2 } },
            { { 21, 1 }, { 21, 2 }, { 18, 1 }, { 18, 2 } },
            { { 2, 1 }, { 2, 1 }, { 6, 1 }, { 9, 1 }, { 9, 2 } },
            { { 21, 1 }, { 21, 2 }, { 19, 1 }, { 19, 2 } },
            { { 1, 1 }, { 1, 1 } },
            { { 4, 1 }, { 11, 1 }, { 11, 2 } },
            { { 23, 1 }, { 23, 2 }, { 19, 1 }, { 19, 2 } },
            { { 1, 1 }, { 1, 1 }, { 4, 1 }, { 11, 1 }, { 11, 2 } },
            { { 23, 1 }, { 23, 2 }, { 18, 1 }, { 18, 2 } },
            { { 2, 1 }, { 2, 1 } },
            { { 6, 1 }, { 9, 1 }, { 14, 2 } },
            { { 26, 1 }, { 26, 2 }, { 21, 1 }, { 21, 2 } },
            { { 2, 1 }, { 2, 1 }, { 6, 1 }, { 9, 1 }, { 14, 2 } },
            { { 26, 1 }, { 26, 2 }, { 23, 1 }, { 23, 2 } },
            { { 4, 1 }, { 4, 1 } },
            { { 7, 1 }, { 11, 1 }, { 11, 3 } },
            { { 8, 1 }, { 9, 1 }, { 16, 2 } },
            { { 12, 1 }, { 4, 1 }, { 4, 2 } },
            { { 2, 1 }, { 9, 2 } },
            { { 7, 1 }, { 12, 2 } }
    };

    /**
     * The last line holds two separate groups, giving ten groups in all. As amateurCategory's
     * first entry, bingo is what getSong returns in category 1 for any song id of 15 or more.
     */
    public static Number[][][] bingo = {
            { { 6, 1 }, { 6, 1 }, { 6, 1 }, { 1, 1 } },
            { { 3, 1 }, { 3, 1 }, { 1, 1 }, { 1, 1 } },
            { { 6, 1 }, { 6, 1 }, { 8, 1 }, { 8, 1 } },
            { { 10, 2 }, { 6, 2 } },
            { { 10, 2 }, { 10, 2 }, { 11, 1 }, { 11, 1 }, { 11, 1 }, { 10, 1 } },
            { { 8, 2 }, { 8, 2 }, { 10, 1 }, { 10, 1 }, { 10, 1 }, { 8, 1 } },
            { { 6, 2 }, { 6, 2 }, { 8, 1 }, { 8, 1 }, { 8, 1 }, { 6, 1 } },
            { { 5, 1 }, { 1, 1 } },
            { { 3, 1 }, { 5, 1 } }, { { 6, 2 }, { 6, 1 } }
    };

    public static Number[][][] auClairDeLaLune = {
            { { 5, 1 }, { 5, 1 }, { 5, 1 }, { 7, 1 } },
            { { 9, 2 }, { 7, 2 } },
            { { 5, 1 }, { 9, 1 } },
            { { 7, 1 }, { 7, 1 }, { 5, 3 } },
            { { 5, 1 }, { 5, 1 }, { 5, 1 }, { 7, 1 }, { 9, 2 }, { 7, 2 }, { 5, 1 }, { 9, 1 }, { 7, 1 }, { 7, 1 }, { 5, 3 } },
            { { 7, 1 }, { 7, 1 }, { 7, 1 }, { 7, 1 }, { 2, 2 }, { 2, 2 } },
            { { 7, 1 }, { 5, 1 } },
            { { 4, 1 }, { 2, 1 }, { 0, 3 } },
            { { 5, 1 }, { 5, 1 }, { 5, 1 }, { 7, 1 }, { 9, 2 }, { 7, 2 }, { 5, 1 }, { 9, 1 }, { 7, 1 }, { 7, 1 }, { 5, 2 } }
    };

    public static Number[][][] twinkleTwinkleLittleStar = {
            { { 2, 1 }, { 2, 1 }, { 9, 1 }, { 9, 1 } },
            { { 11, 1 }, { 11, 1 }, { 9, 2 } },
            { { 7, 1 }, { 7, 1 }, { 6, 1 }, { 6, 1 } },
            { { 4, 1 }, { 4, 1 }, { 2, 2 } },
            { { 9, 1 }, { 9, 1 }, { 7, 1 }, { 7, 1 } },
            { { 6, 1 }, { 6, 1 }, { 4, 2 } },
            { { 9, 1 }, { 9, 1 }, { 7, 1 }, { 7, 1 } },
            { { 6, 1 }, { 6, 1 }, { 4, 2 } },
            { { 2, 1 }, { 2, 1 }, { 9, 1 }, { 9, 1 } },
            { { 11, 1 }, { 11, 1 }, { 9, 2 } },
            { { 7, 1 }, { 7, 1 }, { 6, 1 }, { 6, 1 } },
            { { 4, 1 }, { 4, 1 }, { 2, 2 } }
    };

    public static Integer[] jingleBells = { 7, 7, 7, 12, 7, 7, 7, 12, 7, 10, 3, 5, 7, 12, 8, 8, 8, 12, 8, 7, 7, 12, 7, 10, 10, 8, 5, 3 };

    public static Integer[] deckTheHalls = { 11, 9, 8, 6, 4, 6, 8, 4, 12, 6, 8, 9, 6, 8, 6, 4, 3, 4 };

    public static Integer[] twinkleTwinkleLittleStarx = { 2, 2, 9, 9, 11, 11, 9, 12, 7, 7, 6, 6, 4, 4, 2, 12, 9, 9, 7, 7, 6, 6, 4, 12, 9, 9, 7, 7, 6, 6, 4, 12, 2, 2, 9, 9, 11, 11, 9, 12, 7, 7,
            6, 6, 4, 4, 2 };

    public static Integer[] odeToJoy = { 5, 5, 7, 9, 5, 9, 7, 0, 5, 5, 7, 9, 5, 12, 0, 12, 5, 5, 7, 9, 10, 9, 7, 5, 4, 0, 2, 4, 5, 12, 5 };

    /**
     * A single-group Integer song that neither category list contains.
     */
    public static Integer[][][] song = { { { 5, 1 }, { 5, 1 } }, };

    public static Integer[][][] yankeeDoodle = {
            { { 5, 1 }, { 5, 1 } },
            { { 7, 1 }, { 9, 1 } },
            { { 5, 1 }, { 9, 1 } },
            { { 7, 1 }, { 0, 1 } },
            { { 5, 1 }, { 5, 1 } },
            { { 7, 1 }, { 9, 1 } },
            { { 5, 2 }, { 4, 2 } },
            { { 5, 1 }, { 5, 1 } },
            { { 7, 1 }, { 9, 1 } },
            { { 10, 1 }, { 9, 1 } },
            { { 7, 1 }, { 5, 1 } },
            { { 4, 1 }, { 0, 1 } },
            { { 2, 1 }, { 4, 1 } },
            { { 5, 2 }, { 5, 1 } }
    };

    public static Number[][][] theRuinsOfAthens = {
            { { 4, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 } },
            { { 4, 1 }, { 1, 1 }, { 1, 1 } },
            { { 13, 1 }, { 11, 0.5 } },
            { { 9, 0.5 }, { 8, 0.5 } },
            { { 6, 0.5 }, { 4, 1 } },
            { { 2, 1 }, { 1, 1 } },
            { { 2, 1 }, { 4, 2 } },
            { { 4, 1 }, { 1, 1 }, { 1, 1 }, { 1, 1 }, { 4, 1 }, { 1, 1 }, { 1, 1 }, { 13, 1 }, { 11, 0.5 }, { 9, 0.5 }, { 8, 0.5 }, { 6, 0.5 }, { 4, 1 } },
            { { 8, 1 }, { 9, 1 } }
    };

    public static Number[][][] lohengrin = {
            { { 3, 1.5 }, { 8, 1 } },
            { { 8, 0.5 }, { 8, 3 } },
            { { 3, 1.5 }, { 10, 1 } },
            { { 7, 0.5 }, { 8, 3 } },
            { { 3, 1.5 }, { 8, 1 } },
            { { 12, 0.5 }, { 15, 1.5 } },
            { { 12, 1 }, { 8, 0.5 } },
            { { 5, 1.5 }, { 10, 1 } },
            { { 7, 0.5 }, { 8, 1 } }
    };

    public static Number[][][] greensleeves = {
            { { 5, 1 }, { 8, 2 } },
            { { 10, 1 }, { 12, 2 } },
            { { 13, 0.4 }, { 12, 1 } },
            { { 10, 2 }, { 7, 1 } },
            { { 3, 2 }, { 5, 0.4 } },
            { { 7, 1 }, { 8, 2 } },
            { { 5, 1 }, { 5, 2 } },
            { { 4, 0.4 }, { 5, 1 } },
            { { 7, 2 }, { 4, 1 }, { 0, 2 } },
            { { 5, 1 }, { 8, 2 }, { 10, 1 }, { 12, 2 }, { 13, 0.4 }, { 12, 1 }, { 10, 2 }, { 7, 1 }, { 3, 2 } },
            { { 5, 0.4 }, { 7, 1 }, { 8, 2 } },
            { { 7, 0.4 }, { 5, 1 }, { 4, 2 } },
            { { 2, 0.4 }, { 4, 1 }, { 5, 2 }, { 5, 2 } }
    };

    public static Number[][][] canCan = {
            { { 3, 2 }, { 3, 2 } },
            { { 5, 1 }, { 8, 1 } },
            { { 7, 1 }, { 5, 1 } },
            { { 10, 2 }, { 10, 2 } },
            { { 10, 1 }, { 12, 1 } },
            { { 7, 1 }, { 8, 1 } },
            { { 5, 2 }, { 5, 2 } },
            { { 5, 1 }, { 8, 1 } },
            { { 7, 1 }, { 5, 1 } },
            { { 3, 1 }, { 15, 1 } },
            { { 14, 1 }, { 12, 1 } },
            { { 10, 1 }, { 8, 1 } },
            { { 7, 1 }, { 5, 1 } },
            { { 3, 2 }, { 3, 2 } },
            { { 5, 1 }, { 8, 1 } },
            { { 7, 1 }, { 5, 1 } },
            { { 10, 2 }, { 10, 2 }, { 10, 1 }, { 12, 1 }, { 7, 1 }, { 8, 1 }, { 5, 2 }, { 5, 2 }, { 5, 1 }, { 8, 1 }, { 7, 1 }, { 5, 1 }, { 3, 1 } },
            { { 10, 1 }, { 5, 1 } },
            { { 7, 1 }, { 3, 1 } },
    };

    public static Number[][][] whenTheSaintsGoMarchingInNew = {
            { { 0, 1 }, { 4, 1 } },
            { { 5, 1 }, { 7, 2 } },
            { { 0, 1 }, { 4, 1 }, { 5, 1 }, { 7, 2 } },
            { { 0, 1 }, { 4, 1 }, { 5, 1 }, { 7, 2 } },
            { { 4, 1.5 }, { 0, 1.5 } },
            { { 4, 1.5 }, { 2, 2.3 } },
            { { 4, 1 }, { 4, 1 } },
            { { 2, 1 }, { 0, 2 } },
            { { 0, 1 }, { 4, 1 } },
            {{7, 1.5}, {7, 1} },
            { {5, 2}, {5, 1} },
            { {4, 1}, {5, 1}},
            { {7, 1.5}, {4, 1.5}},
            { {0, 1.5}, {2, 1.5}},
            { {0, 1}},
    };

    public static Number[][][] amazingGrace = {    
            {{4, 1.5}, {9, 2}},
            {{13, 0.75}, {9, 0.75}, {13, 2.5}},
            {{11, 1}, {9, 2.5}},
            {{6, 1}, {4, 2.5}},
            {{4, 1}, {9, 2}},
            {{13, 0.75}, {9, 0.75}, {13, 2.5}},
            {{11, 1}, {16, 4}},
            {{1, 1}, {4, 2}},
            {{1, 0.75}, {4, 0.75}, {1, 0.75}},
            {{9, 3}, {4, 1}},
            {{6, 1.5}, {9, 1}, {9, 1}},
            {{6, 1}, {4, 2.5}},
            {{4, 1}, {9, 2.5}},
            {{13, 0.75}, {9, 0.75}, {13, 2.5}},
            {{11, 2}, {9, 1}},
            };

    public static Number[][][] camptownRaces = {
            {{7, 1}, {7, 1}, {7, 1}, {4, 1}}, 
            {{7, 1}, {9, 1}}, 
            {{7, 1}, {4, 2}},
            {{4, 1}, {2, 3}},
            {{4, 1}, {2, 3}}, 
            {{7, 1}, {7, 1}, {7, 1}, {4, 1}, {7, 1}, {9, 1}, {7, 1}, {4, 2}}, 
            {{2, 1}, {4, 0.5}}, 
            {{5, 0.5}, {4, 1}},
            {{2, 1}, {0, 2}, {0, 1}},
            };

    public static Number[][][] ohMyDarlingClementine = {
            {{5, 1}, {5, 0.5}, {5, 1.5}, {0, 1.5}},
            {{9, 1}, {9, 0.5}, {9, 1.5}, {5, 1.5}},
            {{5, 1}, {9, 0.5}},
            {{12, 2}, {12, 0.5}, {10, 1}},
            {{9, 0.5}, {7, 3}},
            {{7, 1}, {9, 0.5}},
            {{10, 2}, {10, 0.5}, {9, 1}},
            {{7, 0.5}, {9, 1.5}},
            {{5, 1.5}, {5, 1}, {9, 0.5}},
            {{7, 1.5}, {2, 1.5}},
            {{4, 1.5}, {5, 1}},
            };

    public static Number[][][] turkeyInTheStraw = {
            {{19, 0.5}, {17, 0.5}}, 
            {{15, 1}, {15, 1}, {15, 1}}, 
            {{7, 0.5}, {8, 0.5}},
            {{10, 0.5}, {12, 0.5}},
            {{10, 0.5}, {7, 0.5}, {10, 1}}, 
            {{15, 0.5}, {17, 0.5}}, 
            {{19, 1}, {19, 1}, {19, 1}}, 
            {{15, 0.5}, {17, 0.5}},
            {{19, 0.5}, {17, 0.5}},
            {{17, 0.5}, {15, 0.5}, {17, 1}}, 
            {{19, 0.5}, {17, 0.5}, {15, 1}, {15, 1}, {15, 1}, {7, 0.5}, {8, 0.5}, {10, 0.5}, {12, 0.5}, {10, 0.5}, {7, 0.5}, {10, 1}},
            {{15, 0.5}, {17, 0.5}},
            {{19, 3}, {17, 3}, {15, 3}},
            };

    public static Number[][][] myGrandfathersClock = {
            { {1, 1}, {1, 1}, {6, 2} },
            { {5, 1}, {6, 1}, {8, 2} },
            { {6, 1}, {8, 1}, {10, 2} },
            { {11, 1}, {10, 1}, {3, 2} },
            { {8, 1}, {8, 1}, {6, 2} },
            { {6, 1}, {6, 1}, {5, 2} },
            { {3, 1}, {5, 1}, {6, 2} },
            };

    public static Number[][][] hotCrossBuns = {
            {{7, 1}, {5, 1}, {3, 2}},
            {{7, 1}, {5, 1}, {3, 2}},
            {{3, 1}, {3, 1}, {3, 1}, {3, 1}},
            {{5, 1}, {5, 1}, {5, 1}, {5, 1}},
            {{7, 1}, {5, 1}, {3, 2}},
            };

    public static Number[][][] surpriseSymphony = {
            {{5, 1}, {5, 1}, {9, 1}, {9, 1}},
            {{12, 1}, {12, 1}, {9, 2}},
            {{10, 1}, {10, 1}, {7, 1}, {7, 1}},
            {{4, 1}, {4, 1}, {0, 2}},
            {{5, 1}, {5, 1}, {9, 1}, {9, 1}, {12, 1}, {12, 1}, {9, 2}},
            {{17, 1}, {17, 1}, {11, 1}, {11, 1}, {12, 1}},
            };

    public static Number[][][] kumbaya = {
            {{2, 1}, {6, 1}},
            {{9, 1.5}, {9, 0.5}, {9, 2}},
            {{11, 1}, {11, 1}, {9, 3}},
            {{2, 1}, {6, 1}, {9, 1.5}, {9, 0.5}, {9, 2}},
            {{7, 1}, {6, 1}, {4, 2}},
            };

    /**
     * First entry of apprenticeCategory. It is song id 0 there, and it is what getSong falls back
     * to in category 0, or in any category other than 0 and 1, when the song id is 15 or more.
     */
    public static Number[][][] tutorial = {
            {{7, 1}, {2, 0.5}},
            {{1, 0.5}, {2, 0.5}},
            {{4, 1.5}, {2, 2}},
            {{6, 1}, {7, 1}},
            };
            
    public static Integer[] whenTheSaintsGoMarchingIn = { 0, 4, 5, 7, 12, 0, 4, 5, 7, 12, 0, 4, 5, 7, 4, 0, 4, 2, 12, 4, 4, 2, 0, 0, 4, 7, 7, 5, 12, 5, 4, 5, 7, 4, 0, 4, 0 };

    public static Integer[] godSaveTheQueen = { 2, 2, 4, 1, 12, 2, 4, 12, 6, 6, 7, 6, 12, 4, 2, 12, 4, 2, 1, 2, 12, 9, 9, 9, 9, 12, 7, 6, 12, 7, 7, 7, 7, 12, 6, 4, 12, 6, 12, 7, 6, 4, 2, 6, 12, 7, 9, 12,
            11, 7, 6, 12, 12, 4, 12, 12, 2 };

    public static Integer[] weWishYouAMerryChristmas = { 2, 7, 7, 9, 7, 5, 4, 0, 12, 4, 9, 9, 11, 9, 7, 6, 2, 12, 2, 11, 11, 11, 11, 9, 7, 4, 12, 2, 2, 4, 9, 6, 7 };

    public static Integer[] twelveDaysOfChristmas = { 2, 2, 2, 4, 6, 7, 4, 12, 4, 6, 7, 9, 6, 7, 12, 7, 7, 9, 7, 6, 2, 4, 12, 2 };

    public static Integer[] silentNight = { 4, 12, 6, 4, 12, 1, 12, 12, 4, 12, 6, 4, 12, 1, 12, 11, 12, 11, 8, 12, 9, 12, 9, 4, 12, 6, 12, 6, 9, 12, 8, 6, 4, 12, 6, 4, 1, 12, 6, 12, 6, 9, 12, 8,
            6, 4, 12, 6, 4, 1, 12, 11, 12, 11, 2, 12, 11, 8, 9, 12, 12, 1, 12, 12, 9, 12, 4, 1, 4, 12, 2, 11, 12, 9 };
            
    /**
     * Fifteen values per category, one for each song id in the matching category list. getSongTime
     * picks them by position, so apprentice song id 3 (goodKingWenceslas) gets 50.
     */
    public static Long[] apprenticeCategoryTimes = { 40L, 50L, 60L, 50L, 50L, 50L, 60L, 45L, 55L, 50L, 60L, 50L, 55L, 60L, 55L };
    public static Long[] amateurCategoryTimes = { 60L, 65L, 40L, 85L, 55L, 45L, 70L, 55L, 50L, 55L, 50L, 150L, 70L, 120L, 130L };
    /**
     * Row 0 is apprentice and row 1 is amateur, the same numbering the getters use for
     * currentCategory. A new category needs a row here, in categoryTempos and in leaderboardIds,
     * plus a case in getSong and getCategorySongListArray; otherwise the getters treat it as out
     * of range.
     */
    public static Long[][] categoryTimes = { apprenticeCategoryTimes, amateurCategoryTimes };
    
    /**
     * Read by getSongTempo by position; for example, category 0 with song id 4 (surpriseSymphony)
     * gives 450, the only value above 400 in this row.
     */
    public static Integer[] apprenticeCategoryTempos = { 400, 400, 400, 400, 450, 400, 350, 400, 400, 350, 350, 400, 300, 300, 350, 300 };
    public static Integer[] amateurCategoryTempos = { 350, 300, 350, 400, 350, 350, 350, 350, 350, 300, 350, 300, 300, 250, 350 };
    /**
     * Same row order as categoryTimes, so currentCategory picks the row directly.
     */
    public static Integer[][] categoryTempos = { apprenticeCategoryTempos, amateurCategoryTempos };
    
    /**
     * Leaderboard ids are kept as strings and matched to song ids by position, like the times and
     * tempos.
     */
    public static String[] apprenticeLeaderboardIds = { "782196", "782206", "782216", "733047", "782236", "782256", "732907", "675756", "733017", "756386", "733027", "732997", "756416", "756376", "732967" };
    public static String[] amateurLeaderboardIds = { "732947", "733127", "732887", "733057", "732957", "732897", "733037", "756396", "782266", "732857", "732877", "733007", "732867", "756366", "733067" };
    public static String[][] leaderboardIds = { apprenticeLeaderboardIds, amateurLeaderboardIds };
    
    /**
     * Position in this list is the song id in category 0. Moving a song here without moving its
     * entries in the time, tempo and leaderboard lists pairs it with another song's values.
     */
    public static Number[][][][] apprenticeCategory = { tutorial, hotCrossBuns, kumbaya, goodKingWenceslas, surpriseSymphony, myGrandfathersClock, newOdeToJoy, newhappyBirthday, laCucaracha, lohengrin, auClairDeLaLune, londonBridge, camptownRaces, theRuinsOfAthens, theBritishGrenadiers };
    
    /**
     * Mixes Number[][][] and Integer[][][] songs; Java array covariance lets the Integer ones sit
     * here. Storing a Double into one of them through this array would throw ArrayStoreException
     * at run time.
     */
    public static Number[][][][] amateurCategory = { bingo, furElise, thePinkPantherNew, twinkleTwinkleLittleStar, skipToMyLou, oldMcdonald, hesGotTheWholeWorld, greensleeves, turkeyInTheStraw, yankeeDoodle, whenTheSaintsGoMarchingInNew, theEntertainer, minuet, canCan, theBlueDanube };


    /**
     * Reads currentCategory at call time, so the same songId can give a different song after the
     * category changes. Unknown categories use the apprentice list, which matches the row-0
     * fallback in getSongTime, getSongTempo and getSongLeaderboardId. Tempo, time and song
     * therefore stay in step.
     */
    public static Number[][][] getSong(int songId) {
        Number[][][] thisSong;
        
        // Only 0 and 1 have their own case; any other value, negative ones included, takes the
        // default branch and reads the apprentice list with the same songId.
        switch (ColourTunesActivity.mContext.currentCategory) {
        	case 0:
        		thisSong = getSongFromCurrentCategory(apprenticeCategory, songId);
        		break;
        	case 1:
        		thisSong = getSongFromCurrentCategory(amateurCategory, songId);
        		break;
        	default:
        		thisSong = getSongFromCurrentCategory(apprenticeCategory, songId);
        		break;
        }
        

        return thisSong;
    }
    
    /**
     * Returns the song at songId, or the list's first song when songId is at or past the end: with
     * 15 songs, id 14 gives the last one and id 15 or 99 gives entry 0. The stored array itself is
     * returned rather than a copy, so a caller that edits it changes the song for every later
     * call.
     */
    public static Number[][][] getSongFromCurrentCategory(Number[][][][] category, int songId){
    	Number[][][] thisSong;
    	
    	// Only the upper bound is checked; a negative songId reaches category[songId] and throws
    	// ArrayIndexOutOfBoundsException.
    	if (songId >= category.length) {
			thisSong = category[0];
		} else {
			thisSong = category[songId];
		}
    	
    	return thisSong;
    }

    /**
     * Looks up categoryTimes by category row, then by songId within that row. Category 1 with
     * songId 11 gives 150, and category 1 with songId 20 gives row 1's first value, 60. Category 2
     * gives row 0's first value, 40, whatever the songId. A negative category or songId passes
     * both checks and throws ArrayIndexOutOfBoundsException.
     */
    public static Long getSongTime(int songId) {
        Long songTime;

        // Fall back to the first entry in case the category or song index is out of range
        if (categoryTimes.length <= ColourTunesActivity.mContext.currentCategory) {
        	songTime = categoryTimes[0][0];
        } else if (categoryTimes[ColourTunesActivity.mContext.currentCategory].length <= songId) {
        	// The category row exists but songId is past its end, so that row's own first value is
        	// used rather than row 0's.
        	songTime = categoryTimes[ColourTunesActivity.mContext.currentCategory][0];
        } else {
        	songTime = categoryTimes[ColourTunesActivity.mContext.currentCategory][songId];
        }

        return songTime;
    }
    
    /**
     * Same two-step lookup as getSongTime, on categoryTempos. Category 1 with songId 13 gives 250,
     * and category 0 with songId 6 gives 350. Category 2 gives 400 from row 0's first slot. Each
     * tempo row is checked against its own length, not against the length of the song list.
     */
    public static Integer getSongTempo(int songId) {
        Integer songTempo;

        // Fall back to the first entry in case the category or song index is out of range
        if (categoryTempos.length <= ColourTunesActivity.mContext.currentCategory) {
        	songTempo = categoryTempos[0][0];
        } else if (categoryTempos[ColourTunesActivity.mContext.currentCategory].length <= songId) {
        	songTempo = categoryTempos[ColourTunesActivity.mContext.currentCategory][0];
        } else {
        	songTempo = categoryTempos[ColourTunesActivity.mContext.currentCategory][songId];
        }

        return songTempo;
    }
    
    /**
     * Follows the same two checks as getSongTime on leaderboardIds. A song id past the end gives
     * the current category's first id, and a category above 1 gives row 0's first id whatever the
     * song id. A negative category or song id throws ArrayIndexOutOfBoundsException.
     */
    public static String getSongLeaderboardId(int songId) {
    	String leaderboardId;

        // Fall back to the first entry in case the category or song index is out of range
        if (leaderboardIds.length <= ColourTunesActivity.mContext.currentCategory) {
        	leaderboardId = leaderboardIds[0][0];
        } else if (leaderboardIds[ColourTunesActivity.mContext.currentCategory].length <= songId) {
        	leaderboardId = leaderboardIds[ColourTunesActivity.mContext.currentCategory][0];
        } else {
        	leaderboardId = leaderboardIds[ColourTunesActivity.mContext.currentCategory][songId];
        }

        return leaderboardId;
    }
    
    /**
     * Uses the same case split as getSong: the names come from R.array.amateur_song_list only in
     * category 1 and from R.array.apprentice_song_list otherwise, negative values included. The
     * array is fetched through the Android Resources of ColourTunesActivity.mContext on each call.
     */
    public static String[] getCategorySongListArray(){
    	String[] categorySongListArray;
    	
        switch (ColourTunesActivity.mContext.currentCategory) {
        	case 0:
        		categorySongListArray = ColourTunesActivity.mContext.getResources().getStringArray(R.array.apprentice_song_list);
        		break;
        	case 1:
        		categorySongListArray = ColourTunesActivity.mContext.getResources().getStringArray(R.array.amateur_song_list);
        		break;
        	default:
        		categorySongListArray = ColourTunesActivity.mContext.getResources().getStringArray(R.array.apprentice_song_list);
        		break;
        }
    	
    	return categorySongListArray;
    }
    
}
