/**
 * An abstract base for objects that get key presses, key releases and ticks from a BaseCanvas
 * owner, which subclasses handle. Each advanceStage call does one step: for stages 0 to 19 it
 * constructs one object without keeping it, then increments stage. Later calls only increment.
 */
public abstract class StageSequencer
{
  BaseCanvas owner;
  boolean active = true;
  int stage;
  
  StageSequencer(BaseCanvas p)
  {
    owner = p;
    stage = 0;
  }
  
  abstract void handleKey(int i);
  
  abstract void handleKeyRelease(int i);
  
  abstract void handleTick(long l);
  
  void advanceStage()
  {
    switch (stage) {
    case 0: 
      new StringTable(1); 
      break;
    case 1: 
      new MapLabel.Offset(); 
      break;
    case 2: 
      new BlockOptimizer.Slot(); 
      break;
    case 3: 
      new Trajectory.Counter(); 
      break;
    case 4: 
      Fixed.toFixed(0); 
      break;
    case 5: 
      new FixedVector(0, 0); 
      break;
    case 6: 
      // These screens get a null argument; AnimatedBonusScreen and BonusLevelScreen return from
      // their constructors when machine is null.
      new WaveScreen(null); 
      break;
    case 7: 
      new CycleStage(null); 
      break;
    case 8: 
      new TimerScreen(null); 
      break;
    case 9: 
      new AnimatedBonusScreen(null); 
      break;
    case 10: 
      new BonusLevelScreen(null); 
      break;
    case 11: 
      new LevelStage(null); 
      break;
    case 12: 
      new TimerStage(null); 
      break;
    case 13: 
      new BonusStage2(null); 
      break;
    case 14: 
      new TripleBonusScreen(null); 
      break;
    case 15: 
      new CounterStage(null); 
      break;
    case 16: 
      new BonusStage(null); 
      break;
    case 17: 
      new MenuStage(null); 
      break;
    case 18: 
      new ActorSlots.Counter(); 
      break;
    case 19: 
      new ComponentSet.Slot(); 
    }
    stage += 1;
  }
}
