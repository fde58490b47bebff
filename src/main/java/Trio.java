/**
 * Groups three Fixed values with an int mode; the Fixed constructor keeps the given objects, and
 * the int one converts each value through Fixed.fromMilli.
 */
class Trio {
	Fixed x;
	Fixed y;
	Fixed radius;
	int mode;

	Trio() {
		x = new Fixed();
		y = new Fixed();
		radius = new Fixed();
		mode = 0;
	}

	Trio(final Fixed a, final Fixed b, final Fixed c, final int s) {
		x = a;
		y = b;
		radius = c;
		mode = s;
	}

	Trio(final int a, final int b, final int c, final int s) {
		x = Fixed.fromMilli(a);
		y = Fixed.fromMilli(b);
		radius = Fixed.fromMilli(c);
		mode = s;
	}
}
