/**
 * Holds the program's fixed data as static members: two Fixed limits, groups of small int codes
 * and bit masks, a list of wall codes, a 23-point path, and three object tables. The class has no
 * methods. The JVM runs its field initializers and then the closing static block once, in textual
 * order, when Tables is first used, so every array exists before the block fills it. The int
 * arguments in the fifth slot of TextStyle and the fourth slot of Trio split cleanly along the
 * masks declared here: a SLOT value in the third byte, a KIND value in the second byte and a small
 * number in the low byte.
 */
class Tables {
    /**
     * Created by a call to Fixed.fromMilli while the class initializes. Unlike the int constants
     * below, it is not a compile-time constant, so its value is not copied into other classes when
     * they compile. For comparison, TEXT_STYLES[12] reaches 74500 in its first coordinate.
     */
    static final Fixed ROOM_MAX_X = Fixed.fromMilli(77_000);
    /**
     * Built the same way as ROOM_MAX_X. Because the field is static final, the reference is set
     * once during class initialization and cannot be pointed at another Fixed later.
     */
    static final Fixed ROOM_MAX_Y = Fixed.fromMilli(73_800);

    /**
     * KIND_A, KIND_B and KIND_C are the single bits 8, 9 and 10, so OR-ing them never makes two of
     * them overlap, and each survives a mask with KIND_MASK_HIGH. KIND_NONE is zero, so a check
     * for it compares the masked value with zero rather than AND-ing with KIND_NONE. Example: the
     * packed value 328193 (0x50201, from TEXT_STYLES[31]) AND 0xFF00 gives 0x200, which equals
     * KIND_B.
     */
    static final int KIND_NONE = 0x000;
    static final int KIND_A = 0x100;
    static final int KIND_B = 0x200;
    static final int KIND_C = 0x400;
    /**
     * These two masks split the low 16 bits into two bytes and leave bits 16 and up to
     * HIGH_MASK_B. Example: 655620 (0xA0104, from TEXT_STYLES[35]) AND KIND_MASK_HIGH gives 0x100,
     * which is KIND_A, and AND KIND_MASK_LOW gives 4.
     */
    static final int KIND_MASK_HIGH = 0xFF00;
    static final int KIND_MASK_LOW = 0x00FF;

    /**
     * Each SLOT_n is n shifted left by 16, that is n times 65536, so it sits in the third byte and
     * never collides with the KIND bits or the low byte. Example: SLOT_5 is 0x50000 (327680).
     * OR-ed with KIND_B (0x200), it gives 328192, the fifth argument of TEXT_STYLES[30].
     */
    static final int ZERO_OFFSET = 0x0;
    /**
     * The tables write these bit patterns as literals rather than by name. TEXT_STYLES uses
     * SLOT_2, SLOT_5, SLOT_10 and SLOT_11, TRIOS uses SLOT_4, and EXTRA_STYLES uses SLOT_1, 3, 6,
     * 7, 8, 9, 10, 12 and 13. Changing a SLOT constant therefore leaves the table rows unchanged.
     */
    static final int SLOT_1 = 0x10000;
    /**
     * SLOT_1_ALT has the same value as SLOT_1, so == cannot tell them apart. Java also rejects two
     * case labels with the same constant value in one switch, so a switch can name only one of
     * them.
     */
    static final int SLOT_1_ALT = 0x10000;
    static final int SLOT_2 = 0x20000;
    static final int SLOT_3 = 0x30000;
    static final int SLOT_4 = 0x40000;
    static final int SLOT_5 = 0x50000;
    static final int SLOT_6 = 0x60000;
    static final int SLOT_7 = 0x70000;
    static final int SLOT_8 = 0x80000;
    static final int SLOT_9 = 0x90000;
    static final int SLOT_10 = 0xA0000;
    static final int SLOT_11 = 0xB0000;
    /**
     * SLOT_12 (0xC0000) forms the third byte of 21 EXTRA_STYLES rows, whose packed values run from
     * 787456 to 787476. Each adds KIND_C (0x400) and a low byte from 0 to 0x14, and each of those
     * low bytes appears exactly once.
     */
    static final int SLOT_12 = 0xC0000;
    /**
     * SLOT_13 is the largest slot. OR-ed with KIND_C it gives 852992 (0xD0400), used in
     * EXTRA_STYLES[0] and [1], which still fits below 0x1000000, so the packed values stay within
     * 24 bits.
     */
    static final int SLOT_13 = 0xD0000;
    /**
     * HIGH_MASK_A keeps bits 17 to 23 and drops bit 16 along with everything below it. Masking
     * therefore merges each odd slot into the even slot below it: SLOT_3 (0x30000) AND 0xFE0000
     * gives 0x20000, which is SLOT_2, and SLOT_1 masks to 0.
     */
    static final int HIGH_MASK_A = 0xFE0000;
    /**
     * HIGH_MASK_B keeps the whole third byte. For example, 0x50201 AND 0xFF0000 gives 0x50000,
     * which is SLOT_5; shifting that right by 16 gives 5.
     */
    static final int HIGH_MASK_B = 0xFF0000;

    /**
     * The six values equal CODE_285, CODE_120, CODE_123, CODE_35, CODE_48 and CODE_51, in that
     * order. The array repeats the literals instead of naming those constants, so editing one side
     * leaves the other as it was. The final modifier fixes only the array reference, so its
     * elements can still be written.
     */
    static final int[] TOGGLED_WALLS = {
        0x11D, 0x78, 0x7B, 0x23, 0x30, 0x33,
    };

