import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Fields are read and written in a fixed order: five ints, then 9 (int, byte) slots, 3 ints, 4
 * ints, a byte, 6 ints and 2 bytes. The order in readFrom and writeTo must match exactly.
 */
class SaveData {
	int slotV2;
	int slotV1;
	int slotV3;
	int slotV4;
	int slotV5;
	SaveSlot[] slotsV6;
	int[] slotsV7;
	int slotV8;
	int slotV9;
	int slotV10;
	int slotV11;
	boolean slotV12;
	int slotV13;
	int slotV14;
	int slotV15;
	int slotV16;
	int slotV17;
	int slotV18;
	boolean slotV19;
	boolean slotV20;

	SaveData() {
		slotV12 = false;
		slotsV6 = new SaveSlot[9];
		for(int i=0;i<9;i++)
		slotsV6[i] = new SaveSlot();
		slotsV7 = new int[3];
	}

	void readFrom(DataInputStream stream) {
		try {
		// slotV2 comes before slotV1 in the stream; keep this order for existing saves.
		this.slotV2 = stream.readInt();
		this.slotV1 = stream.readInt();
		this.slotV3 = stream.readInt();
		this.slotV4 = stream.readInt();
		this.slotV5 = stream.readInt();
		// Arrays must already hold 9 and 3 entries, as set by the constructor.
		for(int i=0;i<9;i++) {
			slotsV6[i].value = stream.readInt();
			// Only the byte 1 counts as true; any other byte reads as false.
			slotsV6[i].active = stream.readByte() == 1;
		}
		for(int i=0;i<3;i++)
		slotsV7[i] = stream.readInt();
		slotV8 = stream.readInt();
		slotV9 = stream.readInt();
		slotV10 = stream.readInt();
		slotV11 = stream.readInt();
		slotV12 = stream.readByte() == 1;
		slotV13 = stream.readInt();
		slotV14 = stream.readInt();
		slotV15 = stream.readInt();
		slotV16 = stream.readInt();
		slotV17 = stream.readInt();
		slotV18 = stream.readInt();
		slotV19 = stream.readByte() == 1;
		slotV20 = stream.readByte() == 1;
		} catch (Exception e) {
			// read errors are ignored
		}
	}

	void writeTo(DataOutputStream stream) {
		try {
			stream.writeInt(slotV2);
			stream.writeInt(slotV1);
			stream.writeInt(slotV3);
			stream.writeInt(slotV4);
			stream.writeInt(slotV5);
			for(int i=0;i<9;i++) {
				stream.writeInt(slotsV6[i].value);
				stream.writeByte((byte)(slotsV6[i].active?1:0));
			}
			for(int i=0;i<3;i++)
			stream.writeInt(slotsV7[i]);
			stream.writeInt(slotV8);
			stream.writeInt(slotV9);
			stream.writeInt(slotV10);
			stream.writeInt(slotV11);
			stream.writeByte((byte) (slotV12 ? 1 : 0));
			stream.writeInt(slotV13);
			stream.writeInt(slotV14);
			stream.writeInt(slotV15);
			stream.writeInt(slotV16);
			stream.writeInt(slotV17);
			stream.writeInt(slotV18);
			stream.writeByte((byte) (slotV19 ? 1 : 0));
			stream.writeByte((byte) (slotV20 ? 1 : 0));
		} catch (Exception e) {
			// write errors are ignored
		}
	}

	static class SaveSlot {
		int value;
		boolean active;
	}
}
