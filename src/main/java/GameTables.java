/**
 * Static layout data for a 176 by 168 screen: the start position and motion constants as Fixed
 * values, named indexes into the light rectangle table, and coordinate tables for buttons, lamps,
 * indicators and the level and score displays. Light constants select rows of SPRITE_RECTS, whose
 * rows are x, y, width and height.
 */
class GameTables {
  static final int SCREEN_WIDTH = 176;
  static final int SCREEN_HEIGHT = 168;
  /**
   * The start position is built from whole numbers, while GRAVITY below is built from a
   * thousandths-style value.
   */
  static final Fixed START_X = Fixed.fromInt(74);
  static final Fixed START_Y = Fixed.fromInt(62);
  static final int BALL_COUNT = 3;
  static final Fixed GRAVITY = Fixed.fromMilli(59830);
  static final Fixed KICKER_SPEED = Fixed.fromInt(30);
  static final Fixed BUMPER_SPEED = Fixed.fromInt(30);
  static final int LEFT_KICKER_COUNT = 1;
  static final int RIGHT_KICKER_COUNT = 1;
  static final int TARGET_COUNT = 3;
  static final int TARGET_LEFT = 0;
  static final int TARGET_MIDDLE = 1;
  static final int TARGET_RIGHT = 2;
  static final int SIDE_LEFT = 0;
  static final int SIDE_RIGHT = 1;
  /**
   * The right ramp lights are consecutive rows 3 to 5, even though _1 is declared after _2 and _3;
   * the left ramp lights are rows 10 to 12.
   */
  static final int RIGHT_RAMP_LIGHT_2 = 4;
  static final int RIGHT_RAMP_LIGHT_3 = 5;
  static final int RIGHT_RAMP_LIGHT_1 = 3;
  static final int LEFT_RAMP_LIGHT_1 = 10;
  static final int LEFT_RAMP_LIGHT_2 = 11;
  static final int LEFT_RAMP_LIGHT_3 = 12;
  static final int RAMP_LIGHT_COUNT = 3;
  static final int UPPER_RIGHT_LIGHT_1 = 27;
  static final int UPPER_RIGHT_LIGHT_2 = 28;
  static final int UPPER_RIGHT_LIGHT_3 = 29;
  static final int RIGHT_OUTLANE_LIGHT = 1;
  static final int RIGHT_INLANE_LIGHT = 2;
  static final int LEFT_OUTLANE_LIGHT = 8;
  static final int LEFT_INLANE_LIGHT = 9;
  /**
   * Rows 23 to 25 all have y 21, with x 76, 90 and 104, forming one row spaced 14 apart.
   */
  static final int TOP_LANE_LIGHT_1 = 23;
  static final int TOP_LANE_LIGHT_2 = 24;
  static final int TOP_LANE_LIGHT_3 = 25;
  static final int TOP_LANE_COUNT = 3;
  /**
   * Rows 13 to 15 climb from y 78 to 67 to 57.
   */
  static final int LEFT_LOOP_LIGHT_1 = 13;
  static final int LEFT_LOOP_LIGHT_2 = 14;
  static final int LEFT_LOOP_LIGHT_3 = 15;
  static final int LEFT_LOOP_LIGHT_COUNT = 3;
  static final int UPPER_RIGHT_LIGHT_COUNT = 3;
  static final int FIRST_TOP_SLOT = 4;
  static final int SECOND_TOP_SLOT = 5;
  static final int MODE_LIGHT_1 = 16;
  static final int MODE_LIGHT_2 = 17;
  static final int MODE_LIGHT_3 = 18;
  static final int MODE_LIGHT_4 = 19;
  static final int MODE_LIGHT_5 = 20;
  static final int MODE_LIGHT_6 = 21;
  static final int EXTRA_TOP_LIGHT = 26;
  static final int LEFT_ORBIT_LIGHT = 30;
  static final int LEFT_TARGET_LIGHT = 36;
  static final int RIGHT_TARGET_LIGHT = 33;
  static final int ARC_LIGHT_COUNT = 3;
  static final int ARC_LIGHT_1 = 39;
  static final int ARC_LIGHT_2 = 40;
  static final int ARC_LIGHT_3 = 41;
  static final int RIGHT_ROW_LIGHT_COUNT = 4;
  static final int RIGHT_ROW_LIGHT_1 = 42;
  static final int RIGHT_ROW_LIGHT_2 = 43;
  static final int RIGHT_ROW_LIGHT_3 = 44;
  static final int RIGHT_ROW_LIGHT_4 = 45;
  static final int LEFT_ROW_LIGHT_COUNT = 4;
  static final int LEFT_ROW_LIGHT_1 = 46;
  static final int LEFT_ROW_LIGHT_2 = 47;
  static final int LEFT_ROW_LIGHT_3 = 48;
  static final int LEFT_ROW_LIGHT_4 = 49;
  static final int SCORE_LIGHT_COUNT = 10;
  static final int SCORE_LIGHT_1 = 59;
  static final int SCORE_LIGHT_2 = 60;
  static final int SCORE_LIGHT_3 = 61;
  static final int SCORE_LIGHT_4 = 62;
  static final int SCORE_LIGHT_5 = 63;
  static final int SCORE_LIGHT_6 = 64;
  static final int SCORE_LIGHT_7 = 65;
  static final int SCORE_LIGHT_8 = 66;
  static final int SCORE_LIGHT_9 = 67;
  static final int SCORE_LIGHT_10 = 68;
  /**
   * Seven single slots, 0 to 6, matching the seven case bits that CycleStage saves in ticks.
   */
  static final int FIRST_SINGLE_SLOT = 0;
  static final int SINGLE_SLOT_COUNT = 7;
  /**
   * Grid rows 50, 51 and 52 step down one column (y 120, 138, 154), so GRID_LIGHT_1 to _3 (52, 55,
   * 58) form the bottom row left to right, _4 to _6 the middle row and _7 to _9 the top row.
   */
  static final int GRID_LIGHT_COUNT = 9;
  static final int GRID_LIGHT_1 = 52;
  static final int GRID_LIGHT_2 = 55;
  static final int GRID_LIGHT_3 = 58;
  static final int GRID_LIGHT_4 = 51;
  static final int GRID_LIGHT_5 = 54;
  static final int GRID_LIGHT_6 = 57;
  static final int GRID_LIGHT_7 = 50;
  static final int GRID_LIGHT_8 = 53;
  static final int GRID_LIGHT_9 = 56;
  static final int CENTER_HOLE_LIGHT = 22;
  static final int MESSAGE_LINES = 6;
  static final int EVENT_1 = 1;
  static final int EVENT_2 = 2;
  static final int EVENT_3 = 3;
  static final int EVENT_4 = 4;
  static final int EVENT_5 = 5;
  static final int EVENT_6 = 6;
  static final int EVENT_7 = 7;
  static final int EVENT_8 = 8;
  static final int EVENT_9 = 9;
  static final int EVENT_10 = 10;
  static final int EVENT_11 = 11;
  static final int[][] LAMP_POS = {
    {43, 152},
    {85, 152}
  };
  static final int[] BET_BUTTON_POS = {15, 22};
  static final int[] SPIN_BUTTON_POS = {144, 43};
  static final int[] COUNTER_POS = {167, 165};
  static final int[] START_BUTTON_POS = {112, 13};
  static final int[][] TABLE_6 = {
    {88, 100},
    {77, 94},
    {99, 94}
  };
  static final int[][] TABLE_7 = {
    {63, 54},
    {90, 46},
    {83, 76}
  };
  static final int[][] TABLE_8 = {
    {26, 109},
    {115, 109}
  };
  static final int[] TABLE_9 = {137, 79};
  static final int[][] TABLE_10 = {
    {8, 88},
    {125, 77},
    {31, 63}
  };
  // x, y, width, height of each light
  static final int[][] SPRITE_RECTS = {
    {149, 145, 7, 6},
    {150, 112, 5, 5},
    {138, 119, 5, 6},
    {114, 110, 10, 9},
    {122, 101, 8, 8},
    {129, 92, 8, 9},
    {75, 168, 10, 11},
    {4, 145, 7, 6},
    {5, 112, 5, 5},
    {19, 120, 5, 5},
    {37, 105, 9, 10},
    {30, 97, 8, 8},
    {23, 88, 8, 8},
    {53, 78, 7, 9},
    {49, 67, 6, 8},
    {44, 57, 6, 8},
    {60, 89, 10, 10},
    {76, 42, 10, 9},
    {106, 73, 10, 9},
    {78, 100, 6, 5},
    {90, 105, 6, 6},
    {102, 100, 6, 6},
    {87, 64, 6, 6},
    {76, 21, 5, 5},
    {90, 21, 5, 5},
    {104, 21, 5, 5},
    {118, 20, 6, 6},
    {116, 49, 6, 6},
    {125, 49, 6, 6},
    {132, 52, 5, 6},
    {13, 95, 5, 5},
    {17, 91, 5, 4},
    {16, 87, 5, 4},
    {119, 82, 5, 4},
    {123, 86, 4, 5},
    {128, 86, 4, 5},
    {33, 73, 4, 5},
    {38, 71, 4, 5},
    {40, 66, 5, 4},
    {155, 40, 7, 5},
    {147, 31, 5, 8},
    {134, 24, 5, 9},
    {144, 77, 8, 6},
    {151, 64, 8, 5},
    {148, 51, 7, 4},
    {139, 40, 5, 7},
    {42, 52, 8, 5},
    {39, 40, 8, 4},
    {46, 25, 7, 6},
    {59, 19, 5, 9},
    {49, 120, 12, 15},
    {55, 138, 9, 11},
    {60, 154, 6, 7},
    {74, 115, 12, 15},
    {76, 136, 8, 10},
    {77, 154, 6, 6},
    {98, 119, 12, 15},
    {95, 139, 8, 9},
    {93, 154, 6, 6}
  };
  /**
   * SPRITE_RECTS holds only 59 rows, while the named light indexes run up to 68.
   */
  static final int LIGHT_COUNT = 69;
  static final int[][] BALL_INDICATOR_RECTS = {
    {57, -9, 5, 8},
    {47, -9, 5, 8}
  };
  static final int[][] TABLE_13 = {
    {145, 154},
    {2, 156}
  };
  static final int[][] TABLE_14 = {
    {150, 167},
    {4, 167}
  };
  static final int[] TABLE_15 = {155, 47};
  /**
   * Rows tile left to right: each x equals the previous x plus its width (0 + 5 = 5, 5 + 13 = 18,
   * through 139). Every bottom edge after the first is at y + height = 164.
   */
  static final int[][] LEVEL_TABLE = {
    {0, 153, 5, 8},
    {5, 145, 13, 19},
    {18, 136, 20, 28},
    {38, 140, 17, 24},
    {55, 144, 14, 20},
    {69, 148, 15, 16},
    {84, 153, 17, 11},
    {101, 155, 19, 9},
    {120, 152, 19, 12},
    {139, 153, 6, 11}
  };
  static final int[][] SCORE_TABLE = {
    {18, 73},
    {14, 65},
    {7, 56},
    {5, 45},
    {4, 36},
    {4, 30},
    {7, 27},
    {11, 24},
    {17, 20},
    {31, 21}
  };
}
