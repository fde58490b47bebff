/**
 * Models one flipper that rotates about a pivot between a rest angle and an up angle. The
 * constructor lays out the edges in local coordinates, rotates them into place with updateBounds
 * and stores ten snapshots of the tip circle and the top (ownState) and bottom (shadow) edges
 * across the swing. snapToFrame copies a snapshot back each tick instead of redoing trig.
 * startMoving and stopMoving set the pressed, swingingUp and returning flags that update reads to
 * advance angle. While swinging up with collide set, update moves the ball off the top edge or tip
 * and sets its acceleration from score, and isInSweep tests points against the wedge that
 * computeZones builds.
 */
final class Trajectory {
    /**
     * Side 0 mirrors side 1: it swings toward lower angles and uses negated y offsets for its
     * edges.
     */
    static final int SIDE_FIRST = 0;
    static final int SIDE_SECOND = 1;
    static final Fixed SPEED_HIGH = Fixed.fromMilli(13000);
    static final Fixed SPEED_MID = Fixed.fromMilli(9500);
    static final Fixed SIZE_SMALL = Fixed.fromMilli(3000);
    static final Fixed TIP_RADIUS = Fixed.fromMilli(3000);
    static final Fixed LENGTH = Fixed.fromMilli(13000);
    static final Fixed MIN_REACH = Fixed.fromMilli(4000);

    int side;
    Trio pivot;
    Trio tip;
    TextStyle ownState;
    TextStyle shadow;
    Trio[] tipFrames;
    TextStyle[] stateFrames;
    TextStyle[] shadowFrames;
    boolean pressed;
    boolean swingingUp;
    boolean returning;
    /**
     * upAngle and restAngle are the clamp limits for angle. Side 0 goes from 0.606 at rest to
     * -0.393 up and side 1 from 2.536 to 3.534, so angleRange is -0.999 or 0.998 and its sign
     * matches upSpeed.
     */
    int upAngle;
    int restAngle;
    int angleRange;
    Fixed angle;
    int upSpeed;
    int downSpeed;
    int length;
    /**
     * lengthSq, minReachSq and reachSq are kept squared so distance tests against the pivot need
     * no square root.
     */
    int lengthSq;
    int minReach;
    int minReachSq;
    int invLength;
    /**
     * Local edges before rotation, with S and L being 3 and 13 after fromMilli: on side 0 the top
     * runs (-3,-3) to (13,-3) with normal (0,-1) and the bottom runs (13,3) to (-3,3) with normal
     * (0,1). Side 1 swaps the endpoint order along with the normal sign, so both sides keep the
     * same winding for isClockwise.
     */
    FixedVector topStart;
    FixedVector topEnd;
    FixedVector topNormal;
    /**
     * Tip circle centre in local space: x is L - R = 10 and y works out to 0 on both sides, so the
     * circle of radius 3 ends exactly at length 13.
     */
    FixedVector tipOffset;
    FixedVector bottomStart;
    FixedVector bottomEnd;
    FixedVector bottomNormal;
    FixedVector upZoneStart;
    FixedVector upZoneEnd;
    FixedVector restZoneStart;
    FixedVector restZoneEnd;
    int reachSq;
    int invReachSq;
    /**
     * swingTime is the time a full upswing takes at upSpeed, |angleRange / upSpeed|, about 0.999 /
     * 13 ≈ 0.077; impulseScale grows as swingTime shrinks.
     */
    int swingTime;
    int contactRadius;
    int impulseScale;

    /**
     * oneThird scales the impulse in update and sets the near-pivot threshold in score.
     */
    int oneThird = Fixed.divide(Fixed.toFixed(1), Fixed.toFixed(3));
    /**
     * Scratch values that update reuses for its working values, so it needs no new objects for
     * them.
     */
    Fixed pushX = new Fixed();
    Fixed pushY = new Fixed();
    FixedVector edgeStart = new FixedVector(0, 0);
    FixedVector edgeEnd = new FixedVector(0, 0);
    FixedVector shadowStart = new FixedVector(0, 0);
    FixedVector shadowEnd = new FixedVector(0, 0);
    Fixed dirX = new Fixed();
    Fixed dirY = new Fixed();

