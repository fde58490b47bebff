/**
 * A twelve-step bonus. Each onNullDone raises the level, and refreshNull pays the bonusValues
 * entry for the current level. onFrame blinks light 22 and ends the bonus once the level reaches
 * 12. The level is the only saved state.
 */
class BonusLevelScreen
  extends CoreBase
{
  static final int BONUS_TIMEOUT = 3500;
  static final int MAX_LEVEL = 12;
  
  GridCell indicator;
  int phaseTicks;
  int level;
  /**
   * Indexed by level, so levels 0 to 11 map to these twelve payouts. goalMessage gives messages 38
   * to 49 over the same range.
   */
  static final int[] bonusValues = 
  {
    50, 100, 250, 500, 1000, 2500, 5000, 10000, 25000, 50000, 100000, 200000
  };
  
  BonusLevelScreen(GameScreen paramPinballCanvas)
  {
    super(paramPinballCanvas);
    if (this.machine == null) {
      return;
    }
    this.indicator = this.machine.lights()[22];
    this.phaseTicks = 0;
    this.level = 0;
  }
  
  void onEnter()
  {
    onIdle();
  }
  
  void onFrame(int paramInt)
  {
    this.phaseTicks += paramInt;
    
    // On for 256 ticks, then off for 256, following bit 8 of the running total.
    this.indicator.setActive((this.phaseTicks & 0x100) == 256);
    if (this.level == 12)
    {
      this.indicator.setActive(false);
      this.machine.endBonus();
    }
  }
  
  void onNullDone(int paramInt)
  {
    this.level += 1;
    onIdle();
  }
  
  void refreshNull()
  {
    this.machine.addScore(bonusValues[this.level]);
  }
  
  void onInit()
  {
    if (this.level != 12) {
      this.machine.queueMessageCodeAt(goalMessage(), 3500);
    }
  }
  
  void onReset()
  {
    this.level = 0;
  }
  
  int goalMessage()
  {
    return 38 + this.level;
  }
  
  void handleRecord(SaveData.SaveSlot paramSaveSlot)
  {
    paramSaveSlot.value = this.level;
  }
  
  void handleRecordDone(SaveData.SaveSlot paramSaveSlot)
  {
    this.level = paramSaveSlot.value;
  }
}
