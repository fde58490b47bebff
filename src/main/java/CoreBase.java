/*
 * Runs the rule logic of a pinball-style table on the state held by the GameScreen it wraps.
 * dispatchEvent takes a switch event, keyed by a code whose bits 16..23 give the event type. It
 * turns each event into scoring, sounds, light changes and small countdown timers stored in the
 * shared gameState slots. tick advances those timers once per frame through the step methods. Most
 * timers use -1 for idle, start at 0, blink a light from bit 0x80 of the elapsed count, and reset
 * themselves once a limit is passed. Subclasses supply the abstract hooks and can override the
 * scoring and completion hooks that the event handlers call.
 */
import java.util.Random;

/**
 * The instance fields waiting, pending and phase link the spinner, chute-switch and gate-switch
 * handlers, so the order in which those events arrive changes what they score.
 */
abstract class CoreBase {
    /**
     * Reads the machine's tilted field directly, while dispatchEvent asks machine.isTilted()
     * instead.
     */
    final boolean isTilted() {
        return machine.tilted;
    }

    /**
     * Returns a static table shared by every instance, so spacing values written here stay in
     * place across resets until something writes them again.
     */
    final TextStyle[] getSlots() {
        return Tables.TEXT_STYLES;
    }

    final Trio[] getCircles() {
        return Tables.TRIOS;
    }

    final TextStyle[] getSensors() {
        return Tables.EXTRA_STYLES;
    }

    /**
     * Only the four flow fields are set here; the timers and slots this class drives all live in
     * machine.gameState.
     */
    CoreBase(GameScreen machine) {
        this.machine = machine;
        pendingCode = -1;
        waiting = false;
        pending = false;
        phase = 0;
    }