    static final int FRAME_COUNT = 10;

    static final class Counter {
        int count = 0;
    }


    Trajectory(int side, FixedVector origin) {
        // The signs are opposite because the upswing and the return turn the angle in opposite
        // directions; side 0 swings toward negative angles.
        this.upSpeed = Fixed.multiply(SPEED_HIGH.value, Fixed.toFixed(side == 0 ? -1 : 1));
        this.downSpeed = Fixed.multiply(SPEED_MID.value, Fixed.toFixed(side == 0 ? 1 : -1));
        this.length = LENGTH.value;
        this.lengthSq = Fixed.multiply(this.length, this.length);
        this.minReach = MIN_REACH.value;
        this.minReachSq = Fixed.multiply(this.minReach, this.minReach);
        this.invLength = Fixed.divide(Fixed.toFixed(1), this.length);

        this.side = side;
        this.upAngle = side == 0 ? Fixed.fromThousandths(-393) : Fixed.fromThousandths(3534);
        this.restAngle = side == 0 ? Fixed.fromThousandths(606) : Fixed.fromThousandths(2536);
        this.angleRange = this.upAngle - this.restAngle;
        this.angle = new Fixed(this.restAngle);
        this.topStart = new FixedVector(side == 0 ? new Fixed(-SIZE_SMALL.value) : new Fixed(this.length), side == 0 ? new Fixed(-SIZE_SMALL.value) : SIZE_SMALL);
        this.topEnd = new FixedVector(side == 0 ? new Fixed(this.length) : new Fixed(-SIZE_SMALL.value), side == 0 ? new Fixed(-SIZE_SMALL.value) : SIZE_SMALL);
        this.topNormal = new FixedVector(Fixed.fromInt(0), side == 0 ? Fixed.fromInt(-1) : Fixed.fromInt(1));
        this.tipOffset = new FixedVector(new Fixed(this.length - TIP_RADIUS.value), side == 0 ? new Fixed(this.topEnd.y.value + TIP_RADIUS.value) : new Fixed(this.topStart.y.value - TIP_RADIUS.value));
        this.bottomStart = new FixedVector(side == 0 ? new Fixed(this.length) : new Fixed(-SIZE_SMALL.value), side == 0 ? SIZE_SMALL : new Fixed(-SIZE_SMALL.value));
        this.bottomEnd = new FixedVector(side == 0 ? new Fixed(-SIZE_SMALL.value) : new Fixed(this.length), side == 0 ? SIZE_SMALL : new Fixed(-SIZE_SMALL.value));
        this.bottomNormal = new FixedVector(Fixed.fromInt(0), side == 0 ? Fixed.fromInt(1) : Fixed.fromInt(-1));
        this.reachSq = Fixed.multiply(this.length + TIP_RADIUS.value, this.length + TIP_RADIUS.value);
        this.invReachSq = Fixed.divide(Fixed.toFixed(1), this.reachSq);
        this.swingTime = Fixed.abs(Fixed.divide(this.angleRange, this.upSpeed));
        this.impulseScale = Fixed.multiply(Fixed.divide(Fixed.PI.value + Fixed.fromThousandths(524), this.swingTime), Fixed.toFixed(5));
        this.pressed = false;
        this.swingingUp = false;
        this.returning = false;
        this.pivot = new Trio();
        this.pivot.x.value = origin.x.value;
        this.pivot.y.value = origin.y.value;
        this.pivot.radius.value = SIZE_SMALL.value;
        this.tip = new Trio();
        this.tip.radius.value = TIP_RADIUS.value;
        // contactRadius sits 0.010 beyond the tip radius, so a ball placed on the tip circle
        // starts just outside it.
        this.contactRadius = this.tip.radius.value + Fixed.fromThousandths(10);
        this.ownState = new TextStyle();
        this.shadow = new TextStyle();
        this.computeZones();
        this.updateBounds();

        // all parts of one flipper share the same tag, which differs per side
        this.ownState.spacing = 16646144 + this.side;
        this.shadow.spacing = this.ownState.spacing;
        this.tip.mode = this.ownState.spacing;

        this.tipFrames = new Trio[FRAME_COUNT];
        this.stateFrames = new TextStyle[FRAME_COUNT];
        this.shadowFrames = new TextStyle[FRAME_COUNT];

        // step = swingTime / 9, so nine steps of upSpeed * step cover angleRange and frame 9 lands
        // on upAngle, with the clamp absorbing rounding.
        int step = Fixed.divide(this.swingTime, Fixed.toFixed(FRAME_COUNT - 1));

        // precompute the geometry for evenly spaced positions along the swing
        for (int frame = 0; frame < FRAME_COUNT; ++frame) {
            this.tipFrames[frame] = new Trio();
            this.stateFrames[frame] = new TextStyle();
            this.shadowFrames[frame] = new TextStyle();
            // Each frame records the pose at the current angle before stepping. Only positions and
            // normals are copied, so snapToFrame never overwrites the tags or the tip radius in
            // the live objects.
            this.updateBounds();
            this.tip.mode = 16646144 + this.side;
            this.shadow.spacing = this.tip.mode;
            this.ownState.spacing = this.tip.mode;
            this.tipFrames[frame].y.value = this.tip.y.value;
            this.tipFrames[frame].x.value = this.tip.x.value;
            this.stateFrames[frame].x1.value = this.ownState.x1.value;
            this.stateFrames[frame].y1.value = this.ownState.y1.value;
            this.stateFrames[frame].x2.value = this.ownState.x2.value;
            this.stateFrames[frame].y2.value = this.ownState.y2.value;
            this.stateFrames[frame].normalX.value = this.ownState.normalX.value;
            this.stateFrames[frame].normalY.value = this.ownState.normalY.value;
            this.shadowFrames[frame].x1.value = this.shadow.x1.value;
            this.shadowFrames[frame].y1.value = this.shadow.y1.value;
            this.shadowFrames[frame].x2.value = this.shadow.x2.value;
            this.shadowFrames[frame].y2.value = this.shadow.y2.value;
            this.shadowFrames[frame].normalX.value = this.shadow.normalX.value;
            this.shadowFrames[frame].normalY.value = this.shadow.normalY.value;
            int delta = Fixed.multiply(this.upSpeed, step);
            this.angle.value += delta;
            CollisionMath.clampToRange(this.angle, this.upAngle, this.restAngle);
        }

        // Returns to rest so the live geometry matches the idle pose after the frame pass moved it
        // to upAngle.
        this.angle.value = this.restAngle;
        this.updateBounds();
    }

