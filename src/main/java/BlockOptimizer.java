/**
 * Moves a single point body through one time step under constant acceleration, finds the earliest
 * contact with segments and circles from CoreBase and from the two Trajectory objects, and then
 * slides along the surface or reflects its velocity. move drives everything: it calls searchBoth
 * or searchFrom to predict the end point, and these call the scan methods. The scan methods call
 * the try methods, which record hits in the two-entry slots array. The try methods share state
 * through best, currentSlot and status, and each scan starts from the slot state left by the scan
 * before it in the same pass. After a contact, move reflects and damps the velocity and may
 * dispatch events through CoreBase; setPosition then stores the new point and places the sprite on
 * screen.
 */
final class BlockOptimizer {
    /**
     * Values of status: MODE_NONE means no hit in this pass, MODE_ONE a hit recorded by a try
     * method, MODE_TWO a time-zero contact to slide along, and MODE_THREE two time-zero contacts
     * at once.
     */
    static final int MODE_NONE = 0;
    static final int MODE_ONE = 1;
    static final int MODE_TWO = 2;
    static final int MODE_THREE = 3;

    /**
     * Receives the pixel position computed in setPosition.
     */
    GridCell sprite;

    /**
     * Two reusable hit records. The newest winner goes into currentSlot and the previous winner
     * stays in the other entry, which lets move detect two contacts at the same moment.
     */
    Candidate[] slots;
    /**
     * Index of the slot holding the earliest hit found so far in this pass; it is meaningful only
     * when that slot's kind is not KIND_ZERO.
     */
    int currentSlot;
    /**
     * Earliest hit so far, or null when a scan starts with currentSlot empty; each try method
     * compares against this field and overwrites it.
     */
    Candidate best;

    /**
     * Current position in world units; reset and the two setPosition overloads are the only
     * writers.
     */
    final Fixed startX;
    final Fixed startY;
    /**
     * Current velocity, read and written by move and by the public setters; it becomes the start
     * velocity of the next step.
     */
    final Fixed initialDeltaX;
    final Fixed initialDeltaY;
    /**
     * Velocity at the start of the step being searched; move copies initialDelta into it and may
     * project it onto a surface tangent.
     */
    final Fixed initialAccelX;
    final Fixed initialAccelY;
    /**
     * Acceleration over the step; move resets it to (0, GRAVITY) on each call and may project it
     * onto a surface tangent while sliding.
     */
    final Fixed initialSlopeX;
    final Fixed initialSlopeY;

    int status;

    /**
     * Moving obstacles: scanBranches tests their segments and tip circle, and their score gives
     * the push speed of a contact with them.
     */
    final Trajectory left;
    final Trajectory right;

    /**
     * Two fixed segments from the style table, tested on every scanDefaults call with no
     * bounding-box filter.
     */
    final TextStyle firstRule;
    final TextStyle secondRule;

    /**
     * Sub-step length used by searchBoth when the sweep reaches a trajectory, 0.012 of a length
     * unit per chunk.
     */
    static final int BLOCK_SIZE = Fixed.fromThousandths(12);
    static final int MAX_COST = Fixed.fromThousandths(500);
    /**
     * End point of the current search; after the loop in move it holds the contact point or the
     * free end point, which becomes the new position.
     */
    Fixed tempX = new Fixed(0);
    Fixed tempY = new Fixed(0);

    /**
     * Holds the reflected velocity so that both components are computed from the old values before
     * either is overwritten.
     */
    Fixed nextDeltaX = new Fixed(0);
    Fixed nextDeltaY = new Fixed(0);

    /**
     * Step length of the current move call in fixed point, used to restore lengthFixed when two
     * opposing contacts cancel the step.
     */
    int fullLength = 0;

    FixedVector outPoint = new FixedVector();

    /**
     * Screen size in fixed point; together with INV_ROOM_X and INV_ROOM_Y it maps world
     * coordinates to pixels.
     */
    static final int VIEW_WIDTH = Fixed.toFixed(GameTables.SCREEN_WIDTH);
    static final int VIEW_HEIGHT = Fixed.toFixed(GameTables.SCREEN_HEIGHT);
    static final int SPRITE_OFFSET_X = -3;
    static final int SPRITE_OFFSET_Y = 11;
    /**
     * Reciprocal of the room extent, so setPosition can scale using multiplication only.
     */
    static final int INV_ROOM_X = Fixed.divide(
            Fixed.toFixed(1),
            Tables.ROOM_MAX_X.value);

    static final int INV_ROOM_Y = Fixed.divide(
            Fixed.toFixed(1),
            Tables.ROOM_MAX_Y.value);

    static final class Slot {
        int value = 0;
    }

    /**
     * One hit record: contact point, unit normal, hit time within the step, flag word and push
     * speed.
     */
    final class Candidate {
        /**
         * KIND_ZERO marks an empty slot, KIND_ONE a segment hit and KIND_TWO a circle hit.
         */
        static final int KIND_ZERO = 0;

        static final int KIND_ONE = 1;

        static final int KIND_TWO = 2;

        int kind;

        /**
         * Unit normal at the contact; for circles it points from the centre to the contact point.
         */
        final Fixed offsetX = new Fixed();

        final Fixed offsetY = new Fixed();

        /**
         * Contact point; move shifts it 0.1 along the normal before using it as the new position.
         */
        final Fixed posX = new Fixed();

        final Fixed posY = new Fixed();

        /**
         * Hit time from hitTime, or exactly 0 when it is within SMALL_EPSILON; move treats 0 as a
         * resting contact.
         */
        final Fixed totalCost = new Fixed();

