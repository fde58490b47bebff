/**
 * Looks up UI text by numeric ID in the table for the current language. The three string tables
 * are indexed by the ID constants, so every table must keep the same order and hold at least 116
 * entries (indices 0 to 115).
 */
class StringTable
{
	/**
	 * Language codes read by the switch in the constructor and in getString. Any value without its
	 * own case falls through to the English table.
	 */
	static final int LANGUAGE_ENGLISH = 0;
	/**
	 * This code has no case of its own, so it selects the English table through the default
	 * branch.
	 */
	static final int LANGUAGE_ENGLISH_ALT = 1;
	static final int LANGUAGE_SIMPLIFIED_CHINESE = 2;
	static final int LANGUAGE_TRADITIONAL_CHINESE = 3;
	
	/**
	 * Static and shared by every lookup. Changing it affects later getString calls and later
	 * constructions, but not StringTable objects that already exist.
	 */
	static int currentLanguage = LANGUAGE_ENGLISH;

	/**
	 * Fixed when the object is built, so it keeps that language even if currentLanguage changes
	 * afterwards.
	 */
	String text;
	
	//simple menu strings
	static final int NEW_GAME = 1;
	/**
	 * The menu IDs run from 1 to 25 with no gaps, because each ID is a direct index into the
	 * tables. Index 0 is left as an empty string.
	 */
	static final int CLEAR = 2;
	static final int RESET_HIGH_SCORES = 3;
	static final int BACK = 4;
	static final int NEW_HIGH_SCORE = 5;
	static final int ENTER_NAME_PROMPT = 6;
	static final int MAX_NAME_LENGTH_HINT = 7;
	static final int DONE = 8;
	static final int PLAY = 9;
	static final int NO = 10;
	static final int YES = 11;
	static final int RESUME = 12;
	static final int GAME_HELP = 13;
	static final int HIGH_SCORES = 14;
	static final int OPTIONS = 15;
	static final int CREDITS = 16;
	static final int QUIT = 17;
	static final int SELECT = 18;
	static final int HOW_TO_PLAY = 19;
	static final int STUFF_TO_HIT = 20;
	static final int MODES = 21;
	static final int SOUND = 22;
	static final int ON = 23;
	static final int OFF = 24;
	static final int VIBRATE = 25;
	
	//label strings
	static final int BONUS_LABEL = 101;
	/**
	 * The label IDs start at 101, where the labels sit in each table. Indices 26 to 100 hold
	 * in-game messages that have no named constant here, so callers reach them by raw number.
	 */
	static final int RAMP_BONUS_LABEL = 102;
	static final int JACKPOT_LABEL = 103;
	static final int BALLS_REMAINING_LABEL = 104;
	static final int RESET_HIGH_SCORES_CONFIRM = 105;
	static final int SOUND_ON_LABEL = 106;
	static final int SOUND_OFF_LABEL = 107;
	static final int VIBRATE_ON_LABEL = 108;
	static final int VIBRATE_OFF_LABEL = 109;
	static final int BALL_LOST_LABEL = 110;
	static final int REMAINING_LABEL = 111;
	static final int PAUSE_HINT = 112;
	/**
	 * This shares the value 112 with PAUSE_HINT, so both names return the same entry.
	 */
	static final int PAUSE_HINT_ALT = 112;
	static final int SIMPLIFIED_CHINESE_NAME = 113;
	static final int TRADITIONAL_CHINESE_NAME = 114;
	static final int SELECT_LABEL = 115;
	/**
	 * This shares the value 115 with SELECT_LABEL, so both names return the same entry. Index 115
	 * is also the highest ID that the range checks accept.
	 */
	static final int SELECT_LABEL_ALT = 115;
	
	//english strings
	static final String[] englishStrings =
	{
		"",
		"New Game",
		"Clear",
		"Reset High Scores",
		"Back",
		"New High Score",
		"Enter your name!",
		"(max 5 letters)",
		"Done",
		"Play",
		"No",
		"Yes",
		"Resume",
		"Game Help & Rules",
		"High Scores",
		"Options",
		"Credits",
		"Quit",
		"Select",
		"How To Play",
		"Stuff To Hit",
		"Modes",
		"Sound",
		"On",
		"Off",
		"Vibrate",
		"TILT!",									//#26
		"GAME OVER",
		"BALL SAVED",
		"NEW HIGH SCORE!",
		"PRESS 0 TO LAUNCH BALL",
		"PRESS 0 FOR NEW GAME",
		"",
		"BUMPER VALUE INCREASED 2X",
		"BUMPER VALUE INCREASED 3X",
		"BUMPER VALUE INCREASED 4X",
		"BUMPER VALUE MAX",
		"TARGET VALUE INCREASED 2X",
		"TARGET VALUE INCREASED 3X",
		"TARGET VALUE MAX",
		"EXTRA BALL",
		"BALL SAVE ENABLED",
		"LAUNCH BONUS: 10,000",
		"SCORE 2X",
		"SCORE 3X",
		"SCORE 5X",
		"CAREFUL!",
		"DROP GATE OPEN",
		"LEFT RETURN GATE OPEN",
		"RIGHT RETURN GATE OPEN",
		"'ROUND THE WORLD! 100,000",
		"MODE COMPLETE! EXTRA BALL",
		"MODE: LAUNCH PRACTICE",
		"MODE: TARGET PRACTICE",
		"MODE: BUMPER PRACTICE",
		"MODE: RAMP ASSAULT",
		"MODE: CHUTE ASSAULT",
		"MODE: SPINNER ASSAULT",
		"MODE: TARGET ASSAULT",
		"MODE: LANE CONTROL",
		"MODE: LAUNCH MASTERY",
		"MEGA MODE!",
		"DROP TARGETS START MODE",
		"HIT BUMPERS 12 TIMES",
		"HIT BUMPERS 11 TIMES",
		"HIT BUMPERS 10 TIMES",
		"HIT BUMPERS 9 TIMES",
		"HIT BUMPERS 8 TIMES",
		"HIT BUMPERS 7 TIMES",
		"HIT BUMPERS 6 TIMES",
		"HIT BUMPERS 5 TIMES",
		"HIT BUMPERS 4 TIMES",
		"HIT BUMPERS 3 TIMES",
		"HIT BUMPERS 2 TIMES",
		"HIT BUMPERS 1 TIME",
		"HIT LEFT CHUTE 3 TIMES",												//75
		
		"HIT LEFT CHUTE 2 TIMES",
		"HIT LEFT CHUTE 1 TIME",
		"HIT TARGETS 9 TIMES",													//78
		"HIT TARGETS 8 TIMES",
		"HIT TARGETS 7 TIMES",
		"HIT TARGETS 6 TIMES",
		"HIT TARGETS 5 TIMES",
		"HIT TARGETS 4 TIMES",
		"HIT TARGETS 3 TIMES",
		"HIT TARGETS 2 TIMES",
		"HIT TARGETS 1 TIME",
		"LIGHT EVERY TARGET",													//87
		
		"HIT RIGHT CHUTE 3 TIMES",
		"HIT RIGHT CHUTE 2 TIMES",
		"HIT RIGHT CHUTE 1 TIME",
		"HIT RAMP 3 TIMES",
		"HIT RAMP 2 TIMES",
		"HIT RAMP 1 TIME",
		"HIT RAMP & CHUTES 3 TIMES",
		"HIT RAMP & CHUTES 2 TIMES",
		"HIT RAMP & CHUTES 1 TIME",
		"LIGHT TOP LANES 3 TIMES",
		
		"LIGHT TOP LANES 2 TIMES",												//98
		"LIGHT TOP LANES 1 TIME",
		"LIGHT ALL RAMPS & CHUTES",
		
		"BONUS:",
		"RAMP BONUS:",
		"JACKPOT CURRENTLY:",
		"BALLS REMAINING:",
		"Reset High Scores?",
		"Sound: On",
		"Sound: Off",
		"Vibrate: On",
		"Vibrate: Off",
		"BALL LOST!",
		"REMAINING",
		"PRESS TOP RIGHT KEY TO PAUSE",
		"\u7b80\u4f53\u4e2d\u6587",	// Simplified Chinese name
		"\u7e41\u9ad4\u4e2d\u6587",	// Traditional Chinese name
		"\u9009\u62e9", // "Select"
		""
	};
		
