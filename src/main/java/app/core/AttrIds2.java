/*
 * Holds shared int arrays of numeric ids, built once when the class loads, with no behavior of its
 * own. The class is abstract and declares only these public static constants, so callers read the
 * arrays directly.
 */
package app.core;

public abstract class AttrIds2 {

    /**
     * Each zero-length array here and below is a separate instance, so two of them never compare
     * equal by reference even though their contents match.
     */
    public static final int[] emptyIdsA = new int[0];
    public static final int[] emptyIdsB = new int[0];
    /**
     * Eleven consecutive values in ascending order; every non-empty array in this class lists its
     * values in ascending order.
     */
    public static final int[] themeIds = new int[]{
            2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
            2130968755, 2130968756, 2130968757, 2130968758
    };
    public static final int[] emptyIdsC = new int[0];
    public static final int[] pairIds = new int[]{
            2130968851, 2130968854
    };
    public static final int[] tripleIds = new int[]{
            2130968852, 2130969393, 2130969614
    };
    public static final int[] pairIdsB = new int[]{
            2130968687, 2130968688
    };
    /**
     * Holds the same single value as the first element of pairIdsB.
     */
    public static final int[] singleId = new int[]{
            2130968687
    };
    public static final int[] colorIds = new int[]{
            16843017, 16843264, 2130969159
    };
    public static final int[] paddingIds = new int[]{
            16843296, 16843916, 2130969039, 2130969650, 2130969651, 2130969652, 2130969653
    };
    public static final int[] emptyIdsD = new int[0];
    public static final int[] fourIds = new int[]{
            16842766, 2130968810, 2130969613, 2130969656
    };
    public static final int[] emptyIdsE = new int[0];
    public static final int[] emptyIdsF = new int[0];
    public static final int[] emptyIdsG = new int[0];
    public static final int[] emptyIdsH = new int[0];
    public static final int[] sizeIds = new int[]{
            2130968738, 2130969896
    };
    public static final int[] gravityIds = new int[]{
            2130969616, 2130969624
    };
    public static final int[] clickIds = new int[]{
            16843958, 16844159, 2130969339
    };
    /**
     * Shares its last two values with clickIds and its first value with threeIds.
     */
    public static final int[] focusIds = new int[]{
            16842804, 16844159, 2130969339
    };
    public static final int[] fiveIds = new int[]{
            2130969358, 2130969360, 2130969504, 2130969703, 2130969842
    };
    /**
     * Same value as the middle element of tripleIds.
     */
    public static final int[] singleIdB = new int[]{
            2130969393
    };
    public static final int[] singleIdC = new int[]{
            2130968694
    };
    /**
     * Ascending run with one gap: 2130968971 is absent between the fifth and sixth values.
     */
    public static final int[] tenIds = new int[]{
            2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968972, 2130968973,
            2130968974, 2130968975, 2130968976
    };
    public static final int[] emptyIdsI = new int[0];
    public static final int[] emptyIdsJ = new int[0];
    public static final int[] emptyIdsK = new int[0];
    public static final int[] singleIdD = new int[]{
            2130969799
    };
    public static final int[] emptyIdsL = new int[0];
    public static final int[] threeIds = new int[]{
            16842804, 2130969062, 2130969063
    };
}