    /**
     * Puts the five slot spacings that onGateSwitch step 3 swaps back to their starting values,
     * with 256 where step 3 writes 1024 and the reverse. It then restores base mode and the flag.
     * onStart runs last, so a subclass sees the restored state.
     */
    final void resetState() {
        phase = 0;
        machine.gameState.channelLevel = 0;
        machine.gameState.rampCount = 0;
        getSlots()[210].spacing = 256;
        getSlots()[228].spacing = 256;
        getSlots()[211].spacing = 1024;
        getSlots()[229].spacing = 1024;
        getSlots()[234].spacing = 1024;
        enableBaseMode();
        enableFlag();
        onStart();
    }
    void onStart() {
    }
    final void dispatchMode(int mode) {
        onModeChange(mode);
    }
    /**
     * Modes 52, 55 and 42 rotate the lights one way through syncGroupA, modes 54, 57 and 35 rotate
     * them the other way through syncGroupB, and any other mode changes nothing.
     */
    void onModeChange(int mode) {
        if (mode != 52 && mode != 55 && mode != 42) {
            if (mode == 54 || mode == 57 || mode == 35) {
                syncGroupB();
            }
        } else {
            syncGroupA();
        }
    }
    /**
     * Zeroes both the case and channel levels, so the message and score steps that depend on them
     * start from their lowest values.
     */
    final void resetFlags() {
        waiting = false;
        pending = false;
        phase = 0;
        machine.gameState.caseLevel = 0;
        machine.gameState.channelLevel = 0;
        onReset();
    }
    /**
     * Setting timer to -1 stops stepChannels from blinking this channel, and active = false lets
     * onDropTarget score it again. Only bit 0x400 is cleared in the four linked spacings, so any
     * other bits in them are kept.
     */
    final void clearChannel(int index) {
        ActorSlots.PairedSlot slot = machine.gameState.iconSprites[index];
        slot.timer = -1;
        slot.actor.activate();
        slot.next.setActive(false);
        slot.active = false;
        getSlots()[slot.values[0]].spacing &= ~0x400;
        getSlots()[slot.values[1]].spacing &= ~0x400;
        getSlots()[slot.values[2]].spacing &= ~0x400;
        getSlots()[slot.values[3]].spacing &= ~0x400;
    }
    final void clearAllSlots() {
        for (int index = 0; index < 7; index++) {
            machine.gameState.cases[index].actor.setActive(false);
        }
    }
    /**
     * Stops the ramp bank: cursor -1 halts stepBank and phase 0 means no bank light counts as
     * earned.
     */
    final void resetBuffer() {
        ActorSlots.TripleSlot buffer = machine.gameState.triple;
        buffer.phase = 0;
        buffer.cursor = -1;
        for (int index = 0; index < 3; index++) {
            buffer.actors[index].setActive(false);
        }
        for (int index = 11; index < 3; index++) {
            machine.gameState.toggleStates[index].actor.setActive(false);
        }
    }
    /**
     * Resets one chute progress slot: step 0 restarts the refreshSlot score ladder and cursor -1
     * stops the stepSlots blink.
     */
    final void clearSlot(int index) {
        ActorSlots.ArraySlot slot = machine.gameState.arraySlots[index];
        slot.step = 0;
        slot.cursor = -1;
        for (int i = 0; i < 3; i++) {
            slot.actors[i].setActive(false);
        }
    }
    final void clearSlotZero() {
        clearSlot(0);
    }
    final void clearSlotOne() {
        clearSlot(1);
    }
    /**
     * Zeroes the saucer progress so the next refreshNullTimer pays its first tier. cursor is left
     * as it is, so a stepNull window already running still finishes.
     */
    final void clearExtra() {
        ActorSlots.TriSlot extra = machine.gameState.extra;
        extra.phase = 0;
        for (int index = 0; index < 3; index++) {
            extra.deferred[index].setActive(false);
        }
    }
    /**
     * Clears bits 8..15 first, so that only one of 0x100 and 0x400 is left in that byte. For
     * example a spacing of 0x0405 becomes 0x0005 and then 0x0105.
     */
    final void enableAltMode() {
        getSlots()[120].spacing &= ~0xff00;
        getSlots()[123].spacing &= ~0xff00;
        getSlots()[120].spacing |= 0x100;
        getSlots()[123].spacing |= 0x100;
        getSlots()[119].spacing = 1024;
        getSlots()[128].spacing = 1024;
        machine.gameState.dropGate.deactivate();
    }
    /**
     * Mirrors enableAltMode with 0x400 in the cleared byte and 256 on slots 119 and 128. It is
     * called from resetState, resetAll, finishRead and gate step 1.
     */
    final void enableBaseMode() {
        getSlots()[120].spacing &= ~0xff00;
        getSlots()[123].spacing &= ~0xff00;
        getSlots()[120].spacing |= 0x400;
        getSlots()[123].spacing |= 0x400;
        getSlots()[119].spacing = 256;
        getSlots()[128].spacing = 256;
        machine.gameState.dropGate.setActive(false);
    }
    /**
     * enableFlag only ORs in 0x400, while disableFlag clears all of bits 8..15 of slot 285.
     */
    final void enableFlag() {
        getSlots()[285].spacing |= 0x400;
        machine.lights()[26].deactivate();
    }
    final void disableFlag() {
        getSlots()[285].spacing &= ~0xff00;
        machine.lights()[26].setActive(false);
    }
    /**
     * Stage 1 uses slot 23 and stage 0 uses slot 25. source = 0 starts the 2000-tick blink of the
     * third actor in stepKeys.
     */
    final void setupStage(int stage) {
        ActorSlots.DualSlot dual = machine.gameState.stages[stage];
        dual.first.setActive(false);
        dual.second.deactivate();
        dual.source = 0;
        dual.third.deactivate();
        getSlots()[stage == 1 ? 23 : 25].spacing = 1024;
    }
    /**
     * Both countdowns go to -1, so stepKeys leaves this stage alone until setupStage or onOutlane
     * arms it again.
     */
    final void teardownStage(int stage) {
        ActorSlots.DualSlot dual = machine.gameState.stages[stage];
        dual.first.deactivate();
        dual.second.setActive(false);
        dual.third.setActive(false);
        dual.source = -1;
        dual.target = -1;
        getSlots()[stage == 1 ? 23 : 25].spacing = 256;
    }
    /**
     * Restores every group this class drives. Setup runs for both stages, while stepKeys later
     * tears them down only after an outlane sets their target.
     */
    final void resetAll() {
        enableBaseMode();
        enableFlag();
        setupStage(1);
        setupStage(0);
        clearChannel(0);
        clearChannel(1);
        clearChannel(2);
        clearAllSlots();
        resetBuffer();
        clearSlot(0);
        clearSlot(1);
        clearExtra();
    }
    /**
     * Takes a snapshot of all the lit states before writing any of them, so every light gets an
     * old value. Lights 23, 24 and 25 hold bits 1, 2 and 4. Light 25 takes light 23's state, 23
     * takes 24's and 24 takes 25's. The second ring moves the states of lights 8, 9, 2 and 1 into
     * lights 1, 8, 9 and 2.
     */
    final void syncGroupA() {
        int bits = (machine.lights()[23].isLit() ? 1 : 0)
                | (machine.lights()[24].isLit() ? 2 : 0)
                | (machine.lights()[25].isLit() ? 4 : 0);
        machine.lights()[25].setActive((bits & 1) == 1);
        machine.lights()[23].setActive((bits & 2) == 2);
        machine.lights()[24].setActive((bits & 4) == 4);
        int bits2 = (machine.lights()[8].isLit() ? 1 : 0)
                | (machine.lights()[9].isLit() ? 2 : 0)
                | (machine.lights()[2].isLit() ? 4 : 0)
                | (machine.lights()[1].isLit() ? 8 : 0);
        machine.lights()[1].setActive((bits2 & 1) == 1);
        machine.lights()[8].setActive((bits2 & 2) == 2);
        machine.lights()[9].setActive((bits2 & 4) == 4);
        machine.lights()[2].setActive((bits2 & 8) == 8);
    }
    /**
     * The reverse rotation of syncGroupA. Lights 24, 25 and 23 take the states of 23, 24 and 25,
     * and lights 9, 2, 1 and 8 take the states of 8, 9, 2 and 1. Running A and then B gives back
     * the starting pattern.
     */
    final void syncGroupB() {
        int bits = (machine.lights()[23].isLit() ? 1 : 0)
                | (machine.lights()[24].isLit() ? 2 : 0)
                | (machine.lights()[25].isLit() ? 4 : 0);
        machine.lights()[24].setActive((bits & 1) == 1);
        machine.lights()[25].setActive((bits & 2) == 2);
        machine.lights()[23].setActive((bits & 4) == 4);
        int bits2 = (machine.lights()[8].isLit() ? 1 : 0)
                | (machine.lights()[9].isLit() ? 2 : 0)
                | (machine.lights()[2].isLit() ? 4 : 0)
                | (machine.lights()[1].isLit() ? 8 : 0);
        machine.lights()[9].setActive((bits2 & 1) == 1);
        machine.lights()[2].setActive((bits2 & 2) == 2);
        machine.lights()[1].setActive((bits2 & 4) == 4);
        machine.lights()[8].setActive((bits2 & 8) == 8);
    }
    /**
     * The subclass frame hook runs before every timer group. Each group then advances by the same
     * tick count, in this fixed order.
     */
    final void tick(int ticks) {
        onFrame(ticks);
        tickTimers(ticks);
        tickChannels(ticks);
        tickCases(ticks);
        tickChars(ticks);
        tickVoids(ticks);
        tickBank(ticks);
        tickNull(ticks);
        tickKeys(ticks);
        tickSlots(ticks);
        tickBytes(ticks);
        tickRows(ticks);
    }
    final void dispatchEvent(int code, int value) {
        // the event type is held in bits 16..23 of the code
        if (machine.isTilted() && (code & 0xff0000) != 851968) {
            if ((code & 0xff0000) == 458752) {
                randomizeRoutine();
                return;
            }
            if ((code & 0xff0000) == 393216) {
                if (!machine.isOnRamp()) {
                    machine.startRamp();
                }
                return;
            }
            return;
        }
        // Every event that gets this far adds 500 to the jackpot, including a drain during tilt.
        machine.addJackpot(500);
        // The switch matches the whole code, not just the masked type. A code with any bit set in
        // its low 16 bits goes to defaultAction, which handles it as a spinner hit.
        switch (code) {
            case 65536:
                onSpinner(value);
                return;
            case 131072:
                onDropTarget(value);
                return;
            case 196608:
                onLane(value);
                return;
            case 262144:
                onBumper(value);
                return;
            case 327680:
                onSlingshot(value);
                return;
            case 393216:
                onRamp(value);
                return;
            case 458752:
                onSaucer(value);
                return;
            case 524288:
                onChuteSwitch(value);
                return;
            case 589824:
                onOutlane(value);
                return;
            case 655360:
                onGateSwitch(value);
                return;
            case 720896:
                onTarget(value);
                return;
            case 786432:
                onPathLamp(value);
                return;
            case 851968:
                onDrain(value);
                return;
            default:
                defaultAction(value);
                return;
        }
    }
    final void defaultAction(int value) {
        onSpinner(value);
    }
    /**
     * cursor 13 restarts the stepTimers countdown from the top of the thresholds table, and step 0
     * restarts its elapsed count.
     */
    final void onSpinner(int value) {
        ActorSlots.TableSlot table = machine.gameState.spinner;
        table.cursor = 13;
        table.step = 0;
        // Negative y velocity arms the waiting state that onChuteSwitch(0) or onChuteSwitch(1)
        // later consumes.
        if (machine.ball.getVelocity().y.value < 0) {
            machine.playSound(12);
            waiting = true;
            phase = 2;
        } else {
            waiting = false;
            phase = 0;
        }
        onEvent(value);
    }
    /**
     * Scores only the first hit while the target is unlit. A repeat hit does nothing until
     * clearChannel resets active after the completion blink.
     */
    final void onDropTarget(int index) {
        ActorSlots.PairedSlot slot = machine.gameState.iconSprites[index];
        if (!slot.active) {
            slot.active = true;
            slot.actor.deactivate();
            getSlots()[slot.values[0]].spacing |= 0x400;
            getSlots()[slot.values[1]].spacing |= 0x400;
            getSlots()[slot.values[2]].spacing |= 0x400;
            getSlots()[slot.values[3]].spacing |= 0x400;
            machine.playSound(14);
            // onHaltTimer reads channelLevel before finishChannel can raise it, so completing the
            // third target still pays at the old level.
            onHaltTimer();
            finishChannel(index);
        }
    }
    /**
     * Scoring happens before the direction test, so lanes 0 and 1 score 1000 even on an upward
     * pass. Lanes 2 and 3 score 250 and any other lane scores 500.
     */
    final void onLane(int mode) {
        setCurrentLevel(mode);
        machine.inputState.push(26);
        phase = 0;
        if (mode == 2 || mode == 3) {
            machine.playSound(8);
        } else if (mode == 0 || mode == 1) {
            if (machine.ball.getVelocity().y.value > 0) {
                machine.playSound(9);
            }
        } else {
            machine.playSound(10);
        }
        // Lanes 0 and 1 light their case only while the ball moves with positive y velocity. All
        // other lanes always count.
        if (mode != 0 && mode != 1 || machine.ball.getVelocity().y.value > 0) {
            finishBurst(mode);
        }
    }
    /**
     * Raises the bumper's priority and starts its 200-tick state timer, which stepChars uses to
     * drop the priority back to 0.
     */
    final void onBumper(int index) {
        machine.gameState.bumpers[index].actor.setPriority(1);
        machine.gameState.bumpers[index].state = 0;
        machine.playSound(18, 0);
        refreshNull();
        onNullDone(index);
    }
    /**
     * state 0 starts the 100-tick timer after which stepVoids calls activate() on the slingshot
     * again.
     */
    final void onSlingshot(int index) {
        machine.gameState.slingshots[index].actor.deactivate();
        machine.gameState.slingshots[index].state = 0;
        machine.playSound(19, 1);
        refreshVoid();
        onVoidDone(index);
    }
    void onEvent(int value) {
    }
    /**
     * The completion fires only when all three paired slots are active. Since onDropTarget sets
     * active before calling this, the third distinct hit triggers finishChannels.
     */
    void finishChannel(int index) {
        machine.gameState.iconSprites[index].next.deactivate();
        ActorSlots.PairedSlot[] slots = machine.gameState.iconSprites;
        if (slots[0].active && slots[1].active && slots[2].active) {
            finishChannels();
        }
    }
    /**
     * mode is an index into the seven cases. Modes 4..6 make up one group and complete
     * finishCase(0), while modes 0..3 complete finishCase(1).
     */
    void finishBurst(int mode) {
        machine.gameState.cases[mode].actor.deactivate();
        if (mode >= 4) {
            ActorSlots.SingleSlot[] cases = machine.gameState.cases;
            // The index == -1 check stops the case-0 completion from firing again while the lights
            // of 4..6 are still blinking, because finishCase sets their index to 0; the same holds
            // for the case-1 completion and the lights of 0..3.
            if (cases[4].actor.isLit() && cases[5].actor.isLit() && cases[6].actor.isLit() && cases[4].index == -1) {
                finishCase(0);
            }
        } else {
            ActorSlots.SingleSlot[] cases = machine.gameState.cases;
            if (cases[0].actor.isLit() && cases[1].actor.isLit() && cases[2].actor.isLit() && cases[3].actor.isLit() && cases[0].index == -1) {
                finishCase(1);
            }
        }
    }
    void onNullDone(int index) {
    }
    void onVoidDone(int index) {
    }
    /**
     * Ignored while a ramp is already running. cursor 0 starts the 3000-tick stepBank blink. By
     * default phase is set to 3, which stepBank wraps back to 0 when the window ends.
     */
    final void onRamp(int index) {
        if (!machine.isOnRamp()) {
            machine.inputState.push(10);
            machine.playSound(13, 1);
            machine.gameState.rampCount++;
            machine.startRamp();
            machine.gameState.triple.cursor = 0;
            refreshBank();
            markStageThree(index);
        }
    }
    void markStageThree(int index) {
        machine.gameState.triple.phase = 3;
    }
    /**
     * refreshNullTimer scores on the current extra.phase before advanceNull raises it, so
     * successive saucers pay 3000, then 15000, then the jackpot. cursor 0 starts the 1250-tick
     * stepNull window, which keeps the ball at the saucer and then releases it.
     */
    final void onSaucer(int index) {
        refreshNullTimer();
        machine.inputState.push(0);
        machine.holdBall();
        machine.gameState.extra.cursor = 0;
        machine.playSound(16, 1);
        advanceNull(index);
    }
    /**
     * Case 2 arms pending and case 1 uses it up, moving chute slot 0. Case 0 uses up the waiting
     * flag set by onSpinner and moves slot 1. If pending is clear, case 1 can instead pay
     * flushTimers when phase bit 2 (from onSpinner) is set, and it then moves slot 1 without
     * calling refreshSlot.
     */
    void onChuteSwitch(int which) {
        switch (which) {
            case 0:
                if (waiting) {
                    machine.inputState.push(9);
                    waiting = false;
                    phase = 0;
                    machine.gameState.arraySlots[1].cursor = 0;
                    refreshSlot(1);
                    advanceSlot(1);
                    return;
                }
                return;
            case 1:
                if (pending) {
                    machine.inputState.push(10);
                    pending = false;
                    // phase 1 is the value that gate step 1 checks to pay flushTimers.
                    phase = 1;
                    machine.gameState.arraySlots[0].cursor = 0;
                    refreshSlot(0);
                    advanceSlot(0);
                } else if ((phase & 2) == 2) {
                    flushTimers();
                    phase = 0;
                    machine.inputState.push(9);
                    waiting = false;
                    phase = 0;
                    machine.gameState.arraySlots[1].cursor = 0;
                    advanceSlot(1);
                }
                return;
            case 2:
                // Only a ball with negative y velocity arms pending. Any other pass clears both
                // pending and phase, which cancels the flush that gate step 1 would pay.
                if (machine.ball.getVelocity().y.value < 0) {
                    machine.playSound(11);
                    pending = true;
                    return;
                } else {
                    pending = false;
                    phase = 0;
                    return;
                }
        }
    }
    /**
     * Caps step at 3. Ball save starts each time a chute advance finds step already at 3 or raises
     * it to 3, until stepSlots wraps step to 0 when its 3000-tick window ends.
     */
    void advanceSlot(int index) {
        machine.gameState.arraySlots[index].step++;
        if (machine.gameState.arraySlots[index].step > 3) {
            machine.gameState.arraySlots[index].step = 3;
        }
        if (machine.gameState.arraySlots[index].step == 3) {
            machine.startBallSave(true);
        }
    }
    /**
     * Caps the saucer phase at 3, which stepNull then wraps to 0 at the end of the saucer window.
     */
    void advanceNull(int index) {
        ActorSlots.TriSlot extra = machine.gameState.extra;
        extra.phase++;
        if (extra.phase > 3) {
            extra.phase = 3;
        }
    }
    /**
     * Steps 1 and 2 reach the shared tail after the switch. Steps 3, 4 and 5 return early and skip
     * it, as does any other step.
     */
    final void onGateSwitch(int step) {
        switch (step) {
            case 1:
                // Negative x velocity selects alternate mode. Any other direction selects base
                // mode after a possible flush payout.
                if (machine.ball.getVelocity().x.value < 0) {
                    enableAltMode();
                } else {
                    // Phase bit 1 is set only by case 1 of onChuteSwitch; a base-mode step then pays
                    // out the flush and resets phase.
                    if ((phase & 1) == 1) {
                        flushTimers();
                        phase = 0;
                    }
                    enableBaseMode();
                }
                break;
            case 2:
                break;
            case 3:
                // Reverses the spacing values set by resetState: slots 210 and 228 become 1024 and
                // slots 211, 229 and 234 become 256.
                machine.openGate();
                getSlots()[210].spacing = 1024;
                getSlots()[228].spacing = 1024;
                getSlots()[211].spacing = 256;
                getSlots()[229].spacing = 256;
                getSlots()[234].spacing = 256;
                return;
            case 4:
                enableAltMode();
                getSlots()[35].spacing = 256;
                getSlots()[48].spacing = 256;
                getSlots()[51].spacing = 256;
                return;
            case 5:
                machine.releaseLock();
                return;
            default:
                return;
        }
        // The shared tail pushes input code 7, scores the step and clears the flag byte of slot
        // 285.
        machine.inputState.push(7);
        refreshTimers(step);
        // The first qualifying step forces alternate mode once; ballLaunched also changes the score
        // in refreshTimers, so it is read there before it is set here.
        if (!machine.gameState.ballLaunched) {
            enableAltMode();
            machine.gameState.ballLaunched = true;
        }
        disableFlag();
    }
    void onTimerEnd(int mode) {
    }
    /**
     * Kicks the ball straight along y with zero x velocity: -90 for outlane 1 and -155 otherwise,
     * each passed through Fixed.toFixed.
     */
    final void onOutlane(int mode) {
        machine.playSound(4, 1);
        packet.x.value = 0;
        packet.y.value = mode == 1 ? Fixed.toFixed(-90) : Fixed.toFixed(-155);
        machine.setBallVelocity(packet);
        getSlots()[mode == 1 ? 23 : 25].spacing = 256;
        // target 0 starts the stepKeys countdown. After more than 150 ticks it calls teardownStage
        // for this outlane's stage.
        machine.gameState.stages[mode].target = 0;
        if (mode == 0) {
            getSlots()[35].spacing = 656388;
            getSlots()[48].spacing = 656388;
            getSlots()[51].spacing = 656388;
        }
        onTimerEnd(mode);
    }
    void onSendDone(int index) {
    }
    /**
     * Raises the target's priority for 250 ticks and starts the 2000-tick blink of its three
     * frames, both handled by stepBytes.
     */
    final void onTarget(int index) {
        ActorSlots.ItemSlot item = machine.gameState.items[index];
        item.actor.setPriority(1);
        item.index = 0;
        item.target = 0;
        machine.playSound(10);
        refreshOne(index);
        finishRead(index);
    }
    /**
     * Target 0 queues message 22 and returns to base mode. Target 1 queues 24 and arms stage 0.
     * Target 2 queues 23 and arms stage 1.
     */
    void finishRead(int index) {
        if (index == 0) {
            machine.queueMessageCode(22);
            enableBaseMode();
        } else {
            if (index == 2) {
                machine.queueMessageCode(23);
            } else {
                machine.queueMessageCode(24);
            }
            setupStage(index == 1 ? 0 : 1);
        }
    }
    /**
     * timer 0 starts the 500-tick countdown in stepRows, after which the lamp is set inactive.
     */
    final void onPathLamp(int index) {
        machine.gameState.toggleStates[index].actor.deactivate();
        machine.gameState.toggleStates[index].timer = 0;
        refreshTwo(index);
        onLoadDone(index);
    }
    void onLoadDone(int index) {
    }
    final void onDrain(int value) {
        machine.drainBall();
    }
    void onHaltDone(int index) {
    }
    abstract void onFrame(int ticks);