	/**
	 * Must stay index-aligned with englishStrings, entry for entry. Inserting or removing a line
	 * shifts every later ID onto the wrong text. The trailing-comment English glosses show which
	 * slot each entry fills.
	 */
	static final String[] simplifiedChineseStrings =
	{
		"",
		"\u65b0\u6e38\u620f", // New Game
		"temp", // Clear",
		"\u91cd\u8bbe\u9ad8\u5206", // Reset High Scores
		"\u8fd4\u56de", // Back
		"\u65b0\u9ad8\u5206", // New High Score
		"\u8bf7\u8f93\u5165\u4f60\u7684\u540d\u5b57", // Enter your name!
		"\u6700\u591a5\u4e2a\u5b57\u6bcd", // max 5 letters
		"\u5b8c\u6210", // Done
		"\u73a9\u6e38\u620f", // Play
		"\u4e0d", // No
		"\u662f", // Yes
		"\u7ee7\u7eed", // Resume
		"\u6e38\u620f\u52a9\u624b\u548c\u89c4\u5219", // Game Help & Rules
		"\u9ad8\u5206", // High Scores
		"\u9009\u9879", // Options
		"\u4fe1\u7528\u5206", // Credits
		"\u505c\u6b62", // Quit
		"\u9009\u62e9", // Select
		"\u600e\u4e48\u73a9", // How To Play
		"\u8981\u51fb\u4e2d\u7684\u4e1c\u897f", // Stuff To Hit
		"\u6a21\u5f0f", // Modes
		"\u58f0\u97f3", // Sound
		"\u5f00\u542f", // On
		"\u5173\u95ed", // Off
		"\u632f\u52a8", // Vibrate
		"\u503e\u659c\uff01", // TILT!
		"\u6e38\u620f\u7ed3\u675f", // GAME OVER
		"\u7403\u5df2\u5b58\u6863", // BALL SAVED
		"\u65b0\u9ad8\u5206\uff01", // NEW HIGH SCORE!
		"\u6309 0 \u6765\u53d1\u5c04\u7403", // PRESS 0 TO LAUNCH BALL
		"\u8981\u65b0\u6e38\u620f\u8bf7\u6309 0", // PRESS 0 FOR NEW GAME
		"",
		"\u7f13\u51b2\u5668\u503c\u589e\u52a0\u4e86 2 \u500d", // BUMPER VALUE INCREASED 2X
		"\u7f13\u51b2\u5668\u503c\u589e\u52a0\u4e86 3 \u500d", // BUMPER VALUE INCREASED 3X
		"\u7f13\u51b2\u5668\u503c\u589e\u52a0\u4e86 4 \u500d", // BUMPER VALUE INCREASED 4X
		"\u7f13\u51b2\u5668\u6700\u5927\u503c\uff01", // BUMPER VALUE MAX
		"\u76ee\u6807\u503c\u589e\u52a0\u4e86 2 \u500d", // TARGET VALUE INCREASED 2X
		"\u76ee\u6807\u503c\u589e\u52a0\u4e86 3 \u500d", // TARGET VALUE INCREASED 3X
		"\u76ee\u6807\u6700\u5927\u503c\uff01", // TARGET VALUE MAX
		"\u9644\u52a0\u7403", // EXTRA BALL
		"\u7403\u5b58\u6863\u5df2\u542f\u52a8", // BALL SAVE ENABLED
		"\u53d1\u5c04\u5956\u52b1\uff1a 10,000", // LAUNCH BONUS: 10,000
		"2 \u500d\u5206", // SCORE 2X
		"3 \u500d\u5206", // SCORE 3X
		"5 \u500d\u5206", // SCORE 5X
		"\u5c0f\u5fc3\uff01", // CAREFUL!
		"\u6f0f\u95f8\u5f00\u542f", // DROP GATE OPEN
		"\u5de6\u56de\u884c\u95f8\u5f00\u542f", // LEFT RETURN GATE OPEN
		"\u53f3\u56de\u884c\u95f8\u5f00\u542f", // RIGHT RETURN GATE OPEN
		"\u7ed5\u884c\u5168\u7403\uff01 100,000", // 'ROUND THE WORLD! 100,000
		"\u6a21\u5f0f\u5b8c\u6210\uff01\u9644\u52a0\u7403", // MODE COMPLETE! EXTRA BALL
		"\u6a21\u5f0f\uff1a\u53d1\u5c04\u7ec3\u4e60", // MODE: LAUNCH PRACTICE
		"\u6a21\u5f0f\uff1a\u76ee\u6807\u7ec3\u4e60", // MODE: TARGET PRACTICE
		"\u6a21\u5f0f\uff1a\u7f13\u51b2\u5668\u7ec3\u4e60", // MODE: BUMPER PRACTICE
		"\u6a21\u5f0f\uff1a\u5761\u9053\u653b\u51fb", // MODE: RAMP ASSAULT
		"\u6a21\u5f0f\uff1a\u659c\u69fd\u653b\u51fb", // MODE: CHUTE ASSAULT
		"\u6a21\u5f0f\uff1a\u8f6c\u52a8\u5668\u653b\u51fb", // MODE: SPINNER ASSAULT
		"\u6a21\u5f0f\uff1a\u76ee\u6807\u653b\u51fb", // MODE: TARGET ASSAULT
		"\u6a21\u5f0f\uff1a\u7403\u9053\u63a7\u5236", // MODE: LANE CONTROL
		"\u6a21\u5f0f\uff1a\u53d1\u5c04\u5927\u5e08", // MODE: LAUNCH MASTERY
		"\u9ad8\u8d85\u6a21\u5f0f\uff01", // MEGA MODE!
		"\u4e0b\u843d\u76ee\u6807\u5f00\u59cb\u6a21\u5f0f", // DROP TARGETS START MODE
		"\u51fb\u4e2d\u7f13\u51b2\u5668 12 \u6b21", // HIT BUMPERS 12 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 11 \u6b21", // HIT BUMPERS 11 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 10 \u6b21", // HIT BUMPERS 10 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 9 \u6b21", // HIT BUMPERS 9 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 8 \u6b21", // HIT BUMPERS 8 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 7 \u6b21", // HIT BUMPERS 7 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 6 \u6b21", // HIT BUMPERS 6 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 5 \u6b21", // HIT BUMPERS 5 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 4 \u6b21", // HIT BUMPERS 4 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 3 \u6b21", // HIT BUMPERS 3 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 2 \u6b21", // HIT BUMPERS 2 TIMES
		"\u51fb\u4e2d\u7f13\u51b2\u5668 1 \u6b21", // HIT BUMPERS 1 TIME
		"\u51fb\u4e2d\u5de6\u659c\u69fd 3 \u6b21", // HIT LEFT CHUTE 3 TIMES
		
		"\u51fb\u4e2d\u5de6\u659c\u69fd 2 \u6b21", // HIT LEFT CHUTE 2 TIMES
		"\u51fb\u4e2d\u5de6\u659c\u69fd 1 \u6b21", // HIT LEFT CHUTE 1 TIME
		"\u51fb\u4e2d\u76ee\u6807 9 \u6b21", // HIT TARGETS 9 TIMES
		"\u51fb\u4e2d\u76ee\u6807 8 \u6b21", // HIT TARGETS 8 TIMES
		"\u51fb\u4e2d\u76ee\u6807 7 \u6b21", // HIT TARGETS 7 TIMES
		"\u51fb\u4e2d\u76ee\u6807 6 \u6b21", // HIT TARGETS 6 TIMES
		"\u51fb\u4e2d\u76ee\u6807 5 \u6b21", // HIT TARGETS 5 TIMES
		"\u51fb\u4e2d\u76ee\u6807 4 \u6b21", // HIT TARGETS 4 TIMES
		"\u51fb\u4e2d\u76ee\u6807 3 \u6b21", // HIT TARGETS 3 TIMES
		"\u51fb\u4e2d\u76ee\u6807 2 \u6b21", // HIT TARGETS 2 TIMES
		"\u51fb\u4e2d\u76ee\u6807 1 \u6b21", // HIT TARGETS 1 TIME
		"\u4eae\u8d77\u6bcf\u4e2a\u76ee\u6807", // LIGHT EVERY TARGET
		
		"\u51fb\u4e2d\u53f3\u659c\u69fd 3 \u6b21", // HIT RIGHT CHUTE 3 TIMES
		"\u51fb\u4e2d\u53f3\u659c\u69fd 2 \u6b21", // HIT RIGHT CHUTE 2 TIMES
		"\u51fb\u4e2d\u53f3\u659c\u69fd 1 \u6b21", // HIT RIGHT CHUTE 1 TIME
		"\u51fb\u4e2d\u5761\u9053 3 \u6b21", // HIT RAMP 3 TIMES
		"\u51fb\u4e2d\u5761\u9053 2 \u6b21", // HIT RAMP 2 TIMES
		"\u51fb\u4e2d\u5761\u9053 1 \u6b21", // HIT RAMP 1 TIME
		"\u51fb\u4e2d\u5761\u9053\u548c\u659c\u69fd 3 \u6b21", // HIT RAMP & CHUTES 3 TIMES
		"\u51fb\u4e2d\u5761\u9053\u548c\u659c\u69fd 2 \u6b21", // HIT RAMP & CHUTES 2 TIMES
		"\u51fb\u4e2d\u5761\u9053\u548c\u659c\u69fd 1 \u6b21", // HIT RAMP & CHUTES 1 TIME
		"\u4eae\u8d77\u9876\u90e8\u7403\u9053 3 \u6b21", // LIGHT TOP LANES 3 TIMES
		
		"\u4eae\u8d77\u9876\u90e8\u7403\u9053 2 \u6b21", // LIGHT TOP LANES 2 TIMES
		"\u4eae\u8d77\u9876\u90e8\u7403\u9053 1 \u6b21", // LIGHT TOP LANES 1 TIME
		"\u4eae\u8d77\u6240\u6709\u5761\u9053\u548c\u659c\u69fd", // LIGHT ALL RAMPS & CHUTES
		
		"\u5956\u52b1\uff1a", // BONUS:
		"\u5761\u9053\u5956\u52b1\uff1a", // RAMP BONUS:
		"\u76ee\u524d\u5927\u5956\u5206\uff1a", // JACKPOT CURRENTLY:
		"\u5269\u4f59\u7684\u7403\uff1a", // BALLS REMAINING:
		"\u91cd\u8bbe\u9ad8\u5206\uff1f", // Reset High Scores?
		"\u58f0\u97f3\uff1a\u5f00\u542f", // Sound: On
		"\u58f0\u97f3\uff1a\u5173\u95ed", // Sound: Off
		"temp", // "Vibrate: On",
		"temp", // "Vibrate: Off",
		"temp", // "BALL LOST!",
		"temp", // "REMAINING",
		"\u6309\u9876\u90e8\u53f3\u8fb9\u7684\u952e\u6682\u505c", // PRESS TOP RIGHT KEY TO PAUSE
		"\u7b80\u4f53\u4e2d\u6587", // Simplified Chinese name
		"\u7e41\u9ad4\u4e2d\u6587", // Traditional Chinese name
		"\u9009\u62e9", // Select
		""
	};


