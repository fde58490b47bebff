/**
 * Holds a pair of integer x and y coordinates.
 */
class Point {
	int x;
	int y;

	Point(int pX, int pY) {
		x = pX;
		y = pY;
	}
}
