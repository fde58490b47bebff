// Stand-in for the Motorola FunLight device API (com.motorola.funlight): one light region, which
// keeps the colour last set (0x00RRGGBB).
package com.motorola.funlight;

public class Region {
	private int color;

	public void getControl() {
	}

	public void setColor(byte red, byte green, byte blue) {
		setColor(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
	}

	public void setColor(int rgb) {
		color = rgb;
	}

	public int getColor() {
		return color;
	}
}