		/**
		 * Must stay index-aligned with englishStrings in the same way as the simplified table. The
		 * same 117 entries are needed, including the unreachable trailing "" at index 116.
		 */
		static final String[] traditionalChineseStrings =
		{
			"",
			"\u65b0\u904a\u6232", // New Game
			"temp", // Clear",
			"\u91cd\u8a2d\u9ad8\u5206", // Reset High Scores
			"\u8fd4\u56de", // Back
			"\u65b0\u9ad8\u5206", // New High Score
			"\u8acb\u8f38\u5165\u4f60\u7684\u540d\u5b57", // Enter your name!
			"\u6700\u591a5\u500b\u5b57\u6bcd", // max 5 letters
			"\u5b8c\u6210", // Done
			"\u73a9\u904a\u6232", // Play
			"\u4e0d", // No
			"\u662f", // Yes
			"\u7e7c\u7e8c", // Resume
			"\u904a\u6232\u52a9\u624b\u548c\u898f\u5247", // Game Help & Rules
			"\u9ad8\u5206", // High Scores
			"\u9078\u9805", // Options
			"\u4fe1\u7528\u5206", // Credits
			"\u505c\u6b62", // Quit
			"\u9078\u64c7", // Select
			"\u600e\u9ebc\u73a9", // How To Play
			"\u8981\u64ca\u4e2d\u7684\u6771\u897f", // Stuff To Hit
			"\u6a21\u5f0f", // Modes
			"\u8072\u97f3", // Sound
			"\u958b\u555f", // On
			"\u95dc\u9589", // Off
			"\u632f\u52d5", // Vibrate
			"\u50be\u659c\uff01", // TILT!
			"\u904a\u6232\u7d50\u675f", // GAME OVER
			"\u7403\u5df2\u5b58\u6a94", // BALL SAVED
			"\u65b0\u9ad8\u5206!", // NEW HIGH SCORE!
			"\u6309 0 \u4f86\u767c\u5c04\u7403", // PRESS 0 TO LAUNCH BALL
			"\u8981\u65b0\u904a\u6232\u8acb\u6309 0", // PRESS 0 FOR NEW GAME
			"",
			"\u7de9\u6c96\u5668\u503c\u589e\u52a0\u4e86 2 \u500d", // BUMPER VALUE INCREASED 2X
			"\u7de9\u6c96\u5668\u503c\u589e\u52a0\u4e86 3 \u500d", // BUMPER VALUE INCREASED 3X
			"\u7de9\u6c96\u5668\u503c\u589e\u52a0\u4e86 4 \u500d", // BUMPER VALUE INCREASED 4X
			"\u7de9\u6c96\u5668\u6700\u5927\u503c!", // BUMPER VALUE MAX !
			"\u76ee\u6a19\u503c\u589e\u52a0\u4e86 2 \u500d", // TARGET VALUE INCREASED 2X
			"\u76ee\u6a19\u503c\u589e\u52a0\u4e86 3 \u500d", // TARGET VALUE INCREASED 3X
			"\u76ee\u6a19\u6700\u5927\u503c\uff01", // TARGET VALUE MAX !
			"\u9644\u52a0\u7403", // EXTRA BALL
			"\u7403\u5b58\u6a94\u5df2\u555f\u52d5", // BALL SAVE ENABLED
			"\u767c\u5c04\u734e\u52f5\uff1a 10,000", // LAUNCH BONUS: 10,000
			"2 \u500d\u5206", // SCORE 2X
			"3 \u500d\u5206", // SCORE 3X
			"5 \u500d\u5206", // SCORE 5X
			"\u5c0f\u5fc3\uff01", // CAREFUL!
			"\u6f0f\u9598\u958b\u555f", // DROP GATE OPEN
			"\u5de6\u56de\u884c\u9598\u958b\u555f", // LEFT RETURN GATE OPEN
			"\u53f3\u56de\u884c\u9598\u958b\u555f", // RIGHT RETURN GATE OPEN
			"\u7e5e\u884c\u5168\u7403\uff01 100,000", // 'ROUND THE WORLD! 100,000
			"\u6a21\u5f0f\u5b8c\u6210!\u9644\u52a0\u7403", // MODE COMPLETE! EXTRA BALL
			"\u6a21\u5f0f\uff1a\u767c\u5c04\u7df4\u7fd2", // MODE: LAUNCH PRACTICE
			"\u6a21\u5f0f\uff1a\u76ee\u6a19\u7df4\u7fd2", // MODE: TARGET PRACTICE
			"\u6a21\u5f0f\uff1a\u7de9\u6c96\u5668\u7df4\u7fd2", // MODE: BUMPER PRACTICE
			"\u6a21\u5f0f\uff1a\u5761\u9053\u653b\u64ca", // MODE: RAMP ASSAULT
			"\u6a21\u5f0f\uff1a\u659c\u69fd\u653b\u64ca", // MODE: CHUTE ASSAULT
			"\u6a21\u5f0f\uff1a\u8f49\u52d5\u5668\u653b\u64ca", // MODE: SPINNER ASSAULT
			"\u6a21\u5f0f\uff1a\u76ee\u6a19\u653b\u64ca", // MODE: TARGET ASSAULT
			"\u6a21\u5f0f\uff1a\u7403\u9053\u63a7\u5236", // MODE: LANE CONTROL
			"\u6a21\u5f0f\uff1a\u767c\u5c04\u5927\u5e2b", // MODE: LAUNCH MASTERY
			"\u9ad8\u8d85\u6a21\u5f0f\uff01", // MEGA MODE!
			"\u4e0b\u843d\u76ee\u6a19\u958b\u59cb\u6a21\u5f0f", // DROP TARGETS START MODE
			"\u64ca\u4e2d\u7de9\u6c96\u5668 12 \u6b21", // HIT BUMPERS 12 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 11 \u6b21", // HIT BUMPERS 11 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 10 \u6b21", // HIT BUMPERS 10 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 9 \u6b21", // HIT BUMPERS 9 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 8 \u6b21", // HIT BUMPERS 8 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 7 \u6b21", // HIT BUMPERS 7 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 6 \u6b21", // HIT BUMPERS 6 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 5 \u6b21", // HIT BUMPERS 5 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 4 \u6b21", // HIT BUMPERS 4 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 3 \u6b21", // HIT BUMPERS 3 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 2 \u6b21", // HIT BUMPERS 2 TIMES
			"\u64ca\u4e2d\u7de9\u6c96\u5668 1 \u6b21", // HIT BUMPERS 1 TIME
			"\u64ca\u4e2d\u5de6\u659c\u69fd 3 \u6b21", // HIT LEFT CHUTE 3 TIMES
			
			"\u64ca\u4e2d\u5de6\u659c\u69fd 2 \u6b21", // HIT LEFT CHUTE 2 TIMES
			"\u64ca\u4e2d\u5de6\u659c\u69fd 1 \u6b21", // HIT LEFT CHUTE 1 TIME
			"\u64ca\u4e2d\u76ee\u6a19 9 \u6b21", // HIT TARGETS 9 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 8 \u6b21", // HIT TARGETS 8 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 7 \u6b21", // HIT TARGETS 7 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 6 \u6b21", // HIT TARGETS 6 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 5 \u6b21", // HIT TARGETS 5 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 4 \u6b21", // HIT TARGETS 4 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 3 \u6b21", // HIT TARGETS 3 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 2 \u6b21", // HIT TARGETS 2 TIMES
			"\u64ca\u4e2d\u76ee\u6a19 1 \u6b21", // HIT TARGETS 1 TIME
			"\u4eae\u8d77\u6bcf\u500b\u76ee\u6a19", // LIGHT EVERY TARGET
			
			"\u64ca\u4e2d\u53f3\u659c\u69fd 3 \u6b21", // HIT RIGHT CHUTE 3 TIMES
			"\u64ca\u4e2d\u53f3\u659c\u69fd 2 \u6b21", // HIT RIGHT CHUTE 2 TIMES
			"\u64ca\u4e2d\u53f3\u659c\u69fd 1 \u6b21", // HIT RIGHT CHUTE 1 TIME
			"\u64ca\u4e2d\u5761\u9053 3 \u6b21", // HIT RAMP 3 TIMES
			"\u64ca\u4e2d\u5761\u9053 2 \u6b21", // HIT RAMP 2 TIMES
			"\u64ca\u4e2d\u5761\u9053 1 \u6b21", // HIT RAMP 1 TIME
			"\u64ca\u4e2d\u5761\u9053\u548c\u659c\u69fd 3 \u6b21", // HIT RAMP & CHUTES 3 TIMES
			"\u64ca\u4e2d\u5761\u9053\u548c\u659c\u69fd 2 \u6b21", // HIT RAMP & CHUTES 2 TIMES
			"\u64ca\u4e2d\u5761\u9053\u548c\u659c\u69fd 1 \u6b21", // HIT RAMP & CHUTES 1 TIME
			"\u4eae\u8d77\u9802\u90e8\u7403\u9053 3 \u6b21", // LIGHT TOP LANES 3 TIMES
			
			"\u4eae\u8d77\u9802\u90e8\u7403\u9053 2 \u6b21", // LIGHT TOP LANES 2 TIMES
			"\u4eae\u8d77\u9802\u90e8\u7403\u9053 1 \u6b21", // LIGHT TOP LANES 1 TIME
			"\u4eae\u8d77\u6240\u6709\u5761\u9053\u548c\u659c\u69fd", // LIGHT ALL RAMPS & CHUTES
			
			"\u734e\u52f5\uff1a", // BONUS:
			"\u5761\u9053\u734e\u52f5\uff1a", // RAMP BONUS:
			"\u76ee\u524d\u5927\u734e\u5206\uff1a", // JACKPOT CURRENTLY:
			"\u5269\u9918\u7684\u7403\uff1a", // BALLS REMAINING:
			"\u91cd\u8a2d\u9ad8\u5206?", // Reset High Scores?
			"\u8072\u97f3\uff1a\u958b\u555f", // Sound: On
			"\u8072\u97f3\uff1a\u95dc\u9589", // Sound: Off
			"temp", // "Vibrate: On",
			"temp", // "Vibrate: Off",
			"temp", // "BALL LOST!",
			"temp", // "REMAINING",
			"\u6309\u9802\u90e8\u53f3\u908a\u7684\u9375\u66ab\u505c", // PRESS TOP RIGHT KEY TO PAUSE
			"\u7c21\u9ad4\u4e2d\u6587", // Simplified Chinese name
			"\u7e41\u9ad4\u4e2d\u6587", // Traditional Chinese name
			"\u9009\u62e9", // Select
			""
		};

