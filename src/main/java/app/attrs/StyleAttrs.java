/*
 * Holds fixed integer arrays as public static constants, with no methods or instance state, so
 * code elsewhere reads them by class name. Each array is built once when the class initialises.
 * The same value often appears in several arrays: 2130969494 and 2130969497, for example, sit in
 * attrsA, attrsB, attrsK, attrsQ and attrsUpperA. Within every array the smaller values come first
 * and the rest follow in ascending order.
 */
package app.attrs;

/**
 * Declared abstract so it is not instantiated; its only members are the static arrays below.
 */
public abstract class StyleAttrs {

    /**
     * final fixes only the reference, not the contents: an element can still be overwritten, as in
     * attrsA[0] = 1, and because each array is a single shared object, every reader would see the
     * change. The same holds for every array in this class. attrsA has 18 entries.
     */
    public static final int[] attrsA = new int[]{
            16843039, 16843840, 2130968659, 2130968670, 2130968671, 2130968672, 2130968673,
            2130968674, 2130968676, 2130968677, 2130968678, 2130969065, 2130969382, 2130969384, 2130969385, 2130969388,
            2130969494, 2130969497
    };

    /**
     * attrsB has 42 entries, with its lower-range values first, keeping the ascending order;
     * 16843039 also appears in attrsA, attrsX and attrsUpperA.
     */
    public static final int[] attrsB = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750,
            2130968751, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763,
            2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968792,
            2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968986, 2130969078, 2130969090,
            2130969095, 2130969462, 2130969494, 2130969497, 2130969506, 2130969647, 2130969656
    };
    public static final int[] attrsC = new int[]{
            2130968749, 2130968768, 2130968769, 2130968770, 2130969491, 2130969514, 2130969516
    };
    public static final int[] attrsD = new int[]{
            2130968788, 2130968791
    };
    public static final int[] attrsE = new int[]{
            2130968789, 2130969294, 2130969492
    };
    public static final int[] attrsF = new int[]{
            2130968668, 2130968669
    };
    /**
     * attrsG holds only 2130968668, the first element of attrsF; they are separate array objects,
     * so writing to one leaves the other unchanged.
     */
    public static final int[] attrsG = new int[]{
            2130968668
    };
    public static final int[] attrsH = new int[]{
            2130969139, 2130969234
    };
    public static final int[] attrsI = new int[]{
            16843017, 16843264, 2130969061
    };
    public static final int[] attrsJ = new int[]{
            16843296
    };
    public static final int[] attrsK = new int[]{
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660,
            2130968861, 2130968970, 2130969089, 2130969091, 2130969092, 2130969093, 2130969096, 2130969097, 2130969462,
            2130969494, 2130969497, 2130969559, 2130969560
    };

    public static final int[] attrsL = new int[]{
            2130968748, 2130969491, 2130969516
    };

    public static final int[] attrsM = new int[]{
            16843277, 2130968920, 2130968921, 2130968922, 2130968923, 2130969366, 2130969447,
            2130969773, 2130969774, 2130969775
    };
    public static final int[] attrsN = new int[]{
            16843191, 16843192, 16843193, 16843194, 2130969123, 2130969132, 2130969133,
            2130969140, 2130969141, 2130969145
    };

    /**
     * attrsO and attrsP have identical contents but are distinct arrays, so attrsO == attrsP is
     * false while Arrays.equals(attrsO, attrsP) is true.
     */
    public static final int[] attrsO = new int[]{
            2130968715, 2130969744
    };
    public static final int[] attrsP = new int[]{
            2130968715, 2130969744
    };
    /**
     * attrsQ repeats the last two elements of attrsA in the same order.
     */
    public static final int[] attrsQ = new int[]{
            2130969494, 2130969497
    };
    public static final int[] attrsR = new int[]{
            16843958, 16844159, 2130969233
    };
    public static final int[] attrsS = new int[]{
            16842804, 16844159, 2130969233
    };
    public static final int[] attrsT = new int[]{
            2130969359, 2130969564, 2130969683
    };
    public static final int[] attrsU = new int[]{
            2130969294
    };
    public static final int[] attrsV = new int[]{
            2130968675
    };
    public static final int[] attrsW = new int[]{
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968862, 2130968863,
            2130968864, 2130968865, 2130968866
    };
    public static final int[] attrsX = new int[]{
            16843039, 2130968613, 2130968634, 2130968656, 2130968659, 2130968660, 2130968970,
            2130969300
    };
    public static final int[] attrsY = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969049, 2130969058, 2130969617, 2130969651
    };
    /**
     * Like attrsG, attrsJ, attrsU and attrsV, attrsZ has one element, so index 0 is its only valid
     * position and any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsZ = new int[]{
            2130969649
    };
    /**
     * attrsUpperA is the largest array here, with 65 entries: five lower-range values followed by
     * sixty higher ones.
     */
    public static final int[] attrsUpperA = new int[]{
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968691, 2130968692, 2130968693,
            2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968867,
            2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968978, 2130968979, 2130968980, 2130968981,
            2130968982, 2130968983, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996,
            2130969000, 2130969073, 2130969074, 2130969075, 2130969076, 2130969081, 2130969082, 2130969083, 2130969084,
            2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969407, 2130969408, 2130969409, 2130969432,
            2130969433, 2130969434, 2130969494, 2130969497, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548,
            2130969568, 2130969569, 2130969570
    };
    /**
     * attrsUpperB shares its first value, 16842804, with attrsB and attrsS.
     */
    public static final int[] attrsUpperB = new int[]{
            16842804, 2130968984, 2130968985
    };
}