        /**
         * Flag word: bits 16 to 23 give the category, the low byte is sent with events, and bit 0
         * chooses between left and right for scoring.
         */
        int mode;

        /**
         * Push speed added along the normal after a bounce; a nonzero value also ends sliding in
         * move.
         */
        final Fixed extraCost = new Fixed();
    }

    /**
     * End point of the full step, used only for the sweep tests in searchBoth.
     */
    FixedVector probe = new FixedVector(0, 0);

    /**
     * Damping fractions and speed losses chosen per surface in adjustDelta; COST_UNIT (0.1) is
     * also the distance the contact point is lifted off the surface, and EPSILON (0.01) is the
     * margin below which the speed is set to zero.
     */
    static final int COST_LOW = Fixed.fromThousandths(800);
    static final int COST_MID = Fixed.fromThousandths(950);
    static final int COST_HIGH = Fixed.fromThousandths(250);
    static final int COST_LIMIT = Fixed.fromThousandths(700);
    static final int PENALTY_SMALL = Fixed.fromThousandths(50);
    static final int PENALTY_MEDIUM = Fixed.fromThousandths(200);
    static final int PENALTY_LARGE = Fixed.fromThousandths(75);
    static final int COST_UNIT = Fixed.fromThousandths(100);
    static final int EPSILON = Fixed.fromThousandths(10);

    /**
     * Output pair for the sensor intersections in scanRules.
     */
    Fixed cellsA = new Fixed();
    Fixed cellsB = new Fixed();
    /**
     * The value 0.99 is added before floor, so a coordinate rounds up to the next cell unless it
     * lies within 0.01 above an integer: 2.005 gives cell 2 and 2.02 gives cell 3.
     */
    static final int SCALE = Fixed.fromThousandths(990);

    /**
     * Hit time scratch value for scanRulesAndModes.
     */
    Fixed tracker = new Fixed();

    /**
     * Intersection outputs: candA and candB for tryRuleCandidate, candC and candD for
     * tryModeCandidate; pointA and pointB hold the motion segment for the sweep tests.
     */
    Fixed candA = new Fixed();
    Fixed candB = new Fixed();
    Fixed candC = new Fixed();
    Fixed candD = new Fixed();
    FixedVector pointA = new FixedVector();
    FixedVector pointB = new FixedVector();

    /**
     * Hit time scratch values for scanBranches and scanDefaults, plus the intersection outputs of
     * tryRuleCost and tryModeCost.
     */
    Fixed scratch = new Fixed();
    Fixed pending = new Fixed();
    Fixed rightTmp = new Fixed();
    Fixed rightTmp2 = new Fixed();
    Fixed modeTmpA = new Fixed();
    Fixed modeTmpB = new Fixed();

    /**
     * Starts at the table start point with velocity (1, 0) and acceleration (0, GRAVITY). Both
     * slots are allocated once and reused for every search.
     */
    BlockOptimizer(GridCell sprite, Trajectory left, Trajectory right) {
        this.sprite = sprite;
        slots = new Candidate[2];
        for (int i = 0; i < 2; i++)
            slots[i] = new Candidate();

        startX = new Fixed(GameTables.START_X.value);
        startY = new Fixed(GameTables.START_Y.value);
        initialDeltaX = Fixed.fromInt(1);
        initialDeltaY = Fixed.fromInt(0);
        initialAccelX = Fixed.fromInt(1);
        initialAccelY = Fixed.fromInt(0);
        initialSlopeX = Fixed.fromInt(0);
        initialSlopeY = new Fixed(GameTables.GRAVITY.value);

        status = 0;

        this.left = left;
        this.right = right;

        firstRule = Tables.TEXT_STYLES[20];
        secondRule = Tables.TEXT_STYLES[19];
    }

    /**
     * Zeroes position, velocity, start velocity and acceleration; the sprite is not moved until
     * setPosition is called.
     */
    final void reset() {
        startX.value = 0;
        startY.value = 0;
        initialDeltaX.value = 0;
        initialDeltaY.value = 0;
        initialAccelX.value = 0;
        initialAccelY.value = 0;
        initialSlopeX.value = 0;
        initialSlopeY.value = 0;
    }