	// help and credits pages: the first entry holds the index of the last line of text
	static final String[] basicHelpTraditional =
	{
		"24",
		"\u57fa\u672c\u904a\u6232",// Basic Game
		"I. \u767c\u5c04\u4e00\u500b\u7403",// I. Launch a Ball
		"\u6309\u4f4f",// Hold 
		"0 \u9375\u4f86\u58d3\u4e0b",// 0 to press 
		"\u7403\u52a9\u63a8\u5668\u3002",// ball launcher. 
		"\u91cb\u653e0 \u9375",// Release 0 
		"\u767c\u7403\u3002",// to launch. 
		"\u6309\u4f4f0 \u9375\u7684",// Hold 0 for 
		"\u6642\u9593\u8d8a\u9577,",// longer, 
		"\u767c\u7403\u7684\u901f\u5ea6\u5c31\u8d8a\u5feb\u3002",// faster the ball goes. 
		"",
		"II.\u64cb\u677f",// II. Flippers
		"\u63094\u30017\u6216 * \u9375\u4f86",// Press 4, 7, or * for  
		"\u79fb\u52d5\u5de6\u64cb\u677f\u3002",// left flipper. 
		"\u6309 6\u30019\u6216 # \u9375\u4f86",// Press 6, 9, or # for 
		"\u79fb\u52d5\u53f3\u64cb\u677f\u3002",// right flipper. 
		"", // Line Separator
		"III.\u8f15\u63a8",// III. Nudge
		"\u6309 1 \u6216 3 ",// Press 1 or 3 
		"\u5c07\u684c\u9762\u63a8\u5230",// to nudge 
		"\u5de6\u908a\u6216\u53f3\u908a\u3002",// the table left or right. 
		"\u91cd\u8907\u8f15\u63a8",// Repeated nudging 
		"\u6216\u63a8\u52d5\u592a\u4e45\u53ef\u80fd",// or holding too long 
		"\u6703\u4f7f\u684c\u9762\u50be\u659c\u3002",// may cause a tilt. 
		"", 
		"", 
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The leading "35" is the index of the last non-empty line. Counting from index 1, the final
	 * name pair ends at index 35, and the blank entries after it are padding.
	 */
	static final String[] creditsTraditional =
	{
		"35",
		"\u7531Example \u904a\u6232\u516c\u53f8",
		"\u88fd\u4f5c",
		"",
		"\u827e\u502b\uff0e\u5e15\u514b",
		"(Alan Parker)",
		"",
		"\u7d04\u7ff0\uff0e\u53f2\u5bc6\u65af",
		"(John Smith)",
		"",
		"\u5927\u885b\uff0e\u5e03\u6717",
		"\uff08David Brown\uff09",
		"",
		"\u5f7c\u5f97\uff0e\u4fdd\u7f85\uff0e\u61f7\u7279",
		"\uff08Peter Paul White\uff09",
		"",
		"\u6e6f\u59c6\uff0e\u7c73\u52d2",
		"\uff08Tom Miller\uff09",
		"",
		"\u5b89\u5a1c\uff0e\u674e",
		"\uff08Anna Lee\uff09",
		"",
		"\u55ac\u6cbb\uff0e\u54c8\u91cc\u65af",
		"\uff08George Harris\uff09",
		"",
		"\u99ac\u514b\uff0e\u83ef\u9813",
		"\uff08Mark Walton\uff09",
		"",
		"\u73ed\uff0e\u99ac\u4e01",
		"\uff08Ben Martin\uff09",
		"",
		"\u5c71\u59c6\uff0e\u683c\u862d\u7279",
		"\uff08Sam Grant\uff09",
		"",
		"\u4e39\uff0e\u4f0d\u5fb7",
		"\uff08Dan Wood\uff09",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The leading "35" means text runs from index 1 through 35. The blank entries in between act
	 * as paragraph separators and count toward that index.
	 */
	static final String[] modesHelpTraditional =
	{
		"35",
		"\u6a21\u5f0f",// Modes
		"\u6709 9\u7a2e\u734e\u52f5",// There are nine bonus
		"\u6a21\u5f0f\u3002",// modes.
		"",
		"\u53ef\u6572\u64ca\u4e00\u500b\u5761\u9053",// Hitting a ramp 
		"",
		"\u4e09\u6b21\u4f86",// three times will 
		"\u555f\u52d5\u4e00\u500b\u6a21\u5f0f\u3002",// start a mode. 
		"",
		"\u7576\u524d\u6a21\u5f0f\u7531",// The current mode is shown by
		"\u9760\u8fd1\u684c\u9762",// near the table
		"\u5e95\u90e8\u3001",// bottom,
		"\u64cb\u677f\u7dca\u4e0a\u65b9\u7684",// just above the flippers
		"\u85cd\u8272\u9583\u71c8",// the flashing blue lights
		"\u8868\u793a\u3002",// (shown).
		"",
		"\u6bcf\u500b\u6a21\u5f0f",// Each mode
		"\u90fd\u4e0d\u4e00\u6a23\u3002\u6709\u4e9b\u6a21\u5f0f",// is different. Some modes
		"\u8981\u6c42\u64ca\u4e2d",// require hitting
		"\u67d0\u4e9b\u76ee\u6a19\u3002",// certain targets.
		"\u5176\u4ed6\u6a21\u5f0f\u53ef\u80fd\u8981\u6c42",// Other modes may require
		"\u9032\u884c",// making
		"\u7279\u6b8a\u64ca\u7403\u9806\u5e8f",// shots in a special order.
		"",
		"\u5c07\u4e00\u500b\u64cb\u677f",// Hold a flipper
		"\u4fdd\u6301\u6253\u958b",// open
		"5\u79d2\u4ee5\u4e0a",// for more than 5 seconds
		"\u53ef\u767c\u73fe",// to find out what the
		"\u7576\u524d\u6a21\u5f0f\u53ca",// current mode is and
		"\u4e0b\u4e00\u6b65\u8a72\u505a\u4ec0\u9ebc\u3002",// what to do next.
		"",
		"\u6bcf\u6b21",// Each time you
		"\u5b8c\u6210\u4e00\u500b\u6a21\u5f0f\uff0c",// finish a mode,
		"\u53ef\u5f97\u5230\u4e00\u500b\u9644\u52a0\u7403\u7684",// you get an extra ball
		"\u734e\u52f5\u3002",// bonus.
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The leading "55" covers the section headings, the text lines and the blank separator lines.
	 * Adding or removing any line before the end means this count must be updated to match.
	 */
	static final String[] objectivesHelpTraditional =
	{
		"55",
		"\u8981\u64ca\u4e2d\u7684\u6771\u897f",// Stuff to Hit
		"I. \u7de9\u6c96\u5668",// I. Bumpers
		"\u684c\u5b50\u9802\u90e8",// On top of the table
		"\u6709 3\u500b\u7de9\u6c96\u5668\u3002\u5206\u6578\u70ba",// are 3 bumpers. Each is worth
		"50\u5206\u3002",// 50 points.
		"",
		"II. \u64ca\u677f",// II. Slingshots
		"\u5169\u500b\u64ca\u677f",// Two slingshots
		"\u90fd\u5728\u64cb\u677f",// are both just above
		"\u7dca\u4e0a\u65b9\u3002\u5206\u6578\u70ba",// the flippers. Each is worth
		"75 \u5206\u3002",// 75 points.
		"",
		"III.\u6355\u7403\u5668",// III. Kickout hole
		"\u7de9\u6c96\u5668\u7684\u53f3\u908a",// To the right of the bumpers
		"\u662f\u6355\u7403\u5668\u3002\u6355\u7403\u5668",// is the kickhole. The kickhole
		"\u5c07\u6301\u7403",// will hold the ball
		"\u6578\u79d2\u9418,\u7136\u5f8c",// several seconds, then
		"\u91cb\u653e\u3002",// release it.
		"\u5982\u679c\u6240\u6709\u71c8\u90fd\u4eae\u8d77\uff0c",// If all lights are lit,
		"\u8acb\u6536\u53d6\u684c\u9762\u5927\u734e\u5206\u3002",// collect the table jackpot.
		"",
		"IV.\u5761\u9053\u548c\u659c\u69fd",// IV. Ramps and Chutes
		"\u5c07\u7403\u9001\u4e0a",// Send the ball up
		"\u5761\u9053\u6216\u4efb\u4f55",// the ramp or any
		"\u4e00\u689d\u659c\u69fd",// chute
		"\u4ee5\u8d0f\u5f97\u5404\u7a2e\u734e\u8cde\u3002",// to win various prizes.
		"", // Line Separator
		"V. \u767c\u73fe\u76ee\u6a19",// V. Find Targets
		"\u684c\u9762",// The table
		"\u8a2d",// has
		"\u4e09\u500b\u7d05\u9ede\u3002",// three red spots.
		"\u6bcf\u500b\u7d05\u9ede\u503c",// Each red spot is worth
		"250\u5206\u4e26\u6253\u958b",// 250 points and will 
		"\u684c\u4e0a\u7684\u4e00\u500b\u9598\u3002",// open a gate on the table. 
		"",
		"VI.\u8f49\u52d5\u5668",// VI. Spinner
		"\u8f49\u52d5\u5668\u6bcf\u8f49\u534a\u5708",// Each half turn of the spinner
		"\u503c75\u5206\u3002 ",// is worth 75 points.
		"",
		"VII.\u4e0b\u843d\u76ee\u6a19",// VII. Drop Targets
		"\u5728\u6700\u4f4e\u7684\u7de9\u6c96\u5668",// Below the lowest bumper
		"\u4e0b\u9762\u6709 3\u500b",// there are three drop
		"\u4e0b\u843d\u76ee\u6a19\u3002",// targets. 
		"",
		"VIII.\u7403\u9053",// VIII. Lanes
		"\u7403\u9053\u4e0a\u65b9\u7684\u71c8",// The lights above the lanes
		"\u53ef\u7528\u6a94\u677f",// can be rotated
		"\u4f7f\u5176\u65cb\u8f49\u3002",// with the flippers.
		"\u5982\u679c\u9802\u90e8\u7403\u9053\u4e0a\u65b9\u7684",// If the lights above the top lanes
		"\u6240\u6709\u71c8\u90fd\u4eae\u8d77\uff0c",// are all lit,
		"\u7de9\u6c96\u5668\u5206\u6578\u6703\u589e\u52a0\u3002",// the bumper score increases.
		"\u5982\u679c\u8fd4\u56de\u7403\u9053\u548c",// If the lights above the return lanes
		"\u51fa\u53e3\u7403\u9053\u4e0a\u65b9\u7684",// and the outlanes
		"\u6240\u6709\u71c8\u90fd\u4eae\u8d77\uff0c",// are all lit,
		"\u5206\u6578\u7684\u500d\u6578\u6703\u589e\u52a0\u3002",// the score multiplier increases.
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The count here is "29", lower than the traditional version, because this table has no blank
	 * separator lines between paragraphs. The two language versions therefore cannot share a line
	 * count.
	 */
	static final String[] modesHelpSimplified =
	{
		"29",
		"\u6a21\u5f0f ",// Modes
		"\u6709 9\u79cd\u5956\u52b1 ",// There are nine bonus
		"\u6a21\u5f0f\u3002 ",// modes.
		"\u53ef\u6572\u51fb\u4e00\u4e2a\u5761\u9053 ",// Hitting a ramp 
		"\u4e09\u6b21\u6765 ",// three times will 
		"\u542f\u52a8\u4e00\u4e2a\u6a21\u5f0f\u3001 ",// start a mode. 
		"\u5f53\u524d\u6a21\u5f0f\u7531 ",// The current mode is shown by
		"\u9760\u8fd1\u684c\u9762 ",// near the table
		"\u5e95\u90e8\u3001 ",// bottom,
		"\u6321\u677f\u7d27\u4e0a\u65b9\u7684 ",// just above the flippers
		"\u84dd\u8272\u95ea\u706f ",// the flashing blue lights
		"\u8868\u793a\u3002 ",// (shown).
		"\u6bcf\u4e2a\u6a21\u5f0f ",// Each mode
		"\u90fd\u4e0d\u4e00\u6837\u3002\u6709\u4e9b\u6a21\u5f0f ",// is different. Some modes
		"\u8981\u6c42\u51fb\u4e2d ",// require hitting
		"\u67d0\u4e9b\u76ee\u6807\u3002 ",// certain targets.
		"\u5176\u4ed6\u6a21\u5f0f\u53ef\u80fd\u8981\u6c42 ",// Other modes may require
		"\u8fdb\u884c ",// making
		"\u7279\u6b8a\u51fb\u7403\u987a\u5e8f ",// shots in a special order.
		"\u5c06\u4e00\u4e2a\u6321\u677f ",// Hold a flipper
		"\u4fdd\u6301\u6253\u5f00 ",// open
		"5\u79d2\u4ee5\u4e0a ",// for more than 5 seconds
		"\u53ef\u53d1\u73b0 ",// to find out what the
		"\u5f53\u524d\u6a21\u5f0f\u53ca ",// current mode is and
		"\u4e0b\u4e00\u6b65\u8be5\u505a\u4ec0\u4e48\u3002 ",// what to do next.
		"\u6bcf\u6b21 ",// Each time you
		"\u5b8c\u6210\u4e00\u4e2a\u6a21\u5f0f\uff0c ",// finish a mode,
		"\u53ef\u5f97\u5230\u4e00\u4e2a\u9644\u52a0\u7403\u7684 ",// you get an extra ball
		"\u5956\u52b1\u3002 ",// bonus.
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The leading "48" is lower than the traditional table's 55 for the same reason: this version
	 * omits the blank separator lines between sections.
	 */
	static final String[] objectivesHelpSimplified =
	{
		"48",
		"\u8981\u51fb\u4e2d\u7684\u4e1c\u897f ",// Stuff to Hit
		"I. \u7f13\u51b2\u5668 ",// I. Bumpers
		"\u684c\u5b50\u9876\u90e8 ",// On top of the table
		"\u6709 3\u4e2a\u7f13\u51b2\u5668\u3002\u5206\u6570\u4e3a ",// are 3 bumpers. Each is worth
		"50\u5206\u3002 ",// 50 points.
		"II. \u51fb\u677f ",// II. Slingshots
		"\u4e24\u4e2a\u51fb\u677f ",// Two slingshots
		"\u90fd\u5728\u6321\u677f ",// are both just above
		"\u7d27\u4e0a\u65b9\u3002\u5206\u6570\u4e3a ",// the flippers. Each is worth
		"75 \u5206\u3002 ",// 75 points.
		"III.\u6355\u7403\u5668 ",// III. Kickout hole
		"\u7f13\u51b2\u5668\u7684\u53f3\u8fb9 ",// To the right of the bumpers
		"\u662f\u6355\u7403\u5668\u3002\u6355\u7403\u5668 ",// is the kickhole. The kickhole
		"\u5c06\u6301\u7403 ",// will hold the ball
		"\u6570\u79d2\u949f,\u7136\u540e ",// several seconds, then
		"\u91ca\u653e\u3002 ",// release it.
		"\u5982\u679c\u6240\u6709\u706f\u90fd\u4eae\u8d77\uff0c ",// If all lights are lit,
		"\u8bf7\u6536\u53d6\u684c\u9762\u5927\u5956\u5206\u3002 ",// collect the table jackpot.
		"IV.\u5761\u9053\u548c\u659c\u69fd ",// IV. Ramps and Chutes
		"\u5c06\u7403\u9001\u4e0a ",// Send the ball up
		"\u5761\u9053\u6216\u4efb\u4f55 ",// the ramp or any
		"\u4e00\u6761\u659c\u69fd ",// chute
		"\u4ee5\u8d62\u5f97\u5404\u79cd\u5956\u8d4f\u3002 ",// to win various prizes.
		"V. \u53d1\u73b0\u76ee\u6807 ",// V. Find Targets
		"\u684c\u9762 ",// The table
		"\u8bbe ",// has
		"\u4e09\u4e2a\u7ea2\u70b9\u3002 ",// three red spots.
		"\u6bcf\u4e2a\u7ea2\u70b9\u503c ",// Each red spot is worth
		"250\u5206\u5e76\u6253\u5f00 ",// 250 points and will 
		"\u684c\u4e0a\u7684\u4e00\u4e2a\u95f8\u3002 ",// open a gate on the table. 
		"VI.\u8f6c\u52a8\u5668 ",// VI. Spinner
		"\u8f6c\u52a8\u5668\u6bcf\u8f6c\u534a\u5708 ",// Each half turn of the spinner
		"\u503c75\u5206 ",// is worth 75 points.
		"VII.\u4e0b\u843d\u76ee\u6807 ",// VII. Drop Targets
		"\u5728\u6700\u4f4e\u7684\u7f13\u51b2\u5668 ",// Below the lowest bumper
		"\u4e0b\u9762\u6709 3\u4e2a ",// there are three drop
		"\u4e0b\u843d\u76ee\u6807\u3002 ",// targets. 
		"VIII.\u7403\u9053 ",// VIII. Lanes
		"\u7403\u9053\u4e0a\u65b9\u7684\u706f ",// The lights above the lanes
		"\u53ef\u7528\u6863\u677f ",// can be rotated
		"\u4f7f\u5176\u65cb\u8f6c\u3002 ",// with the flippers.
		"\u5982\u679c\u9876\u90e8\u7403\u9053\u4e0a\u65b9\u7684",// If the lights above the top lanes
		"\u6240\u6709\u706f\u90fd\u4eae\u8d77\uff0c ",// are all lit,
		"\u7f13\u51b2\u5668\u5206\u6570\u4f1a\u589e\u52a0\u3002 ",// the bumper score increases.
		"\u5982\u679c\u56de\u884c\u7403\u9053\u548c",// If the lights above the return lanes
		"\u51fa\u53e3\u7403\u9053\u4e0a\u65b9\u7684",// and the outlanes
		"\u6240\u6709\u706f\u90fd\u4eae\u8d77\uff0c ",// are all lit,
		"\u5206\u6570\u7684\u500d\u6570\u4f1a\u589e\u52a0\u3002 ",// the score multiplier increases.
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};
	
	/**
	 * For example, "24" points at the entry glossed "may cause a tilt", which is the last text
	 * line. Index 11 and index 17 are blank separators that still count. Everything after index 24
	 * is padding.
	 */
	static final String[] basicHelpSimplified =
	{
		"24",
		"\u57fa\u672c\u6e38\u620f ",// Basic Game
		"I. \u53d1\u5c04\u4e00\u4e2a\u7403 ",// I. Launch a Ball
		"\u6309\u4f4f ",// Hold 
		"0 \u952e\u6765\u538b\u4e0b ",// 0 to press 
		"\u7403\u52a9\u63a8\u5668\u3002 ",// ball launcher. 
		"\u91ca\u653e0 \u952e ",// Release 0 
		"\u53d1\u7403\u3002 ",// to launch. 
		"\u6309\u4f4f0 \u952e\u7684 ",// Hold 0 for 
		"\u65f6\u95f4\u8d8a\u957f, ",// longer, 
		"\u53d1\u7403\u7684\u901f\u5ea6\u5c31\u8d8a\u5feb\u3002 ",// faster the ball goes. 
		"",
		"II.\u6321\u677f ",// II. Flippers
		"\u63094\u30017\u6216 * \u952e\u6765 ",// Press 4, 7, or * for  
		"\u79fb\u52a8\u5de6\u6321\u677f\u3002 ",// left flipper. 
		"\u6309 6\u30019\u6216 # \u952e\u6765 ",// Press 6, 9, or # for 
		"\u79fb\u52a8\u53f3\u6321\u677f\u3002 ",// right flipper. 
		"", // Line Separator
		"III.\u8f7b\u63a8 ",// III. Nudge
		"\u6309 1 \u6216 3 ",// Press 1 or 3 
		"\u5c06\u684c\u9762\u63a8\u5230 ",// to nudge 
		"\u5de6\u8fb9\u6216\u53f3\u8fb9\u3002 ",// the table left or right. 
		"\u91cd\u590d\u8f7b\u63a8 ",// Repeated nudging 
		"\u6216\u63a8\u52a8\u592a\u4e45\u53ef\u80fd ",// or holding too long 
		"\u4f1a\u4f7f\u684c\u9762\u503e\u659c\u3002 ",// may cause a tilt. 
		"", 
		"", 
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};

	/**
	 * The leading "35" marks the last name pair, with the same layout as the traditional credits.
	 * The remaining blank entries are padding.
	 */
	static final String[] creditsSimplified =
	{
		"35",
		"\u7531Example \u6e38\u620f\u516c\u53f8",
		"\u5236\u4f5c",
		"",
		"\u827e\u4f26\uff0e\u5e15\u514b",
		"(Alan Parker)",
		"",
		"\u7ea6\u7ff0\uff0e\u53f2\u5bc6\u65af",
		"(John Smith)",
		"",
		"\u5927\u536b\uff0e\u5e03\u6717",
		"\uff08David Brown\uff09",
		"",
		"\u5f7c\u5f97\uff0e\u4fdd\u7f57\uff0e\u6000\u7279",
		"\uff08Peter Paul White\uff09",
		"",
		"\u6c64\u59c6\uff0e\u7c73\u52d2",
		"\uff08Tom Miller\uff09",
		"",
		"\u5b89\u5a1c\uff0e\u674e",
		"\uff08Anna Lee\uff09",
		"",
		"\u4e54\u6cbb\uff0e\u54c8\u91cc\u65af",
		"\uff08George Harris\uff09",
		"",
		"\u9a6c\u514b\uff0e\u534e\u987f",
		"\uff08Mark Walton\uff09",
		"",
		"\u73ed\uff0e\u9a6c\u4e01",
		"\uff08Ben Martin\uff09",
		"",
		"\u5c71\u59c6\uff0e\u683c\u5170\u7279",
		"\uff08Sam Grant\uff09",
		"",
		"\u4e39\uff0e\u4f0d\u5fb7",
		"\uff08Dan Wood\uff09",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};
			
	/**
	 * Resolves the text once, at construction time, using whatever currentLanguage holds at that
	 * moment.
	 */
	StringTable(int stringID)
	{
		// IDs outside 0 to 115 yield an empty string instead of throwing. This also keeps the
		// trailing "" at index 116 unreachable. The upper bound must be raised whenever a new ID
		// is appended to the tables.
		if(stringID < 0 || stringID > 115)
		{
			text = "";
			return;
		}
		else
		{
			// Every language table is indexed with the same stringID, so a table shorter than 116
			// entries would throw ArrayIndexOutOfBoundsException here.
			switch(currentLanguage)
			{
			case LANGUAGE_SIMPLIFIED_CHINESE:
				text = simplifiedChineseStrings[stringID];
				break;
			
			case LANGUAGE_TRADITIONAL_CHINESE:
				text = traditionalChineseStrings[stringID];
				break;
			
			case LANGUAGE_ENGLISH:
			// Unknown language codes, including LANGUAGE_ENGLISH_ALT, land here and use English.
			default:
				text = englishStrings[stringID];
				break;
			}
		}
	}

	/**
	 * Returns the text captured in the constructor, not a fresh lookup in the current language.
	 */
	String getText()
	{
		return text;
	}

	/**
	 * Same lookup as the constructor, but it reads currentLanguage on every call, so it follows
	 * language changes immediately.
	 */
	static final String getString(int stringID)
	{
		// This bound must match the one in the constructor. For example, 116 returns "" rather
		// than reaching the padding entry.
		if(stringID < 0 || stringID > 115)
		{
			return "";
		}
		else
		{
			switch(currentLanguage)
			{
			case LANGUAGE_SIMPLIFIED_CHINESE:
				return simplifiedChineseStrings[stringID];
			
			case LANGUAGE_TRADITIONAL_CHINESE:
				return traditionalChineseStrings[stringID];
			
			case LANGUAGE_ENGLISH:
			// As in the constructor, any code without its own case, including 1, returns English
			// text.
			default:
				return englishStrings[stringID];
			}
		}
	}

}
