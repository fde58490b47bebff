/*
 * Holds sound, vibration and language settings as three bytes, read and written in the same order.
 * On a stream error, load keeps the fields it had already read.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

class Options {
	boolean soundOn;
	boolean vibrateOn;

	int language;

	Options() {
		soundOn = true;
		vibrateOn = false;
		language = 0;
	}

	void load(DataInputStream dis) {
		try {
			soundOn = (dis.readByte() == 1);
			vibrateOn = (dis.readByte() == 1);
			language = dis.readByte();
			return;
		} catch (Exception e) {
		}
	}

	void save(DataOutputStream dos) {
		try {
			dos.writeByte(soundOn ? 1 : 0);
			dos.writeByte(vibrateOn ? 1 : 0);
			dos.writeByte(language);
		} catch (Exception e) {
		}
	}
}
