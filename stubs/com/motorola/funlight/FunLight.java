// Stand-in for the Motorola FunLight device API (com.motorola.funlight), which no registry serves:
// only the members the game calls, so that it builds and runs off the phone.
package com.motorola.funlight;

public class FunLight {
	private static final Region[] regions = new Region[8];

	public static synchronized Region getRegion(int id) {
		if (regions[id] == null)
			regions[id] = new Region();
		return regions[id];
	}
}
