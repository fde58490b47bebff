/**
 * Fixed-point geometry for collisions: segment crossing, circle-segment entry, hit-time scaling,
 * normalization, orientation, clamping and distance tests. Every int here is a Fixed value, so
 * products and quotients go through Fixed.multiply and Fixed.divide. The epsilons snap tiny
 * results to zero so that rounding cannot flip a sign test.
 */
class CollisionMath
{
  static final int ONE = Fixed.toFixed(1);
  static final int TWO = Fixed.toFixed(2);
  static final int THREE = Fixed.toFixed(3);
  static final int FOUR = Fixed.toFixed(4);
  static final int SMALL_EPSILON = Fixed.divide(ONE, Fixed.toFixed(1000));
  static final int EPSILON = Fixed.divide(ONE, Fixed.toFixed(10000));
  

  /**
   * Returns true and writes the crossing point to outX and outY, or returns false and leaves them
   * unset. Each segment becomes a line equation. d1 and d2, and then val and d3, give the side of
   * one line on which the other segment's endpoints lie; both ends on one side means there is no
   * crossing.
   */
  static final boolean segmentIntersection(int ax1, int ay1, int ax2, int ay2, int bx1, int by1, int bx2, int by2, Fixed outX, Fixed outY, boolean allowFlush)
  {
    int a = ay2 - ay1;
    int ab = ax1 - ax2;
    int bc = Fixed.multiply(ax2, ay1) - Fixed.multiply(ax1, ay2);
    int d1 = Fixed.multiply(a, bx1) + Fixed.multiply(ab, by1) + bc;
    int d2 = Fixed.multiply(a, bx2) + Fixed.multiply(ab, by2) + bc;
    
    if (Fixed.abs(d1) < EPSILON) {
      d1 = 0;
    }
    if (Fixed.abs(d2) < EPSILON) {
      d2 = 0;
    }
    if ((d1 > 0) && (d2 > 0)) {
      return false;
    }
    if ((d1 < 0) && (d2 < 0)) {
      return false;
    }
    
    int cd = by2 - by1;
    int dc = bx1 - bx2;
    int ef = Fixed.multiply(bx2, by1) - Fixed.multiply(bx1, by2);
    int val = Fixed.multiply(cd, ax1) + Fixed.multiply(dc, ay1) + ef;
    int d3 = Fixed.multiply(cd, ax2) + Fixed.multiply(dc, ay2) + ef;
    

    // For one sign of the cross product of the two directions, the crossing is rejected unless
    // allowFlush is set.
    if (Fixed.multiply(dc, a) - Fixed.multiply(ab, cd) > 0)
    {
      if (!allowFlush) {
        return false;
      }
    }
    if (Fixed.abs(val) < EPSILON) {
      val = 0;
    }
    if (Fixed.abs(d3) < EPSILON) {
      d3 = 0;
    }
    if ((val > 0) && (d3 > 0)) {
      return false;
    }
    if ((val < 0) && (d3 < 0)) {
      return false;
    }
    
    // fb is the determinant of the two line equations. When it is near zero the lines are parallel
    // and have no single crossing point.
    int fb = Fixed.multiply(a, dc) - Fixed.multiply(cd, ab);
    if (Fixed.abs(fb) < EPSILON) {
      return false;
    }
    
    outX.value = 
      Fixed.divide(
      Fixed.multiply(ab, ef) - Fixed.multiply(dc, bc), fb);
    outY.value = 
      Fixed.divide(
      Fixed.multiply(cd, bc) - Fixed.multiply(a, ef), fb);
    
    return true;
  }
  