    void tickTimers(int ticks) {
        stepTimers(ticks);
    }

    void tickChannels(int ticks) {
        stepChannels(ticks);
    }

    void tickCases(int ticks) {
        stepCases(ticks);
    }

    void tickChars(int ticks) {
        stepChars(ticks);
    }

    void tickVoids(int ticks) {
        stepVoids(ticks);
    }

    void tickBank(int ticks) {
        stepBank(ticks);
    }

    void tickNull(int ticks) {
        stepNull(ticks);
    }

    void tickSlots(int ticks) {
        stepSlots(ticks);
    }

    void tickKeys(int ticks) {
        stepKeys(ticks);
    }

    void tickBytes(int ticks) {
        stepBytes(ticks);
    }

    void tickRows(int ticks) {
        stepRows(ticks);
    }

    /**
     * Setting the group's index to 0 starts each light's 2000-tick blink in stepCases and blocks
     * finishBurst from completing again until the blink ends. caseLevel stops at 4, so messages 7
     * to 10 are each queued at most once per level climb.
     */
    void finishCase(int mode) {
        if (mode == 0) {
            ActorSlots.SingleSlot[] cases = machine.gameState.cases;
            cases[4].index = 0;
            cases[5].index = 0;
            cases[6].index = 0;
            if (machine.gameState.caseLevel != 4) {
                machine.gameState.caseLevel++;
                machine.queueMessageCode(7 + machine.gameState.caseLevel - 1);
            }
        } else {
            ActorSlots.SingleSlot[] cases = machine.gameState.cases;
            cases[0].index = 0;
            cases[1].index = 0;
            cases[2].index = 0;
            cases[3].index = 0;
            // Moves the multiplier up from 1 to 2 and from 2 to 3. Any other current value,
            // including 3, sets it to 5.
            int choice = machine.getMultiplier();
            machine.setMultiplier(choice == 1 ? 2 : choice == 2 ? 3 : 5, true);
        }
    }

