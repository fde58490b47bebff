/**
 * A bonus mode that walks a ring of twelve machine lights and pays scores that grow with the
 * player's level. onFrame moves the ring one light each time bit 7 of the running tick total
 * changes. Each finishRead or finishChannel call raises the level. Once the level reaches 9, the
 * next frame turns the light off and ends the bonus. The level is the only value written to and
 * read back from the save slot.
 */
class AnimatedBonusScreen
  extends CoreBase
{
  /**
   * Running tick total. Bit 7 (value 128) toggles every 128 ticks, and onFrame steps the ring on
   * each toggle.
   */
  int phaseTicks;
  GridCell[] frames;
  GridCell currentFrame;
  int frameIndex;
  int level;
  static final int PHASE_BIT = 128;
  static final int FLASH_TIMEOUT = 1500;
  static final int BONUS_LOW = 25000;
  static final int MAX_LEVEL = 9;
  
  AnimatedBonusScreen(GameScreen p)
  {
    super(p);
    // Stops before touching machine when the base leaves it null; frames and currentFrame then
    // stay null, so the other methods need an instance built with a machine.
    if (this.machine == null) {
      return;
    }
    this.phaseTicks = 0;
    this.frames = new GridCell[12];
    this.level = 0;
    

    // The animation walks the twelve lights in this order.
    this.frames[0] = this.machine.lights()[30];
    this.frames[1] = this.machine.lights()[31];
    this.frames[2] = this.machine.lights()[32];
    this.frames[3] = this.machine.lights()[36];
    this.frames[4] = this.machine.lights()[37];
    this.frames[5] = this.machine.lights()[38];
    this.frames[6] = this.machine.lights()[19];
    this.frames[7] = this.machine.lights()[20];
    this.frames[8] = this.machine.lights()[21];
    this.frames[9] = this.machine.lights()[33];
    this.frames[10] = this.machine.lights()[34];
    this.frames[11] = this.machine.lights()[35];
    
    this.frameIndex = 0;
    this.currentFrame = this.frames[this.frameIndex];
  }
  
  void onEnter()
  {
    onIdle();
  }
  
  void onFrame(int ticks)
  {
    // Phase is 1 while bit 7 is set. Example: 120 plus 20 ticks gives 140, the bit goes from 0 to
    // 1, and the ring steps once. A single call adding 256 ticks leaves the bit as it was, so no
    // step happens.
    int prevPhase = (this.phaseTicks & 0x80) != 128 ? 0 : 1;
    
    this.phaseTicks += ticks;
    
    boolean flipped = prevPhase != ((this.phaseTicks & 0x80) != 128 ? 0 : 1);
    if (flipped)
    {
      this.currentFrame.setActive(false);
      this.frameIndex += 1;
      // Wraps after the twelfth light so the ring repeats.
      if (this.frameIndex == 12) {
        this.frameIndex = 0;
      }
      this.currentFrame = this.frames[this.frameIndex];
      this.currentFrame.hide();
    }
    // The level only rises in finishRead and finishChannel, so the bonus ends on the first frame
    // after the ninth completion.
    if (this.level == 9)
    {
      this.currentFrame.setActive(false);
      this.machine.endBonus();
    }
  }
  
  void finishRead(int node)
  {
    super.finishRead(node);
    this.level += 1;
    onIdle();
  }
  
  void finishChannel(int channelId)
  {
    super.finishChannel(channelId);
    this.level += 1;
    onIdle();
  }
  
  void tickBytes(int p)
  {
    // For each of the three item slots, -1 marks an idle counter. index counts up by p, and once
    // past 250 it is reset and the actor's priority is set to 0. target keeps the slot's three
    // frames on until it passes 1500, then turns them off and resets.
    for (int i = 0; i != 3; i++)
    {
      ActorSlots.ItemSlot stack = this.machine.gameState.items[i];
      if (stack.index != -1) {
        if (stack.index > 250)
        {
          stack.index = -1;
          stack.actor.setPriority(0);
        }
        else
        {
          stack.index += p;
        }
      }
      if (stack.target != -1) {
        if (stack.target > 1500)
        {
          stack.frames[0].setActive(false);
          stack.frames[1].setActive(false);
          stack.frames[2].setActive(false);
          
          stack.target = -1;
        }
        else
        {
          stack.frames[0].setActive(true);
          stack.frames[1].setActive(true);
          stack.frames[2].setActive(true);
          
          stack.target += p;
        }
      }
    }
  }
  
  void refreshOne(int bytes)
  {
    awardByLevel();
  }
  
  void onHaltTimer()
  {
    awardByLevel();
  }
  
  void awardByLevel()
  {
    // Levels 0 to 3 pay 25000, 4 to 7 pay 50000, and 8 or more pay 100000. refreshOne and
    // onHaltTimer both pay through here.
    if (this.level < 4) {
      this.machine.addScore(25000);
    } else if (this.level < 8) {
      this.machine.addScore(50000);
    } else {
      this.machine.addScore(100000);
    }
  }
  
  void onInit()
  {
    // No goal message once nine levels are done; before that, the messages run from 53 to 61 with
    // the level.
    if (this.level != 9) {
      this.machine.queueMessageCodeAt(goalMessage(), 3500);
    }
  }
  
  void onReset()
  {
    this.level = 0;
    this.currentFrame = this.frames[0];
    this.frameIndex = 0;
  }
  
  int goalMessage()
  {
    return 53 + this.level;
  }
  
  void handleRecord(SaveData.SaveSlot slot)
  {
    // Only the level is recorded; handleRecordDone leaves the ring position and phaseTicks as they
    // are.
    slot.value = this.level;
  }
  
  void handleRecordDone(SaveData.SaveSlot slot)
  {
    this.level = slot.value;
  }
}
