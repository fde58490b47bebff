/**
 * Runs a timed bonus in which a bank and two arrays each light one of three actors in turn:
 * onFrame advances a tick count that picks the lit slot, and tickBank and tickSlots light actors
 * from it. markStageThree and advanceSlot put a group into a blinking completed state and count
 * progress in phase2; a completed group returns to the rotating slot once its cursor passes 2000.
 * When phase2 reaches 3 onFrame ends the bonus, and handleRecord and handleRecordDone save and
 * restore phase2.
 */
class TimerScreen extends CoreBase
{
	int ticks 	= 0;
	int phase2 	= 0;
	int slot 	= 0;
	
	static final int LONG_DELAY 	= 2000;
	static final int SHOT_SCORE 		= 50000;
	static final int SLOT_COUNT 	= 3;
	
	TimerScreen(GameScreen machine)
	{
		super(machine);
	}
	
	void onEnter()
	{
		if (machine.gameState.ballLaunched)
		{
			disableFlag();
			enableAltMode();
		}
		clearSlot(0);
		clearSlot(1);
		resetBuffer();
		onIdle();
	}
	
	
	void onFrame(int frameTicks)
	{
		ticks += frameTicks;
		
		// Bits 8 and 9 of ticks pick the slot, so it changes every 256 ticks; example: ticks 600
		// gives 2, swapped to 0, and the order runs 2, 1, 0, 3.
		slot = (ticks & 0x300) >> 8;
		
		// the first and last of the three slots are swapped
		if (slot == 0)
			slot = 2;
		else if (slot == 2)
			slot = 0;
		
		// phase2 reaches 3 only after three stage or slot completions; from then on every frame
		// ends the bonus.
		if (phase2 == 3)
			machine.endBonus();
	}
	
	void markStageThree(int counter)
	{
		machine.gameState.triple.phase = 3;
		phase2++;
		
		onIdle();
	}
	
	void advanceSlot(int slotIndex)
	{
		machine.gameState.arraySlots[slotIndex].step = 3;
		
		if (machine.gameState.arraySlots[slotIndex].step > 3)
			machine.gameState.arraySlots[slotIndex].step = 3;
		
		phase2++;
		
		onIdle();
	}
	
	void finishRead(int error)
	{
		if (error != 0)
			super.finishRead(error);
	}
	
	void tickBank(int counter)
	{
		ActorSlots.TripleSlot bank = machine.gameState.triple;
		
		if (bank.phase == 3)
		{
			if (bank.cursor > LONG_DELAY)
				bank.phase = slot;
		}
		
		if (bank.phase == 3)
		{
			for (int i = 0; i < SLOT_COUNT; i++)
			{
				// Completed groups blink all three actors, 128 ticks on and 128 off.
				bank.actors[i].setActive(((ticks & 0x80) == 0x80));
			}
		}
		else
		{
			for (int i = 0; i < SLOT_COUNT; i++)
			{
				bank.actors[i].setActive((i == slot));
			}
		}
		bank.cursor += counter;
	}
	
	void tickSlots(int counter)
	{
		for (int i = 0; i < 2; i++)
		{
			ActorSlots.ArraySlot arraySlot = machine.gameState.arraySlots[i];
			
			if (arraySlot.step == 3)
			{
				if (arraySlot.cursor > LONG_DELAY)
					arraySlot.step = slot;
			}
			
			if (arraySlot.step == 3)
			{
				for (int j = 0; j < SLOT_COUNT; j++)
				{
					arraySlot.actors[j].setActive(((ticks & 0x80) == 0x80));
				}
			}
			else
			{
				for (int j = 0; j < SLOT_COUNT; j++)
				{
					arraySlot.actors[j].setActive((j == slot));
				}
			}
			arraySlot.cursor += counter;
		}
	}
	
	void refreshBank()
	{
		machine.addScore(SHOT_SCORE);
	}

	void refreshSlot(int index)
	{
		machine.addScore(SHOT_SCORE);
	}
	
	void onInit()
	{
		if (phase2 != 3)
			machine.queueMessageCodeAt(goalMessage(), 3500);
	}
	
	void onReset()
	{
		phase2 = 0;
	}
	
	int goalMessage()
	{
		return 0x45 + phase2;
	}
	
	void handleRecord(SaveData.SaveSlot saved)
	{
		saved.value = phase2;
	}
	
	void handleRecordDone(SaveData.SaveSlot saved)
	{
		phase2 = saved.value;
	}
}