    /**
     * The timers of all three channels restart at 0, so stepChannels blinks them and clears them
     * after 1500 ticks. The award is 7500 times (level + 1): 7500 at level 0 up to 30000 at level
     * 3. Messages 11 to 13 go with the level increases, which stop at 3.
     */
    void finishChannels() {
        ActorSlots.PairedSlot[] slots = machine.gameState.iconSprites;
        slots[0].timer = 0;
        slots[1].timer = 0;
        slots[2].timer = 0;
        machine.inputState.push(4);
        machine.addScore(7500 * (machine.gameState.channelLevel + 1));
        if (machine.gameState.channelLevel != 3) {
            machine.gameState.channelLevel++;
            machine.queueMessageCode(11 + machine.gameState.channelLevel - 1);
        }
    }

    /**
     * step holds the elapsed ticks and cursor counts down through thresholds from 13. Each tick
     * can cross at most one threshold. When cursor moves past 0 to -1, the sequence stops until
     * onSpinner restarts it.
     */
    final void stepTimers(int delta) {
        ActorSlots.TableSlot table = machine.gameState.spinner;
        if (table.cursor != -1) {
            if (table.step > table.thresholds[table.cursor]) {
                table.actor.bump();
                if (table.actor.getOrder() >= table.actor.layer) {
                    table.actor.setPriority(0);
                    onFrameEnd();
                }
                table.cursor--;
            }
            table.step += delta;
        }
    }