    /**
     * Repeated presses while the button is held do nothing; a press during the return clears
     * returning and swings up again from the current angle.
     */
    void startMoving() {
        if (!this.pressed) {
            this.pressed = true;
            this.swingingUp = true;
            this.returning = false;
        }
    }

    /**
     * If the upswing is still running, returning is left for update to set once upAngle is
     * reached, so a quick tap still completes the full swing.
     */
    void stopMoving() {
        this.pressed = false;
        if (!this.swingingUp) {
            this.returning = true;
        }
    }

    boolean isActive() {
        return this.swingingUp || this.returning;
    }

    /**
     * With swingingUp or force set, strength grows with distance from the pivot as sqrt(distSq /
     * reachSq) * impulseScale, reaching impulseScale at full reach. The result is that strength
     * times the dot of the given direction with the top-edge normal, or 0 when they face apart.
     * While returning, the bottom-edge normal and a fixed factor of 50 are used instead, and a
     * resting flipper gives 0.
     */
    int score(int x, int y, Fixed normalX, Fixed normalY, boolean force) {
        if (this.swingingUp || force) {
            int dx = x - this.pivot.x.value;
            int dy = y - this.pivot.y.value;
            int distSq = Fixed.multiply(dx, dx) + Fixed.multiply(dy, dy);
            int strength = Fixed.sqrt(Fixed.multiply(distSq, this.invReachSq));
            strength = Fixed.multiply(strength, this.impulseScale);
            // weaken hits close to the pivot
            if (distSq < Fixed.multiply(this.reachSq, this.oneThird)) {
                // Inside distSq < reachSq / 3, strength is cut by the share distSq / (3 reachSq);
                // at distSq 64 with reachSq 256 it drops by 1/12.
                strength -= Fixed.multiply(Fixed.multiply(strength, distSq), Fixed.multiply(this.invReachSq, this.oneThird));
            }

            int dot = Fixed.multiply(this.ownState.normalX.value, normalX.value) + Fixed.multiply(this.ownState.normalY.value, normalY.value);
            if (dot <= 0) {
                return 0;
            }
            return Fixed.multiply(strength, dot);
        }
        if (this.returning) {
            int dx = x - this.pivot.x.value;
            int dy = y - this.pivot.y.value;
            int distSq = Fixed.multiply(dx, dx) + Fixed.multiply(dy, dy);
            int strength = Fixed.multiply(Fixed.sqrt(Fixed.multiply(distSq, this.invReachSq)), Fixed.toFixed(50));
            int dot = Fixed.multiply(this.shadow.normalX.value, normalX.value) + Fixed.multiply(this.shadow.normalY.value, normalY.value);
            if (dot <= 0) {
                return 0;
            }
            return Fixed.multiply(strength, dot);
        }
        return 0;
    }

