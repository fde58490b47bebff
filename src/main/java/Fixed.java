/**
 * Implements 16.16 fixed-point arithmetic on raw ints, so ONE is 65536. Most helpers are static
 * and take and return raw ints, and the Fixed wrapper only carries one such int in value. multiply
 * and divide use 64-bit intermediates and clamp to plus or minus MAX_VALUE when they detect a
 * wrap. The sine and cosine helpers take whole degrees, fold them into one quadrant and read a
 * 90-entry table. The radian helpers first convert to whole degrees through DEG_PER_RAD.
 */
class Fixed {
	int value;

	static final int fractionBits = 16;
	/**
	 * Static fields initialise in declaration order, so DEG_PER_RAD must stay below PI, which it
	 * reads. PI is built while ONE is still 0, so its divide skips the clamp branch.
	 */
	static final Fixed PI = Fixed.fromMilli(3142);
	static final int TWO_PI = Fixed.fromThousandths(6284);
	static final int ONE = Fixed.toFixed(1);
	static final int MAX_VALUE = 0x7FFFFFFF;

	// sin table for whole degrees 0..89: SIN_TABLE[x] = sin(x*PI/180.0)*65536
	static final int SIN_TABLE[] = {
		0,
		1144,
		2287,
		3430,
		4572,
		5712,
		6850,
		7987,
		9121,
		10252,
		11380,
		12505,
		13626,
		14742,
		15855,
		16962,
		18064,
		19161,
		20252,
		21336,
		22415,
		23486,
		24550,
		25607,
		26656,
		27697,
		28729,
		29753,
		30767,
		31772,
		32768,
		33754,
		34729,
		35693,
		36647,
		37590,
		38521,
		39441,
		40348,
		41243,
		42126,
		42995,
		43852,
		44695,
		45525,
		46341,
		47143,
		47930,
		48703,
		49461,
		50203,
		50931,
		51643,
		52339,
		53020,
		53684,
		54332,
		54963,
		55578,
		56175,
		56756,
		57319,
		57865,
		58393,
		58903,
		59396,
		59870,
		60326,
		60764,
		61183,
		61584,
		61966,
		62328,
		62672,
		62997,
		63303,
		63589,
		63856,
		64104,
		64332,
		64540,
		64729,
		64898,
		65048,
		65177,
		65287,
		65376,
		65446,
		65496,
		65526
	};

	static final Fixed fromMilli(int i) {
		return new Fixed(Fixed.fromThousandths(i));
	}

	// converts thousandths to fixed point
	static final int fromThousandths(int i) {
		// For 3142, major is 3 and minor is 142, giving 196608 plus divide(142<<16, 1000<<16) =
		// 9306, so the result is 205914. Negative input truncates toward zero, so both parts come
		// out negative.
		int major = i / 1000;
		int minor = i - (major * 1000);
		return Fixed.toFixed(major) + Fixed.divide(Fixed.toFixed(minor), Fixed.toFixed(1000));
	}

	static final int DEG_PER_RAD = Fixed.divide(Fixed.toFixed(180), Fixed.PI.value);

	Fixed() {
		value = 0;
	}

	Fixed(int i) {
		value = i;
	}

	int toInt() {
		return value >> fractionBits;
	}

	static final int intPart(int i) {
		return i >> fractionBits;
	}

	static final int floorInt(int i) {
		// An arithmetic shift rounds toward negative infinity, so -1.5 (-98304) gives -2.
		return i >> fractionBits;
	}

	static final Fixed fromInt(int i) {
		Fixed result = new Fixed();
		result.value = i << fractionBits;
		return result;
	}

	static final int toFixed(int i) {
		return i << fractionBits;
	}

	// saturates when the product of two values above one overflows
	static final int multiply(int a, int b) {
		int result = (int) (((long) a * (long) b) >> fractionBits);
		// When both magnitudes exceed one, a true product is larger than each of them, so a result
		// no larger than either means the cast wrapped. For 256.0 times 256.0, the product 2^32
		// casts to 0, so MAX_VALUE is returned.
		if (Fixed.abs(a) > Fixed.ONE && Fixed.abs(b) > Fixed.ONE) {
			if (Fixed.abs(result) <= Fixed.abs(a) || Fixed.abs(result) <= Fixed.abs(b)) {
				if (a < 0 && b < 0) {
					return Fixed.MAX_VALUE;
				} else if (a > 0 && b > 0) {
					return Fixed.MAX_VALUE;
				} else if (a < 0 && b > 0) {
					return -MAX_VALUE;
				} else if (a > 0 && b < 0) {
					return -MAX_VALUE;
				}
			}
		}
		return result;
	}

	static final int divide(int a, int b) {
		int result = (int) ((((long) a << (long) 32) / (long) b) >> fractionBits);
		// A value above one divided by one below one must grow, so a smaller result means a wrap.
		// For 30000.0 over 0.25, the result wraps negative and is clamped to MAX_VALUE. A b of 0
		// throws ArithmeticException.
		if (Fixed.abs(a) > Fixed.ONE && Fixed.abs(b) < Fixed.ONE) {
			if (Fixed.abs(result) < Fixed.abs(a)) {
				if (a > 0 && b > 0) {
					return Fixed.MAX_VALUE;
				} else if (a < 0 && b < 0) {
					return Fixed.MAX_VALUE;
				} else if (a > 0 && b < 0) {
					return -MAX_VALUE;
				} else if (a < 0 && b > 0) {
					return -MAX_VALUE;
				}
			}
		}
		return result;
	}

	static final int abs(int i) {
		if (i < 0)
			return i * -1;
		return i;
	}

	static final int sqrt(int num) {
		// Runs exactly ten Newton steps starting from num itself, so num must not be 0. For 4.0
		// (262144), the guesses go 163840, then 134348, and on toward 131072.
		int lastGuess = num;
		for (int count = 0; count < 10; count++) {
			lastGuess = ((lastGuess + Fixed.divide(num, lastGuess)) >> 1);
		}
		return lastGuess;
	}

	static final int sinDeg(int angle) {
		if (angle >= 360) {
			while (angle >= 360) {
				angle -= 360;
			}
		} else if (angle < 0) {
			while (angle < 0) {
				angle += 360;
			}
		}
		int value = 0;
		// The angle is in plain whole degrees, already folded into 0..359. The table covers 0..89
		// only, so 90 and 270 use ONE, and 200 reads -SIN_TABLE[20] = -22415.
		if (angle < 180) {
			if (angle < 90) {
				value = SIN_TABLE[angle];
			} else if (angle == 90) {
				value = ONE;
			} else {
				value = SIN_TABLE[180 - angle];
			}
		} else {
			if (angle < 270) {
				value = -SIN_TABLE[angle - 180];
			} else if (angle == 270) {
				value = -ONE;
			} else {
				value = -SIN_TABLE[360 - angle];
			}
		}
		return value;
	}

	static final int cosDeg(int degrees) {
		return sinDeg(degrees + 90);
	}

	static final int sinRad(int radians) {
		// The fraction of a degree is floored away, so 1 radian (65536) becomes 57 degrees and
		// reads SIN_TABLE[57].
		return sinDeg(Fixed.floorInt(Fixed.multiply(radians, DEG_PER_RAD)));
	}

	static final int cosRad(int radians) {
		return cosDeg(Fixed.floorInt(Fixed.multiply(radians, DEG_PER_RAD)));
	}

}