    /**
     * Blinks each completed channel's next actor until its timer passes 1500, then clearChannel
     * rearms the channel.
     */
    final void stepChannels(int delta) {
        for (int index = 0; index < 3; index++) {
            ActorSlots.PairedSlot slot = machine.gameState.iconSprites[index];
            if (slot.timer != -1) {
                if (slot.timer > 1500) {
                    clearChannel(index);
                } else {
                    // Bit 0x80 toggles every 128 ticks: timers 0..127 are off, 128..255 are on,
                    // and so on.
                    slot.next.setActive((slot.timer & 0x80) == 128);
                    slot.timer += delta;
                }
            }
        }
    }

    /**
     * index is reused as a blink timer here: -1 means idle. Past 2000 the light is set inactive
     * and the group can complete again.
     */
    final void stepCases(int delta) {
        for (int index = 0; index < 7; index++) {
            ActorSlots.SingleSlot slot = machine.gameState.cases[index];
            if (slot.index != -1) {
                if (slot.index > 2000) {
                    slot.actor.setActive(false);
                    slot.index = -1;
                } else {
                    slot.actor.setActive((slot.index & 0x80) == 128);
                    slot.index += delta;
                }
            }
        }
    }

    /**
     * Bumper priority stays raised for a little over 200 ticks after the hit, then goes back to 0.
     */
    final void stepChars(int delta) {
        for (int index = 0; index != 3; index++) {
            ActorSlots.TimedSlot slot = machine.gameState.bumpers[index];
            if (slot.state != -1) {
                if (slot.state > 200) {
                    slot.state = -1;
                    slot.actor.setPriority(0);
                } else {
                    slot.state += delta;
                }
            }
        }
    }