    int getPosition() {
        return this.angle.value;
    }

    /**
     * Edge lines at the two end angles, widened by the tip radius at the far end; isInSweep uses
     * them to bound the swept wedge. Only pivot, edge offsets and tip radius feed in, so this must
     * run again if any of them changes.
     */
    void computeZones() {
        Fixed cos = new Fixed(Fixed.cosRad(this.upAngle));
        Fixed sin = new Fixed(Fixed.sinRad(this.upAngle));
        this.upZoneStart = new FixedVector();
        this.upZoneEnd = new FixedVector();
        this.upZoneStart.x.value = this.pivot.x.value + Fixed.multiply(this.topStart.x.value + (this.side == 0 ? 0 : this.tip.radius.value), cos.value) - Fixed.multiply(this.topStart.y.value, sin.value);
        this.upZoneStart.y.value = this.pivot.y.value + Fixed.multiply(this.topStart.x.value + (this.side == 0 ? 0 : this.tip.radius.value), sin.value) + Fixed.multiply(this.topStart.y.value, cos.value);
        this.upZoneEnd.x.value = this.pivot.x.value + Fixed.multiply(this.topEnd.x.value + (this.side == 0 ? this.tip.radius.value : 0), cos.value) - Fixed.multiply(this.topEnd.y.value, sin.value);
        this.upZoneEnd.y.value = this.pivot.y.value + Fixed.multiply(this.topEnd.x.value + (this.side == 0 ? this.tip.radius.value : 0), sin.value) + Fixed.multiply(this.topEnd.y.value, cos.value);
        // The rest-side line uses the bottom edge at restAngle, widened by the tip radius at its
        // own far end.
        cos = new Fixed(Fixed.cosRad(this.restAngle));
        sin = new Fixed(Fixed.sinRad(this.restAngle));
        this.restZoneStart = new FixedVector();
        this.restZoneStart.x.value = this.pivot.x.value + Fixed.multiply(this.bottomStart.x.value + (this.side == 0 ? this.tip.radius.value : 0), cos.value) - Fixed.multiply(this.bottomStart.y.value, sin.value);
        this.restZoneStart.y.value = this.pivot.y.value + Fixed.multiply(this.bottomStart.x.value + (this.side == 0 ? this.tip.radius.value : 0), sin.value) + Fixed.multiply(this.bottomStart.y.value, cos.value);
        this.restZoneEnd = new FixedVector();
        this.restZoneEnd.x.value = this.pivot.x.value + Fixed.multiply(this.bottomEnd.x.value + (this.side == 0 ? 0 : this.tip.radius.value), cos.value) - Fixed.multiply(this.bottomEnd.y.value, sin.value);
        this.restZoneEnd.y.value = this.pivot.y.value + Fixed.multiply(this.bottomEnd.x.value + (this.side == 0 ? 0 : this.tip.radius.value), sin.value) + Fixed.multiply(this.bottomEnd.y.value, cos.value);
    }