    /**
     * Advances one step whose length is given in thousandths (16 gives 0.016 in fixed point) and
     * always returns 0.
     */
    final int move(CoreBase core, int length) {
        // Each call starts again from gravity and the current velocity, which discards any tangent
        // projection from the previous call.
        initialSlopeX.value = 0;
        initialSlopeY.value = GameTables.GRAVITY.value;

        initialAccelX.value = initialDeltaX.value;
        initialAccelY.value = initialDeltaY.value;

        int lengthFixed = Fixed.fromThousandths(length);
        fullLength = lengthFixed;

        boolean leftActive = left.isActive();
        boolean rightActive = right.isActive();

        // Every pass searches the whole step from startX/Y. The loop repeats only for sliding,
        // after the acceleration and start velocity have been projected onto the surface.
        do {
            status = 0;

            // With both slots empty, the first hit of the pass lands in slot 0.
            currentSlot = 0;
            slots[0].kind = Candidate.KIND_ZERO;
            slots[1].kind = Candidate.KIND_ZERO;

            if (leftActive || rightActive)
                searchBoth(core, leftActive, rightActive, tempX, tempY, lengthFixed);
            else
                searchFrom(core, tempX, tempY, lengthFixed);

            // A hit at time 0 means the body already touches the surface. If the other slot also
            // holds a time-0 hit, the body is pressed against two surfaces.
            if (status != 0 && slots[currentSlot].totalCost.value == 0) {
                if (slots[currentSlot == 0 ? 1 : 0].kind != Candidate.KIND_ZERO
                        && slots[currentSlot == 0 ? 1 : 0].totalCost.value == 0) {
                    status = MODE_THREE;
                } else {
                    status = MODE_TWO;
                }
            }

            if (status != 0) {

                // Lifts the contact point off the surface by 0.1 of the unit normal; for example,
                // normal (0, 1) adds 0.1 to y.
                slots[currentSlot].posX.value += Fixed.multiply(
                        slots[currentSlot].offsetX.value,
                        COST_UNIT);
                slots[currentSlot].posY.value += Fixed.multiply(
                        slots[currentSlot].offsetY.value,
                        COST_UNIT);

            }
            if (status == MODE_THREE) {
                // The dot product of the two slots' offsets is negative only when the two normals
                // face in opposing directions; in that case the step is undone back to the start
                // with zero delta, and no contact is applied after the loop. Otherwise it falls
                // back to sliding along one surface.
                if (Fixed.multiply(slots[0].offsetX.value, slots[1].offsetX.value)
                        + Fixed.multiply(slots[0].offsetY.value, slots[1].offsetY.value) < 0) {

                    tempX.value = startX.value;
                    tempY.value = startY.value;

                    initialDeltaX.value = 0;
                    initialDeltaY.value = 0;
                    status = MODE_NONE;

                    lengthFixed = fullLength;
                } else {
                    status = MODE_TWO;
                }
            }
            if (status == MODE_TWO) {
                // Sliding: with tangent t = (-ny, nx), the acceleration and start velocity are
                // each replaced by their projection (v·t)t. Example: normal (0, 1) gives t = (-1,
                // 0), so an acceleration (0, g) projects to zero along a floor. A surface with a
                // push speed is not slid along; the loop ends and the bounce below is applied.
                if (slots[currentSlot].extraCost.value == 0) {

                    int negY = -1 * slots[currentSlot].offsetY.value;
                    int dx = slots[currentSlot].offsetX.value;
                    int total = Fixed.multiply(negY, initialSlopeX.value)
                            + Fixed.multiply(dx, initialSlopeY.value);
                    initialSlopeX.value = Fixed.multiply(negY, total);
                    initialSlopeY.value = Fixed.multiply(dx, total);

                    int totalA = Fixed.multiply(negY, initialAccelX.value)
                            + Fixed.multiply(dx, initialAccelY.value);
                    initialAccelX.value = Fixed.multiply(negY, totalA);
                    initialAccelY.value = Fixed.multiply(dx, totalA);
                } else { break;
                }
            }

        } while (status == MODE_TWO);

        // The position becomes the contact point and the velocity is taken at hit time t as a +
        // s*t.
        if (status != 0) {
            tempX.value = slots[currentSlot].posX.value;
            tempY.value = slots[currentSlot].posY.value;
            int dxFinal = slots[currentSlot].totalCost.value;
            initialDeltaX.value = initialAccelX.value + Fixed.multiply(initialSlopeX.value, dxFinal);
            initialDeltaY.value = initialAccelY.value + Fixed.multiply(initialSlopeY.value, dxFinal);
        }

        if (status != 0) {

            // With a unit normal n the next two statements compute v - 2(v·n)n, using nx² + ny² =
            // 1; for n = (0, 1) and v = (3, -2) they give (3, 2).
            int sqX = Fixed.multiply(slots[currentSlot].offsetX.value, slots[currentSlot].offsetX.value);
            int sqY = Fixed.multiply(slots[currentSlot].offsetY.value, slots[currentSlot].offsetY.value);
            int crossXY = Fixed.multiply(slots[currentSlot].offsetX.value, slots[currentSlot].offsetY.value);

            // Reflect the delta across the contact normal.
            nextDeltaX.value = Fixed.multiply(initialDeltaX.value, sqY - sqX)
                    - Fixed.multiply(initialDeltaY.value << 1, crossXY);

            nextDeltaY.value = -Fixed.multiply(initialDeltaX.value << 1, crossXY)
                    + Fixed.multiply(initialDeltaY.value, sqX - sqY);

            initialDeltaX.value = nextDeltaX.value;
            initialDeltaY.value = nextDeltaY.value;

            // Damping then removes part of the reflected velocity according to the surface flags.
            adjustDelta();

            // The push speed is added along the normal only while core.isTilted() is false;
            // extraCost 2 with normal (0, 1) adds 2 to the y velocity.
            if (!core.isTilted() && slots[currentSlot].extraCost.value != 0) {

                initialDeltaX.value += Fixed.multiply(slots[currentSlot].offsetX.value,
                        slots[currentSlot].extraCost.value);
                initialDeltaY.value += Fixed.multiply(slots[currentSlot].offsetY.value,
                        slots[currentSlot].extraCost.value);
            }

            // Events for the contacted surface are dispatched only after a contact.
            applyMode(core);

        }

        // Sensors are checked whether or not a contact happened, along the segment from the old
        // position to the new one.
        scanRules(core, tempX, tempY);

        outPoint.x.value = tempX.value;
        outPoint.y.value = tempY.value;

        // Commits the new position; until this point startX/Y held the old position, which every
        // scan used as the segment start.
        setPosition(outPoint);
        return 0;
    }

    final void addDeltaX(int delta) {

        initialDeltaX.value += delta;
    }

    final void addDeltaY(int delta) {

        initialDeltaY.value += delta;
    }

