class Trio {
	Fixed first;
	Fixed second;
	Fixed third;
	int mode;

	/**
	 * Creates three new Fixed values with mode 0.
	 */
	Trio() {
		first = new Fixed();
		second = new Fixed();
		third = new Fixed();
		mode = 0;
	}

	Trio(final Fixed a, final Fixed b, final Fixed c, final int s) {
		first = a;
		second = b;
		third = c;
		mode = s;
	}

	/**
	 * Each int is converted with Fixed.fromMilli before being stored.
	 */
	Trio(final int a, final int b, final int c, final int s) {
		first = Fixed.fromMilli(a);
		second = Fixed.fromMilli(b);
		third = Fixed.fromMilli(c);
		mode = s;
	}
}