    final void stepVoids(int delta) {
        for (int index = 0; index != 2; index++) {
            ActorSlots.ShortSlot slot = machine.gameState.slingshots[index];
            if (slot.state != -1) {
                if (slot.state > 100) {
                    slot.state = -1;
                    slot.actor.activate();
                } else {
                    slot.state += delta;
                }
            }
        }
    }

    /**
     * While the window is open, the first phase bank actors blink together. After 3000 ticks a
     * phase of 3 or more wraps to 0. The first phase actors then get deactivate() and the rest
     * setActive(false).
     */
    final void stepBank(int delta) {
        ActorSlots.TripleSlot buffer = machine.gameState.triple;
        if (buffer.cursor != -1) {
            if (buffer.cursor > 3000) {
                buffer.cursor = -1;
                if (buffer.phase >= 3) {
                    buffer.phase = 0;
                }
                int index;
                for (index = 0; index < buffer.phase; index++) {
                    buffer.actors[index].deactivate();
                }
                for (; index < 3; index++) {
                    buffer.actors[index].setActive(false);
                }
            } else {
                boolean bit = (buffer.cursor & 0x80) == 128;
                for (int index = 0; index < buffer.phase; index++) {
                    buffer.actors[index].setActive(bit);
                }
                buffer.cursor += delta;
            }
        }
    }

    /**
     * Works like stepBank for the two chute slots, with step as the count of earned lights. A full
     * ladder of 3 wraps to 0 when the window ends.
     */
    final void stepSlots(int delta) {
        for (int index = 0; index != 2; index++) {
            ActorSlots.ArraySlot slot = machine.gameState.arraySlots[index];
            if (slot.cursor != -1) {
                if (slot.cursor > 3000) {
                    slot.cursor = -1;
                    if (slot.step >= 3) {
                        slot.step = 0;
                    }
                    int light;
                    for (light = 0; light != slot.step; light++) {
                        slot.actors[light].deactivate();
                    }
                    for (; light != 3; light++) {
                        slot.actors[light].setActive(false);
                    }
                } else {
                    boolean bit = (slot.cursor & 0x80) == 128;
                    for (int light = 0; light != slot.step; light++) {
                        slot.actors[light].setActive(bit);
                    }
                    slot.cursor += delta;
                }
            }
        }
    }