    /**
     * GROUP_COUNT equals the length of TOGGLED_WALLS, which is 6. Keep the two in step.
     */
    static final int GROUP_COUNT = 0x6;
    /**
     * BLOCK_A (19) and BLOCK_B (20) are consecutive and have the same values as KEY_19 and KEY_20.
     */
    static final int BLOCK_A = 0x13;
    static final int BLOCK_B = 0x14;
    /**
     * MODE_PAIR is 2, and ROLE_ZERO and ROLE_ONE are 0 and 1, the same values as ITEM_0 and
     * ITEM_1.
     */
    static final int MODE_PAIR = 0x2;
    static final int ROLE_ZERO = 0x0;
    static final int ROLE_ONE = 0x1;
    /**
     * ITEM_0 to ITEM_7 hold 0 to 7. The ITEM, PHASE, LANE, ORDER, SIDE, SPIN, GRID, TURN, CHAIN
     * and KEY groups all reuse small ints, so the compiler cannot catch one group being passed
     * where another is expected: LANE_2 used in place of PHASE_2 compiles and yields 2. Each int
     * here is a compile-time constant, which javac copies into every class that reads it, so
     * changing a value means recompiling those classes as well.
     */
    static final int ITEM_0 = 0x0;
    static final int ITEM_1 = 0x1;
    static final int ITEM_2 = 0x2;
    static final int ITEM_3 = 0x3;
    static final int ITEM_4 = 0x4;
    static final int ITEM_5 = 0x5;
    static final int ITEM_6 = 0x6;
    static final int ITEM_7 = 0x7;
    /**
     * PHASE_0 to PHASE_3 hold 0 to 3, the same values as LANE_0 to LANE_3, GRID_0 to GRID_3 and
     * CHAIN_0 to CHAIN_3. One switch cannot use two names that share a value as separate cases.
     */
    static final int PHASE_0 = 0x0;
    static final int PHASE_1 = 0x1;
    static final int PHASE_2 = 0x2;
    static final int PHASE_3 = 0x3;
    static final int LANE_0 = 0x0;
    static final int LANE_1 = 0x1;
    static final int LANE_2 = 0x2;
    static final int LANE_3 = 0x3;
    /**
     * ORDER_0 to ORDER_2 hold 0 to 2.
     */
    static final int ORDER_0 = 0x0;
    static final int ORDER_1 = 0x1;
    static final int ORDER_2 = 0x2;
    /**
     * SIDE_0/SIDE_1 and SPIN_0/SPIN_1 hold 0 and 1.
     */
    static final int SIDE_0 = 0x0;
    static final int SIDE_1 = 0x1;
    static final int SPIN_0 = 0x0;
    static final int SPIN_1 = 0x1;
    /**
     * ZERO_A is 0, like KIND_NONE, ZERO_OFFSET, ROLE_ZERO and every constant ending in _0.
     */
    static final int ZERO_A = 0x0;
    static final int GRID_0 = 0x0;
    static final int GRID_1 = 0x1;
    static final int GRID_2 = 0x2;
    static final int GRID_3 = 0x3;
    /**
     * TURN has nine names for the six values 0 to 5.
     */
    static final int TURN_0 = 0x0;
    static final int TURN_1 = 0x1;
    static final int TURN_2 = 0x2;
    /**
     * TURN_1_ALT, TURN_2_ALT and TURN_5_ALT repeat TURN_1, TURN_2 and TURN_5, so a switch may name
     * only one of each pair.
     */
    static final int TURN_1_ALT = 0x1;
    static final int TURN_2_ALT = 0x2;
    static final int TURN_3 = 0x3;
    static final int TURN_4 = 0x4;
    static final int TURN_5 = 0x5;
    static final int TURN_5_ALT = 0x5;
    /**
     * CHAIN_0 to CHAIN_3 hold 0 to 3.
     */
    static final int CHAIN_0 = 0x0;
    static final int CHAIN_1 = 0x1;
    static final int CHAIN_2 = 0x2;
    static final int CHAIN_3 = 0x3;
    /**
     * KEY_n holds n, from 0 to 21, giving 22 constants written in hex. For example, KEY_10 is 0xA
     * and KEY_21 is 0x15.
     */
    static final int KEY_0 = 0x0;
    static final int KEY_1 = 0x1;
    static final int KEY_2 = 0x2;
    static final int KEY_3 = 0x3;
    static final int KEY_4 = 0x4;
    static final int KEY_5 = 0x5;
    static final int KEY_6 = 0x6;
    static final int KEY_7 = 0x7;
    static final int KEY_8 = 0x8;
    static final int KEY_9 = 0x9;
    static final int KEY_10 = 0xA;
    static final int KEY_11 = 0xB;
    static final int KEY_12 = 0xC;
    static final int KEY_13 = 0xD;
    static final int KEY_14 = 0xE;
    static final int KEY_15 = 0xF;
    static final int KEY_16 = 0x10;
    static final int KEY_17 = 0x11;
    static final int KEY_18 = 0x12;
    static final int KEY_19 = 0x13;
    static final int KEY_20 = 0x14;
    static final int KEY_21 = 0x15;
    /**
     * Each CODE_n holds n written in hex; for example, CODE_66 is 0x42, which is 66. The 37
     * constants run from 23 to 285 but are not listed in numeric order (CODE_66 sits between
     * CODE_40 and CODE_44), so checking whether a value is already present means reading the whole
     * list.
     */
    static final int CODE_37 = 0x25;
    static final int CODE_38 = 0x26;
    static final int CODE_39 = 0x27;
    static final int CODE_40 = 0x28;
    static final int CODE_66 = 0x42;
    static final int CODE_44 = 0x2C;
    static final int CODE_45 = 0x2D;
    static final int CODE_63 = 0x3F;
    static final int CODE_79 = 0x4F;
    static final int CODE_41 = 0x29;
    static final int CODE_42 = 0x2A;
    static final int CODE_61 = 0x3D;
    static final int CODE_80 = 0x50;
    static final int CODE_25 = 0x19;
    static final int CODE_23 = 0x17;
    /**
     * CODE_285, CODE_120 and CODE_123, together with CODE_35, CODE_48 and CODE_51 further down,
     * are the six values in TOGGLED_WALLS. CODE_119 and CODE_128, which sit beside them, are not
     * in that array.
     */
    static final int CODE_285 = 0x11D;
    static final int CODE_120 = 0x78;
    static final int CODE_123 = 0x7B;
    static final int CODE_119 = 0x77;
    static final int CODE_128 = 0x80;
    static final int CODE_210 = 0xD2;
    static final int CODE_228 = 0xE4;
    static final int CODE_211 = 0xD3;
    static final int CODE_229 = 0xE5;
    static final int CODE_234 = 0xEA;
    static final int CODE_35 = 0x23;
    static final int CODE_48 = 0x30;
    static final int CODE_51 = 0x33;
    static final int CODE_46 = 0x2E;
    static final int CODE_50 = 0x32;
    static final int CODE_53 = 0x35;
    static final int CODE_54 = 0x36;
    static final int CODE_69 = 0x45;
    static final int CODE_81 = 0x51;
    static final int CODE_84 = 0x54;
    static final int CODE_85 = 0x55;
    static final int CODE_36 = 0x24;

    /**
     * The length 305 is one more than the highest index the static block fills, 304. A new row at
     * index 305 would throw ArrayIndexOutOfBoundsException during class initialization. The JVM
     * reports that as ExceptionInInitializerError, and every later use of Tables then fails with
     * NoClassDefFoundError, so the length must grow along with the rows.
     */
    static final TextStyle[] TEXT_STYLES = new TextStyle[305];
    /**
     * The length 40 matches the rows 0 to 39 filled below.
     */
    static final TextStyle[] EXTRA_STYLES = new TextStyle[40];
    /**
     * The length 15 matches the rows 0 to 14 filled below.
     */
    static final Trio[] TRIOS = new Trio[15];
    /**
     * bonusPath has 23 rows of two values each, on the same thousandths scale as the other
     * coordinates.
     */
    static final int[][] bonusPath = {
        {16399, 7199},
        {18299, 8500},
        {20000, 10100},
        {21299, 11800},
        {22399, 13699},
        {23399, 15300},
        {24000, 17100},
        {24200, 19100},
        {24100, 21000},
        {23899, 23000},
        {23299, 24799},
        {22399, 26799},
        {20799, 29000},
        {19200, 30799},
        {17299, 32299},
        {15500, 34099},
        {13899, 36000},
        {12199, 37900},
        {11000, 39599},
        {10100, 41400},
        {9699, 42799},
        {9500, 45299},
        {9399, 47400},
    };

