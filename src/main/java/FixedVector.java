/**
 * Pairs two Fixed coordinates, copying raw values so the caller's Fixed objects are never shared.
 */
class FixedVector {
	Fixed x;
	Fixed y;

	FixedVector() {
		x = new Fixed(0);
		y = new Fixed(0);
	}

	FixedVector(Fixed pX, Fixed pY) {
		x = new Fixed(pX.value);
		y = new Fixed(pY.value);
	}

	FixedVector(int pX, int pY) {
		x = new Fixed(pX);
		y = new Fixed(pY);
	}
}