    /**
     * Builds a new vector from the position fields on each call; searchBoth uses it as the sweep
     * start.
     */
    final FixedVector currentPoint() {

        return new FixedVector(startX, startY);
    }

    final int getStartX() {
        return startX.value;
    }

    final int getStartY() {
        return startY.value;
    }

    final FixedVector getVelocity() {
        return new FixedVector(initialDeltaX, initialDeltaY);
    }

    /**
     * Stores the world position and places the sprite. An x equal to ROOM_MAX_X scales to
     * VIEW_WIDTH up to fixed-point rounding, so the sprite x is about SCREEN_WIDTH - 3.
     */
    final void setPosition(FixedVector point) {
        startX.value = point.x.value;
        startY.value = point.y.value;

        // Both axes scale the world coordinate by a constant over a table factor, then apply a
        // fixed pixel offset; the int overload repeats this math, so keep the two in step.
        int scaledX =
                Fixed.multiply(startX.value, Fixed.multiply(VIEW_WIDTH, INV_ROOM_X));
        sprite.setX(
                Fixed.floorInt(scaledX) + SPRITE_OFFSET_X);

        int scaledY =
                Fixed.multiply(startY.value, Fixed.multiply(VIEW_HEIGHT, INV_ROOM_Y));
        sprite.setY(
                Fixed.floorInt(scaledY) + SPRITE_OFFSET_Y);
    }

    /**
     * Same as the vector overload, but takes raw fixed-point coordinates.
     */
    final void setPosition(int newX, int newY) {
        startX.value = newX;
        startY.value = newY;

        int scaledX =
                Fixed.multiply(startX.value, Fixed.multiply(VIEW_WIDTH, INV_ROOM_X));
        sprite.setX(
                Fixed.floorInt(scaledX) + SPRITE_OFFSET_X);

        int scaledY =
                Fixed.multiply(startY.value, Fixed.multiply(VIEW_HEIGHT, INV_ROOM_Y));
        sprite.setY(
                Fixed.floorInt(scaledY) + SPRITE_OFFSET_Y);
    }

    final void setDeltaX(int value) {
        initialDeltaX.value = value;
    }

    final void setDeltaY(int value) {
        initialDeltaY.value = value;
    }

    final void setDeltaPoint(FixedVector point) {
        setDeltaX(point.x.value);
        setDeltaY(point.y.value);
    }

    /**
     * Predicts the step when at least one trajectory is active. The full-step end point p + a*L +
     * s*L²/2 is tested against the sweep of each active trajectory. If the sweep is touched, the
     * motion is replayed in chunks so the trajectories move in step with the body; otherwise the
     * trajectories advance by the whole step and searchFrom does the normal search.
     */
    final void searchBoth(
            CoreBase core,
            boolean leftActive,
            boolean rightActive,
            Fixed outX,
            Fixed outY,
            int length) {
        int lengthSq = Fixed.multiply(length, length);

        probe.x.value =
                startX.value + Fixed.multiply(initialAccelX.value, length)
                + Fixed.multiply(initialSlopeX.value >> 1, lengthSq);

        probe.y.value =
                startY.value + Fixed.multiply(initialAccelY.value, length)
                + Fixed.multiply(initialSlopeY.value >> 1, lengthSq);

        if ((leftActive && left.isInSweep(currentPoint(), probe))
                || (rightActive && right.isInSweep(currentPoint(), probe))) {

            int done = 0;
            while (done < length) {
                // Uses chunks of BLOCK_SIZE with a shorter last chunk: a length of 0.03 gives
                // 0.012, 0.012 and 0.006.
                int chunk = (length - done) < BLOCK_SIZE ? (length - done) : BLOCK_SIZE;
                done += chunk;
                // The trajectories move before the body's position at the new time is tested; the
                // true flag is passed only on this chunked path.
                if (leftActive) {
                    left.update(chunk, this, true);
                }
                if (rightActive) {
                    right.update(chunk, this, true);
                }

                int doneSq = Fixed.multiply(done, done);

                // Position and velocity are recomputed from the step start using the total elapsed
                // time, done, rather than by adding up the results of each chunk.
                outX.value =
                        startX.value + Fixed.multiply(initialAccelX.value, done)
                        + Fixed.multiply(initialSlopeX.value >> 1, doneSq);
                outY.value =
                        startY.value + Fixed.multiply(initialAccelY.value, done)
                        + Fixed.multiply(initialSlopeY.value >> 1, doneSq);

                initialDeltaX.value =
                        initialAccelX.value + Fixed.multiply(initialSlopeX.value, done);
                initialDeltaY.value =
                        initialAccelY.value + Fixed.multiply(initialSlopeY.value, done);

                // scanBranches uses the elapsed time as its step size while scanDefaults uses the
                // full length; this path tests no table walls or circles from core.
                scanBranches(outX, outY, done);
                scanDefaults(outX, outY, length);

                // Stops at the first chunk in which any try method set status.
                if (status != 0)
                    break;
            }

            // Runs whenever done reached the full length, including when the hit came on the last
            // chunk.
            if (done == length)
                scanDefaults(outX, outY, length);

        } else {

            if (leftActive)
                left.update(length, this, false);
            if (rightActive)
                right.update(length, this, false);

            searchFrom(core, outX, outY, length);
        }
    }

