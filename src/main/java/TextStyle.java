/**
 * Bundles seven Fixed layer values, a spacing and four characters describing how text is drawn.
 */
class TextStyle {
	Fixed fontLayer;
	Fixed shadowLayer;
	Fixed outlineLayer;
	Fixed backgroundLayer;
	int spacing;
	Fixed highlightLayer;
	Fixed underlineLayer;
	char primaryChar;
	char secondaryChar;
	char tertiaryChar;
	char quaternaryChar;

	TextStyle() {
		fontLayer = new Fixed(0);
		shadowLayer = new Fixed(0);
		outlineLayer = new Fixed(0);
		backgroundLayer = new Fixed(0);
		spacing = 0;
		highlightLayer = new Fixed(0);
		underlineLayer = new Fixed(0);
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
		fontLayer = fixed;
		shadowLayer = fixed1;
		outlineLayer = fixed2;
		backgroundLayer = fixed3;
		spacing = i;
		highlightLayer = fixed4;
		underlineLayer = fixed5;
		primaryChar = c;
		tertiaryChar = c2;
		secondaryChar = c1;
		quaternaryChar = c3;
	}
	/**
	 * Layer arguments are in thousandths and go through Fixed.fromMilli; the last four ints are
	 * narrowed to char.
	 */
	TextStyle(int i, int j, int k, int l, int i1, int j1, int k1, int l1,
			int i2, int j2, int k2) {
		fontLayer = Fixed.fromMilli(i);
		shadowLayer = Fixed.fromMilli(j);
		outlineLayer = Fixed.fromMilli(k);
		backgroundLayer = Fixed.fromMilli(l);
		spacing = i1;
		highlightLayer = Fixed.fromMilli(j1);
		underlineLayer = Fixed.fromMilli(k1);
		primaryChar = (char) l1;
		tertiaryChar = (char) j2;
		secondaryChar = (char) i2;
		quaternaryChar = (char) k2;
	}
}
