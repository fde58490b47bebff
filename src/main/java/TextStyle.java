/**
 * Bundles a wall segment (x1, y1)-(x2, y2) with its normal, a spacing flag word and four cells.
 */
class TextStyle {
	Fixed x1;
	Fixed y1;
	Fixed x2;
	Fixed y2;
	int spacing;
	Fixed normalX;
	Fixed normalY;
	char primaryChar;
	char secondaryChar;
	char tertiaryChar;
	char quaternaryChar;

	TextStyle() {
		x1 = new Fixed(0);
		y1 = new Fixed(0);
		x2 = new Fixed(0);
		y2 = new Fixed(0);
		spacing = 0;
		normalX = new Fixed(0);
		normalY = new Fixed(0);
		primaryChar = 0;
		tertiaryChar = 0;
		secondaryChar = 0;
		quaternaryChar = 0;
	}
	/**
	 * Argument order differs from field order for the characters: c1 goes to secondaryChar and c2
	 * to tertiaryChar.
	 */
	TextStyle(Fixed fixed, Fixed fixed1, Fixed fixed2, Fixed fixed3, int i,
			Fixed fixed4, Fixed fixed5, char c, char c1, char c2, char c3) {
		x1 = fixed;
		y1 = fixed1;
		x2 = fixed2;
		y2 = fixed3;
		spacing = i;
		normalX = fixed4;
		normalY = fixed5;
		primaryChar = c;
		tertiaryChar = c2;
		secondaryChar = c1;
		quaternaryChar = c3;
	}
	/**
	 * Coordinates are in thousandths and go through Fixed.fromMilli; the last four ints are
	 * narrowed to char.
	 */
	TextStyle(int i, int j, int k, int l, int i1, int j1, int k1, int l1,
			int i2, int j2, int k2) {
		x1 = Fixed.fromMilli(i);
		y1 = Fixed.fromMilli(j);
		x2 = Fixed.fromMilli(k);
		y2 = Fixed.fromMilli(l);
		spacing = i1;
		normalX = Fixed.fromMilli(j1);
		normalY = Fixed.fromMilli(k1);
		primaryChar = (char) l1;
		tertiaryChar = (char) j2;
		secondaryChar = (char) i2;
		quaternaryChar = (char) k2;
	}
}