    /**
     * Computes the free end point start + a*L + (L/2)(s*L) and the end velocity a + s*L, then
     * tests table walls and circles followed by trajectory geometry. Example: a = (1, 0), s = (0,
     * 2) and L = 0.5 give an end point of start + (0.5, 0.25) and a velocity of (1, 1).
     */
    final void searchFrom(CoreBase core, Fixed outX, Fixed outY, int length) {

        int half = length >> 1;
        int accX = Fixed.multiply(initialSlopeX.value, length);
        int accY = Fixed.multiply(initialSlopeY.value, length);

        outX.value =
                startX.value + Fixed.multiply(initialAccelX.value, length)
                + Fixed.multiply(half, accX);
        // Negative end coordinates are clamped to 0; the scan methods cast cell bounds to char,
        // which has no negative values.
        if (outX.value < 0)
            outX.value = 0;

        outY.value =
                startY.value + Fixed.multiply(initialAccelY.value, length)
                + Fixed.multiply(half, accY);
        if (outY.value < 0)
            outY.value = 0;

        initialDeltaX.value = initialAccelX.value + accX;
        initialDeltaY.value = initialAccelY.value + accY;

        scanRulesAndModes(core, outX, outY, length);
        scanBranches(outX, outY, length);
    }

    /**
     * Damps the velocity after a bounce. The velocity is split into shift, the part along the
     * normal, and rem, the rest; a fraction stepA of shift and stepB of rem is removed, and then
     * the speed is reduced by extra. Example with default flags and normal (0, 1): v = (0, 2)
     * keeps half, giving (0, 1); speed 1 is above 0.11, so v scales by 0.9 to (0, 0.9).
     */
    final void adjustDelta() {
        Candidate cand = slots[currentSlot];

        int sum =
                Fixed.multiply(initialDeltaX.value, best.offsetX.value)
                + Fixed.multiply(initialDeltaY.value, best.offsetY.value);

        int shiftX = Fixed.multiply(cand.offsetX.value, sum);
        int shiftY = Fixed.multiply(cand.offsetY.value, sum);

        int remX = initialDeltaX.value - shiftX;
        int remY = initialDeltaY.value - shiftY;

        int extra = 0;

        int stepA;
        int stepB;

        // Bits 16 to 23 choose the category: 0x20000 and 0xb0000 keep 30% of both parts, 0x40000
        // keeps 20% of the normal part and 5% of the tangential part, and 0x50000 keeps 75% of
        // both.
        switch (cand.mode & 0xff0000) {
            case 0x20000:
            case 0xb0000:
                stepA = COST_LIMIT;
                stepB = COST_LIMIT;
                break;
            case 0x40000:
                stepA = COST_LOW;
                stepB = COST_MID;
                break;
            case 0x50000:
                stepA = COST_HIGH;
                stepB = COST_HIGH;
                break;
            default:
                // Bit 0x200 is checked first: it keeps 95% normal and 50% tangential and loses 0.2
                // speed. Bit 0x100 keeps 50% normal and all tangential and loses 0.075. With
                // neither bit, 50% normal and 95% tangential are kept and 0.1 speed is lost.
                if ((cand.mode & 0x0200) != 0) {
                    stepA = PENALTY_SMALL;
                    stepB = MAX_COST;
                    extra = PENALTY_MEDIUM;
                } else if ((cand.mode & 0x0100) != 0) {
                    stepA = MAX_COST;
                    stepB = 0;
                    extra = PENALTY_LARGE;
                } else {
                    stepA = MAX_COST;
                    stepB = PENALTY_SMALL;
                    extra = COST_UNIT;
                }
                break;
        }

        // All four subtractions use shift and rem as taken before any of them, so their order
        // among themselves does not matter.
        initialDeltaX.value -= Fixed.multiply(stepA, shiftX);
        initialDeltaY.value -= Fixed.multiply(stepA, shiftY);
        initialDeltaX.value -= Fixed.multiply(stepB, remX);
        initialDeltaY.value -= Fixed.multiply(stepB, remY);

        int dist = Fixed.sqrt(
                Fixed.multiply(initialDeltaX.value,  initialDeltaX.value)
                + Fixed.multiply(initialDeltaY.value, initialDeltaY.value));

        // Speeds not above extra + EPSILON are set to zero; otherwise dist - extra could be
        // negative and the scale would reverse the direction.
        if (dist > extra + EPSILON) {
            int scale = Fixed.divide(dist - extra, dist);
            initialDeltaX.value = Fixed.multiply(initialDeltaX.value, scale);
            initialDeltaY.value = Fixed.multiply(initialDeltaY.value, scale);

        } else {

            initialDeltaX.value = 0;
            initialDeltaY.value = 0;

        }

    }

    /**
     * Forwards the category and the low byte of the contact's flag word to core, except for
     * categories 0, 0xfe0000 and 0xa0000.
     */
    final void applyMode(CoreBase core) {

        int mode = slots[currentSlot].mode & 0xff0000;
        if (mode != 0 && mode != 0xfe0000 && mode != 0xa0000) {

            core.dispatchEvent(
                    slots[currentSlot].mode & 0xff0000,
                    slots[currentSlot].mode & 0xff);
        }
    }

