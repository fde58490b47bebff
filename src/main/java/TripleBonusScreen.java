/**
 * A bonus mode with four counters capped at 3. lane0Hits, lane1Hits and lane2Hits rise through
 * finishRead for slots 0, 1 and 2, and centerHits rises through finishChannel, which also sets the
 * channel's bit in lampMask. Every award indexes bonusValues by the sum of the counters, and
 * onFrame ends the bonus once that sum reaches 12. The tick methods blink lane lights and unlit
 * channel icons on bit 8 of phaseTicks, and the counters are packed into one saved value.
 */
class TripleBonusScreen
  extends CoreBase
{
  static final int MAX_LEVEL = 12;
  int phaseTicks = 0;
  int lane0Hits = 0;
  int lane2Hits = 0;
  int centerHits = 0;
  int lane1Hits = 0;
  int animFrame = 0;
  int lampMask = 0;
  static final int[] bonusValues = 
  {
    25, 50, 100, 250, 500, 1000, 2500, 5000, 10000, 25000, 50000, 100000
  };
  
  TripleBonusScreen(GameScreen p)
  {
    super(p);
  }
  
  void onEnter()
  {
    onIdle();
    clearChannel(0);
    clearChannel(1);
    clearChannel(2);
  }
  
  void onFrame(int ticks)
  {
    this.phaseTicks += ticks;
    
    // Bits 8 and 9 of phaseTicks give a value from 0 to 3 that steps every 256 ticks.
    this.animFrame = (this.phaseTicks & 0x300);
    this.animFrame >>= 8;
    

    // A sum of 12 is reached only when every counter is at 3.
    if (this.lane0Hits + this.lane2Hits + this.centerHits + this.lane1Hits == 12)
    {
      clearChannel(0);
      clearChannel(1);
      clearChannel(2);
      for (int i = 0; i < 3; i++)
      {
        ActorSlots.ItemSlot stack = this.machine.gameState.items[i];
        
        stack.frames[0].setActive(false);
        stack.frames[1].setActive(false);
        stack.frames[2].setActive(false);
      }
      this.machine.endBonus();
      return;
    }
  }
  
  void finishRead(int slotId)
  {
    super.finishRead(slotId);
    // Slot ids other than 0, 1 and 2, and hits on a lane already at 3, add nothing.
    if ((slotId == 0) && (this.lane0Hits < 3))
    {
      this.lane0Hits += 1;
    }
    else if ((slotId == 2) && (this.lane2Hits < 3))
    {
      this.lane2Hits += 1;
    }
    else if ((slotId == 1) && (this.lane1Hits < 3))
    {
      this.lane1Hits += 1;
    }
  }
  
  void finishChannel(int channelId)
  {
    // centerHits is shared by all channels, so three hits on one channel fill it while setting
    // only that channel's bit; channels other than 1 and 2 set value 1. Unlike finishRead, this
    // does not call the superclass method, and it hides the icon even when the counter is full.
    if (this.centerHits < 3)
    {
      this.centerHits += 1;
      if (channelId == 2) {
        this.lampMask |= 0x4;
      } else if (channelId == 1) {
        this.lampMask |= 0x2;
      } else {
        this.lampMask |= 0x1;
      }
    }
    this.machine.gameState.iconSprites[channelId].next.hide();
  }
  
  void tickBytes(int delta)
  {
    boolean lit = (this.phaseTicks & 0x100) == 256;
    for (int i = 0; i != 3; i++)
    {
      ActorSlots.ItemSlot slot = this.machine.gameState.items[i];
      if (slot.index != -1) {
        if (slot.index > 250)
        {
          slot.index = -1;
          slot.actor.setPriority(0);
        }
        else
        {
          slot.index += delta;
        }
      }
      // Lane progress shows on the three frames. At 0 hits all three blink; at 1 the outer two
      // blink and the middle is hidden; at 2 only the middle blinks; at 3 all are hidden.
      int hits = i == 0 ? this.lane0Hits : i == 1 ? this.lane1Hits : this.lane2Hits;
      switch (hits)
      {
      case 1: 
        this.machine.gameState.items[i].frames[0].setActive(lit);
        this.machine.gameState.items[i].frames[1].hide();
        this.machine.gameState.items[i].frames[2].setActive(lit);
        break;
      case 2: 
        this.machine.gameState.items[i].frames[0].hide();
        this.machine.gameState.items[i].frames[1].setActive(lit);
        this.machine.gameState.items[i].frames[2].hide();
        break;
      case 3: 
        this.machine.gameState.items[i].frames[0].hide();
        this.machine.gameState.items[i].frames[1].hide();
        this.machine.gameState.items[i].frames[2].hide();
        break;
      default: 
        this.machine.gameState.items[i].frames[0].setActive(lit);
        this.machine.gameState.items[i].frames[1].setActive(lit);
        this.machine.gameState.items[i].frames[2].setActive(lit);
      }
    }
  }
  
  void tickChannels(int delta)
  {
    int[] masks = 
    {
      1, 2, 4
    };
    boolean active = (this.phaseTicks & 0x100) == 256;
    for (int i = 0; i < 3; i++)
    {
      ActorSlots.PairedSlot slot = this.machine.gameState.iconSprites[i];
      

      int mask = masks[i];
      // Only channels whose lamp bit is still clear keep blinking; a lit one is left as it was.
      if ((this.lampMask & mask) != mask) {
        slot.next.setActive(active);
      }
    }
  }
  
  void refreshOne(int bytes)
  {
    // bytes 0 and 1 select lanes 0 and 1, and anything else selects lane 2; a full lane pays
    // nothing. Example: lane0Hits 2 and centerHits 1 sum to 3, which pays bonusValues[3], 250.
    int c = bytes == 0 ? this.lane0Hits : bytes == 1 ? this.lane1Hits : this.lane2Hits;
    if (c != 3) {
      this.machine.addScore(bonusValues[(this.lane0Hits + this.lane2Hits + this.centerHits + this.lane1Hits)]);
    }
  }
  
  void onHaltTimer()
  {
    this.machine.addScore(bonusValues[(this.lane0Hits + this.lane2Hits + this.centerHits + this.lane1Hits)]);
  }
  
  void onInit()
  {
    this.machine.queueMessageCodeAt(goalMessage(), 3500);
  }
  
  void onReset()
  {
    this.lane0Hits = 0;
    this.lane2Hits = 0;
    this.centerHits = 0;
    this.lane1Hits = 0;
    this.lampMask = 0;
    this.animFrame = 0;
  }
  
  int goalMessage()
  {
    // A fixed message, which onInit queues even after the bonus is complete.
    return 62;
  }
  
  void handleRecord(SaveData.SaveSlot slot)
  {
    // Two bits per counter, each at most 3: lane0Hits in bits 6-7, lane2Hits in 4-5, centerHits in
    // 2-3 and lane1Hits in 0-1. Example: 3, 1, 2 and 0 give 192 + 16 + 8 = 216.
    slot.value = (
      (this.lane0Hits << 6) + 
      (this.lane2Hits << 4) + 
      (this.centerHits << 2) + 
      this.lane1Hits);
  }
  
  void handleRecordDone(SaveData.SaveSlot slot)
  {
    // lampMask is not in the record and stays as it was.
    int state = slot.value;
    this.lane0Hits = ((state & 0xC0) >> 6);
    this.lane2Hits = ((state & 0x30) >> 4);
    this.centerHits = ((state & 0xC) >> 2);
    this.lane1Hits = (state & 0x3);
  }
}
