// State holders for groups of table actors.

class ActorSlots {

	/**
	 * Keeps three cells taken from the shared cell array, which must have at least 13 entries:
	 * actors[0] is cells[10] and actors[2] is cells[12], and each one is set inactive as it is
	 * stored.
	 */
	static final class TripleSlot {
		static final int MAX_TICKS = 3000;
		static final int NO_SLOT = -1;
		GridCell[] actors;
		int phase;
		int cursor;

		TripleSlot(GridCell[] cells) {
			actors = new GridCell[3];
			actors[2] = cells[12];
			actors[2].setActive(false);
			actors[1] = cells[11];
			actors[1].setActive(false);
			actors[0] = cells[10];
			actors[0].setActive(false);
			// cursor -1 means no timing is running; phase 0 means idle.
			cursor = NO_SLOT;
			phase = 0;
		}
	}

	final static class ArraySlot {
		/**
		 * actors is not set by the constructor, so it stays null until assigned from outside.
		 */
		GridCell[] actors;
		int cursor;
		int step;

		final static int MAX_TICKS = 3000;
		final static int NO_SLOT = -1;

		ArraySlot() {
			// ArraySlot starts with cursor at NO_SLOT and step at 0, the same idle pairing
			// TripleSlot uses with phase.
			cursor = NO_SLOT;
			step = 0;
		}
	}

	final static class ItemSlot {
		GridCell actor;
		GridCell[] frames;
		int index;
		int target;

		final static int MIN_DIST_250 = 250;
		final static int LIMIT_2000 = 2000;
		final static int NONE = -1;

		/**
		 * The parameter named index becomes the cell's X and x becomes its Y; neither is kept,
		 * since the index field is then reset to NONE.
		 */
		ItemSlot(GridCell cell, int index, int x) {
			actor = cell;
			actor.setX(index);
			actor.setY(x);
			this.index = NONE;
			target = NONE;
		}
	}

	final static class DualSlot {
		GridCell first;
		GridCell second;
		GridCell third;
		int target;
		int source;

		final static int NO_TARGET = -1;
		final static int NO_VALUE = -1;

		final static int MIN_DIST = 150;
		final static int MAX_DIST = 2000;

		/**
		 * Only first and second are set here; third stays null, and target and source both start
		 * at -1.
		 */
		DualSlot(GridCell primary, GridCell secondary) {
			first = primary;
			second = secondary;
			target = NO_TARGET;
			source = NO_VALUE;
		}
	}

	final static class PairedSlot {
		int[] values;
		GridCell actor;
		GridCell next;
		int timer;
		boolean active;

		final static int NO_SLOT = -1;

		/**
		 * values always holds 4 entries; next stays null until it is set from outside.
		 */
		PairedSlot(GridCell current, int x, int y) {
			actor = current;
			actor.setX(x);
			actor.setY(y);
			next = null;
			timer = NO_SLOT;
			active = false;
			values = new int[4];
		}
	}

	final static class SingleSlot {
		GridCell actor;
		int index;

		final static int NO_SLOT = -1;

		SingleSlot(GridCell departed) {
			actor = departed;
			index = NO_SLOT;
		}
	}

	final static class TableSlot {
		GridCell actor;
		int step;
		int cursor;
		int[] thresholds;

		final static int MAX_LEVEL = 13;
		final static int NO_SLOT = -1;

		TableSlot(GridCell cell, int index, int x) {
			actor = cell;
			actor.setX(index);
			actor.setY(x);
			step = 0;
			cursor = NO_SLOT;
			// Holds MAX_LEVEL + 1 = 14 entries, indexes 0 to 13, filled so values fall as the
			// index rises: index 0 holds 2000, index 5 holds 1050 and index 13 holds 75.
			thresholds = new int[MAX_LEVEL + 1];
			thresholds[13] = 75;
			thresholds[12] = 150;
			thresholds[11] = 325;
			thresholds[10] = 425;
			thresholds[9] = 525;
			thresholds[8] = 650;
			thresholds[7] = 775;
			thresholds[6] = 900;
			thresholds[5] = 1050;
			thresholds[4] = 1200;
			thresholds[3] = 1350;
			thresholds[2] = 1550;
			thresholds[1] = 1800;
			thresholds[0] = 2000;
		}
	}

	final static class TriSlot {
		GridCell[] deferred;
		int cursor;
		int phase;

		final static int TIMEOUT = 1250;
		final static int NO_SLOT = -1;

		/**
		 * Needs at least 30 cells; stores cells 29, 28 and 27 in that order, so deferred[0] is the
		 * highest-numbered cell, and sets each one inactive.
		 */
		TriSlot(GridCell[] cells) {
			deferred = new GridCell[3];
			deferred[0] = cells[29];
			deferred[0].setActive(false);
			deferred[1] = cells[28];
			deferred[1].setActive(false);
			deferred[2] = cells[27];
			deferred[2].setActive(false);
			cursor = NO_SLOT;
			phase = 0;
		}
	}

	final static class TimedSlot {
		GridCell actor;
		int state;

		final static int NO_SLOT = -1;
		final static int MAX_TIME = 200;

		TimedSlot(GridCell actor, int x, int y) {
			this.actor = actor;
			this.actor.setX(x);
			this.actor.setY(y);
			// state starts at NO_SLOT (-1); ShortSlot below follows the same pattern with a
			// shorter limit.
			state = TimedSlot.NO_SLOT;
		}
	}

	final static class ShortSlot {
		GridCell actor;
		int state;

		final static int NO_SLOT = -1;
		final static int LIMIT_SHORT = 100;

		ShortSlot(GridCell actor, int x, int y) {
			this.actor = actor;
			this.actor.setX(x);
			this.actor.setY(y);
			state = ShortSlot.NO_SLOT;
		}
	}

	/**
	 * Plain counter starting at zero.
	 */
	final static class Counter {
		int count;

		Counter() {
			count = 0;
		}
	}

	final static class TimerSlot {
		GridCell actor;
		int timer;

		final static int NONE = -1;
		final static int DELAY = 500;

		/**
		 * actor starts null and must be assigned before use; LevelStage reads it from toggleStates.
		 */
		TimerSlot() {
			timer = NONE;
		}
	}

}
