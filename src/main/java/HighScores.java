import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Fixed table of five high-score entries, each a seven-character name and an int score. It starts
 * with default names scored 50000 down to 10000. load and save stream every entry as seven chars
 * followed by an int in the same order, so the two must stay in step. Any stream exception ends
 * the pass silently.
 */
class HighScores {
  static final int ENTRY_COUNT = 5;
  static final int NAME_LENGTH = 7;
  static final int EMPTY_RANK = -1;
  Entry[] entries = new Entry[ENTRY_COUNT];
  static final String[] DEFAULT_NAMES = {"Avery", "Blake", "Casey", "Devon", "Emery"};

  HighScores() {
    for (int i = 0; i < ENTRY_COUNT; i++) {
      entries[i] = new Entry();
    }
    resetDefaults();
  }

  void load(DataInputStream stream) {
    try {
      for (int entry = 0; entry < ENTRY_COUNT; entry++) {
        for (int c = 0; c < NAME_LENGTH; c++) {
          // If a read fails partway, entries already read keep the new values and the rest keep
          // their old ones.
          entries[entry].name[c] = stream.readChar();
        }
        entries[entry].score = stream.readInt();
      }
    } catch (Exception ignored) {
    }
  }

  void save(DataOutputStream stream) {
    try {
      for (int entry = 0; entry < ENTRY_COUNT; entry++) {
        for (int c = 0; c < NAME_LENGTH; c++) {
          stream.writeChar(entries[entry].name[c]);
        }
        stream.writeInt(entries[entry].score);
      }
    } catch (Exception ignored) {
    }
  }

  void resetDefaults() {
    for (int rank = 0; rank < ENTRY_COUNT; rank++) {
      setName(rank, DEFAULT_NAMES[rank]);
      // Rank 0 gets 50000 and rank 4 gets 10000.
      entries[rank].score = (ENTRY_COUNT - rank) * 10000;
    }
  }

  void setName(int rank, String text) {
    int pos;
    // text must be at most NAME_LENGTH characters, or the copy runs past the name array.
    for (pos = 0; pos < text.length(); pos++) {
      entries[rank].name[pos] = text.charAt(pos);
    }
    // Unused positions are padded with char 0.
    for (; pos < NAME_LENGTH; pos++) {
      entries[rank].name[pos] = 0;
    }
  }

  class Entry {
    char[] name = new char[NAME_LENGTH];
    int score;
  }
}