    /**
     * Dispatches events for flagged segments crossed by the motion segment, first over core's
     * sensor list and then over the toggled entries of core's slot table. Both passes use a cell
     * bounding box of the motion segment to skip segments whose cell ranges cannot overlap.
     */
    final void scanRules(CoreBase core, Fixed outX, Fixed outY) {
        char minX = (char) Fixed.floorInt(CollisionMath.min(
                startX.value + SCALE,
                outX.value + SCALE));
        char maxX = (char) Fixed.floorInt(CollisionMath.max(
                startX.value + SCALE,
                outX.value + SCALE));
        char minY = (char) Fixed.floorInt(CollisionMath.min(
                startY.value + SCALE,
                outY.value + SCALE));
        char maxY = (char) Fixed.floorInt(CollisionMath.max(
                startY.value + SCALE,
                outY.value + SCALE));

        for (TextStyle style : core.getSensors()) {
            // The table loop stops at the first style whose quaternaryChar lies below minY, so it
            // relies on getSensors being ordered by that field.
            if (minY > style.quaternaryChar)
                break;

            // primaryChar to secondaryChar is the segment's cell range in x and tertiaryChar to
            // quaternaryChar its range in y; the break above has already handled the upper y
            // limit.
            if (minX <= style.secondaryChar
                    && maxX >= style.primaryChar
                    && maxY >= style.tertiaryChar) {
                // Only entries with flag 0x400 dispatch here; scanRulesAndModes uses the same flag
                // to leave an entry out of collision.
                if ((style.spacing & 0x400) != 0) {
                    cellsA.value = 0;
                    cellsB.value = 0;

                    if (CollisionMath.segmentIntersection(
                            startX.value, startY.value,
                            outX.value, outY.value,
                            style.x1.value, style.y1.value,
                            style.x2.value, style.y2.value,
                            cellsA, cellsB,
                            true)) {
                        core.dispatchEvent(
                                style.spacing & 0xff0000,
                                style.spacing & 0xff);
                    }
                }
            }
        }

        TextStyle[] slotsStyles = core.getSlots();
        // Entries are looked up through TOGGLED_WALLS and tested on all four box edges, with no
        // early stop.
        for (int i = 0; i < Tables.GROUP_COUNT; i++) {
            int layerIdx = Tables.TOGGLED_WALLS[i];

            if (maxX >= slotsStyles[layerIdx].primaryChar
                    && minX <= slotsStyles[layerIdx].secondaryChar
                    && maxY >= slotsStyles[layerIdx].tertiaryChar
                    && minY <= slotsStyles[layerIdx].quaternaryChar) {

                if ((slotsStyles[layerIdx].spacing & 0x400) != 0) {
                    cellsA.value = 0;
                    cellsB.value = 0;

                    if (CollisionMath.segmentIntersection(
                            startX.value, startY.value,
                            outX.value, outY.value,
                            slotsStyles[layerIdx].x1.value,
                            slotsStyles[layerIdx].y1.value,
                            slotsStyles[layerIdx].x2.value,
                            slotsStyles[layerIdx].y2.value,
                            cellsA, cellsB,
                            true)) {
                        core.dispatchEvent(
                                slotsStyles[layerIdx].spacing & 0xff0000,
                                slotsStyles[layerIdx].spacing & 0xff);
                    }
                }
            }
        }
    }

    /**
     * Collects the earliest hit among core's static segments and circles. best and nextIdx start
     * from the slot state: if currentSlot is empty the first hit goes there, otherwise it goes
     * into the other slot so the earlier winner is kept.
     */
    final void scanRulesAndModes(
            CoreBase core,
            Fixed outX,
            Fixed outY,
            int length) {

        best = slots[currentSlot].kind == Candidate.KIND_ZERO ? null : slots[currentSlot];

        int nextIdx = slots[currentSlot].kind == Candidate.KIND_ZERO
                      ? currentSlot
                      : currentSlot == 0 ? 1 : 0;

        tracker.value = 0;

        char minX = (char) Fixed.floorInt(CollisionMath.min(
                startX.value + SCALE,
                outX.value + SCALE));
        char maxX = (char) Fixed.floorInt(CollisionMath.max(
                startX.value + SCALE,
                outX.value + SCALE));
        char minY = (char) Fixed.floorInt(CollisionMath.min(
                startY.value + SCALE,
                outY.value + SCALE));
        char maxY = (char) Fixed.floorInt(CollisionMath.max(
                startY.value + SCALE,
                outY.value + SCALE));

        TextStyle[] styles = core.getSlots();
        int count = styles.length;

        // The starting index depends only on maxY: for example, maxY 12 starts at entry 175, so
        // entries 0 to 174 are not tested for that box.
        int startIdx;
        if (maxY < 5) {
            startIdx = 280;
        } else if (maxY < 15) {
            startIdx = 175;
        } else if (maxY < 25) {
            startIdx = 105;
        } else {
            startIdx = 0;
        }

        for (int idx = startIdx; idx < count; idx++) {
            TextStyle style = styles[idx];

            if (minY > style.quaternaryChar)
                break;

            if (minX <= style.secondaryChar
                    && maxX >= style.primaryChar
                    && maxY >= style.tertiaryChar) {

                // Segments with flag 0x400 are handled only by scanRules and never block motion.
                if ((style.spacing & 0x400) == 0) {
                    // Each call returns the slot for the next winner, so the result must be passed
                    // into the next call.
                    nextIdx = tryRuleCandidate(
                            outX,
                            outY,
                            length,
                            style,
                            tracker,
                            best,
                            nextIdx);
                }
            }
        }

        // Every circle is tested after the segments and competes against the same running best.
        Trio[] modes = core.getCircles();
        for (Trio mode : modes) {
            nextIdx = tryModeCandidate(
                    outX,
                    outY,
                    length,
                    mode,
                    tracker,
                    best,
                    nextIdx);
        }
    }