    void updateBounds() {
        // Rotates each local point p by angle about the pivot: pivot + (px cos - py sin, px sin +
        // py cos). Normals get the rotation without the pivot.
        int cos = Fixed.cosRad(this.angle.value);
        int sin = Fixed.sinRad(this.angle.value);
        this.tip.x.value = this.pivot.x.value + Fixed.multiply(this.tipOffset.x.value, cos) - Fixed.multiply(this.tipOffset.y.value, sin);
        this.tip.y.value = this.pivot.y.value + Fixed.multiply(this.tipOffset.x.value, sin) + Fixed.multiply(this.tipOffset.y.value, cos);
        this.ownState.x1.value = this.pivot.x.value + Fixed.multiply(this.topStart.x.value, cos) - Fixed.multiply(this.topStart.y.value, sin);
        this.ownState.y1.value = this.pivot.y.value + Fixed.multiply(this.topStart.x.value, sin) + Fixed.multiply(this.topStart.y.value, cos);
        this.ownState.x2.value = this.pivot.x.value + Fixed.multiply(this.topEnd.x.value, cos) - Fixed.multiply(this.topEnd.y.value, sin);
        this.ownState.y2.value = this.pivot.y.value + Fixed.multiply(this.topEnd.x.value, sin) + Fixed.multiply(this.topEnd.y.value, cos);
        this.ownState.normalX.value = Fixed.multiply(this.topNormal.x.value, cos) - Fixed.multiply(this.topNormal.y.value, sin);
        this.ownState.normalY.value = Fixed.multiply(this.topNormal.x.value, sin) + Fixed.multiply(this.topNormal.y.value, cos);
        this.shadow.x1.value = this.pivot.x.value + Fixed.multiply(this.bottomStart.x.value, cos) - Fixed.multiply(this.bottomStart.y.value, sin);
        this.shadow.y1.value = this.pivot.y.value + Fixed.multiply(this.bottomStart.x.value, sin) + Fixed.multiply(this.bottomStart.y.value, cos);
        this.shadow.x2.value = this.pivot.x.value + Fixed.multiply(this.bottomEnd.x.value, cos) - Fixed.multiply(this.bottomEnd.y.value, sin);
        this.shadow.y2.value = this.pivot.y.value + Fixed.multiply(this.bottomEnd.x.value, sin) + Fixed.multiply(this.bottomEnd.y.value, cos);
        this.shadow.normalX.value = Fixed.multiply(this.bottomNormal.x.value, cos) - Fixed.multiply(this.bottomNormal.y.value, sin);
        this.shadow.normalY.value = Fixed.multiply(this.bottomNormal.x.value, sin) + Fixed.multiply(this.bottomNormal.y.value, cos);
    }

    /**
     * Snaps live geometry to the nearest lower precomputed frame instead of working out trig every
     * tick. The fraction (angle - rest) / range runs from 0 to 1 and the frames lie nine steps
     * apart, so times 9 gives frames 0..9; halfway through gives frame 4.
     */
    void snapToFrame() {
        int frame = Fixed.floorInt(Fixed.multiply(Fixed.divide(this.angle.value - this.restAngle, this.angleRange), Fixed.toFixed(FRAME_COUNT - 1)));
        // The clamps guard against rounding that could take the index just outside 0..9.
        if (frame < 0) {
            frame = 0;
        }
        if (frame > FRAME_COUNT - 1) {
            frame = FRAME_COUNT - 1;
        }
        this.tip.x.value = this.tipFrames[frame].x.value;
        this.tip.y.value = this.tipFrames[frame].y.value;
        this.ownState.x1.value = this.stateFrames[frame].x1.value;
        this.ownState.y1.value = this.stateFrames[frame].y1.value;
        this.ownState.x2.value = this.stateFrames[frame].x2.value;
        this.ownState.y2.value = this.stateFrames[frame].y2.value;
        this.ownState.normalX.value = this.stateFrames[frame].normalX.value;
        this.ownState.normalY.value = this.stateFrames[frame].normalY.value;
        this.shadow.x1.value = this.shadowFrames[frame].x1.value;
        this.shadow.y1.value = this.shadowFrames[frame].y1.value;
        this.shadow.x2.value = this.shadowFrames[frame].x2.value;
        this.shadow.y2.value = this.shadowFrames[frame].y2.value;
        this.shadow.normalX.value = this.shadowFrames[frame].normalX.value;
        this.shadow.normalY.value = this.shadowFrames[frame].normalY.value;
    }

