/**
 * Builds the table's component slots in a single constructor pass. It creates sprites through the
 * canvas, places them at GameTables coordinates, and wires slots to fixed entries of the supplied
 * gridCell array. That array must hold at least 69 cells, because 68 is the highest index read.
 * The canvas must be a PinballCanvas, since drawLevel is called on it between groups with
 * arguments 4 through 8. rampCount, channelLevel, caseLevel and ballLaunched are not assigned
 * here, so they start at 0 or false.
 */
class ComponentSet {
	static final class Slot {
		int counter = 0;

		Slot() {
		}
	}

	ActorSlots.TimedSlot bumpers[];
	ActorSlots.ShortSlot slingshots[];
	ActorSlots.PairedSlot iconSprites[];
	ActorSlots.SingleSlot cases[];
	ActorSlots.TripleSlot triple;
	ActorSlots.TableSlot spinner;
	ActorSlots.ArraySlot arraySlots[];
	ActorSlots.DualSlot stages[];
	ActorSlots.TriSlot extra;
	ActorSlots.ItemSlot items[];
	ActorSlots.TimerSlot toggleStates[];
	GridCell dropGate;
	int rampCount;
	int channelLevel;
	int caseLevel;
	boolean ballLaunched;

	ComponentSet(BaseCanvas baseCanvas, GridCell gridCell[]) {
		((PinballCanvas) baseCanvas).drawLevel(4);
		iconSprites = new ActorSlots.PairedSlot[3];
		for (int i = 0; i < 3; i++) {
			// Icon slot i uses sprite 11 + i and takes its position from TABLE_6 row i. The three
			// slots are then wired by hand below, each with a follow-on cell, four values and
			// index 1.
			iconSprites[i] = new ActorSlots.PairedSlot(baseCanvas.createDefaultSprite(11 + i), GameTables.TABLE_6[i][0], GameTables.TABLE_6[i][1]);
		}

		iconSprites[0].next = gridCell[20];
		iconSprites[0].values[0] = 37;
		iconSprites[0].values[1] = 38;
		iconSprites[0].values[2] = 39;
		iconSprites[0].values[3] = 40;
		iconSprites[0].actor.activate();
		iconSprites[0].actor.setIndex(1);
		iconSprites[1].next = gridCell[19];
		iconSprites[1].values[0] = 44;
		iconSprites[1].values[1] = 45;
		iconSprites[1].values[2] = 63;
		iconSprites[1].values[3] = 79;
		iconSprites[1].actor.activate();
		iconSprites[1].actor.setIndex(1);
		iconSprites[2].next = gridCell[21];
		iconSprites[2].values[0] = 41;
		iconSprites[2].values[1] = 42;
		iconSprites[2].values[2] = 61;
		iconSprites[2].values[3] = 80;
		iconSprites[2].actor.activate();
		iconSprites[2].actor.setIndex(1);
		((PinballCanvas) baseCanvas).drawLevel(5);
		slingshots = new ActorSlots.ShortSlot[2];
		for (int i = 0; i < 2; i++) {
			slingshots[i] = new ActorSlots.ShortSlot(baseCanvas.createDefaultSprite(14 + i), GameTables.TABLE_8[i][0], GameTables.TABLE_8[i][1]);
			slingshots[i].actor.activate();
			slingshots[i].actor.setIndex(1);
		}

		bumpers = new ActorSlots.TimedSlot[3];
		for (int i = 0; i < 3; i++) {
			// All three bumpers share the sprite arguments (16, 20) and differ only in their
			// TABLE_7 position.
			bumpers[i] = new ActorSlots.TimedSlot(baseCanvas.createSprite(16, 20), GameTables.TABLE_7[i][0], GameTables.TABLE_7[i][1]);
			bumpers[i].actor.setIndex(6);
		}

		((PinballCanvas) baseCanvas).drawLevel(6);
		items = new ActorSlots.ItemSlot[3];
		for (int i = 0; i < 3; i++) {
			items[i] = new ActorSlots.ItemSlot(baseCanvas.createSprite(18 + i, 8), GameTables.TABLE_10[i][0], GameTables.TABLE_10[i][1]);
			items[i].actor.setIndex(1);
			items[i].frames = new GridCell[3];
			// Item i takes three consecutive cells starting at 30 + 3i, so the items use cells
			// 30–32, 33–35 and 36–38.
			items[i].frames[0] = gridCell[30 + i * 3];
			items[i].frames[1] = gridCell[31 + i * 3];
			items[i].frames[2] = gridCell[32 + i * 3];
		}

		((PinballCanvas) baseCanvas).drawLevel(7);
		spinner = new ActorSlots.TableSlot(baseCanvas.createSprite(17, 11), GameTables.TABLE_9[0], GameTables.TABLE_9[1]);
		spinner.actor.setIndex(6);
		extra = new ActorSlots.TriSlot(gridCell);
		triple = new ActorSlots.TripleSlot(gridCell);
		cases = new ActorSlots.SingleSlot[7];
		cases[0] = new ActorSlots.SingleSlot(gridCell[8]);
		cases[1] = new ActorSlots.SingleSlot(gridCell[1]);
		cases[2] = new ActorSlots.SingleSlot(gridCell[9]);
		cases[3] = new ActorSlots.SingleSlot(gridCell[2]);
		cases[4] = new ActorSlots.SingleSlot(gridCell[23]);
		cases[5] = new ActorSlots.SingleSlot(gridCell[24]);
		cases[6] = new ActorSlots.SingleSlot(gridCell[25]);
		arraySlots = new ActorSlots.ArraySlot[2];
		arraySlots[0] = new ActorSlots.ArraySlot();
		arraySlots[0].actors = new GridCell[3];
		// Each array slot lists its cells in descending index order: 15, 14, 13 here and 5, 4, 3
		// below.
		arraySlots[0].actors[0] = gridCell[15];
		arraySlots[0].actors[1] = gridCell[14];
		arraySlots[0].actors[2] = gridCell[13];
		arraySlots[1] = new ActorSlots.ArraySlot();
		arraySlots[1].actors = new GridCell[3];
		arraySlots[1].actors[0] = gridCell[5];
		arraySlots[1].actors[1] = gridCell[4];
		arraySlots[1].actors[2] = gridCell[3];
		((PinballCanvas) baseCanvas).drawLevel(8);
		stages = new ActorSlots.DualSlot[2];
		for (int i = 0; i < 2; i++) {
			GridCell gridCell1 = baseCanvas.createDefaultSprite(22 + i);
			gridCell1.setX(GameTables.TABLE_13[i][0]);
			gridCell1.setY(GameTables.TABLE_13[i][1]);
			// Each stage creates its own sprite from the shared id 24, placed by TABLE_14,
			// alongside its own sprite 22 + i, placed by TABLE_13.
			GridCell gridCell2 = baseCanvas.createDefaultSprite(24);
			gridCell2.setX(GameTables.TABLE_14[i][0]);
			gridCell2.setY(GameTables.TABLE_14[i][1]);
			stages[i] = new ActorSlots.DualSlot(gridCell1, gridCell2);
		}

		stages[1].third = gridCell[7];
		stages[0].third = gridCell[0];
		toggleStates = new ActorSlots.TimerSlot[21];
		for (int i = 0; i < 21; i++) {
			toggleStates[i] = new ActorSlots.TimerSlot();
		}

		// The twenty-one timer slots are bound out of order. Slots 0–2 take cells 41, 45 and 49,
		// slots 3–10 take the remaining cells from 39 to 48, and slots 11–20 take 59–68 in
		// sequence.
		toggleStates[3].actor = gridCell[39];
		toggleStates[4].actor = gridCell[40];
		toggleStates[0].actor = gridCell[41];
		toggleStates[5].actor = gridCell[42];
		toggleStates[6].actor = gridCell[43];
		toggleStates[7].actor = gridCell[44];
		toggleStates[1].actor = gridCell[45];
		toggleStates[8].actor = gridCell[46];
		toggleStates[9].actor = gridCell[47];
		toggleStates[10].actor = gridCell[48];
		toggleStates[2].actor = gridCell[49];
		toggleStates[11].actor = gridCell[59];
		toggleStates[12].actor = gridCell[60];
		toggleStates[13].actor = gridCell[61];
		toggleStates[14].actor = gridCell[62];
		toggleStates[15].actor = gridCell[63];
		toggleStates[16].actor = gridCell[64];
		toggleStates[17].actor = gridCell[65];
		toggleStates[18].actor = gridCell[66];
		toggleStates[19].actor = gridCell[67];
		toggleStates[20].actor = gridCell[68];
		dropGate = baseCanvas.createDefaultSprite(32);
		dropGate.setIndex(6);
		dropGate.setX(GameTables.TABLE_15[0]);
		dropGate.setY(GameTables.TABLE_15[1]);
		// The drop gate starts inactive. Its sprite, id 32, is placed from TABLE_15 and given
		// index 6, like the bumpers and the spinner.
		dropGate.setActive(false);
	}
}