    /**
     * Tests one segment against the motion from startX/Y to out. On a hit it converts the contact
     * point to a time with hitTime over size and accepts it unless it is later than best, so ties
     * replace the earlier winner. Accepting fills slots[slotIdx], makes it both currentSlot and
     * best, sets status to MODE_ONE and returns the other index. Example: accepting into slot 0
     * returns 1, so an earlier hit found later goes into slot 1 and slot 0 keeps this one.
     */
    final int tryRuleCandidate(
            Fixed outX,
            Fixed outY,
            int size,
            TextStyle style,
            Fixed cost,
            Candidate cand,
            int slotIdx) {

        candA.value = 0;
        candB.value = 0;

        if (!CollisionMath.segmentIntersection(
                startX.value, startY.value,
                outX.value, outY.value,
                style.x1.value, style.y1.value,
                style.x2.value, style.y2.value,
                candA, candB,
                false)) {
            return slotIdx;
        }

        cost.value = CollisionMath.hitTime(
                size,
                startX.value, startY.value,
                outX.value, outY.value,
                candA.value, candB.value);

        if (best != null && cost.value > best.totalCost.value)
            return slotIdx;

        best = slots[slotIdx];

        best.posX.value = candA.value;
        best.posY.value = candB.value;
        best.kind = Candidate.KIND_ONE;
        best.offsetX.value = style.normalX.value;
        best.offsetY.value = style.normalY.value;
        best.mode = style.spacing;
        // Times within SMALL_EPSILON become exactly 0, which move reads as a resting contact.
        best.totalCost.value = cost.value <= CollisionMath.SMALL_EPSILON ? 0 : cost.value;

        // Push speed: category 0x50000 uses KICKER_SPEED, category 0xfe0000 asks left or right
        // depending on bit 0 of the flag word, and all other categories get 0.
        if ((best.mode & 0xff0000) == 0x50000) {
            best.extraCost.value = GameTables.KICKER_SPEED.value;
        } else if ((best.mode & 0xff0000) == 0xfe0000) {

            if ((best.mode & 1) == 0) {
                best.extraCost.value = left.score(
                        best.posX.value,
                        best.posY.value,
                        best.offsetX,
                        best.offsetY,
                        false);
            } else {
                best.extraCost.value = right.score(
                        best.posX.value,
                        best.posY.value,
                        best.offsetX,
                        best.offsetY,
                        false);
            }
        } else { best.extraCost.value = 0;
        }

        currentSlot = slotIdx;
        int nextZ = slotIdx == 1 ? 0 : 1;
        status = MODE_ONE;

        return nextZ;
    }

    /**
     * Circle version of tryRuleCandidate: circleSegmentIntersection finds the contact point, the
     * normal is the unit vector from the circle centre to that point, and category 0x40000 gets
     * BUMPER_SPEED. Example: centre (2, 2) and contact (2, 3) give normal (0, 1).
     */
    final int tryModeCandidate(
            Fixed outX,
            Fixed outY,
            int size,
            Trio mode,
            Fixed cost,
            Candidate cand,
            int slotIdx) {

        candC.value = 0;
        candD.value = 0;

        if (!CollisionMath.circleSegmentIntersection(
                startX.value, startY.value,
                outX.value, outY.value,
                mode.x.value, mode.y.value, mode.radius.value,
                candC, candD)) {
            return slotIdx;
        }

        cost.value = CollisionMath.hitTime(
                size,
                startX.value, startY.value,
                outX.value, outY.value,
                candC.value, candD.value);

        if (best != null && cost.value > best.totalCost.value)
            return slotIdx;

        best = slots[slotIdx];

        best.posX.value = candC.value;
        best.posY.value = candD.value;
        best.kind = Candidate.KIND_TWO;
        best.offsetX.value = candC.value - mode.x.value;
        best.offsetY.value = candD.value - mode.y.value;
        CollisionMath.normalize(best.offsetX, best.offsetY);
        best.mode = mode.mode;
        best.totalCost.value = cost.value <= CollisionMath.SMALL_EPSILON ? 0 : cost.value;

        if ((best.mode & 0xff0000) == 0x40000) {
            best.extraCost.value = GameTables.BUMPER_SPEED.value;
        } else if ((best.mode & 0xff0000) == 0xfe0000) {

            if ((best.mode & 1) == 0) {
                best.extraCost.value = left.score(
                        best.posX.value,
                        best.posY.value,
                        best.offsetX,
                        best.offsetY,
                        false);
            } else {
                best.extraCost.value = right.score(
                        best.posX.value,
                        best.posY.value,
                        best.offsetX,
                        best.offsetY,
                        false);
            }
        } else { best.extraCost.value = 0;
        }

        currentSlot = slotIdx;
        int nextZ = slotIdx == 1 ? 0 : 1;
        status = MODE_ONE;

        return nextZ;
    }

    /**
     * Tests the geometry of each trajectory whose sweep region the motion segment enters: the
     * own-state segment, then the shadow segment, then the tip circle. Left is tested before right
     * and both share the running best, so the earliest hit over all of them wins.
     */
    final void scanBranches(Fixed outX, Fixed outY, int size) {

        best = slots[currentSlot].kind == Candidate.KIND_ZERO ? null : slots[currentSlot];

        int nextIdx = slots[currentSlot].kind == Candidate.KIND_ZERO
                      ? currentSlot
                      : currentSlot == 0 ? 1 : 0;

        scratch.value = 0;

        // The segment end points are copied into reused vectors for the isInSweep calls.
        pointA.x.value = startX.value;
        pointA.y.value = startY.value;
        pointB.x.value = outX.value;
        pointB.y.value = outY.value;

        if (left.isInSweep(pointA, pointB)) {
            TextStyle ruleA = left.getOwnState();
            TextStyle ruleB = left.getShadow();
            Trio modeTrio = left.getTip();

            int idxA = tryRuleCost(outX, outY, size, ruleA, scratch, best, nextIdx);
            int idxB = tryRuleCandidate(outX, outY, size, ruleB, scratch, best, idxA);
            nextIdx = tryModeCost(outX, outY, size, ruleA.x2, ruleA.y2,
                    ruleB.x1, ruleB.y1, modeTrio, scratch, best, idxB);
        }

        if (right.isInSweep(pointA, pointB)) {
            TextStyle ruleA = right.getOwnState();
            TextStyle ruleB = right.getShadow();
            Trio modeTrio = right.getTip();

            int idxA = tryRuleCost(outX, outY, size, ruleA, scratch, best, nextIdx);
            int idxB = tryRuleCandidate(outX, outY, size, ruleB, scratch, best, idxA);
            tryModeCost(outX, outY, size, ruleB.x2, ruleB.y2,
                    ruleA.x1, ruleA.y1, modeTrio, scratch, best, idxB);
        }
    }

