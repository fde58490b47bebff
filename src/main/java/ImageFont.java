/*
 * Builds a font from a PNG sprite sheet and a packed integer table of glyph rectangles. The
 * constructor loads the image named after the resource. It uses that same name to pick one of
 * three static tables and a layoutMode. It then unpacks the table into glyphMetrics as left, top,
 * right and bottom edges per glyph, and keeps the table's first value as baseChar. Two of the
 * tables are filled by the static initializer, which runs before any constructor. glyphImage,
 * layoutMode, baseChar and glyphMetrics are not declared here, so they come from the superclass
 * chain.
 */
import javax.microedition.lcdui.Image;

public class ImageFont
  extends BitmapFont
{
  /**
   * Takes a bare resource name with no slash or extension. The image path becomes "/name.png", and
   * the same name selects the layout table, so the image file and the table must stay matched.
   */
  ImageFont(String resourceName)
  {
    try
    {
      // A leading slash in Image.createImage resolves the path from the root of the application's
      // resources.
      glyphImage = Image.createImage(new StringBuffer().append("/").append(resourceName).append(".png").toString());
    }
    catch (Exception ex)
    {
      // A missing or unreadable image is only printed. Construction goes on and the layout is
      // still parsed, so the font is built without this constructor assigning a sheet.
      System.out.println(new StringBuffer().append("Error loading Image: ").append(ex.toString()).toString());
    }
    // Stays null when the name matches none of the three branches, and the first table read below
    // then throws a NullPointerException. So only these three names can build an ImageFont.
    int[] glyphTable = null;
    // The == test compares String references, so a branch is taken only when the caller passes the
    // same instance as the literal, for example another compile-time constant with that text.
    if (resourceName == "White_AlphaNumeric_7x9_Font")
    {
      glyphTable = SHEET_LAYOUT_A;
      // Both alphanumeric sheets take layoutMode from the current language, while the numeric
      // sheet below always uses 1.
      layoutMode = StringTable.currentLanguage;
    }
    else if (resourceName == "Blue_Numeric_5x7_Font")
    {
      glyphTable = SHEET_LAYOUT_B;
      layoutMode = 1;
    }
    else if (resourceName == "Red_AlphaNumeric_5x7_Font")
    {
      glyphTable = SHEET_LAYOUT_C;
      layoutMode = StringTable.currentLanguage;
    }
    // Table layout: first char code, then x, y, width, height per glyph, ended by -2
    int cursor = 0;
    // Counts glyph groups as they are read, and also selects the four-int block in glyphMetrics
    // that each group is written to.
    int glyphCount = 0;
    // The leading value is read once, before the loop, and kept as baseChar. It is the only value
    // in a table that sits outside the four-value groups.
    int glyphChar = glyphTable[cursor++];
    baseChar = glyphChar;
    // A fixed 1024 ints holds 256 glyphs of four values each. Table C uses 96 of them (384 ints),
    // and a table with more than 256 groups would index past the end.
    glyphMetrics = new int[1024];
    // Each pass reads one value. If that value is not -2, it starts a group and three more values
    // follow. For table B the first pass reads 51, 0, 1, 7 and stores 51, 0, 52, 7.
    while (glyphChar != -2)
    {
      // Only the position where a new group would start is checked for -2, so a table's terminator
      // must land exactly there. A misplaced -2 would be read as a coordinate, and reading would
      // run on past it.
      glyphChar = glyphTable[cursor++];
      if (glyphChar != -2)
      {
        int glyphX = glyphChar;
        int glyphY = glyphTable[cursor++];
        int glyphW = glyphTable[cursor++];
        int glyphH = glyphTable[cursor++];
        // Stores right and bottom edges (x + width, y + height) instead of sizes, so a glyph's
        // width and height are found by subtracting.
        glyphMetrics[(glyphCount * 4)] = glyphX;
        glyphMetrics[(glyphCount * 4 + 1)] = glyphY;
        glyphMetrics[(glyphCount * 4 + 2)] = (glyphX + glyphW);
        glyphMetrics[(glyphCount * 4 + 3)] = (glyphY + glyphH);
      }
      // Also advances on the pass that reads -2, so glyphCount ends one above the number of
      // groups. It is a local and is not kept.
      glyphCount++;
    }
  }

  /**
   * Written as a literal: one leading value, then groups of x, y, width and height on the sheet,
   * closed by -2.
   */
  static final int[] SHEET_LAYOUT_A = { 32, 145, 2, 5, 1, 91, 45, 2, 10, 237, 45, 5, 5, 116, 44, 8, 8, 124, 44, 6, 12, 151, 59, 10, 10, 145, 45, 7, 10, 243, 45, 2, 5, 65, 44, 4, 12, 268, 44, 4, 12, 153, 43, 6, 9, 85, 59, 8, 10, 72, 45, 3, 12, 174, 45, 8, 7, 70, 45, 2, 12, 231, 4, 5, 12, 56, 45, 5, 10, 3, 45, 5, 10, 8, 45, 5, 10, 14, 45, 5, 10, 19, 45, 5, 10, 26, 45, 5, 10, 32, 45, 5, 10, 38, 45, 5, 10, 44, 45, 5, 10, 50, 45, 5, 10, 76, 45, 2, 10, 78, 45, 3, 12, 219, 45, 5, 12, 77, 59, 8, 12, 225, 25, 5, 12, 93, 45, 5, 12, 107, 45, 9, 10, 2, 31, 6, 11, 9, 31, 6, 11, 16, 31, 6, 11, 23, 31, 6, 11, 30, 31, 5, 11, 35, 31, 5, 11, 40, 31, 6, 11, 47, 31, 6, 11, 54, 31, 2, 11, 56, 31, 4, 11, 61, 31, 6, 11, 67, 31, 5, 11, 72, 31, 8, 11, 81, 31, 6, 11, 88, 31, 6, 11, 95, 31, 6, 11, 101, 31, 6, 11, 108, 31, 6, 11, 115, 31, 6, 11, 121, 31, 6, 11, 127, 31, 6, 11, 134, 31, 6, 11, 141, 31, 11, 10, 152, 31, 6, 11, 159, 31, 6, 11, 166, 31, 5, 11, 201, 44, 3, 11, 273, 44, 5, 11, 205, 44, 3, 11, 145, 59, 5, 3, 194, 44, 7, 11, 217, 16, 3, 3, 2, 2, 5, 10, 8, 2, 5, 10, 14, 2, 5, 10, 20, 2, 5, 10, 26, 2, 5, 10, 31, 2, 4, 10, 36, 2, 5, 12, 42, 2, 5, 10, 48, 2, 2, 10, 50, 2, 3, 12, 54, 2, 5, 10, 60, 2, 2, 10, 63, 2, 8, 10, 72, 2, 5, 10, 78, 2, 5, 10, 84, 2, 5, 12, 90, 2, 5, 12, 96, 2, 4, 10, 100, 2, 5, 10, 105, 2, 4, 10, 109, 2, 5, 10, 114, 2, 6, 10, 120, 2, 8, 10, 128, 2, 5, 10, 133, 2, 6, 12, 140, 2, 4, 10, 208, 44, 5, 12, 206, 44, 2, 12, 214, 44, 5, 12, 232, 13, 6, 6, 2, 58, 11, 11, -2 };
  /**
   * Allocated zero-filled and set in the static block. Its 58 ints are the leading value, 14
   * groups of four and the terminator (1 + 56 + 1).
   */
  static final int[] SHEET_LAYOUT_B = new int[58];
  /**
   * Allocated zero-filled and set the same way. Its 386 ints are the leading value, 96 groups and
   * the terminator (1 + 384 + 1).
   */
  static final int[] SHEET_LAYOUT_C = new int[386];

  /**
   * Runs once when the class initializes, so both tables are complete before any constructor reads
   * them. Only non-zero entries are assigned; every index skipped here stays 0 from allocation.
   */
  static
  {
    // The leading value of table B. Groups start at index 1, so group k occupies indices 4k+1
    // through 4k+4.
    SHEET_LAYOUT_B[0] = 44;
    SHEET_LAYOUT_B[1] = 51;
    // Group 0 is 51, 0, 1, 7, with y left at 0. Groups 1 to 3 (indices 5 to 16) are never
    // assigned, so they unpack to zero-sized rectangles at 0, 0. Group 4 (indices 17 to 20) is 0,
    // 0, 5, 7.
    SHEET_LAYOUT_B[3] = 1;
    SHEET_LAYOUT_B[4] = 7;
    SHEET_LAYOUT_B[19] = 5;
    SHEET_LAYOUT_B[20] = 7;
    SHEET_LAYOUT_B[21] = 5;
    SHEET_LAYOUT_B[23] = 5;
    SHEET_LAYOUT_B[24] = 7;
    SHEET_LAYOUT_B[25] = 11;
    SHEET_LAYOUT_B[27] = 5;
    SHEET_LAYOUT_B[28] = 7;
    SHEET_LAYOUT_B[29] = 16;
    SHEET_LAYOUT_B[31] = 5;
    SHEET_LAYOUT_B[32] = 7;
    SHEET_LAYOUT_B[33] = 21;
    SHEET_LAYOUT_B[35] = 5;
    SHEET_LAYOUT_B[36] = 7;
    SHEET_LAYOUT_B[37] = 26;
    SHEET_LAYOUT_B[39] = 5;
    SHEET_LAYOUT_B[40] = 7;
    SHEET_LAYOUT_B[41] = 31;
    SHEET_LAYOUT_B[43] = 5;
    SHEET_LAYOUT_B[44] = 7;
    SHEET_LAYOUT_B[45] = 36;
    SHEET_LAYOUT_B[47] = 5;
    SHEET_LAYOUT_B[48] = 7;
    SHEET_LAYOUT_B[49] = 41;
    SHEET_LAYOUT_B[51] = 5;
    SHEET_LAYOUT_B[52] = 7;
    SHEET_LAYOUT_B[53] = 46;
    SHEET_LAYOUT_B[55] = 5;
    SHEET_LAYOUT_B[56] = 7;
    // The terminator sits at index 57, the last slot, so the loop stops after exactly 14 groups.
    SHEET_LAYOUT_B[57] = -2;

    // Table C uses the same 4k+1 indexing. Group 0 (indices 1 to 4) is 0, 0, 4, 1 and is stored
    // unchanged. Group 1 (indices 5 to 8) is 12, 3, 1, 9 and is stored as 12, 3, 13, 12.
    SHEET_LAYOUT_C[0] = 32;
    SHEET_LAYOUT_C[3] = 4;
    SHEET_LAYOUT_C[4] = 1;
    SHEET_LAYOUT_C[5] = 12;
    SHEET_LAYOUT_C[6] = 3;
    SHEET_LAYOUT_C[7] = 1;
    SHEET_LAYOUT_C[8] = 9;

    SHEET_LAYOUT_C[9] = 17;
    SHEET_LAYOUT_C[10] = 3;
    SHEET_LAYOUT_C[11] = 3;
    SHEET_LAYOUT_C[12] = 4;
    SHEET_LAYOUT_C[13] = 22;
    SHEET_LAYOUT_C[14] = 3;
    SHEET_LAYOUT_C[15] = 5;
    SHEET_LAYOUT_C[16] = 7;

    SHEET_LAYOUT_C[17] = 28;
    SHEET_LAYOUT_C[18] = 3;
    SHEET_LAYOUT_C[19] = 5;
    SHEET_LAYOUT_C[20] = 10;
    SHEET_LAYOUT_C[21] = 34;
    SHEET_LAYOUT_C[22] = 3;
    SHEET_LAYOUT_C[23] = 5;
    SHEET_LAYOUT_C[24] = 9;

    SHEET_LAYOUT_C[25] = 40;
    SHEET_LAYOUT_C[26] = 3;
    SHEET_LAYOUT_C[27] = 5;
    SHEET_LAYOUT_C[28] = 9;
    SHEET_LAYOUT_C[29] = 48;
    SHEET_LAYOUT_C[30] = 3;
    SHEET_LAYOUT_C[31] = 1;
    SHEET_LAYOUT_C[32] = 4;

    SHEET_LAYOUT_C[33] = 53;
    SHEET_LAYOUT_C[34] = 3;
    SHEET_LAYOUT_C[35] = 3;
    SHEET_LAYOUT_C[36] = 10;
    SHEET_LAYOUT_C[37] = 59;
    SHEET_LAYOUT_C[38] = 3;
    SHEET_LAYOUT_C[39] = 3;
    SHEET_LAYOUT_C[40] = 10;

    SHEET_LAYOUT_C[41] = 64;
    SHEET_LAYOUT_C[42] = 3;
    SHEET_LAYOUT_C[43] = 5;
    SHEET_LAYOUT_C[44] = 7;
    SHEET_LAYOUT_C[45] = 70;
    SHEET_LAYOUT_C[46] = 3;
    SHEET_LAYOUT_C[47] = 5;
    SHEET_LAYOUT_C[48] = 8;

    SHEET_LAYOUT_C[49] = 77;
    SHEET_LAYOUT_C[50] = 3;
    SHEET_LAYOUT_C[51] = 2;
    SHEET_LAYOUT_C[52] = 11;
    SHEET_LAYOUT_C[53] = 82;
    SHEET_LAYOUT_C[54] = 3;
    SHEET_LAYOUT_C[55] = 5;
    SHEET_LAYOUT_C[56] = 6;

    SHEET_LAYOUT_C[57] = 90;
    SHEET_LAYOUT_C[58] = 3;
    SHEET_LAYOUT_C[59] = 2;
    SHEET_LAYOUT_C[60] = 9;
    SHEET_LAYOUT_C[61] = 94;
    SHEET_LAYOUT_C[62] = 3;
    SHEET_LAYOUT_C[63] = 5;
    SHEET_LAYOUT_C[64] = 11;

    SHEET_LAYOUT_C[65] = 100;
    SHEET_LAYOUT_C[66] = 3;
    SHEET_LAYOUT_C[67] = 5;
    SHEET_LAYOUT_C[68] = 9;
    SHEET_LAYOUT_C[69] = 106;
    SHEET_LAYOUT_C[70] = 3;
    SHEET_LAYOUT_C[71] = 5;
    SHEET_LAYOUT_C[72] = 9;

    SHEET_LAYOUT_C[73] = 112;
    SHEET_LAYOUT_C[74] = 3;
    SHEET_LAYOUT_C[75] = 5;
    SHEET_LAYOUT_C[76] = 9;
    SHEET_LAYOUT_C[77] = 118;
    SHEET_LAYOUT_C[78] = 3;
    SHEET_LAYOUT_C[79] = 5;
    SHEET_LAYOUT_C[80] = 9;

    SHEET_LAYOUT_C[81] = 124;
    SHEET_LAYOUT_C[82] = 3;
    SHEET_LAYOUT_C[83] = 5;
    SHEET_LAYOUT_C[84] = 9;
    SHEET_LAYOUT_C[85] = 130;
    SHEET_LAYOUT_C[86] = 3;
    SHEET_LAYOUT_C[87] = 5;
    SHEET_LAYOUT_C[88] = 9;

    SHEET_LAYOUT_C[89] = 136;
    SHEET_LAYOUT_C[90] = 3;
    SHEET_LAYOUT_C[91] = 5;
    SHEET_LAYOUT_C[92] = 9;
    SHEET_LAYOUT_C[93] = 142;
    SHEET_LAYOUT_C[94] = 3;
    SHEET_LAYOUT_C[95] = 5;
    SHEET_LAYOUT_C[96] = 9;

    SHEET_LAYOUT_C[97] = 148;
    SHEET_LAYOUT_C[98] = 3;
    SHEET_LAYOUT_C[99] = 5;
    SHEET_LAYOUT_C[100] = 9;
    SHEET_LAYOUT_C[101] = 154;
    SHEET_LAYOUT_C[102] = 3;
    SHEET_LAYOUT_C[103] = 5;
    SHEET_LAYOUT_C[104] = 9;

    SHEET_LAYOUT_C[105] = 162;
    SHEET_LAYOUT_C[106] = 3;
    SHEET_LAYOUT_C[107] = 2;
    SHEET_LAYOUT_C[108] = 9;
    SHEET_LAYOUT_C[109] = 167;
    SHEET_LAYOUT_C[110] = 3;
    SHEET_LAYOUT_C[111] = 2;
    SHEET_LAYOUT_C[112] = 11;

    SHEET_LAYOUT_C[113] = 173;
    SHEET_LAYOUT_C[114] = 3;
    SHEET_LAYOUT_C[115] = 4;
    SHEET_LAYOUT_C[116] = 9;
    SHEET_LAYOUT_C[117] = 178;
    SHEET_LAYOUT_C[118] = 3;
    SHEET_LAYOUT_C[119] = 5;
    SHEET_LAYOUT_C[120] = 7;

    SHEET_LAYOUT_C[121] = 185;
    SHEET_LAYOUT_C[122] = 3;
    SHEET_LAYOUT_C[123] = 4;
    SHEET_LAYOUT_C[124] = 9;
    SHEET_LAYOUT_C[125] = 190;
    SHEET_LAYOUT_C[126] = 3;
    SHEET_LAYOUT_C[127] = 5;
    SHEET_LAYOUT_C[128] = 9;

    // Group 32 starts at index 129 (4 × 32 + 1). From here y changes from 3 to 14 and x restarts
    // at small values, so these groups lie on a lower row of the sheet.
    SHEET_LAYOUT_C[129] = 4;
    SHEET_LAYOUT_C[130] = 14;
    SHEET_LAYOUT_C[131] = 5;
    SHEET_LAYOUT_C[132] = 9;
    SHEET_LAYOUT_C[133] = 10;
    SHEET_LAYOUT_C[134] = 14;
    SHEET_LAYOUT_C[135] = 5;
    SHEET_LAYOUT_C[136] = 10;

    SHEET_LAYOUT_C[137] = 16;
    SHEET_LAYOUT_C[138] = 14;
    SHEET_LAYOUT_C[139] = 5;
    SHEET_LAYOUT_C[140] = 10;
    SHEET_LAYOUT_C[141] = 22;
    SHEET_LAYOUT_C[142] = 14;
    SHEET_LAYOUT_C[143] = 5;
    SHEET_LAYOUT_C[144] = 10;

    SHEET_LAYOUT_C[145] = 28;
    SHEET_LAYOUT_C[146] = 14;
    SHEET_LAYOUT_C[147] = 5;
    SHEET_LAYOUT_C[148] = 10;
    SHEET_LAYOUT_C[149] = 34;
    SHEET_LAYOUT_C[150] = 14;
    SHEET_LAYOUT_C[151] = 5;
    SHEET_LAYOUT_C[152] = 10;

    SHEET_LAYOUT_C[153] = 40;
    SHEET_LAYOUT_C[154] = 14;
    SHEET_LAYOUT_C[155] = 5;
    SHEET_LAYOUT_C[156] = 10;
    SHEET_LAYOUT_C[157] = 46;
    SHEET_LAYOUT_C[158] = 14;
    SHEET_LAYOUT_C[159] = 5;
    SHEET_LAYOUT_C[160] = 10;

    SHEET_LAYOUT_C[161] = 52;
    SHEET_LAYOUT_C[162] = 14;
    SHEET_LAYOUT_C[163] = 5;
    SHEET_LAYOUT_C[164] = 10;
    SHEET_LAYOUT_C[165] = 59;
    SHEET_LAYOUT_C[166] = 14;
    SHEET_LAYOUT_C[167] = 3;
    SHEET_LAYOUT_C[168] = 10;

    SHEET_LAYOUT_C[169] = 64;
    SHEET_LAYOUT_C[170] = 14;
    SHEET_LAYOUT_C[171] = 5;
    SHEET_LAYOUT_C[172] = 10;
    SHEET_LAYOUT_C[173] = 70;
    SHEET_LAYOUT_C[174] = 14;
    SHEET_LAYOUT_C[175] = 5;
    SHEET_LAYOUT_C[176] = 10;

    SHEET_LAYOUT_C[177] = 76;
    SHEET_LAYOUT_C[178] = 14;
    SHEET_LAYOUT_C[179] = 5;
    SHEET_LAYOUT_C[180] = 10;
    SHEET_LAYOUT_C[181] = 82;
    SHEET_LAYOUT_C[182] = 14;
    SHEET_LAYOUT_C[183] = 5;
    SHEET_LAYOUT_C[184] = 10;

    SHEET_LAYOUT_C[185] = 88;
    SHEET_LAYOUT_C[186] = 14;
    SHEET_LAYOUT_C[187] = 5;
    SHEET_LAYOUT_C[188] = 10;
    SHEET_LAYOUT_C[189] = 94;
    SHEET_LAYOUT_C[190] = 14;
    SHEET_LAYOUT_C[191] = 5;
    SHEET_LAYOUT_C[192] = 10;

    SHEET_LAYOUT_C[193] = 100;
    SHEET_LAYOUT_C[194] = 14;
    SHEET_LAYOUT_C[195] = 5;
    SHEET_LAYOUT_C[196] = 10;
    SHEET_LAYOUT_C[197] = 106;
    SHEET_LAYOUT_C[198] = 14;
    SHEET_LAYOUT_C[199] = 5;
    SHEET_LAYOUT_C[200] = 10;

    SHEET_LAYOUT_C[201] = 112;
    SHEET_LAYOUT_C[202] = 14;
    SHEET_LAYOUT_C[203] = 5;
    SHEET_LAYOUT_C[204] = 10;
    SHEET_LAYOUT_C[205] = 118;
    SHEET_LAYOUT_C[206] = 14;
    SHEET_LAYOUT_C[207] = 5;
    SHEET_LAYOUT_C[208] = 10;

    SHEET_LAYOUT_C[209] = 124;
    SHEET_LAYOUT_C[210] = 14;
    SHEET_LAYOUT_C[211] = 5;
    SHEET_LAYOUT_C[212] = 10;
    SHEET_LAYOUT_C[213] = 130;
    SHEET_LAYOUT_C[214] = 14;
    SHEET_LAYOUT_C[215] = 5;
    SHEET_LAYOUT_C[216] = 10;

    SHEET_LAYOUT_C[217] = 136;
    SHEET_LAYOUT_C[218] = 14;
    SHEET_LAYOUT_C[219] = 5;
    SHEET_LAYOUT_C[220] = 10;
    SHEET_LAYOUT_C[221] = 142;
    SHEET_LAYOUT_C[222] = 14;
    SHEET_LAYOUT_C[223] = 5;
    SHEET_LAYOUT_C[224] = 10;

    SHEET_LAYOUT_C[225] = 148;
    SHEET_LAYOUT_C[226] = 14;
    SHEET_LAYOUT_C[227] = 5;
    SHEET_LAYOUT_C[228] = 10;
    SHEET_LAYOUT_C[229] = 154;
    SHEET_LAYOUT_C[230] = 14;
    SHEET_LAYOUT_C[231] = 5;
    SHEET_LAYOUT_C[232] = 10;

    SHEET_LAYOUT_C[233] = 160;
    SHEET_LAYOUT_C[234] = 14;
    SHEET_LAYOUT_C[235] = 5;
    SHEET_LAYOUT_C[236] = 10;
    SHEET_LAYOUT_C[237] = 168;
    SHEET_LAYOUT_C[238] = 14;
    SHEET_LAYOUT_C[239] = 2;
    SHEET_LAYOUT_C[240] = 10;

    SHEET_LAYOUT_C[241] = 173;
    SHEET_LAYOUT_C[242] = 14;
    SHEET_LAYOUT_C[243] = 5;
    SHEET_LAYOUT_C[244] = 11;
    SHEET_LAYOUT_C[245] = 179;
    SHEET_LAYOUT_C[246] = 14;
    SHEET_LAYOUT_C[247] = 2;
    SHEET_LAYOUT_C[248] = 10;

    SHEET_LAYOUT_C[249] = 184;
    SHEET_LAYOUT_C[250] = 14;
    SHEET_LAYOUT_C[251] = 5;
    SHEET_LAYOUT_C[252] = 5;
    SHEET_LAYOUT_C[253] = 190;
    SHEET_LAYOUT_C[254] = 14;
    SHEET_LAYOUT_C[255] = 6;
    SHEET_LAYOUT_C[256] = 11;

    // Group 64 starts at index 257, where y changes to 25 and x restarts again, so these groups
    // lie on a third row.
    SHEET_LAYOUT_C[257] = 5;
    SHEET_LAYOUT_C[258] = 25;
    SHEET_LAYOUT_C[259] = 3;
    SHEET_LAYOUT_C[260] = 4;
    SHEET_LAYOUT_C[261] = 10;
    SHEET_LAYOUT_C[262] = 25;
    SHEET_LAYOUT_C[263] = 5;
    SHEET_LAYOUT_C[264] = 10;

    SHEET_LAYOUT_C[265] = 16;
    SHEET_LAYOUT_C[266] = 25;
    SHEET_LAYOUT_C[267] = 5;
    SHEET_LAYOUT_C[268] = 10;
    SHEET_LAYOUT_C[269] = 22;
    SHEET_LAYOUT_C[270] = 25;
    SHEET_LAYOUT_C[271] = 5;
    SHEET_LAYOUT_C[272] = 10;

    SHEET_LAYOUT_C[273] = 28;
    SHEET_LAYOUT_C[274] = 25;
    SHEET_LAYOUT_C[275] = 5;
    SHEET_LAYOUT_C[276] = 10;
    SHEET_LAYOUT_C[277] = 34;
    SHEET_LAYOUT_C[278] = 25;
    SHEET_LAYOUT_C[279] = 5;
    SHEET_LAYOUT_C[280] = 10;

    SHEET_LAYOUT_C[281] = 41;
    SHEET_LAYOUT_C[282] = 25;
    SHEET_LAYOUT_C[283] = 4;
    SHEET_LAYOUT_C[284] = 10;
    SHEET_LAYOUT_C[285] = 46;
    SHEET_LAYOUT_C[286] = 25;
    SHEET_LAYOUT_C[287] = 5;
    SHEET_LAYOUT_C[288] = 11;

    SHEET_LAYOUT_C[289] = 52;
    SHEET_LAYOUT_C[290] = 25;
    SHEET_LAYOUT_C[291] = 5;
    SHEET_LAYOUT_C[292] = 10;
    SHEET_LAYOUT_C[293] = 59;
    SHEET_LAYOUT_C[294] = 25;
    SHEET_LAYOUT_C[295] = 1;
    SHEET_LAYOUT_C[296] = 10;

    SHEET_LAYOUT_C[297] = 63;
    SHEET_LAYOUT_C[298] = 25;
    SHEET_LAYOUT_C[299] = 4;
    SHEET_LAYOUT_C[300] = 11;
    SHEET_LAYOUT_C[301] = 70;
    SHEET_LAYOUT_C[302] = 25;
    SHEET_LAYOUT_C[303] = 4;
    SHEET_LAYOUT_C[304] = 10;

    SHEET_LAYOUT_C[305] = 77;
    SHEET_LAYOUT_C[306] = 25;
    SHEET_LAYOUT_C[307] = 1;
    SHEET_LAYOUT_C[308] = 10;
    SHEET_LAYOUT_C[309] = 82;
    SHEET_LAYOUT_C[310] = 25;
    SHEET_LAYOUT_C[311] = 5;
    SHEET_LAYOUT_C[312] = 10;

    SHEET_LAYOUT_C[313] = 88;
    SHEET_LAYOUT_C[314] = 25;
    SHEET_LAYOUT_C[315] = 5;
    SHEET_LAYOUT_C[316] = 10;
    SHEET_LAYOUT_C[317] = 94;
    SHEET_LAYOUT_C[318] = 25;
    SHEET_LAYOUT_C[319] = 5;
    SHEET_LAYOUT_C[320] = 10;

    SHEET_LAYOUT_C[321] = 100;
    SHEET_LAYOUT_C[322] = 25;
    SHEET_LAYOUT_C[323] = 5;
    SHEET_LAYOUT_C[324] = 11;
    SHEET_LAYOUT_C[325] = 106;
    SHEET_LAYOUT_C[326] = 25;
    SHEET_LAYOUT_C[327] = 5;
    SHEET_LAYOUT_C[328] = 11;

    SHEET_LAYOUT_C[329] = 112;
    SHEET_LAYOUT_C[330] = 25;
    SHEET_LAYOUT_C[331] = 5;
    SHEET_LAYOUT_C[332] = 10;
    SHEET_LAYOUT_C[333] = 118;
    SHEET_LAYOUT_C[334] = 25;
    SHEET_LAYOUT_C[335] = 5;
    SHEET_LAYOUT_C[336] = 10;

    SHEET_LAYOUT_C[337] = 125;
    SHEET_LAYOUT_C[338] = 25;
    SHEET_LAYOUT_C[339] = 3;
    SHEET_LAYOUT_C[340] = 10;
    SHEET_LAYOUT_C[341] = 130;
    SHEET_LAYOUT_C[342] = 25;
    SHEET_LAYOUT_C[343] = 5;
    SHEET_LAYOUT_C[344] = 10;

    SHEET_LAYOUT_C[345] = 136;
    SHEET_LAYOUT_C[346] = 25;
    SHEET_LAYOUT_C[347] = 5;
    SHEET_LAYOUT_C[348] = 10;
    SHEET_LAYOUT_C[349] = 142;
    SHEET_LAYOUT_C[350] = 25;
    SHEET_LAYOUT_C[351] = 5;
    SHEET_LAYOUT_C[352] = 10;

    SHEET_LAYOUT_C[353] = 148;
    SHEET_LAYOUT_C[354] = 25;
    SHEET_LAYOUT_C[355] = 5;
    SHEET_LAYOUT_C[356] = 10;
    SHEET_LAYOUT_C[357] = 154;
    SHEET_LAYOUT_C[358] = 25;
    SHEET_LAYOUT_C[359] = 5;
    SHEET_LAYOUT_C[360] = 11;

    SHEET_LAYOUT_C[361] = 160;
    SHEET_LAYOUT_C[362] = 25;
    SHEET_LAYOUT_C[363] = 5;
    SHEET_LAYOUT_C[364] = 10;
    SHEET_LAYOUT_C[365] = 167;
    SHEET_LAYOUT_C[366] = 25;
    SHEET_LAYOUT_C[367] = 3;
    SHEET_LAYOUT_C[368] = 10;

    SHEET_LAYOUT_C[369] = 174;
    SHEET_LAYOUT_C[370] = 25;
    SHEET_LAYOUT_C[371] = 1;
    SHEET_LAYOUT_C[372] = 10;
    SHEET_LAYOUT_C[373] = 179;
    SHEET_LAYOUT_C[374] = 25;
    SHEET_LAYOUT_C[375] = 3;
    SHEET_LAYOUT_C[376] = 10;

    SHEET_LAYOUT_C[377] = 184;
    SHEET_LAYOUT_C[378] = 25;
    SHEET_LAYOUT_C[379] = 5;
    SHEET_LAYOUT_C[380] = 6;
    SHEET_LAYOUT_C[381] = 191;
    SHEET_LAYOUT_C[382] = 25;
    SHEET_LAYOUT_C[383] = 6;
    SHEET_LAYOUT_C[384] = 9;

    // The terminator sits at index 385, the last slot, after exactly 96 groups.
    SHEET_LAYOUT_C[385] = -2;
  }
}