    /**
     * Works like stepBank with a 1250-tick window, but also keeps the saucer holding the ball.
     * When the window ends the ball is released, with a random push first if it is still held.
     */
    final void stepNull(int delta) {
        ActorSlots.TriSlot extra = machine.gameState.extra;
        if (extra.cursor != -1) {
            // The position is written on every tick while the ball is held, so physics cannot move
            // it out of the saucer during the window.
            if (machine.isBallHeld()) {
                packet.x.value = MemoryOffsets.SAUCER_X;
                packet.y.value = MemoryOffsets.SAUCER_Y;
                machine.ball.setPosition(packet);
            }
            if (extra.cursor > 1250) {
                extra.cursor = -1;
                if (extra.phase >= 3) {
                    extra.phase = 0;
                }
                int index;
                for (index = 0; index < extra.phase; index++) {
                    extra.deferred[index].deactivate();
                }
                for (; index < 3; index++) {
                    extra.deferred[index].setActive(false);
                }
                // The random push is applied only if sync is still active when the window ends,
                // and it comes before releaseBall.
                if (machine.isBallHeld()) {
                    randomizeRoutine();
                }
                machine.releaseBall();
            } else {
                boolean bit = (extra.cursor & 0x80) == 128;
                for (int index = 0; index < extra.phase; index++) {
                    extra.deferred[index].setActive(bit);
                }
                extra.cursor += delta;
            }
        }
    }

    /**
     * Each stage runs two countdowns: target, which leads to teardownStage after 150 ticks, and
     * source, which blinks the third actor for 2000 ticks and then calls deactivate() on it.
     */
    final void stepKeys(int delta) {
        for (int index = 0; index != 2; index++) {
            ActorSlots.DualSlot slot = machine.gameState.stages[index];
            if (slot.target != -1) {
                if (slot.target > 150) {
                    teardownStage(index);
                } else {
                    slot.target += delta;
                }
            }
            if (slot.source != -1) {
                if (slot.source > 2000) {
                    slot.source = -1;
                    slot.third.deactivate();
                } else {
                    slot.third.setActive((slot.source & 0x80) == 128);
                    slot.source += delta;
                }
            }
        }
    }

    /**
     * Each item runs two countdowns: index resets the priority after 250 ticks, and target blinks
     * all three frames together for 2000 ticks.
     */
    final void stepBytes(int delta) {
        for (int index = 0; index != 3; index++) {
            ActorSlots.ItemSlot slot = machine.gameState.items[index];
            if (slot.index != -1) {
                if (slot.index > 250) {
                    slot.index = -1;
                    slot.actor.setPriority(0);
                } else {
                    slot.index += delta;
                }
            }
            if (slot.target != -1) {
                if (slot.target > 2000) {
                    slot.target = -1;
                    for (int frame = 0; frame < 3; frame++) {
                        slot.frames[frame].deactivate();
                    }
                } else {
                    boolean bit = (slot.target & 0x80) == 128;
                    for (int frame = 0; frame < 3; frame++) {
                        slot.frames[frame].setActive(bit);
                    }
                    slot.target += delta;
                }
            }
        }
    }

