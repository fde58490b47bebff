/*
 * Drives the menu stage, a mode-based screen that builds rows of labels and two soft-key labels,
 * moves a cursor sprite over the rows, and routes key presses to menu navigation, to page turning
 * over multi-page text, or to multi-tap name entry for a new high score. setMode is the hub: it
 * drops the previous mode's sprites, lays out the new mode's rows through addItem, addItemPair and
 * addSoftKey, and sets itemCount, which bounds cursor movement. selectItem and back move between
 * modes or request another stage. Text is split by parseLines into textLines, whose first entry
 * holds the line count, and shown seven lines per page, while handleTick runs the name-entry
 * timers that accept a letter after a pause and blink the edit cursor.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class MenuPage extends StageSequencer
{
	GridCell 	titleItem;
	BitmapFont 	font;
	MapLabel[] 	labels;
	MapLabel[] 	valueLabels;
	/**
	 * Selected row; handleKey keeps it within 0..itemCount-1, and selectItem in MODE_NEW lowers it
	 * by one when a resume row is present.
	 */
	int 		cursor;
	/**
	 * Rows added so far in the current mode, used by addItem as the next label index and row
	 * offset; modes that reset it to 0 after adding rows leave the cursor unable to move.
	 */
	int 		itemCount;
	int 		mode;
	GridCell 	cursorSprite;
	GridCell 	leftArrow;
	MapLabel 	leftLabel;
	MapLabel 	rightLabel;
	GridCell 	rightArrow;
	GridCell 	pageArrow;
	GridCell 	extraSprite;
	/**
	 * While true, handleKey sends every key to handleNameKey instead of the menu handling.
	 */
	boolean editing;
	/**
	 * Cell of editBuffer being written; letters only land in cells 0 to 4, so a name holds at most
	 * five characters.
	 */
	int 	editPos;
	char[] 	editBuffer;
	/**
	 * -1 when no letter is pending; otherwise the elapsed value after which handleTick accepts the
	 * pending letter.
	 */
	long 	letterDeadline;
	long 	elapsed;
	long 	blinkNext;
	boolean upperCase;
	long 	lastTick;
	/**
	 * Read by addItem to pick the row indent: x 30 when true (menus), x 10 when false (text pages
	 * and the score table).
	 */
	boolean textLoaded;
	/**
	 * Time of the previous handleTick; 0 means no tick has run yet, which makes the first delta 0.
	 */
	long 	lastTickTime  = 0; 
	
	String textContent;
	/**
	 * Entry 0 holds the line count as text and entries from 1 on hold the lines.
	 */
	String[] textLines;
	int page;
	int pageCount;

    static final int MODE_RESUME 	= 7;
    static final int MODE_NEW 		= 1;
    static final int MODE_LOAD 		= 2;
    static final int MODE_SAVE 		= 3;
    static final int MODE_HELP 		= 4;
    static final int MODE_CREDITS 	= 6;
    static final int MODE_SCORES 	= 5;
    static final int MODE_EDIT 		= 7;
    static final int MODE_ABOUT 	= 8;
    static final int MODE_OPTIONS 	= 9;
    static final int MODE_LEVEL 	= 10;
    static final int MODE_SOUND 	= 11;
    static final int MODE_NAME		= 12;

    static final int KEY_COUNT = 30;
    
    static final int ROW_Y 		= 166;
    static final int ROW_STEP 	= 46;
	/**
	 * Row pitch in pixels, shared by the row positions in addItem and the cursor moves in
	 * handleKey so the cursor stays aligned with a row.
	 */
	static final int LINE_Y = 19;
    
	static final int CHAR_SIZE 	= 20;
	
	
    static final int CURSOR_MIN = 3;

	/**
	 * Line width handed to the text helpers; parseLines receives one more than this value.
	 */
	static final int MAX_CHARS = 0x3f;
    
	
	/**
	 * Builds the shared sprites once, then opens name entry when a new high score is waiting, the
	 * language choice when the language option is 0, and the main menu otherwise.
	 */
	MenuPage(BaseCanvas canvas) {
		super(canvas);
		
		titleItem = owner.createDefaultSprite(27);
		font = ((PinballCanvas)owner).whiteFont;
		labels = new MapLabel[7];
		valueLabels = new MapLabel[7];
		cursorSprite = owner.createSprite(29, 12);
		extraSprite = null;
		int height;
		int y;
		// Language option 1 uses sprite 31 at y 184 for both soft-key arrows; other languages use
		// sprite 36 at y 180.
		if (((PinballCanvas)owner).options.language == 1)
		{
			height = 31;
			y = 184;
		}
		else
		{
			height = 36;
			y = 180;
		}
		leftArrow = owner.createDefaultSprite(height);
		leftArrow.setX(126);
		leftArrow.setY(y);
		rightArrow = owner.createDefaultSprite(height);
		rightArrow.setX(0);
		rightArrow.setY(y);
		pageArrow = null;
		editing = false;
		editPos = 0;
		// Seven chars hold the name. handleNameKey keeps editPos + 2 below 7 when writing, so a
		// trailing zero and cursor cell always fit.
		editBuffer = new char[7];
		letterDeadline = -1;
		blinkNext = System.currentTimeMillis() + 1000;
		upperCase = false;
		elapsed = 0;
		lastTick = 0;
		textLoaded = false;
		if (((PinballCanvas)owner).newHighScore)
		{
			setMode(MODE_LEVEL);
		}
		else if (((PinballCanvas)owner).options.language == 0)
		{
			setMode(MODE_NAME);
		}
		else
		{
			setMode(MODE_NEW);
		}
	}

    final void flushEdits()
    {
    }
	
	final void showName()
	{
		// Row 4 is the empty row that MODE_LEVEL adds for the name, so the buffer is shown there.
		setValue(4, String.valueOf(editBuffer));
	}
	
	/**
	 * Inserts the current score above the first lower entry of the five-row table, shifting the
	 * rows below down one and dropping the last. Example: 5000 against 9000, 6000, 4000, 3000,
	 * 1000 gives slot 2; rows 3 and 2 move to 4 and 3, then row 2 takes 5000 and the entered name.
	 * A score beating no row, including an equal one, is not stored, yet editing still ends and
	 * the table is shown.
	 */
	final void saveHighScore() 
	{
		int found = 0;
		HighScores scores = ((PinballCanvas)owner).highScores;
		int score = ((PinballCanvas)owner).settings.score;
		int slot = -1;
		for (int row = 0; row < 5; ++row) 
		{
			if (scores.entries[row].score < score) 
			{
				slot = row;
				found = 1;
				break;
			}
		}
		if (found != 0) 
		{
			// Copying from the bottom up moves each row before the row above overwrites it.
			for (int row = 3; row >= slot; --row) 
			{
				scores.entries[row + 1].score = scores.entries[row].score;
				for (int col = 0; col < 7; ++col) 
				{
					scores.entries[row + 1].name[col] = scores.entries[row].name[col];
				}
			}
			scores.entries[slot].score = score;
			for (int row = 0; row < 7; ++row) 
			{
				// All seven cells are copied, so the zero cells after the name come along as its
				// terminator.
				scores.entries[slot].name[row] = editBuffer[row];
			}
			((PinballCanvas)owner).saveHighScores();
		}
		editing = false;
		((PinballCanvas)owner).settings.resumable = false;
		setMode(MODE_HELP);
	}

	// multi-tap text entry on the number keys
	final void handleNameKey(int key) 
	{

		// Key 6 deletes: when the cursor cell is empty or shows the blink bar it first steps back
		// onto the last letter, then clears that cell and the next, and cancels any pending
		// letter.
		if (key == 6) 
		{
			if (editPos > 0 && (editBuffer[editPos] == 0 || editBuffer[editPos] == '|'))
				editPos--;
			editBuffer[editPos] = 0;
			editBuffer[editPos + 1] = 0;
			showName();
			letterDeadline = -1;
			blinkNext = System.currentTimeMillis() + 1000;
			return;
		}
		// Key 5 confirms; the blink bar is cleared first so it is not stored as part of the name.
		if (key == 5) 
		{
			if (editBuffer[editPos] == '|') 
				editBuffer[editPos] = 0;
			saveHighScore();
			return;
		}
		char out = 0;
		// The current cell is lowercased so an uppercase letter still matches the letter cycles
		// below.
		char cur = editBuffer[editPos];
		if (cur >= 'A' && cur <= 'Z') 
		{
			cur = (char)('a' + (cur - 'A'));
		}
		// advance true means the press rewrites the current cell; it becomes false when the cell
		// already holds a character from a different key, and that character is then kept by
		// moving to the next cell. Example: cell 'a' with key '2' gives 'b' in place, while cell
		// 'a' with key '3' moves on and writes 'd'.
		boolean advance = true;

		switch (key) 
		{
			case '0': 
			{
				switch (cur) 
				{
					case 0: 
					case '0': 
					case '|':
						break;
					default:
						advance = false;
				} 
				// Keys '0' and '1' carry no letters, so repeated presses keep writing the same
				// digit in place.
				out = '0';
				break;
			}
			case '1': 
			{
				switch (cur) 
				{
					case 0: 
					case '1': 
					case '|':
						break;
					default:
						advance = false;
				} 
				out = '1';
				break;
			}
			case '2': 
			{
				switch (cur) 
				{
					case 0: 
					case '2': 
					case '|':
						out = 'a';
						break;

					case 'a':
						out = 'b';
						break;
					case 'b':
						out = 'c';
						break;
					case 'c':
						// After the third letter the cycle shows the digit itself; one more press
						// finds the digit in the first case group and restarts at 'a'.
						out = '2';
						break;
					default:
						advance = false;
						out = 'a';
				} 
				break;
			}
			case '3': 
			{
				switch (cur) 
				{
					case 0: 
					case '3': 
					case '|':
						out = 'd';
						break;

					case 'd':
						out = 'e';
						break;
					case 'e':
						out = 'f';
						break;
					case 'f':
						out = '3';
						break;
					default:
						advance = false;
						out = 'd';
				} 
				break;
			}
			case '4': 
			{
				switch (cur) 
				{
					case 0: 
					case '4': 
					case '|':
						out = 'g';
						break;

					case 'g':
						out = 'h';
						break;
					case 'h':
						out = 'i';
						break;
					case 'i':
						out = '4';
						break;
					default:
						advance = false;
						out = 'g';
				} 
				break;
			}
			case '5': 
			{
				switch (cur) 
				{
					case 0: 
					case '5': 
					case '|':
						out = 'j';
						break;

					case 'j':
						out = 'k';
						break;
					case 'k':
						out = 'l';
						break;
					case 'l':
						out = '5';
						break;
					default:
						advance = false;
						out = 'j';
				} 
				break;
			}
			case '6': {
				switch (cur) 
				{
					case 0: 
					case '6': 
					case '|':
						out = 'm';
						break;

					case 'm':
						out = 'n';
						break;
					case 'n':
						out = 'o';
						break;
					case 'o':
						out = '6';
						break;
					default:
						advance = false;
						out = 'm';
				} 
				break;
			}
			case '7': 
			{
				switch (cur) 
				{
					case 0: 
					case '7': 
					case '|':
						out = 'p';
						break;

					case 'p':
						out = 'q';
						break;
					case 'q':
						out = 'r';
						break;
					case 'r':
						out = 's';
						break;
					case 's':
						out = '7';
						break;
					default:
						advance = false;
						out = 'p';
				} 
				break;
			}
			case '8': 
			{
				switch (cur) 
				{
					case 0: 
					case '8': 
					case '|':
						out = 't';
						break;

					case 't':
						out = 'u';
						break;
					case 'u':
						out = 'v';
						break;
					case 'v':
						out = '8';
						break;
					default:
						advance = false;
						out = 't';
				} 
				break;
			}
			case '9': 
			{
				switch (cur) 
				{
					case 0: 
					case '9': 
					case '|':
						out = 'w';
						break;

					case 'w':
						out = 'x';
						break;
					case 'x':
						out = 'y';
						break;
					case 'y':
						out = 'z';
						break;
					case 'z':
						out = '9';
						break;
					default:
						advance = false;
						out = 'w';
				} 
				break;
			}
			case '*': 
			{
				// Case applies to letters chosen afterwards; out stays 0, so the method returns
				// below without touching the buffer or the timers.
				upperCase = !upperCase;
				break;
			}
		}
		// Only a letter or digit gets past here, and only while editPos is at most 4, leaving room
		// for the terminator and the blink bar.
		if (out == 0 || editPos + 2 >= 7) 
		{
			return;
		}
		// Case is applied only after the cycle has picked the letter, so the cycles above work on
		// lowercase alone.
		if (upperCase && out >= 'a' && out <= 'z') 
		{
			out = (char) ('A' + (out - 'a'));
		}
		if (((advance ? 1 : 0) == 0) && editPos + 2 < 7) 
		{
			editPos++;
		}

		if (editPos + 2 < 7) 
		{
			editBuffer[editPos] = out;
			editBuffer[editPos + 1] = 0;
			showName();
		}
		// elapsed and lastTick start from the wall clock and are then advanced by capped steps in
		// handleTick, so the letter is accepted once about a second of ticks has passed.
		elapsed = System.currentTimeMillis();
		letterDeadline = System.currentTimeMillis() + 1000;
		lastTick = System.currentTimeMillis();
		blinkNext = System.currentTimeMillis() + 1000;
	}
	
	void handleKey(int key)
	{
		// Keys are ignored while active is set; handleTick clears it on each tick.
		if (active)
			return;

		// Every key press, in any mode, pushes 26 to the animator before being handled.
		owner.animator.push(26);
		if (editing) 
		{
			handleNameKey(key);
			return;
		}
		// Paged text modes take their own keys; each call names the mode to rebuild on a page turn
		// and the mode that key 6 returns to.
		switch (mode) 
		{
    		case MODE_CREDITS:
    			onPageKey(MODE_CREDITS, MODE_NEW, key);
    			return;
    		case MODE_EDIT:
    			onPageKey(MODE_EDIT, MODE_SAVE, key);
    			return;
    		case MODE_ABOUT:
    			onPageKey(MODE_ABOUT, MODE_SAVE, key);
    			return;
    		case MODE_OPTIONS:
    			onPageKey(MODE_OPTIONS, MODE_SAVE, key);
    			return;
			default:

				// Key 6 goes back; 5, '5' and '\b' select; 1 or '2' moves up and 2 or '8' moves
				// down, each move shifting the cursor sprite by one row pitch within the rows
				// added.
				switch (key) 
				{
					case 6: 
					{
						back();
						break;
					}
					case 5: 
					case '5': 
					case '\b': 
					{
						selectItem();
						break;
					}
					case 1: 
					case '2': 
					{
						if (cursor > 0) 
						{
							cursor--;
							cursorSprite.setY(cursorSprite.getY() - LINE_Y);
						}
						break;
					}
					case 2: 
					case '8': 
					{
						if (cursor < (itemCount - 1)) 
						{
							cursor++;
							cursorSprite.setY(cursorSprite.getY() + LINE_Y);
						}
						break;
					}
				}
		}
	}
	
	void handleKeyRelease(int event)
	{
	}
	
	/**
	 * Per-frame update: clears active so keys are taken again, unpauses, advances the stage, then
	 * steps the cursor sprite and runs the name-entry timers.
	 */
	void handleTick(long now)
	{
    	active = false;
		((PinballCanvas)owner).midlet.paused = false;
		advanceStage();
		if (lastTickTime == 0)
		{
			lastTickTime = now;
		}
		// Each tick's step is capped at 60 ms. delta is measured from the previous tick, so the
		// idle and blink timers of the name entry follow the clock.
		int delta = (int)(now - lastTickTime);
		int step;
		if (delta >= 60)
			step = 60;
		else
			step = delta;
		lastTickTime = now;
		cursorSprite.bump();
		// Once getOrder reaches the sprite's layer, priority goes back to 0, so bump repeats in a
		// cycle.
		if (cursorSprite.getOrder() >= cursorSprite.layer)
		{
			cursorSprite.setPriority(0);
		}
		if (editing)
		{
			elapsed += step;
			this.lastTick += step;
			// After a second without a key press, the entered letter is accepted and the cursor
			// moves one cell, kept like handleNameKey so that editPos + 2 stays below 7.
			if ((elapsed > letterDeadline) && (letterDeadline != -1))
			{
				if ((editPos + 2) < 7)
				{
					editPos++;
				}
				letterDeadline = -1; 
				elapsed = 0; 
				this.lastTick = System.currentTimeMillis();
				blinkNext = System.currentTimeMillis() + 1000;
			}
			// Blink: each second of ticks toggles the cursor cell between empty and '|', and
			// writing the bar also zeroes the next cell so the shown name ends there. A key press
			// sets both timers one second ahead and they advance together, so the deadline check
			// above runs first in that tick, moves editPos and restarts this timer.
			if (this.lastTick > blinkNext)
			{
				if (editBuffer[editPos] == '|')
				{
					editBuffer[editPos] = 0;
				}
				else
				{
					editBuffer[editPos] = '|';
					editBuffer[editPos+1] = 0;
				}
				showName(); 
				blinkNext = System.currentTimeMillis() + 1000;
				this.lastTick = System.currentTimeMillis();
			}
		}

	}

	/**
	 * Rebuilds the screen for newMode. Every mode starts from cursor 0, no rows, an emptied sprite
	 * cache 10 and the cursor sprite at x 10. The text modes compare oldMode with newMode so that
	 * a page turn, which calls setMode with the same mode, keeps the loaded text and page.
	 */
	void setMode(int newMode)
	{
		int oldMode = mode;
		mode = newMode;
		cursor = 0;
		itemCount = 0;
		GridCell[] cache = owner.spriteCache[10];
		for (int i = 0; i < owner.spriteCounts[10]; ++i) 
		{
			if (cache[i] != null) 
			{
				cache[i].notifyChanged();
				cache[i] = null;
			}
		}
		owner.spriteCounts[10] = 0;
		// Sprites used by only one mode are reset with activate here; the modes that use them call
		// deactivate.
		if (extraSprite != null) 
		{
			extraSprite.activate();
		}
		if (pageArrow != null) 
		{
			pageArrow.activate();
		}
		cursorSprite.setX(10);
		// The cursor sprite starts at y 45 for language 1 and 48 otherwise, next to the first row
		// at y 46.
		switch (StringTable.currentLanguage) {
		case 1: 
			cursorSprite.setY(45);
			break;

		default:
			cursorSprite.setY(48);
			break;
		} 
		textLoaded = true;
		switch (newMode) 
		{
    		// With a resumable game an extra first row is added and the others shift down one;
    		// selectItem undoes that shift.
    		case MODE_NEW:
    		{
    			addSoftKey(0, 17);
    			addSoftKey(1, 18);
				if (((PinballCanvas)owner).settings.resumable)
					addLocalized(12);
    			addLocalized(1);
    			addLocalized(13);
    			addLocalized(14);
    			addLocalized(15);
    			addLocalized(16);	
    			break;
    		}
    		case MODE_LOAD:
    		{
    			addSoftKey(0, 4);
    			addSoftKey(1, 9);
    			if (extraSprite == null)
    			{
    				switch (StringTable.currentLanguage)
    				{
    					case 2:
    						extraSprite = owner.createDefaultSprite(37);
    						break;
    					case 3:
    						extraSprite = owner.createDefaultSprite(38);
    						break;
						default:
	    					extraSprite = owner.createDefaultSprite(30);
	    					break;
    				}
    				extraSprite.setX(1);
    				extraSprite.setY(43);
  				}
    			// No rows are added here; the mode shows the language's picture sprite, and
    			// selecting from it starts stage 3.
    			extraSprite.deactivate();
    			itemCount = 0;
    			break;
    		}
    		case MODE_SAVE:
    		{
    			addSoftKey(0, 4);
    			addSoftKey(1, 18);
    			addLocalized(19);
    			addLocalized(20);
    			addLocalized(21);
    			break;
    		}
    		case MODE_HELP:
    		{
    			// Score table: each row shows the rank and name (only the rank for languages 2 and
    			// 3) with the score right-aligned by addItemPair; itemCount is reset afterwards so
    			// the cursor cannot move.
    			this.textLoaded = false;
    			for (int i = 0; i < 5; i++)
    			{
    				if ((StringTable.currentLanguage == 2) || (StringTable.currentLanguage == 3))
    				{
    					addItemPair(String.valueOf((i + 1)) + ". ", MapLabel.formatNumber(((PinballCanvas)owner).highScores.entries[i].score));
    				}
    				else 
    				{
    					addItemPair(String.valueOf((i + 1)) + ". " + String.valueOf(((PinballCanvas)owner).highScores.entries[i].name), MapLabel.formatNumber(((PinballCanvas)owner).highScores.entries[i].score));
    				}
    			}
    			itemCount = 0;
    			addSoftKey(0, 4);
    			if (((PinballCanvas)owner).newHighScore)
    				addSoftKey(1, 9);
    			else 
    				addSoftKey(1, -1);
    			break;
    		}
    		case MODE_SCORES:
    		{
    			// Row 0 shows the current sound state (106 or 107) and is relabelled in place by
    			// selectItem when toggled.
    			if (((PinballCanvas)owner).options.soundOn)
    				addLocalized(106);
    			else
    				addLocalized(107);
    			addLocalized(105);
    			addSoftKey(0, 4);
    			addSoftKey(1, 18);
    			break;
    		}

    		case MODE_CREDITS:
    		{
    			this.textLoaded = false;
    			// Text is loaded only when entering from another mode, starting at page 0:
    			// languages 2 and 3 use tables from StringTable, others read a resource, which
    			// also fills textLines through parseLines.
    			if(oldMode != mode)
    			{
    				page = 0;
        			switch (StringTable.currentLanguage)
        			{
        				case 2:
        					textContent = null;
        					textLines = StringTable.creditsSimplified;

        					break;
        				case 3:
        					textContent = null;
        					textLines = StringTable.creditsTraditional;
        					break;
						default:
	    	    			textContent = readResource("CreditsText.txt"); 
	        	    		break;
        			}
    			}
    			paginateText();
   				break;
    		}
    		case MODE_EDIT:
    		{
    			this.textLoaded = false;
    			if(oldMode != mode)
    			{
    				page = 0;
        			switch (StringTable.currentLanguage)
        			{
        				case 2:
        					textContent = null;
        					textLines = StringTable.basicHelpSimplified;
        					break;
        				case 3:
        					textContent = null;
        					textLines = StringTable.basicHelpTraditional;
        					break;
						default:
	        	    		textContent = readResource("HelpText.txt");
	        	    		break;
        			}
    			}
        	    paginateText();
    			break;
    			
       		}

    		case MODE_ABOUT:
    		{
    			this.textLoaded = false;
    			if(oldMode != mode)
    			{
    				page = 0;
        			switch (StringTable.currentLanguage)
        			{
        				case 2:
        					textContent = null;
        					textLines = StringTable.objectivesHelpSimplified;
        					break;
        				case 3:
        					textContent = null;
        					textLines = StringTable.objectivesHelpTraditional;
        					break;
						default:
	        	    		textContent = readResource("StuffHitText.txt");
	        	    		break;
        			}
    			}
        	    paginateText();
       			break;
    		}
    		case MODE_OPTIONS:
    		{
    			this.textLoaded = false;
    			if(oldMode != mode)
    			{
    				page = 0;
        			switch (StringTable.currentLanguage)
        			{
        				case 2:
        					textContent = null;
        					textLines = StringTable.modesHelpSimplified;
        					break;
        				case 3:
        					textContent = null;
        					textLines = StringTable.modesHelpTraditional;
        					break;
						default:
	        				textContent = readResource("ModesText.txt");
	        	    		break;
        			}
    			}
    			paginateText();
        		break;
    		}
    		case MODE_LEVEL:
    		{
    			// Languages 2 and 3 skip name entry and store the score at once with editBuffer as
    			// it stands; other languages show the score and an empty row 4 that showName fills
    			// while editing.
    			if ((StringTable.currentLanguage == 2) || (StringTable.currentLanguage == 3))
    			{
    				saveHighScore();
    			}
    			else 
    			{
	    			addLocalized(5);
	    			addItem(MapLabel.formatNumber(((PinballCanvas)owner).settings.score));
	    			addLocalized(6);
	    			addLocalized(7);
	    			addItem("");
	    			flushEdits();
	    			addSoftKey(0, 2);
	    			addSoftKey(1, 8);
	    			editing = true;
	    			itemCount = 0;
    			}
    			break;
    		}
    		case MODE_SOUND: 
    		{
    			addLocalized(105);
    			addSoftKey(0, 10);
    			addSoftKey(1, 11);
    			itemCount = 0;
    			break;
    		}
    		case MODE_NAME:
    		{
				((PinballCanvas)owner).setLanguage(2);
    			addLocalized(113);
    			addLocalized(114);
    			addSoftKey(0, -1);
    			addSoftKey(1, 115);
    			break;
    		}

		}
		if (itemCount == 0) 
		{
			cursorSprite.activate();
		} 
		else 
		{
			cursorSprite.deactivate();
		}
	}

	void selectItem() 
	{
		switch (mode) 
		{
    		case MODE_NEW:
    		{
				// Without a resume row, rows 0 to 4 open modes 2 to 6; example: cursor 3 opens
				// MODE_SCORES. With a resume row the cursor is lowered first: the resume row (-1)
				// starts stage 3, the next row (0) drops the resumable flag, saves settings and
				// opens MODE_LOAD, and cursor 3 becomes 2, opening MODE_HELP.
				if (((PinballCanvas)owner).settings.resumable)
				{
					cursor--;
					if (cursor == 0)
					{
						((PinballCanvas)owner).settings.resumable = false;
						((PinballCanvas)owner).saveSettings();
						setMode(MODE_LOAD);
						break;
					}
					if (cursor == -1)
					{
						owner.setRequestedStage(3);
						break;
					}
				}
				setMode(cursor+2);
				break;
    		} 
    		case MODE_LOAD: 
    		{
     			owner.setRequestedStage(3);
    			break;
    		}
    		case MODE_SAVE: 
    		{
       			// Rows 0 to 2 open the paged text modes 7, 8 and 9.
       			setMode(cursor + 7);
    			break;
    		}
    		case MODE_HELP: 
    		{
    			// Selecting leaves the table only after a new high score, starting stage 3 and
    			// clearing that flag.
    			if(((PinballCanvas)owner).newHighScore)
    			{
    				owner.setRequestedStage(3);
        			((PinballCanvas)owner).newHighScore = false;

    			}
    			break;
    		}
 
    		case MODE_SCORES: 
       		{
       			// Row 0 toggles sound, starting or stopping music and relabelling the row; row 1
       			// opens MODE_SOUND, where selecting resets the high scores. Options are saved
       			// after either row.
       			switch (cursor)
       			{
       				case 0:
       					((PinballCanvas)owner).options.soundOn = !((PinballCanvas)owner).options.soundOn;
      					if (((PinballCanvas)owner).options.soundOn) 
      					{
      						((PinballCanvas)owner).playMusic(100);
      						setLocalized(cursor, 106);
      					} 
      					else 
      					{
      						((PinballCanvas)owner).stopMusic();
      						setLocalized(cursor, 107);
      					}
      					break;
       				case 1:
       					setMode(MODE_SOUND);
       					break;
       			}
				((PinballCanvas)owner).saveOptions();
				break;
			}
       		case MODE_SOUND:
       		{
				resetHighScores();
       			break;
       		}
    		case MODE_NAME: 
    		{
    			// Row 0 picks language 2 and any other row language 3, then the main menu opens.
    			if (cursor == 0)
    			{
  					((PinballCanvas)owner).setLanguage(2);
    			}
    			else
    			{
    				((PinballCanvas)owner).setLanguage(3);
    			}
    			setMode(1);
    			break;
    		}

		}

	}

	/**
	 * Key 6 outside the paged modes: the main menu requests stage 2, MODE_SOUND returns to
	 * MODE_SCORES, the score table clears newHighScore before returning, and most other modes fall
	 * back to the main menu (mode 1).
	 */
	void back()
	{
		if (mode == MODE_NEW)
		{
			owner.setRequestedStage(2);
		}
		else if (mode == MODE_EDIT)
		{
			setMode(MODE_SAVE);
		} 
		else if (mode == MODE_ABOUT)
		{
			setMode(MODE_SAVE);
		} 
		else if (mode == MODE_OPTIONS)
		{
			setMode(MODE_SAVE);
		} 
		else if (mode == MODE_SOUND)
		{
			setMode(MODE_SCORES);
		} 
		else if (mode == MODE_OPTIONS)
		{
			if(editPos ==0)
			{
				editing = false;

				setMode(MODE_NEW); 
			}
		} 
		
		else if (mode == MODE_HELP)
		{
			((PinballCanvas)owner).newHighScore = false;
			setMode(MODE_NEW);
		} 
		else if (mode == MODE_NAME)
		{
				setMode(1);
		} 
		else 
		{
			setMode(1);
		}
	}

    void addLocalized(int textId)
    {
        addItem(StringTable.getString(textId));
    }
    

	/**
	 * Places row itemCount at y 46 plus 19 per row; example: row index 2 sits at y 84. labels has
	 * seven cells, so a mode can add at most seven rows.
	 */
	void addItem(String text)
	{
		labels[itemCount] = new MapLabel(owner, font, textLoaded ? 30 : 10,
				46 + (itemCount * LINE_Y), text);
		itemCount++;
	}

	/**
	 * Like addItem, plus a value label placed so its text ends at x 166, right-aligning the
	 * scores.
	 */
	void addItemPair(String label, String value)
	{
		labels[itemCount] = new MapLabel(owner, font, textLoaded ? 30 : 10,
				46 + (itemCount * LINE_Y), label);
		valueLabels[itemCount] = new MapLabel(owner, font, 166
				- font.textWidth(value), 46 + (itemCount * LINE_Y), value);
		itemCount++;
	}

    void setLocalized(int index, int textId)
    {
        setValue(index, StringTable.getString(textId));
    }

    /**
     * index must name a row already added in the current mode, since labels from earlier modes are
     * replaced on setMode.
     */
    void setValue(int index, String text)
    {
        labels[index].setText(text);
    }

	/**
	 * Slot 0 is centred on x 151 and slot 1 on x 25, at y 190 for language option 1 and 184
	 * otherwise; example: a 40 px label in slot 0 starts at x 131. labelId -1 calls activate on
	 * that slot's arrow sprite, any other id deactivate.
	 */
	void addSoftKey(int slot, int labelId)
	{
		String label = StringTable.getString(labelId);
		int labelWidth = font.textWidth(label);
		int softY;
		if ((((PinballCanvas)owner).options.language) == 1)
		{
			softY = 190;
		}
		else
		{
			softY = 184;
		}
		if (slot == 0) 
		{
			if (labelId == -1)
			{
				leftArrow.activate();
			}
			else
			{
				leftArrow.deactivate();
			}
			leftLabel = new MapLabel(
					owner,
					font,
					151 - (labelWidth / 2),
					softY, label);
		} 
		else 
		{
			if (labelId == -1)
			{
				rightArrow.activate();
			}
			else
			{
				rightArrow.deactivate();
			}
			rightLabel = new MapLabel(
					owner,
					font,
					25 - (labelWidth / 2),
					softY, label);
		}
	}

	/**
	 * Shared tail of both paginators: soft keys, itemCount 0 so the cursor stays put, and for more
	 * than one page an indicator created once, centred on x 88, whose priority marks the first
	 * (0), a middle (1) or the last (2) page.
	 */
	void layoutPage()
	{
		addSoftKey(0, 4);
		addSoftKey(1, -1);
		itemCount = 0;
		if (pageCount > 1) 
		{
			if (pageArrow == null) 
			{
				pageArrow = owner.createSprite(3, 22);
				pageArrow.setX(88 - (pageArrow.width / 2));
				pageArrow.setY(180);
			}
			pageArrow.deactivate();
			if (page == 0) 
			{
				pageArrow.setPriority(0);
			}
			else if (page == (pageCount - 1))
			{
				pageArrow.setPriority(2);
			}
			else
			{
				pageArrow.setPriority(1);
			}
		}
	}
	
	void paginateLines()
	{
		// Pages hold seven lines, rounded up. Example: 15 lines give (14 / 7) + 1 = 3 pages, and
		// page 2 shows entries 15 to 21.
		pageCount = ((Integer.parseInt(textLines[0]) - 1) / 7) + 1;
		for (int i = 0; i < 7; i++) {
			addItem(textLines[(page * 7) + i + 1]);
		}
		layoutPage();
	}

    void paginateText()
    {
        if ((StringTable.currentLanguage == 2) || (StringTable.currentLanguage == 3))
        {
    		paginateLines();
        }
        else
        {
	    	// textLine returns textLines[index + 1], so index -1 reads the count line and the rows
	    	// mirror paginateLines; this path needs readResource to have filled textLines first.
	    	pageCount = ((Integer.parseInt(textLine(MAX_CHARS, -1, textContent, textContent.length())) -1 ) / 7 ) + 1;
	    	for(int line=0; line < 7; line++)
	    	{
	    		addItem(textLine(MAX_CHARS, (page*7+line), textContent, textContent.length()));
	    	}
	    	layoutPage();
        }
    }

	/**
	 * Reads the whole resource in 32-character chunks with the platform's default charset, splits
	 * it into textLines as a side effect and returns the raw text. An IOException ends reading
	 * with whatever was read so far.
	 */
	String readResource(String resName)
	{
		StringBuffer gameStoresFile = new StringBuffer();
		try {
			InputStream is = getClass().getResourceAsStream(resName);
			InputStreamReader reader = new InputStreamReader(is);
			char[] buf = new char[32];
			int r;
			while ((r = reader.read(buf, 0, buf.length)) > -1) {
				gameStoresFile.append(buf, 0, r);
			}
			reader.close();
		} catch (IOException e) {
		}
		parseLines(MAX_CHARS + 1, gameStoresFile.toString(),
				gameStoresFile.length());

		return gameStoresFile.toString();
	}

	String textLine(int width, int index, String storesFile, int storesLen)
	{  
        return textLines[index+1];
    }
	
    // splits the text at newlines or backslashes; the first line holds the line count
    void parseLines(int width, String storesFile, int storesLen)
    {
    	// lineCount starts at 0, so the loop first reads only the count line; once that is parsed
    	// the bound grows to cover whole pages. Example: a count of 10 gives (9 / 7) + 1 = 2
    	// pages, 14 slots and an array of 15 with the count at index 0.
    	int lineCount = 0;
    	
    	StringBuffer line = null;
    	int storesPointer=0;
    	int storesLast = storesLen-1;
    	for(int i=0; i<=lineCount; i++)
    	{
        	boolean dlm = true;
        	int lineLength = 0;
        	line = new StringBuffer("");
        	while (dlm) 
        	{
        		// A line ends at '\n', at '\\' or when storesPointer reaches the last character
        		// index; '\r' is dropped from the line.
        		if (storesPointer >= storesLast || storesFile.charAt(storesPointer) == '\n' || storesFile.charAt(storesPointer) == '\\')
        		{
        			dlm = false;
        			break;
        		}
        		if (storesFile.charAt(storesPointer) != '\n' && storesFile.charAt(storesPointer) != '\r')
        		{
        			line.append(storesFile.charAt(storesPointer));
        			lineLength++;
        		}
    			storesPointer++;
        		if (lineLength >= width) {
        			return;
        		}
        	}
        	// Steps over the delimiter so the next line starts after it.
        	storesPointer++;
        	if(i==0)
        	{
        		// Integer.parseInt throws NumberFormatException when the first line is not a
        		// number.
        		lineCount =((Integer.parseInt(line.toString()) -1 ) / 7 ) + 1;
        		// The array is sized to whole pages, so paginating reads up to seven entries per
        		// page. Entries past the real lines are empty.
        		lineCount *= 7;
        		textLines = new String[lineCount+1];
        	}
    		textLines[i] = line.toString();
    	}
    }
    
    
    /**
     * Up (1 or '2') and down (2 or '8') change page within 0..pageCount-1 and rebuild through
     * setMode(pageMode), which keeps the text because the mode is unchanged; 6 leaves to backMode.
     */
    void onPageKey(int pageMode, int backMode, int key)
    {
		switch (key) 
		{
    		case 1:
    		case '2': 
    		{
    			if (page > 0) 
    			{
    				page--;
    				setMode(pageMode);
    			}
    			break;
    		}
    		case 2:
    		case '8': 
    		{
    			if (page < (pageCount - 1)) 
    			{
    				page++;
    				setMode(pageMode);
    			}
    			break;
    		}
    		case 6: 
    		{
    			setMode(backMode);
    			break;
    		}
		}
    }
    
    /**
     * Restores the default scores, saves them and reopens MODE_SCORES.
     */
    void resetHighScores()
    {
    	((PinballCanvas)owner).highScores.resetDefaults();
    	((PinballCanvas)owner).saveHighScores();
    	setMode(MODE_SCORES);
    }

}
