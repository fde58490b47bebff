/**
 * Holds the two integer constants 176 and 204, with a no-argument constructor.
 */
class Offsets {
	static final int FIRST_OFFSET = 176;
	static final int SECOND_OFFSET = 204;

	Offsets() {
	}
}
