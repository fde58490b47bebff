/**
 * Integer offsets and saucer coordinates converted through Fixed.fromThousandths.
 */
class MemoryOffsets {
  static final int ZERO = 0;
  static final int OFFSET_SMALL = 14;
  static final int OFFSET_NEGATIVE = -9;
  static final int SAUCER_X = Fixed.fromThousandths(61400);
  static final int SAUCER_Y = Fixed.fromThousandths(22000);
}