    Trio getTip() {
        return this.tip;
    }

    TextStyle getOwnState() {
        return this.ownState;
    }

    TextStyle getShadow() {
        return this.shadow;
    }

    /**
     * A point is in the sweep when it lies on the non-clockwise side of both zone lines and
     * strictly inside the reach circle of radius length + tip radius about the pivot.
     */
    boolean isInSweep(FixedVector previous, FixedVector point) {
        return !CollisionMath.isClockwise(point, this.upZoneStart, this.upZoneEnd) && !CollisionMath.isClockwise(point, this.restZoneStart, this.restZoneEnd) && (Fixed.multiply(point.x.value - this.pivot.x.value, point.x.value - this.pivot.x.value) + Fixed.multiply(point.y.value - this.pivot.y.value, point.y.value - this.pivot.y.value) < this.reachSq);
    }

    void update(int dt, BlockOptimizer ball, boolean collide) {
        if (this.swingingUp) {
            // For example, side 0 with dt 0.01 turns the angle by -0.13 per call until the clamp
            // stops it at upAngle.
            int delta = Fixed.multiply(this.upSpeed, dt);
            this.angle.value += delta;
            CollisionMath.clampToRange(this.angle, this.upAngle, this.restAngle);
            // Reaching upAngle ends the upswing; if the button was already released, the return
            // starts at once.
            if (this.angle.value == this.upAngle) {
                this.swingingUp = false;
                if (!this.pressed) {
                    this.returning = true;
                }
            }
            boolean wasCrossed = false;
            this.pushX.value = 0;
            this.pushY.value = 0;
            if (collide) {
                // The bottom edge is saved before snapToFrame moves the flipper, so wasCrossed
                // tells whether the ball was already under the flipper.
                this.shadowStart.x.value = this.shadow.x1.value;
                this.shadowStart.y.value = this.shadow.y1.value;
                this.shadowEnd.x.value = this.shadow.x2.value;
                this.shadowEnd.y.value = this.shadow.y2.value;
                wasCrossed = CollisionMath.isClockwise(ball.currentPoint(), this.shadowStart, this.shadowEnd) && Fixed.multiply(ball.startX.value - this.pivot.x.value, ball.startX.value - this.pivot.x.value) + Fixed.multiply(ball.startY.value - this.pivot.y.value, ball.startY.value - this.pivot.y.value) < Fixed.multiply(this.length, this.length);
                // The push direction starts as the top-edge normal from before the move.
                this.pushX.value = this.ownState.normalX.value;
                this.pushY.value = this.ownState.normalY.value;
            }
            // Frames are snapped even when collide is false, so the live geometry always follows
            // angle.
            this.snapToFrame();
            if (collide) {
                this.edgeStart.x.value = this.ownState.x1.value;
                this.edgeStart.y.value = this.ownState.y1.value;
                this.edgeEnd.x.value = this.ownState.x2.value;
                this.edgeEnd.y.value = this.ownState.y2.value;
                // A hit needs the ball not already below the flipper and lying on the
                // non-clockwise side of the moved top edge.
                if (!wasCrossed && !CollisionMath.isClockwise(ball.currentPoint(), this.edgeStart, this.edgeEnd)) {
                    int distSq = Fixed.multiply(ball.startX.value - this.pivot.x.value, ball.startX.value - this.pivot.x.value) + Fixed.multiply(ball.startY.value - this.pivot.y.value, ball.startY.value - this.pivot.y.value);
                    // Within length of the pivot the ball meets the flat edge; farther out, only
                    // the tip circle can catch it.
                    if (distSq < this.lengthSq) {
                        // predict where the ball meets the flipper surface
                        int hitX = ball.startX.value + Fixed.multiply(ball.initialDeltaX.value, dt) + Fixed.multiply(Fixed.multiply(ball.initialSlopeX.value >> 1, dt), dt);
                        // hitX advances the ball by initialDeltaX * dt plus half of initialSlopeX
                        // * dt squared. hitY interpolates the top edge at the ball's start x (an
                        // edge from (0,0) to (10,-5) gives -2 at x 4), then adds 0.010 along the
                        // normal to lift the ball off it.
                        int hitY = this.ownState.y1.value + Fixed.divide(Fixed.multiply(this.ownState.y2.value - this.ownState.y1.value, ball.startX.value - this.ownState.x1.value), this.ownState.x2.value - this.ownState.x1.value) + Fixed.multiply(Fixed.fromThousandths(10), this.ownState.normalY.value);
                        ball.setPosition(hitX, hitY);
                        // Past minReach (4), the push tilts along x by (dist - 4) / 13 with the
                        // side's sign, so a hit at dist 10 adds about 0.46 before renormalizing.
                        if (distSq > this.minReachSq) {
                            int dist = Fixed.sqrt(distSq);
                            if (this.side == 1) {
                                this.pushX.value -= Fixed.multiply(dist - this.minReach, this.invLength);
                            } else {
                                this.pushX.value += Fixed.multiply(dist - this.minReach, this.invLength);
                            }
                            CollisionMath.normalize(this.pushX, this.pushY);
                        }
                        // The impulse is a third of the forced score, and side 1 mirrors the x
                        // terms.
                        int impulse = Fixed.multiply(this.score(hitX, hitY, this.pushX, this.pushY, true), this.oneThird);
                        if (this.side == 1) {
                            ball.initialAccelX.value = Fixed.multiply(ball.initialAccelX.value, -this.pushX.value);
                            ball.initialAccelX.value -= impulse;
                        } else {
                            ball.initialAccelX.value = Fixed.multiply(ball.initialAccelX.value, this.pushX.value);
                            ball.initialAccelX.value += impulse;
                        }
                        ball.initialAccelY.value = Fixed.multiply(ball.initialAccelY.value, -this.pushY.value);
                        ball.initialAccelY.value -= impulse;
                    } else if (CollisionMath.isWithinDistance(ball.getStartX(), ball.getStartY(), this.tip.x.value, this.tip.y.value, this.tip.radius.value)) {
                        // On a tip hit the ball moves to contactRadius along the line from the tip
                        // centre. Adding the top normal twice before renormalizing biases the
                        // direction toward it: from (1,0) with normal (0,-1) the result is
                        // (1,-2)/√5 ≈ (0.447,-0.894).
                        this.dirX.value = ball.startX.value - this.tip.x.value;
                        this.dirY.value = ball.startY.value - this.tip.y.value;
                        CollisionMath.normalize(this.dirX, this.dirY);
                        int contactX = this.tip.x.value + Fixed.multiply(this.dirX.value, this.contactRadius);
                        int contactY = this.tip.y.value + Fixed.multiply(this.dirY.value, this.contactRadius);
                        this.dirX.value += this.ownState.normalX.value;
                        this.dirY.value += this.ownState.normalY.value;
                        this.dirX.value += this.ownState.normalX.value;
                        this.dirY.value += this.ownState.normalY.value;
                        CollisionMath.normalize(this.dirX, this.dirY);
                        ball.setPosition(contactX, contactY);
                        // Unlike the edge case, a tip hit replaces the ball's acceleration
                        // outright instead of scaling the old value.
                        int strength = this.score(contactX, contactY, this.dirX, this.dirY, true);
                        if (this.side == 1) {
                            ball.initialAccelX.value = -Fixed.multiply(strength, this.dirX.value);
                        } else {
                            ball.initialAccelX.value = Fixed.multiply(strength, this.dirX.value);
                        }
                        ball.initialAccelY.value = Fixed.multiply(strength, this.dirY.value);
                    }
                }
            }
        } else if (this.returning) {
            // The return moves the angle by downSpeed * dt toward restAngle; landing on it ends
            // the return, and the flipper then stays idle until startMoving.
            this.angle.value += Fixed.multiply(this.downSpeed, dt);
            CollisionMath.clampToRange(this.angle, this.upAngle, this.restAngle);
            if (this.angle.value == this.restAngle) {
                this.returning = false;
            }
            this.snapToFrame();
        }
    }
}