    /**
     * Tests the two fixed segments firstRule and secondRule with the same slot chaining as the
     * other scans; their push speed follows the category rules of tryRuleCandidate.
     */
    final void scanDefaults(Fixed outX, Fixed outY, int size) {

        best = slots[currentSlot].kind == Candidate.KIND_ZERO ? null : slots[currentSlot];

        int nextIdx = slots[currentSlot].kind == Candidate.KIND_ZERO
                      ? currentSlot
                      : currentSlot == 0 ? 1 : 0;

        pending.value = 0;

        int idxA =
                tryRuleCandidate(
                        outX,
                        outY,
                        size,
                        firstRule,
                        pending,
                        best,
                        nextIdx);

        tryRuleCandidate(
                outX,
                outY,
                size,
                secondRule,
                pending,
                best,
                idxA);
    }

    /**
     * Same as tryRuleCandidate, except the intersection test gets the flag true and the push speed
     * always comes from the score of left or right, chosen by bit 0 of the flag word.
     */
    final int tryRuleCost(
            Fixed outX,
            Fixed outY,
            int size,
            TextStyle style,
            Fixed cost,
            Candidate cand,
            int slotIdx) {

        rightTmp.value = 0;
        rightTmp2.value = 0;

        if (!CollisionMath.segmentIntersection(
                startX.value, startY.value,
                outX.value, outY.value,
                style.x1.value, style.y1.value,
                style.x2.value, style.y2.value,
                rightTmp, rightTmp2,
                true)) {
            return slotIdx;
        }

        cost.value = CollisionMath.hitTime(
                size,
                startX.value, startY.value,
                outX.value, outY.value,
                rightTmp.value, rightTmp2.value);

        if (best != null && cost.value > best.totalCost.value)
            return slotIdx;

        best = slots[slotIdx];

        best.posX.value = rightTmp.value;
        best.posY.value = rightTmp2.value;
        best.kind = Candidate.KIND_ONE;
        best.offsetX.value = style.normalX.value;
        best.offsetY.value = style.normalY.value;
        best.mode = style.spacing;
        best.totalCost.value = cost.value <= CollisionMath.SMALL_EPSILON ? 0 : cost.value;

        if ((best.mode & 1) == 0) {
            best.extraCost.value = left.score(
                    best.posX.value,
                    best.posY.value,
                    best.offsetX,
                    best.offsetY,
                    false);
        } else {
            best.extraCost.value = right.score(
                    best.posX.value,
                    best.posY.value,
                    best.offsetX,
                    best.offsetY,
                    false);
        }

        currentSlot = slotIdx;
        int nextZ = slotIdx == 0 ? 1 : 0;
        status = MODE_ONE;

        return nextZ;
    }

    /**
     * Circle test like tryModeCandidate, except the push speed always comes from the score of left
     * or right, chosen by bit 0 of the flag word.
     */
    final int tryModeCost(
            Fixed outX,
            Fixed outY,
            int size,
            Fixed mx,
            Fixed my,
            Fixed ux,
            Fixed uy,
            Trio mode,
            Fixed cost,
            Candidate cand,
            int slotIdx) {

        modeTmpA.value = 0;
        modeTmpB.value = 0;

        if (!CollisionMath.circleSegmentIntersection(
                startX.value, startY.value,
                outX.value, outY.value,
                mode.x.value, mode.y.value, mode.radius.value,
                modeTmpA, modeTmpB)) {
            return slotIdx;
        }

        cost.value = CollisionMath.hitTime(
                size,
                startX.value, startY.value,
                outX.value, outY.value,
                modeTmpA.value, modeTmpB.value);

        if (best != null && cost.value > best.totalCost.value)
            return slotIdx;

        best = slots[slotIdx];

        best.posX.value = modeTmpA.value;
        best.posY.value = modeTmpB.value;
        best.kind = Candidate.KIND_TWO;
        best.offsetX.value = modeTmpA.value - mode.x.value;
        best.offsetY.value = modeTmpB.value - mode.y.value;
        CollisionMath.normalize(best.offsetX, best.offsetY);
        best.mode = mode.mode;
        best.totalCost.value = cost.value <= CollisionMath.SMALL_EPSILON ? 0 : cost.value;

        if ((best.mode & 1) == 0) {
            best.extraCost.value = left.score(
                    best.posX.value,
                    best.posY.value,
                    best.offsetX,
                    best.offsetY,
                    false);
        } else {
            best.extraCost.value = right.score(
                    best.posX.value,
                    best.posY.value,
                    best.offsetX,
                    best.offsetY,
                    false);
        }

        currentSlot = slotIdx;
        int nextZ = slotIdx == 0 ? 1 : 0;
        status = MODE_ONE;

        return nextZ;
    }

}