    static {
        // The block runs once, after the field initializers above it, so all four arrays already
        // exist. Each TextStyle takes eleven ints, and its last four are the first four divided by
        // 1000 and rounded up: smallest x, largest x, smallest y, largest y. Here x runs from
        // 44500 to 66599, giving 45 and 67, and y runs from 61799 to 76199, giving 62 and 77. An
        // exact thousand stays as it is, as in EXTRA_STYLES[30], where 12000 gives 12. Editing a
        // point means recomputing these four numbers.
        TEXT_STYLES[0] = new TextStyle(44500, 76199, 66599, 61799, 256, -545, -837, 45, 67, 62, 77);
        // The sixth and seventh arguments form a pair of length about 1000 that is perpendicular
        // to the segment between the two points: it is (dy, -dx) scaled to 1000. Here dx is 20399
        // - 34900 = -14501 and dy is 71900 - 76199 = -4299, so (dy, -dx) = (-4299, 14501), with
        // length about 15125. Scaling gives -284.2 and 958.8, and the row stores -284 and 958 with
        // the fractions dropped.
        TEXT_STYLES[1] = new TextStyle(34900, 76199, 20399, 71900, 0, -284, 958, 21, 35, 72, 77);
        TEXT_STYLES[2] = new TextStyle(50200, 71599, 34900, 76199, 0, 287, 957, 35, 51, 72, 77);
        TEXT_STYLES[3] = new TextStyle(3299, 62099, 26200, 76099, 256, 521, -853, 4, 27, 63, 77);
        TEXT_STYLES[4] = new TextStyle(20399, 71900, 20000, 72800, 0, 913, 406, 20, 21, 72, 73);
        TEXT_STYLES[5] = new TextStyle(51000, 72800, 50200, 71599, 0, -832, 554, 51, 51, 72, 73);
        TEXT_STYLES[6] = new TextStyle(50200, 71599, 46599, 65800, 256, -849, 527, 47, 51, 66, 72);
        TEXT_STYLES[7] = new TextStyle(66599, 61000, 50200, 71599, 256, 542, 839, 51, 67, 61, 72);
        TEXT_STYLES[8] = new TextStyle(20399, 71900, 3299, 61099, 256, -533, 845, 4, 21, 62, 72);
        TEXT_STYLES[9] = new TextStyle(23500, 65800, 20399, 71900, 256, 891, 453, 21, 24, 66, 72);
        // This is an axis-aligned case. x stays at 74300 while y falls from 70900 to 22399, so
        // (dy, -dx) scales to (-1000, 0), and the smallest and largest x both round up to 75.
        TEXT_STYLES[10] = new TextStyle(74300, 70900, 74300, 22399, 256, -1000, 0, 75, 75, 23, 71);
        TEXT_STYLES[11] = new TextStyle(73699, 22100, 73699, 70900, 256, 1000, 0, 74, 74, 23, 71);
        TEXT_STYLES[12] = new TextStyle(73699, 70900, 74500, 70900, 256, 0, -1000, 74, 75, 71, 71);
        TEXT_STYLES[13] = new TextStyle(67400, 68500, 67400, 42099, 256, -1000, 0, 68, 68, 43, 69);
        TEXT_STYLES[14] = new TextStyle(66599, 68500, 67400, 68500, 256, 0, -1000, 67, 68, 69, 69);
        TEXT_STYLES[15] = new TextStyle(2700, 41599, 2700, 68599, 256, 1000, 0, 3, 3, 42, 69);
        TEXT_STYLES[16] = new TextStyle(2700, 68599, 3299, 68599, 256, 0, -1000, 3, 4, 69, 69);
        TEXT_STYLES[17] = new TextStyle(3299, 68599, 3299, 62099, 256, -1000, 0, 4, 4, 63, 69);
        TEXT_STYLES[18] = new TextStyle(66599, 61799, 66599, 68500, 256, 1000, 0, 67, 67, 62, 69);
        TEXT_STYLES[19] = new TextStyle(46599, 65800, 62400, 55000, 256, -564, -825, 47, 63, 55, 66);
        TEXT_STYLES[20] = new TextStyle(7400, 54799, 23500, 65800, 256, 564, -825, 8, 24, 55, 66);
        TEXT_STYLES[21] = new TextStyle(74000, 63599, 74400, 63400, 0, -447, -894, 74, 75, 64, 64);
        TEXT_STYLES[22] = new TextStyle(73699, 63400, 74000, 63599, 0, 554, -832, 74, 74, 64, 64);
        TEXT_STYLES[23] = new TextStyle(2700, 61700, 3299, 62099, 0, 554, -832, 3, 4, 62, 63);
        TEXT_STYLES[24] = new TextStyle(3299, 61099, 3299, 41200, 256, -1000, 0, 4, 4, 42, 62);
        TEXT_STYLES[25] = new TextStyle(66599, 61799, 67400, 61200, 0, -599, -800, 67, 68, 62, 62);
        TEXT_STYLES[26] = new TextStyle(66599, 40799, 66599, 61000, 256, 1000, 0, 67, 67, 41, 61);
        TEXT_STYLES[27] = new TextStyle(17321, 59564, 11121, 55164, 256, -578, 815, 12, 18, 56, 60);
        TEXT_STYLES[28] = new TextStyle(59917, 54652, 53717, 58652, 256, 542, 840, 54, 60, 55, 59);
        TEXT_STYLES[29] = new TextStyle(8899, 41200, 8899, 56700, 256, 1000, 0, 9, 9, 42, 57);
        // 328192 is 0x50200, which is SLOT_5 plus KIND_B. The next row uses 328193, which differs
        // only by 1 in the low byte.
        TEXT_STYLES[30] = new TextStyle(15413, 43043, 21613, 55943, 328192, 901, -433, 16, 22, 44, 56);
        TEXT_STYLES[31] = new TextStyle(49602, 55011, 55902, 42581, 328193, -891, -452, 50, 56, 43, 56);
        TEXT_STYLES[32] = new TextStyle(62200, 55500, 62200, 40900, 256, -1000, 0, 63, 63, 41, 56);
        TEXT_STYLES[33] = new TextStyle(9899, 52799, 9899, 44299, 256, -1000, 0, 10, 10, 45, 53);
        TEXT_STYLES[34] = new TextStyle(61200, 43799, 61200, 52299, 256, 1000, 0, 62, 62, 44, 53);
        // 655620 is 0xA0104, which is SLOT_10 plus KIND_A plus 4. Rows 48 and 51 carry the same
        // value.
        TEXT_STYLES[35] = new TextStyle(67400, 42099, 67300, 40799, 655620, -997, 76, 68, 68, 41, 43);
        TEXT_STYLES[36] = new TextStyle(67400, 42099, 67800, 24899, 256, -999, -23, 68, 68, 25, 43);
        // Rows 37 to 40 and row 66 carry 131072, which is SLOT_2 with no KIND bits, and they chain
        // end to start into a closed loop. Row 66 runs from (38000, 38000) to (43900, 38000), row
        // 40 continues to (43900, 41599), row 37 to (41000, 42599), row 38 to (38000, 41599), and
        // row 39 returns to (38000, 38000). Rows 44, 45, 63 and 79 use 131073, and rows 41, 42, 61
        // and 80 use 131074.
        TEXT_STYLES[37] = new TextStyle(43900, 41599, 41000, 42599, 131072, 325, 945, 41, 44, 42, 43);
        TEXT_STYLES[38] = new TextStyle(41000, 42599, 38000, 41599, 131072, -316, 948, 38, 41, 42, 43);
        TEXT_STYLES[39] = new TextStyle(38000, 41599, 38000, 38000, 131072, -1000, 0, 38, 38, 38, 42);
        TEXT_STYLES[40] = new TextStyle(43900, 38000, 43900, 41599, 131072, 1000, 0, 44, 44, 38, 42);
        TEXT_STYLES[41] = new TextStyle(47599, 36799, 43900, 41599, 131074, 792, 610, 44, 48, 37, 42);
        TEXT_STYLES[42] = new TextStyle(43900, 41599, 41799, 38700, 131074, -809, 586, 42, 44, 39, 42);
        TEXT_STYLES[43] = new TextStyle(2799, 40500, 2700, 41599, 256, 995, 90, 3, 3, 41, 42);
        TEXT_STYLES[44] = new TextStyle(38000, 41599, 34299, 36200, 131073, -824, 565, 35, 38, 37, 42);
        TEXT_STYLES[45] = new TextStyle(40200, 38599, 38000, 41599, 131073, 806, 591, 38, 41, 39, 42);
        TEXT_STYLES[46] = new TextStyle(41000, 40500, 39200, 39799, 256, -362, 932, 40, 41, 40, 41);
        TEXT_STYLES[47] = new TextStyle(3000, 39299, 2799, 40500, 256, 986, 164, 3, 3, 40, 41);
        TEXT_STYLES[48] = new TextStyle(67000, 40099, 66500, 39400, 655620, -813, 581, 67, 67, 40, 41);
        TEXT_STYLES[49] = new TextStyle(66500, 39400, 66599, 40799, 256, 997, -71, 67, 67, 40, 41);
        TEXT_STYLES[50] = new TextStyle(42799, 39799, 41000, 40500, 256, 362, 932, 41, 43, 40, 41);
        TEXT_STYLES[51] = new TextStyle(67300, 40799, 67000, 40099, 655620, -919, 393, 67, 68, 41, 41);
        TEXT_STYLES[52] = new TextStyle(3299, 38599, 3000, 39299, 256, 919, 393, 3, 4, 39, 40);
        TEXT_STYLES[53] = new TextStyle(46299, 36000, 42799, 39799, 256, 735, 677, 43, 47, 36, 40);
        TEXT_STYLES[54] = new TextStyle(39200, 39799, 35900, 35500, 256, -793, 608, 36, 40, 36, 40);
        TEXT_STYLES[55] = new TextStyle(67099, 26700, 66500, 39400, 256, 998, 47, 67, 68, 27, 40);
        TEXT_STYLES[56] = new TextStyle(66500, 39400, 66000, 39000, 256, -624, 780, 66, 67, 39, 40);
        TEXT_STYLES[57] = new TextStyle(62900, 38000, 62200, 38099, 256, 141, 989, 63, 63, 38, 39);
        TEXT_STYLES[58] = new TextStyle(63700, 38099, 62900, 38000, 256, -124, 992, 63, 64, 38, 39);
        TEXT_STYLES[59] = new TextStyle(3599, 38000, 3299, 38599, 256, 894, 447, 4, 4, 38, 39);
        TEXT_STYLES[60] = new TextStyle(64599, 38299, 63700, 38099, 256, -216, 976, 64, 65, 39, 39);
        TEXT_STYLES[61] = new TextStyle(41799, 38700, 45200, 33400, 131074, -841, -539, 42, 46, 34, 39);
        TEXT_STYLES[62] = new TextStyle(66000, 39000, 65400, 38599, 256, -554, 832, 66, 66, 39, 39);
        TEXT_STYLES[63] = new TextStyle(36900, 33700, 40200, 38599, 131073, 829, -558, 37, 41, 34, 39);
        TEXT_STYLES[64] = new TextStyle(62200, 38099, 61799, 38000, 256, -242, 970, 62, 63, 38, 39);
        TEXT_STYLES[65] = new TextStyle(65400, 38599, 64599, 38299, 256, -351, 936, 65, 66, 39, 39);
        TEXT_STYLES[66] = new TextStyle(38000, 38000, 43900, 38000, 131072, 0, -1000, 38, 44, 38, 38);
        TEXT_STYLES[67] = new TextStyle(4900, 37500, 4199, 37599, 256, 141, 989, 5, 5, 38, 38);
        // 720896 is SLOT_11 with no KIND bits and a low byte of 0. Rows 73 and 95 share it. Rows
        // 94, 97 and 104 use 720897, and rows 109, 110, 111, 129 and 132 use 720898.
        TEXT_STYLES[68] = new TextStyle(8899, 32500, 6900, 37500, 720896, 928, 371, 7, 9, 33, 38);
        TEXT_STYLES[69] = new TextStyle(46299, 36000, 47200, 37099, 256, 773, -633, 47, 48, 36, 38);
        TEXT_STYLES[70] = new TextStyle(8600, 32000, 6400, 37500, 256, 928, 371, 7, 9, 32, 38);
        TEXT_STYLES[71] = new TextStyle(6400, 37500, 5599, 37400, 256, -124, 992, 6, 7, 38, 38);
        TEXT_STYLES[72] = new TextStyle(4199, 37599, 3599, 38000, 256, 554, 832, 4, 5, 38, 38);
        TEXT_STYLES[73] = new TextStyle(6900, 37500, 6400, 37500, 720896, 0, 1000, 7, 7, 38, 38);
        TEXT_STYLES[74] = new TextStyle(5599, 37400, 4900, 37500, 256, 141, 989, 5, 6, 38, 38);
        TEXT_STYLES[75] = new TextStyle(61200, 37099, 61299, 36799, 256, -948, -316, 62, 62, 37, 38);
        TEXT_STYLES[76] = new TextStyle(61299, 37400, 61200, 37099, 256, -948, 316, 62, 62, 38, 38);
        TEXT_STYLES[77] = new TextStyle(61400, 37799, 61299, 37400, 256, -970, 242, 62, 62, 38, 38);
        TEXT_STYLES[78] = new TextStyle(61799, 38000, 61400, 37799, 256, -447, 894, 62, 62, 38, 38);
        TEXT_STYLES[79] = new TextStyle(34299, 36200, 36900, 33700, 131073, -693, -720, 35, 37, 34, 37);
        TEXT_STYLES[80] = new TextStyle(45200, 33400, 47599, 36799, 131074, 816, -576, 46, 48, 34, 37);
        TEXT_STYLES[81] = new TextStyle(34799, 36599, 35900, 35500, 256, -707, -707, 35, 36, 36, 37);
        TEXT_STYLES[82] = new TextStyle(61400, 36400, 61799, 35799, 256, -832, -554, 62, 62, 36, 37);
        TEXT_STYLES[83] = new TextStyle(61299, 36799, 61400, 36400, 256, -970, -242, 62, 62, 37, 37);
        TEXT_STYLES[84] = new TextStyle(35900, 35500, 37299, 34099, 256, -707, -707, 36, 38, 35, 36);
        TEXT_STYLES[85] = new TextStyle(44900, 33799, 46299, 36000, 256, 843, -536, 45, 47, 34, 36);
        TEXT_STYLES[86] = new TextStyle(62099, 35400, 62500, 34700, 256, -868, -496, 63, 63, 35, 36);
        TEXT_STYLES[87] = new TextStyle(61799, 35799, 62099, 35400, 256, -799, -600, 62, 63, 36, 36);
        TEXT_STYLES[88] = new TextStyle(62500, 34700, 63200, 33700, 256, -819, -573, 63, 64, 34, 35);
        TEXT_STYLES[89] = new TextStyle(62500, 34299, 62799, 34099, 256, -554, -832, 63, 63, 35, 35);
        TEXT_STYLES[90] = new TextStyle(62799, 34099, 63200, 33700, 256, -707, -707, 63, 64, 34, 35);
        TEXT_STYLES[91] = new TextStyle(63200, 33700, 64800, 31600, 256, -795, -606, 64, 65, 32, 34);
        // Here the packed value 0 equals KIND_NONE with no slot bits, while many neighbouring rows
        // use 256, which is KIND_A alone.
        TEXT_STYLES[92] = new TextStyle(57099, 32799, 52200, 29500, 0, -558, 829, 53, 58, 30, 33);
        TEXT_STYLES[93] = new TextStyle(59400, 32400, 57099, 32799, 0, 171, 985, 58, 60, 33, 33);
        TEXT_STYLES[94] = new TextStyle(57099, 32799, 56500, 32799, 720897, 0, 1000, 57, 58, 33, 33);
        TEXT_STYLES[95] = new TextStyle(8300, 31700, 8899, 32500, 720896, 800, -600, 9, 9, 32, 33);
        TEXT_STYLES[96] = new TextStyle(64900, 27100, 59400, 32400, 256, 693, 720, 60, 65, 28, 33);
        TEXT_STYLES[97] = new TextStyle(56500, 32799, 52200, 29799, 720897, -572, 820, 53, 57, 30, 33);
        TEXT_STYLES[98] = new TextStyle(64800, 31600, 65900, 29700, 256, -865, -501, 65, 66, 30, 32);
        TEXT_STYLES[99] = new TextStyle(7900, 31000, 8199, 31500, 256, 857, -514, 8, 9, 31, 32);
        TEXT_STYLES[100] = new TextStyle(8199, 31500, 8600, 32000, 256, 780, -624, 9, 9, 32, 32);
        TEXT_STYLES[101] = new TextStyle(7400, 30000, 7900, 31000, 256, 894, -447, 8, 8, 30, 31);
        TEXT_STYLES[102] = new TextStyle(6300, 26700, 7400, 30000, 256, 948, -316, 7, 8, 27, 30);
        TEXT_STYLES[103] = new TextStyle(65900, 29700, 67099, 26700, 256, -928, -371, 66, 68, 27, 30);
        TEXT_STYLES[104] = new TextStyle(52200, 29799, 52200, 29500, 720897, -1000, 0, 53, 53, 30, 30);
        TEXT_STYLES[105] = new TextStyle(52200, 29500, 52200, 28100, 0, -1000, 0, 53, 53, 29, 30);
        TEXT_STYLES[106] = new TextStyle(52200, 28100, 55099, 23200, 0, -860, -509, 53, 56, 24, 29);
        TEXT_STYLES[107] = new TextStyle(66400, 25100, 64900, 27100, 256, 800, 600, 65, 67, 26, 28);
        TEXT_STYLES[108] = new TextStyle(14800, 26799, 14100, 27100, 0, 393, 919, 15, 15, 27, 28);
        TEXT_STYLES[109] = new TextStyle(19399, 23500, 14899, 27100, 720898, 624, 780, 15, 20, 24, 28);
        TEXT_STYLES[110] = new TextStyle(14899, 27100, 14000, 27100, 720898, 0, 1000, 14, 15, 28, 28);
        TEXT_STYLES[111] = new TextStyle(14000, 27100, 13000, 26899, 720898, -196, 980, 13, 14, 27, 28);
        TEXT_STYLES[112] = new TextStyle(14100, 27100, 13000, 26899, 256, -178, 983, 13, 15, 27, 28);
        TEXT_STYLES[113] = new TextStyle(67099, 26700, 67800, 24899, 256, -932, -362, 68, 68, 25, 27);
        TEXT_STYLES[114] = new TextStyle(5500, 23799, 6300, 26700, 256, 963, -265, 6, 7, 24, 27);
        TEXT_STYLES[115] = new TextStyle(19299, 23299, 14800, 26799, 0, 613, 789, 15, 20, 24, 27);
        TEXT_STYLES[116] = new TextStyle(11699, 26200, 9800, 24700, 256, -619, 784, 10, 12, 25, 27);
        TEXT_STYLES[117] = new TextStyle(13000, 26899, 11699, 26200, 256, -474, 880, 12, 13, 27, 27);
        TEXT_STYLES[118] = new TextStyle(67099, 22899, 66400, 25100, 256, 952, 303, 67, 68, 23, 26);
        TEXT_STYLES[119] = new TextStyle(67400, 23600, 66400, 25100, 256, 832, 554, 67, 68, 24, 26);
        // 655618 is 0xA0102, which is SLOT_10 plus KIND_A plus 2; row 123 carries the same value.
        TEXT_STYLES[120] = new TextStyle(67800, 24899, 68000, 23700, 655618, -986, -164, 68, 68, 24, 25);
        TEXT_STYLES[121] = new TextStyle(67800, 24899, 68599, 22700, 256, -939, -341, 68, 69, 23, 25);
        TEXT_STYLES[122] = new TextStyle(9800, 24700, 8199, 22700, 256, -780, 624, 9, 10, 23, 25);
        TEXT_STYLES[123] = new TextStyle(68000, 23700, 68099, 22200, 655618, -997, -66, 68, 69, 23, 24);
        TEXT_STYLES[124] = new TextStyle(60799, 22799, 61200, 23299, 0, 780, -624, 61, 62, 23, 24);
        TEXT_STYLES[125] = new TextStyle(61200, 23299, 61799, 23200, 0, -164, -986, 62, 62, 24, 24);
        TEXT_STYLES[126] = new TextStyle(4800, 20799, 5500, 23799, 256, 973, -227, 5, 6, 21, 24);
        TEXT_STYLES[127] = new TextStyle(19600, 22200, 19299, 23299, 0, 964, 263, 20, 20, 23, 24);
        TEXT_STYLES[128] = new TextStyle(68099, 22200, 67400, 23600, 256, 894, 447, 68, 69, 23, 24);
        TEXT_STYLES[129] = new TextStyle(19600, 22799, 19399, 23500, 720898, 961, 274, 20, 20, 23, 24);
        TEXT_STYLES[130] = new TextStyle(61799, 23200, 62099, 22799, 0, -800, -599, 62, 63, 23, 24);
        TEXT_STYLES[131] = new TextStyle(55099, 23200, 55099, 20700, 0, -1000, 0, 56, 56, 21, 24);
        TEXT_STYLES[132] = new TextStyle(19600, 22200, 19600, 22799, 720898, 1000, 0, 20, 20, 23, 23);
        TEXT_STYLES[133] = new TextStyle(68699, 21100, 68099, 22200, 256, 877, 478, 69, 69, 22, 23);
        TEXT_STYLES[134] = new TextStyle(68099, 22200, 68199, 21299, 256, -993, -110, 69, 69, 22, 23);
        TEXT_STYLES[135] = new TextStyle(73500, 20299, 73699, 22100, 256, 993, -110, 74, 74, 21, 23);
        TEXT_STYLES[136] = new TextStyle(62099, 22799, 62099, 21799, 0, -1000, 0, 63, 63, 22, 23);
        TEXT_STYLES[137] = new TextStyle(8199, 22700, 6699, 20299, 256, -847, 529, 7, 9, 21, 23);
        TEXT_STYLES[138] = new TextStyle(68599, 22700, 69500, 20200, 256, -940, -338, 69, 70, 21, 23);
        TEXT_STYLES[139] = new TextStyle(74300, 22399, 74099, 19200, 256, -998, 62, 75, 75, 20, 23);
        TEXT_STYLES[140] = new TextStyle(60299, 21100, 60799, 22799, 0, 959, -282, 61, 61, 22, 23);
        TEXT_STYLES[141] = new TextStyle(67099, 20700, 67099, 22899, 256, 1000, 0, 68, 68, 21, 23);
        TEXT_STYLES[142] = new TextStyle(18700, 18000, 19600, 22200, 0, 977, -209, 19, 20, 18, 23);
        TEXT_STYLES[143] = new TextStyle(68199, 21299, 68000, 19600, 256, -993, 116, 68, 69, 20, 22);
        TEXT_STYLES[144] = new TextStyle(62000, 21100, 61799, 20200, 0, -976, 216, 62, 62, 21, 22);
        TEXT_STYLES[145] = new TextStyle(69199, 19899, 68699, 21100, 256, 923, 384, 69, 70, 20, 22);
        TEXT_STYLES[146] = new TextStyle(19799, 20899, 20299, 21700, 256, 847, -529, 20, 21, 21, 22);
        TEXT_STYLES[147] = new TextStyle(59500, 20200, 60299, 21100, 0, 747, -664, 60, 61, 21, 22);
        TEXT_STYLES[148] = new TextStyle(62099, 21799, 62000, 21100, 0, -989, 141, 62, 63, 22, 22);
        TEXT_STYLES[149] = new TextStyle(58000, 19299, 59500, 20200, 0, 514, -857, 58, 60, 20, 21);
        TEXT_STYLES[150] = new TextStyle(61799, 20200, 61200, 19200, 0, -857, 514, 62, 62, 20, 21);
        TEXT_STYLES[151] = new TextStyle(6699, 20299, 6000, 18500, 256, -932, 362, 6, 7, 19, 21);
        TEXT_STYLES[152] = new TextStyle(69500, 20200, 70099, 18700, 256, -928, -371, 70, 71, 19, 21);
        TEXT_STYLES[153] = new TextStyle(4400, 18600, 4800, 20799, 256, 983, -178, 5, 5, 19, 21);
        TEXT_STYLES[154] = new TextStyle(66699, 18799, 67099, 20700, 256, 978, -206, 67, 68, 19, 21);
        TEXT_STYLES[155] = new TextStyle(73199, 18799, 73500, 20299, 256, 980, -196, 74, 74, 19, 21);
        TEXT_STYLES[156] = new TextStyle(19399, 19899, 19799, 20899, 256, 928, -371, 20, 20, 20, 21);
        TEXT_STYLES[157] = new TextStyle(55099, 20700, 55599, 19500, 0, -923, -384, 56, 56, 20, 21);
        TEXT_STYLES[158] = new TextStyle(56500, 19000, 58000, 19299, 0, 196, -980, 57, 58, 19, 20);
        TEXT_STYLES[159] = new TextStyle(74099, 19200, 73699, 17500, 256, -973, 229, 74, 75, 18, 20);
        TEXT_STYLES[160] = new TextStyle(18700, 18000, 19000, 19100, 256, 964, -263, 19, 19, 18, 20);
        TEXT_STYLES[161] = new TextStyle(19000, 19100, 19399, 19899, 256, 894, -447, 19, 20, 20, 20);
        TEXT_STYLES[162] = new TextStyle(55599, 19500, 56500, 19000, 0, -485, -874, 56, 57, 19, 20);
        TEXT_STYLES[163] = new TextStyle(61200, 19200, 60200, 18399, 0, -624, 780, 61, 62, 19, 20);
        TEXT_STYLES[164] = new TextStyle(69699, 18600, 69199, 19899, 256, 933, 358, 70, 70, 19, 20);
        TEXT_STYLES[165] = new TextStyle(68000, 19600, 67400, 17899, 256, -942, 332, 68, 68, 18, 20);
        TEXT_STYLES[166] = new TextStyle(4199, 16600, 4400, 18600, 256, 995, -99, 5, 5, 17, 19);
        TEXT_STYLES[167] = new TextStyle(65699, 16899, 66699, 18799, 256, 884, -465, 66, 67, 17, 19);
        TEXT_STYLES[168] = new TextStyle(6000, 18500, 5599, 17100, 256, -961, 274, 6, 6, 18, 19);
        TEXT_STYLES[169] = new TextStyle(60200, 18399, 59200, 17799, 0, -514, 857, 60, 61, 18, 19);
        TEXT_STYLES[170] = new TextStyle(70000, 17399, 69699, 18600, 256, 970, 242, 70, 70, 18, 19);
        TEXT_STYLES[171] = new TextStyle(72599, 16899, 73199, 18799, 256, 953, -301, 73, 74, 17, 19);
        TEXT_STYLES[172] = new TextStyle(70099, 18700, 70500, 17399, 256, -955, -294, 71, 71, 18, 19);
        TEXT_STYLES[173] = new TextStyle(18399, 16299, 18700, 18000, 256, 984, -173, 19, 19, 17, 18);
        TEXT_STYLES[174] = new TextStyle(5599, 17100, 5300, 15600, 256, -980, 196, 6, 6, 16, 18);
        TEXT_STYLES[175] = new TextStyle(59200, 17799, 58400, 17299, 0, -529, 847, 59, 60, 18, 18);
        TEXT_STYLES[176] = new TextStyle(67400, 17899, 66199, 16200, 256, -816, 576, 67, 68, 17, 18);
        TEXT_STYLES[177] = new TextStyle(73699, 17500, 73000, 15699, 256, -932, 362, 73, 74, 16, 18);
        TEXT_STYLES[178] = new TextStyle(70500, 17399, 70699, 16100, 256, -988, -152, 71, 71, 17, 18);
        TEXT_STYLES[179] = new TextStyle(58400, 17299, 57299, 17000, 0, -263, 964, 58, 59, 17, 18);
        TEXT_STYLES[180] = new TextStyle(70199, 16299, 70000, 17399, 256, 983, 178, 70, 71, 17, 18);
        TEXT_STYLES[181] = new TextStyle(71500, 14699, 72599, 16899, 256, 894, -447, 72, 73, 15, 17);
        TEXT_STYLES[182] = new TextStyle(70699, 16100, 70699, 14800, 256, -1000, 0, 71, 71, 15, 17);
        TEXT_STYLES[183] = new TextStyle(33400, 13800, 22600, 16700, 0, 259, 965, 23, 34, 14, 17);
        TEXT_STYLES[184] = new TextStyle(64099, 15199, 65699, 16899, 256, 728, -685, 65, 66, 16, 17);
        TEXT_STYLES[185] = new TextStyle(70199, 15399, 70199, 16299, 256, 1000, 0, 71, 71, 16, 17);
        TEXT_STYLES[186] = new TextStyle(66199, 16200, 64900, 15000, 256, -678, 734, 65, 67, 15, 17);
        TEXT_STYLES[187] = new TextStyle(22600, 16700, 21399, 14600, 256, -868, 496, 22, 23, 15, 17);
        TEXT_STYLES[188] = new TextStyle(18200, 14699, 18399, 16299, 256, 992, -124, 19, 19, 15, 17);
        TEXT_STYLES[189] = new TextStyle(4300, 14600, 4199, 16600, 256, 998, 49, 5, 5, 15, 17);
        TEXT_STYLES[190] = new TextStyle(56400, 16399, 55900, 15899, 0, -707, 707, 56, 57, 16, 17);
        TEXT_STYLES[191] = new TextStyle(57299, 17000, 56400, 16399, 0, -554, 832, 57, 58, 17, 17);
        TEXT_STYLES[192] = new TextStyle(73000, 15699, 72300, 14300, 256, -894, 447, 73, 73, 15, 16);
        TEXT_STYLES[193] = new TextStyle(62400, 14100, 64099, 15199, 256, 543, -839, 63, 65, 15, 16);
        TEXT_STYLES[194] = new TextStyle(70199, 14500, 70199, 15399, 256, 1000, 0, 71, 71, 15, 16);
        TEXT_STYLES[195] = new TextStyle(5300, 15600, 5400, 14000, 256, -998, -62, 6, 6, 14, 16);
        TEXT_STYLES[196] = new TextStyle(55900, 15899, 55400, 14600, 0, -933, 358, 56, 56, 15, 16);
        TEXT_STYLES[197] = new TextStyle(70599, 13500, 71500, 14699, 256, 799, -600, 71, 72, 14, 15);
        TEXT_STYLES[198] = new TextStyle(70699, 14800, 70599, 13500, 256, -997, 76, 71, 71, 14, 15);
        TEXT_STYLES[199] = new TextStyle(72300, 14300, 71199, 12800, 256, -806, 591, 72, 73, 13, 15);
        TEXT_STYLES[200] = new TextStyle(60200, 13100, 62400, 14100, 256, 413, -910, 61, 63, 14, 15);
        TEXT_STYLES[201] = new TextStyle(64900, 15000, 63400, 13899, 256, -591, 806, 64, 65, 14, 15);
        TEXT_STYLES[202] = new TextStyle(70000, 13600, 70199, 14500, 256, 976, -216, 70, 71, 14, 15);
        TEXT_STYLES[203] = new TextStyle(4500, 12699, 4300, 14600, 256, 994, 104, 5, 5, 13, 15);
        TEXT_STYLES[204] = new TextStyle(55400, 14600, 55599, 13500, 0, -983, -178, 56, 56, 14, 15);
        TEXT_STYLES[205] = new TextStyle(18000, 13600, 18200, 14699, 256, 983, -178, 18, 19, 14, 15);
        TEXT_STYLES[206] = new TextStyle(21399, 14600, 20600, 13000, 256, -894, 447, 21, 22, 13, 15);
        TEXT_STYLES[207] = new TextStyle(33400, 5300, 33400, 13800, 256, 1000, 0, 34, 34, 6, 14);
        TEXT_STYLES[208] = new TextStyle(5400, 14000, 5599, 12500, 256, -991, -132, 6, 6, 13, 14);
        TEXT_STYLES[209] = new TextStyle(69699, 12800, 70000, 13600, 256, 936, -351, 70, 70, 13, 14);
        TEXT_STYLES[210] = new TextStyle(69400, 12199, 70599, 13500, 256, 734, -678, 70, 71, 13, 14);
        TEXT_STYLES[211] = new TextStyle(70599, 13500, 70199, 12399, 256, -939, 341, 71, 71, 13, 14);
        TEXT_STYLES[212] = new TextStyle(58700, 12600, 60200, 13100, 256, 316, -948, 59, 61, 13, 14);
        TEXT_STYLES[213] = new TextStyle(55599, 13500, 56200, 12600, 256, -832, -554, 56, 57, 13, 14);
        TEXT_STYLES[214] = new TextStyle(63400, 13899, 61700, 12800, 256, -543, 839, 62, 64, 13, 14);
        TEXT_STYLES[215] = new TextStyle(18000, 12500, 18000, 13600, 256, 1000, 0, 18, 18, 13, 14);
        TEXT_STYLES[216] = new TextStyle(4900, 11600, 4500, 12699, 256, 939, 341, 5, 5, 12, 13);
        TEXT_STYLES[217] = new TextStyle(18000, 11600, 18000, 12500, 256, 1000, 0, 18, 18, 12, 13);
        TEXT_STYLES[218] = new TextStyle(71199, 12800, 70099, 11600, 256, -737, 675, 71, 72, 12, 13);
        TEXT_STYLES[219] = new TextStyle(61700, 12800, 60099, 12199, 256, -351, 936, 61, 62, 13, 13);
        TEXT_STYLES[220] = new TextStyle(60099, 12199, 58500, 11699, 256, -298, 954, 59, 61, 12, 13);
        TEXT_STYLES[221] = new TextStyle(51500, 11300, 47299, 12100, 256, 187, 982, 48, 52, 12, 13);
        TEXT_STYLES[222] = new TextStyle(20600, 13000, 20200, 11399, 256, -970, 242, 21, 21, 12, 13);
        TEXT_STYLES[223] = new TextStyle(56200, 12600, 57000, 12300, 256, -351, -936, 57, 57, 13, 13);
        TEXT_STYLES[224] = new TextStyle(57000, 12300, 58700, 12600, 256, 173, -984, 57, 59, 13, 13);
        TEXT_STYLES[225] = new TextStyle(5599, 12500, 6000, 11300, 256, -948, -316, 6, 6, 12, 13);
        TEXT_STYLES[226] = new TextStyle(68699, 11600, 69199, 12199, 256, 768, -640, 69, 70, 12, 13);
        TEXT_STYLES[227] = new TextStyle(69199, 12199, 69699, 12800, 256, 768, -640, 70, 70, 13, 13);
        TEXT_STYLES[228] = new TextStyle(68000, 11000, 69400, 12199, 256, 650, -759, 68, 70, 11, 13);
        TEXT_STYLES[229] = new TextStyle(70199, 12399, 69400, 11300, 256, -808, 588, 70, 71, 12, 13);
        TEXT_STYLES[230] = new TextStyle(47299, 12100, 47299, 6000, 256, -1000, 0, 48, 48, 6, 13);
        TEXT_STYLES[231] = new TextStyle(70099, 11600, 68599, 10300, 256, -654, 755, 69, 71, 11, 12);
        TEXT_STYLES[232] = new TextStyle(5300, 10399, 4900, 11600, 256, 948, 316, 5, 6, 11, 12);
        TEXT_STYLES[233] = new TextStyle(20200, 11399, 20100, 10300, 256, -995, 90, 21, 21, 11, 12);
        TEXT_STYLES[234] = new TextStyle(69400, 11300, 68599, 10300, 256, -780, 624, 69, 70, 11, 12);
        TEXT_STYLES[235] = new TextStyle(18100, 10699, 18000, 11600, 256, 993, 110, 18, 19, 11, 12);
        TEXT_STYLES[236] = new TextStyle(54700, 11300, 51500, 11300, 256, 0, 1000, 52, 55, 12, 12);
        TEXT_STYLES[237] = new TextStyle(56900, 11399, 54700, 11300, 256, -45, 998, 55, 57, 12, 12);
        TEXT_STYLES[238] = new TextStyle(58500, 11699, 56900, 11399, 256, -184, 982, 57, 59, 12, 12);
        TEXT_STYLES[239] = new TextStyle(6000, 11300, 6699, 9899, 256, -894, -447, 6, 7, 10, 12);
        TEXT_STYLES[240] = new TextStyle(68000, 11000, 68699, 11600, 256, 650, -759, 68, 69, 11, 12);
        TEXT_STYLES[241] = new TextStyle(5800, 9399, 5300, 10399, 256, 894, 447, 6, 6, 10, 11);
        TEXT_STYLES[242] = new TextStyle(68599, 10300, 67199, 9399, 256, -540, 841, 68, 69, 10, 11);
        TEXT_STYLES[243] = new TextStyle(20100, 10300, 20100, 9399, 256, -1000, 0, 21, 21, 10, 11);
        TEXT_STYLES[244] = new TextStyle(39900, 7400, 39900, 10600, 256, 1000, 0, 40, 40, 8, 11);
        TEXT_STYLES[245] = new TextStyle(35099, 10600, 35099, 7400, 256, -1000, 0, 36, 36, 8, 11);
        TEXT_STYLES[246] = new TextStyle(18299, 9699, 18100, 10699, 256, 980, 196, 19, 19, 10, 11);
        TEXT_STYLES[247] = new TextStyle(41099, 10500, 41099, 7400, 256, -1000, 0, 42, 42, 8, 11);
        TEXT_STYLES[248] = new TextStyle(64599, 8899, 66800, 10199, 256, 508, -860, 65, 67, 9, 11);
        TEXT_STYLES[249] = new TextStyle(66800, 10199, 68000, 11000, 256, 554, -832, 67, 68, 11, 11);
        TEXT_STYLES[250] = new TextStyle(45900, 7400, 45900, 10500, 256, 1000, 0, 46, 46, 8, 11);
        TEXT_STYLES[251] = new TextStyle(20100, 9399, 20500, 8399, 256, -928, -371, 21, 21, 9, 10);
        TEXT_STYLES[252] = new TextStyle(67199, 9399, 65000, 8199, 256, -478, 877, 65, 68, 9, 10);
        TEXT_STYLES[253] = new TextStyle(18600, 8800, 18299, 9699, 256, 948, 316, 19, 19, 9, 10);
        TEXT_STYLES[254] = new TextStyle(6599, 8300, 5800, 9399, 256, 808, 588, 6, 7, 9, 10);
        TEXT_STYLES[255] = new TextStyle(6699, 9899, 7400, 8899, 256, -819, -573, 7, 8, 9, 10);
        TEXT_STYLES[256] = new TextStyle(7400, 7500, 6599, 8300, 256, 707, 707, 7, 8, 8, 9);
        TEXT_STYLES[257] = new TextStyle(20500, 8399, 21100, 7500, 256, -832, -554, 21, 22, 8, 9);
        TEXT_STYLES[258] = new TextStyle(65000, 8199, 63599, 7599, 256, -393, 919, 64, 65, 8, 9);
        TEXT_STYLES[259] = new TextStyle(19100, 8000, 18600, 8800, 256, 847, 529, 19, 20, 8, 9);
        TEXT_STYLES[260] = new TextStyle(62400, 8000, 64599, 8899, 256, 378, -925, 63, 65, 8, 9);
        TEXT_STYLES[261] = new TextStyle(7400, 8899, 8399, 7900, 256, -707, -707, 8, 9, 8, 9);
        TEXT_STYLES[262] = new TextStyle(21100, 7500, 21799, 6800, 256, -707, -707, 22, 22, 7, 8);
        TEXT_STYLES[263] = new TextStyle(60200, 7300, 62400, 8000, 256, 303, -952, 61, 63, 8, 8);
        TEXT_STYLES[264] = new TextStyle(13600, 7000, 15399, 7300, 256, 164, -986, 14, 16, 7, 8);
        TEXT_STYLES[265] = new TextStyle(57400, 6500, 60200, 7300, 256, 274, -961, 58, 61, 7, 8);
        TEXT_STYLES[266] = new TextStyle(20000, 6800, 19100, 8000, 256, 800, 599, 20, 20, 7, 8);
        TEXT_STYLES[267] = new TextStyle(63599, 7599, 61299, 6699, 256, -364, 931, 62, 64, 7, 8);
        TEXT_STYLES[268] = new TextStyle(8399, 7900, 9399, 7400, 256, -447, -894, 9, 10, 8, 8);
        TEXT_STYLES[269] = new TextStyle(8500, 6699, 7400, 7500, 256, 588, 808, 8, 9, 7, 8);
        TEXT_STYLES[270] = new TextStyle(9399, 7400, 10500, 7000, 256, -341, -939, 10, 11, 7, 8);
        TEXT_STYLES[271] = new TextStyle(9899, 6199, 8500, 6699, 256, 336, 941, 9, 10, 7, 7);
        TEXT_STYLES[272] = new TextStyle(11199, 6000, 9899, 6199, 256, 152, 988, 10, 12, 6, 7);
        TEXT_STYLES[273] = new TextStyle(15100, 6300, 14100, 6099, 256, -196, 980, 15, 16, 7, 7);
        TEXT_STYLES[274] = new TextStyle(10500, 7000, 12100, 6900, 256, -62, -998, 11, 13, 7, 7);
        TEXT_STYLES[275] = new TextStyle(14100, 6099, 12399, 6000, 256, -58, 998, 13, 15, 6, 7);
        TEXT_STYLES[276] = new TextStyle(22799, 6199, 24000, 5599, 256, -447, -894, 23, 24, 6, 7);
        TEXT_STYLES[277] = new TextStyle(21799, 6800, 22799, 6199, 256, -514, -857, 22, 23, 7, 7);
        TEXT_STYLES[278] = new TextStyle(53500, 5800, 55200, 6099, 256, 173, -984, 54, 56, 6, 7);
        TEXT_STYLES[279] = new TextStyle(55200, 6099, 57400, 6500, 256, 178, -983, 56, 58, 7, 7);
        TEXT_STYLES[280] = new TextStyle(12100, 6900, 13600, 7000, 256, 66, -997, 13, 14, 7, 7);
        TEXT_STYLES[281] = new TextStyle(16000, 6500, 15100, 6300, 256, -216, 976, 16, 16, 7, 7);
        TEXT_STYLES[282] = new TextStyle(61299, 6699, 59099, 6000, 256, -303, 952, 60, 62, 6, 7);
        TEXT_STYLES[283] = new TextStyle(21500, 5500, 20600, 6199, 256, 613, 789, 21, 22, 6, 7);
        TEXT_STYLES[284] = new TextStyle(20600, 6199, 20000, 6800, 256, 707, 707, 20, 21, 7, 7);
        // 655361 is 0xA0001, which is SLOT_10 with no KIND bits and a low byte of 1. No other
        // TEXT_STYLES row uses it.
        TEXT_STYLES[285] = new TextStyle(48099, 6099, 48099, 3700, 655361, -1000, 0, 49, 49, 4, 7);
        TEXT_STYLES[286] = new TextStyle(12399, 6000, 11199, 6000, 256, 0, 1000, 12, 13, 6, 6);
        TEXT_STYLES[287] = new TextStyle(59099, 6000, 57400, 5599, 256, -229, 973, 58, 60, 6, 6);
        TEXT_STYLES[288] = new TextStyle(22799, 4900, 21500, 5500, 256, 419, 907, 22, 23, 5, 6);
        TEXT_STYLES[289] = new TextStyle(47299, 6000, 51500, 5599, 256, -94, -995, 48, 52, 6, 6);
        TEXT_STYLES[290] = new TextStyle(25700, 5099, 28500, 4599, 256, -175, -984, 26, 29, 5, 6);
        TEXT_STYLES[291] = new TextStyle(57400, 5599, 55299, 5099, 256, -231, 972, 56, 58, 6, 6);
        TEXT_STYLES[292] = new TextStyle(55299, 5099, 52299, 4500, 256, -196, 980, 53, 56, 5, 6);
        TEXT_STYLES[293] = new TextStyle(24000, 5599, 25700, 5099, 256, -282, -959, 24, 26, 6, 6);
        TEXT_STYLES[294] = new TextStyle(51500, 5599, 53500, 5800, 256, 99, -995, 52, 54, 6, 6);
        TEXT_STYLES[295] = new TextStyle(30799, 4699, 33400, 5300, 256, 224, -974, 31, 34, 5, 6);
        TEXT_STYLES[296] = new TextStyle(52299, 4500, 47400, 3799, 256, -141, 989, 48, 53, 4, 5);
        TEXT_STYLES[297] = new TextStyle(25600, 3900, 24100, 4400, 256, 316, 948, 25, 26, 4, 5);
        TEXT_STYLES[298] = new TextStyle(24100, 4400, 22799, 4900, 256, 358, 933, 23, 25, 5, 5);
        TEXT_STYLES[299] = new TextStyle(28500, 4599, 30799, 4699, 256, 43, -999, 29, 31, 5, 5);
        // From 77 in row 0 down to 4 here, the last argument never rises from one row to the next,
        // so the rows run from the largest rounded-up y to the smallest. A new row that follows
        // this order keeps the sequence intact.
        TEXT_STYLES[300] = new TextStyle(39799, 3200, 33700, 3200, 256, 0, 1000, 34, 40, 4, 4);
        TEXT_STYLES[301] = new TextStyle(33700, 3200, 30399, 3299, 256, 30, 999, 31, 34, 4, 4);
        TEXT_STYLES[302] = new TextStyle(47400, 3799, 39799, 3200, 256, -78, 996, 40, 48, 4, 4);
        TEXT_STYLES[303] = new TextStyle(30399, 3299, 27200, 3700, 256, 124, 992, 28, 31, 4, 4);
        TEXT_STYLES[304] = new TextStyle(27200, 3700, 25600, 3900, 256, 124, 992, 26, 28, 4, 4);
        // Every EXTRA_STYLES packed value has 0x04 in its second byte, which is KIND_C. The last
        // four arguments follow the same rounding-up rule as TEXT_STYLES: y from 76099 to 83400
        // gives 77 and 84. The last argument also never rises from one row to the next, running
        // from 84 here down to 5 in row 39.
        EXTRA_STYLES[0] = new TextStyle(26200, 76099, 35299, 83400, 852992, 625, -780, 27, 36, 77, 84);
        EXTRA_STYLES[1] = new TextStyle(35299, 83400, 44500, 76199, 852992, -616, -787, 36, 45, 77, 84);
        // 590848 and 590849 are 0x90400 and 0x90401, which is SLOT_9 plus KIND_C with low bytes 0
        // and 1.
        EXTRA_STYLES[2] = new TextStyle(66400, 67199, 67599, 67199, 590848, 0, -1000, 67, 68, 68, 68);
        EXTRA_STYLES[3] = new TextStyle(2299, 67199, 3500, 67199, 590849, 0, -1000, 3, 4, 68, 68);
        EXTRA_STYLES[4] = new TextStyle(73699, 63700, 74300, 63700, 656389, 0, -1000, 74, 75, 64, 64);
        // Rows 5 to 8 and 27 to 29 carry SLOT_3 plus KIND_C, with low bytes 2, 3, 0 and 1 and then
        // 4, 5 and 6. Between them, these seven rows use each low byte from 0 to 6 exactly once.
        EXTRA_STYLES[5] = new TextStyle(8699, 49200, 9899, 49200, 197634, 0, -1000, 9, 10, 50, 50);
        EXTRA_STYLES[6] = new TextStyle(61200, 49200, 62400, 49200, 197635, 0, -1000, 62, 63, 50, 50);
        EXTRA_STYLES[7] = new TextStyle(2400, 44700, 3599, 44700, 197632, 0, -1000, 3, 4, 45, 45);
        EXTRA_STYLES[8] = new TextStyle(66400, 44700, 67599, 44700, 197633, 0, -1000, 67, 68, 45, 45);
        EXTRA_STYLES[9] = new TextStyle(60400, 30399, 64599, 33400, 66560, 581, -813, 61, 65, 31, 34);
        // 787467 is 0xC040B, which is SLOT_12 plus KIND_C with a low byte of 11. A new SLOT_12 row
        // with a low byte of 0x15 would extend the run of 0 to 0x14 without reusing a value.
        EXTRA_STYLES[10] = new TextStyle(13100, 26500, 7500, 31200, 787467, 642, 765, 8, 14, 27, 32);
        EXTRA_STYLES[11] = new TextStyle(66500, 29299, 64099, 27600, 787461, -578, 816, 65, 67, 28, 30);
        EXTRA_STYLES[12] = new TextStyle(11600, 24000, 5400, 27799, 787468, 522, 852, 6, 12, 24, 28);
        EXTRA_STYLES[13] = new TextStyle(68199, 24299, 66500, 24100, 787462, -116, 993, 67, 69, 25, 25);
        EXTRA_STYLES[14] = new TextStyle(9300, 21899, 3700, 24000, 787469, 351, 936, 4, 10, 22, 24);
        // 459776 is 0x70400, which is SLOT_7 plus KIND_C.
        EXTRA_STYLES[15] = new TextStyle(60599, 22600, 62700, 22200, 459776, -187, -982, 61, 63, 23, 23);
        EXTRA_STYLES[16] = new TextStyle(6699, 18600, 3299, 18100, 787470, -145, 989, 4, 7, 19, 19);
        // 525314 is 0x80402. The SLOT_8 rows 17, 22 and 39 carry the low bytes 2, 0 and 1.
        EXTRA_STYLES[17] = new TextStyle(18500, 17799, 22399, 16100, 525314, -399, -916, 19, 23, 17, 18);
        EXTRA_STYLES[18] = new TextStyle(66900, 16899, 65800, 17600, 787463, 536, 843, 66, 67, 17, 18);
        EXTRA_STYLES[19] = new TextStyle(17799, 16200, 21799, 14500, 787464, -391, -920, 18, 22, 15, 17);
        EXTRA_STYLES[20] = new TextStyle(62400, 12699, 61599, 14100, 787457, 868, 496, 62, 63, 13, 15);
        EXTRA_STYLES[21] = new TextStyle(6099, 14600, 4099, 13699, 787471, -410, 911, 5, 7, 14, 15);
        EXTRA_STYLES[22] = new TextStyle(56900, 12500, 56900, 11500, 525312, -1000, 0, 57, 57, 12, 13);
        EXTRA_STYLES[23] = new TextStyle(69400, 13000, 70599, 11500, 656387, -780, -624, 70, 71, 12, 13);
        EXTRA_STYLES[24] = new TextStyle(70300, 11699, 69500, 12699, 787459, 780, 624, 70, 71, 12, 13);
        EXTRA_STYLES[25] = new TextStyle(17500, 11000, 20700, 11600, 787465, 184, -982, 18, 21, 11, 12);
        EXTRA_STYLES[26] = new TextStyle(6900, 10699, 5199, 9899, 787472, -425, 904, 6, 7, 10, 11);
        EXTRA_STYLES[27] = new TextStyle(33099, 9100, 35700, 9100, 197636, 0, -1000, 34, 36, 10, 10);
        EXTRA_STYLES[28] = new TextStyle(39299, 9100, 41799, 9100, 197637, 0, -1000, 40, 42, 10, 10);
        EXTRA_STYLES[29] = new TextStyle(45400, 9100, 48000, 9100, 197638, 0, -1000, 46, 48, 10, 10);
        // 394240 is 0x60400, which is SLOT_6 plus KIND_C. Both points lie on exact thousands, so
        // the last four arguments are simply 12, 12, 2 and 10.
        EXTRA_STYLES[30] = new TextStyle(12000, 10000, 12000, 2000, 394240, -1000, 0, 12, 12, 2, 10);
        EXTRA_STYLES[31] = new TextStyle(66199, 8500, 65400, 9699, 787460, 832, 554, 66, 67, 9, 10);
        EXTRA_STYLES[32] = new TextStyle(8100, 8899, 7500, 7099, 787473, -948, 316, 8, 9, 8, 9);
        EXTRA_STYLES[33] = new TextStyle(60400, 6199, 59700, 7400, 787456, 863, 503, 60, 61, 7, 8);
        EXTRA_STYLES[34] = new TextStyle(19899, 6099, 21700, 7900, 787466, 707, -707, 20, 22, 7, 8);
        EXTRA_STYLES[35] = new TextStyle(10600, 7500, 10100, 5699, 787474, -963, 267, 11, 11, 6, 8);
        EXTRA_STYLES[36] = new TextStyle(11199, 7199, 11199, 5500, 787475, -1000, 0, 12, 12, 6, 8);
        EXTRA_STYLES[37] = new TextStyle(11800, 7099, 11800, 5400, 787476, -1000, 0, 12, 12, 6, 8);
        EXTRA_STYLES[38] = new TextStyle(26100, 3500, 26399, 5900, 787458, 992, -124, 27, 27, 4, 6);
        EXTRA_STYLES[39] = new TextStyle(31399, 4900, 31500, 3200, 525313, -998, -58, 32, 32, 4, 5);
        // Each Trio takes four ints. The first two share the range of the TextStyle coordinates,
        // the third ranges from 2200 to 4799, and the fourth splits along the same masks: 256 is
        // KIND_A, 0 is KIND_NONE, and rows 6 to 8 add SLOT_4.
        TRIOS[0] = new Trio(6099, 41200, 2799, 256);
        TRIOS[1] = new Trio(64400, 40900, 2200, 256);
        // The y values 7400, 10600 and 10500 in rows 2 to 5 are also endpoints of TEXT_STYLES rows
        // 244, 245, 247 and 250.
        TRIOS[2] = new Trio(37599, 7400, 2500, 256);
        TRIOS[3] = new Trio(37599, 10600, 2500, 256);
        TRIOS[4] = new Trio(43500, 10500, 2400, 256);
        TRIOS[5] = new Trio(43599, 7400, 2500, 256);
        // 262656 is 0x40200, which is SLOT_4 plus KIND_B, and rows 7 and 8 add 1 and 2 in the low
        // byte. These three rows also carry the largest third values, 4600 to 4799, against at
        // most 2900 elsewhere.
        TRIOS[6] = new Trio(31700, 22600, 4600, 262656);
        TRIOS[7] = new Trio(44000, 19299, 4700, 262657);
        TRIOS[8] = new Trio(41000, 31899, 4799, 262658);
        // Rows 9 and 10 share x 12800, and their y values 44299 and 52799 are the endpoints of
        // TEXT_STYLES[33]. Rows 12 and 13 share x 58400, and their y values 43799 and 52299 are
        // the endpoints of TEXT_STYLES[34].
        TRIOS[9] = new Trio(12800, 44299, 2900, 256);
        TRIOS[10] = new Trio(12800, 52799, 2900, 256);
        // Rows 11 and 14 are the only Trio rows whose fourth value is 0, which is KIND_NONE.
        TRIOS[11] = new Trio(19000, 57200, 2899, 0);
        TRIOS[12] = new Trio(58400, 43799, 2799, 256);
        TRIOS[13] = new Trio(58400, 52299, 2799, 256);
        TRIOS[14] = new Trio(52200, 56299, 2899, 0);
    }
}