    /**
     * Each of the 21 path lamps is set inactive 500 ticks after onPathLamp starts its timer.
     */
    final void stepRows(int delta) {
        for (int index = 0; index < 21; index++) {
            ActorSlots.TimerSlot slot = machine.gameState.toggleStates[index];
            if (slot.timer != -1) {
                if (slot.timer > 500) {
                    slot.actor.setActive(false);
                    slot.timer = -1;
                } else {
                    slot.timer += delta;
                }
            }
        }
    }
    /**
     * Even draws give an x velocity of -35 and odd draws give -50. The y velocity is -30 minus the
     * draw mod 4, so it ranges from -30 to -33 before conversion. For example, a draw of 7 gives x
     * -50 and y -33.
     */
    final void randomizeRoutine() {
        int nextInt = random.nextInt();
        // Negating Integer.MIN_VALUE leaves it negative, but its remainders by 2 and by 4 are both
        // 0, so it acts like a draw of 0.
        if (nextInt < 0) {
            nextInt = -nextInt;
        }
        packet.x.value = nextInt % 2 == 0 ? Fixed.toFixed(-35) : Fixed.toFixed(-50);
        packet.y.value = Fixed.toFixed(-30) - Fixed.toFixed(nextInt % 4);
        machine.setBallVelocity(packet);
    }
    abstract void onReset();
    abstract void onEnter();
    void onIdle() {
        onInit();
    }
    abstract void onInit();
    /**
     * Runs each time stepTimers finds the spinner actor's order at or above its layer.
     */
    void onFrameEnd() {
        machine.addScore(75);
        machine.addJackpot(5000);
    }
    /**
     * For example, channelLevel 2 pays 1500 for each new drop target.
     */
    void onHaltTimer() {
        machine.addScore(500 * machine.gameState.channelLevel + 500);
    }
    void setCurrentLevel(int level) {
        switch (level) {
            case 0:
            case 1:
                machine.addScore(1000);
                break;
            case 2:
            case 3:
                machine.addScore(250);
                break;
            default:
                machine.addScore(500);
                break;
        }
    }
    /**
     * caseLevel runs from 0 to 4, so a bumper pays between 50 and 250.
     */
    void refreshNull() {
        machine.addScore(50 * machine.gameState.caseLevel + 50);
    }
    void refreshVoid() {
        machine.addScore(75);
    }
    void refreshBank() {
        machine.addScore(5000);
    }
    /**
     * Scores on the step before advanceSlot raises it. Slot 0 pays 3000, 15000, a ball save, then
     * 15000. Slot 1 pays 2500, 2500, a ball save, then 5000.
     */
    void refreshSlot(int index) {
        switch (machine.gameState.arraySlots[index].step) {
            case 0:
                machine.addScore(index == 0 ? 3000 : 2500);
                break;
            case 1:
                machine.addScore(index == 0 ? 15000 : 2500);
                break;
            case 2:
                machine.startBallSave(true);
                break;
            default:
                machine.addScore(index == 0 ? 15000 : 5000);
                break;
        }
    }
    /**
     * The payout depends on the saucer phase before the increment, and phase 2 awards the jackpot.
     * Phase 3 and above pay 15000.
     */
    void refreshNullTimer() {
        switch (machine.gameState.extra.phase) {
            case 0:
                machine.addScore(3000);
                break;
            case 1:
                machine.addScore(15000);
                break;
            case 2:
                machine.awardJackpot();
                break;
            default:
                machine.addScore(15000);
                break;
        }
    }
    /**
     * Reads ballLaunched before onGateSwitch sets it. Step 1 pays 2000 before launch and 5000
     * after. Step 2 pays 10000 plus message 17 before launch and 2000 after. Other steps score
     * nothing.
     */
    void refreshTimers(int step) {
        switch (step) {
            case 1:
                if (!machine.gameState.ballLaunched) {
                    machine.addScore(2000);
                } else {
                    machine.addScore(5000);
                }
                break;
            case 2:
                if (machine.gameState.ballLaunched) {
                    machine.addScore(2000);
                } else {
                    machine.addScore(10000);
                    machine.queueMessageCode(17);
                }
                break;
        }
    }
    void refreshOne(int index) {
        machine.addScore(250);
    }
    void refreshTwo(int index) {
        machine.addScore(25);
    }
    /**
     * Paid by a chute switch or gate step only when the phase flags line up, as set in
     * onChuteSwitch and onSpinner.
     */
    void flushTimers() {
        machine.addScore(100000);
        machine.queueMessageCodeAt(25, 1500);
    }
    void onRecord(SaveData.SaveSlot slot) {
        handleRecord(slot);
    }
    /**
     * After the subclass handles the record, every lit case light has its blink timer restarted at
     * 0.
     */
    void onRecordDone(SaveData.SaveSlot slot) {
        handleRecordDone(slot);
        for (int index = 0; index < 7; index++) {
            if (machine.gameState.cases[index].actor.isLit()) {
                machine.gameState.cases[index].index = 0;
            }
        }
    }
    abstract void handleRecord(SaveData.SaveSlot slot);
    abstract void handleRecordDone(SaveData.SaveSlot slot);
    /**
     * Source of all state this class reads and writes: lights, sounds, score, ball and gameState
     * slots.
     */
    final GameScreen machine;
    int pendingCode;
    /**
     * Set by onSpinner on an upward spin and used up by chute switch 0.
     */
    boolean waiting;
    /**
     * Set by chute switch 2 on an upward pass and used up by chute switch 1.
     */
    boolean pending;
    /**
     * Value 2 comes from onSpinner and is read by chute switch 1. Value 1 comes from chute switch
     * 1 and is read by gate step 1. Both paths reset it to 0 once they pay.
     */
    int phase;

    static final int STAGE_INIT = 2;
    static final int STAGE_RUN = 1;
    static final int FRAME_TICKS = 35;
    static final int SLOT_LIMIT = 40;
    static final int TIMER_SHORT = 2000;      // 7d0
    static final int TIMER_MEDIUM = 1500;
    static final int TIMER_TINY = 500;
    static final int TIMER_LONG = 5000;
    static final int TIMER_SHORT_B = 2000;
    static final int TIMER_HUGE = 10000;
    static final int TIMER_SHORT_C = 2000;
    static final int TIMER_LONG_B = 5000;
    static final int RETRY_COUNT = 4;
    static final int STEP_SMALL = 50;
    static final int STEP_MEDIUM = 50;
    static final int LEVEL_MAX = 3;
    static final int TIMER_TINY_B = 500;
    static final int TIMER_TINY_C = 500;
    static final int TIMER_CYCLE = 7500;
    static final int TIMER_LONG_C = 5000;
    static final int DELAY_QUARTER = 250;
    static final int DELAY_ONE = 1000;
    static final int DELAY_HALF = 500;
    static final int DELAY_SHORT = 75;
    static final int DELAY_SHORT_B = 75;
    static final int TIMEOUT_SHORT = 2000;
    static final int TIMEOUT_LONG = 5000;
    static final int DELAY_QUARTER_B = 250;
    static final int DELAY_TINY = 25;
    static final int TIMEOUT_MID = 3000;
    static final int TIMEOUT_HUGE = 15000;
    static final int TIMEOUT_MID_B = 3000;
    static final int TIMEOUT_HUGE_B = 15000;
    static final int TIMEOUT_SPAN = 2500;
    static final int TIMEOUT_LONG_B = 5000;
    static final int TIMEOUT_MAX = 10000;
    static final int TIMEOUT_SHORT_B = 2000;
    static final int TIMEOUT_EXTREME = 100000;
    static final int NONE = -1;
    /**
     * Scratch vector reused by onOutlane, stepNull and randomizeRoutine. Each caller writes both
     * components before passing it to the machine.
     */
    final FixedVector packet = new FixedVector();
    /**
     * Static, so every instance draws from the same generator.
     */
    static final Random random = new Random();
}