  /**
   * ax1 and ax2 are the segment's start x and y, ay1 and ay2 its end x and y, and xi and yi the
   * circle's center. After a bounding-box rejection, it solves the quadratic in t and keeps the
   * smaller root, where the segment first enters the circle. A start point inside the circle makes
   * that root negative, so the call returns false.
   */
  static final boolean circleSegmentIntersection(int ax1, int ax2, int ay1, int ay2, int xi, int yi, int r, Fixed outX, Fixed outY)
  {
    if (xi + r < ax1) {
      if (xi + r < ay1) {
        return false;
      }
    }
    if (xi - r > ax1) {
      if (xi - r > ay1) {
        return false;
      }
    }
    if (yi + r < ax2) {
      if (yi + r < ay2) {
        return false;
      }
    }
    if (yi - r > ax2) {
      if (yi - r > ay2) {
        return false;
      }
    }
    int dx = ay1 - ax1;
    int dy = ay2 - ax2;
    int fx = ax1 - xi;
    int fy = ax2 - yi;
    
    int fd = Fixed.multiply(dx, dx) + Fixed.multiply(dy, dy);
    int fdf = Fixed.multiply(fx, dx) + Fixed.multiply(fy, dy) << 1;
    int ff_r2 = Fixed.multiply(fx, fx) + Fixed.multiply(fy, fy) - Fixed.multiply(r, r);
    
    int discriminant = Fixed.multiply(fdf, fdf) - (Fixed.multiply(fd, ff_r2) << 2);
    if (discriminant < SMALL_EPSILON) {
      return false;
    }
    int t = 
      Fixed.divide(-fdf - Fixed.sqrt(discriminant), fd << 1);
    if ((t < 0) || (t > ONE)) {
      return false;
    }
    outX.value = (ax1 + Fixed.multiply(t, dx));
    outY.value = (ax2 + Fixed.multiply(t, dy));
    return true;
  }
  
  static final int hitTime(int height, int x1, int y1, int x2, int y2, int worldX, int worldY)
  {
    int dx = x2 - x1;
    int dy = y2 - y1;
    int t;
    if (Fixed.abs(dx) > Fixed.abs(dy))
    {
      // Divides along the axis with the larger change. Example: with dx 4, dy 1 and worldX - x1 of
      // 1, t is 0.25, and a height of 8 gives 2. Results above height are capped, and results
      // below SMALL_EPSILON, negatives included, become 0.
      t = Fixed.divide(worldX - x1, dx);
    }
    else
    {
      t = Fixed.divide(worldY - y1, dy);
    }
    int intersect = Fixed.multiply(height, t);
    if (intersect < height) {
      intersect = intersect;
    } else {
      intersect = height;
    }
    if (intersect < SMALL_EPSILON) {
      intersect = 0;
    }
    return intersect;
  }
  
  static final void normalize(Fixed dx, Fixed dy)
  {
    int mag = Fixed.sqrt(Fixed.multiply(dx.value, dx.value) + Fixed.multiply(dy.value, dy.value));
    dx.value = Fixed.divide(dx.value, mag);
    dy.value = Fixed.divide(dy.value, mag);
  }
  
  static final boolean isClockwise(FixedVector p1, FixedVector p2, FixedVector p3)
  {
    // True when the cross product of p1 - p2 and p3 - p2 is positive.
    return Fixed.multiply(p1.x.value - p2.x.value, p3.y.value - p2.y.value) > 
      Fixed.multiply(p1.y.value - p2.y.value, p3.x.value - p2.x.value);
  }
  
  static final void clampToRange(Fixed out, int a, int b)
  {
    // a and b may come in either order.
    int min = a < b ? a : b;
    int max = a > b ? a : b;
    out.value = (out.value < max ? out.value : max);
    out.value = (out.value > min ? out.value : min);
  }
  
  static final boolean isWithinDistance(int x, int y, int xi, int yi, int r)
  {
    // Compares squared distances to avoid a square root; a point exactly r away counts as outside.
    return Fixed.multiply(x - xi, x - xi) + Fixed.multiply(y - yi, y - yi) < Fixed.multiply(r, r);
  }
  
  static final int min(int a, int b)
  {
    return a <= b ? a : b;
  }
  
  static final int max(int a, int b)
  {
    return a >= b ? a : b;
  }
}
