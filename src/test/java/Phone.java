import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as the phone does (MicroEmulator, headless, the project's device descriptor)
 * in this JVM, and drives it with key codes through GameCanvas.
 */
class Phone {
	PinballMidlet midlet;

	/** Starts with no saved data: the record stores of earlier runs are deleted first. */
	static Phone startFresh(String locale) throws Exception {
		// MicroEmulator's file record stores live under this directory.
		deleteAll(new java.io.File(System.getProperty("user.home"), ".microemulator"));
		return start(locale);
	}

	private static void deleteAll(java.io.File file) {
		// listFiles returns null for a plain file or a missing directory. Children go first,
		// because File.delete fails on a directory that is not empty.
		java.io.File[] children = file.listFiles();
		if (children != null)
			for (java.io.File child : children)
				deleteAll(child);
		file.delete();
	}

	static Phone start(String locale) throws Exception {
		// MicroEmulator writes the device's locale into this JVM's properties.
		String device = locale.startsWith("zh") ? "device/device-zh.xml" : "device/device.xml";
		// The system class loader keeps the MIDlet's classes in the test's loader, so static state
		// such as StringTable is shared. File RMS lets the stores outlast a restart.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--device", device,
				"PinballMidlet"});
		Phone phone = new Phone();
		phone.midlet = (PinballMidlet) MIDletBridge.getCurrentMIDlet();
		return phone;
	}

	PinballCanvas game() {
		return midlet.game;
	}

	void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 60 s.
		long end = System.currentTimeMillis() + 60000;
		while (!Boolean.TRUE.equals(onEventThread(condition))) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(20);
		}
	}

	/** Runs on the event thread, between frames, as the phone runs key events. */
	<T> T onEventThread(final java.util.concurrent.Callable<T> call) throws Exception {
		final Object[] result = new Object[1];
		// Returns null once the MIDlet has ended, so callers that unbox the result throw.
		if (!running())
			return null;
		final Exception[] failure = new Exception[1];
		// The lock is held until wait releases it, so the runnable cannot notify before the test
		// thread waits.
		synchronized (result) {
			Display.getDisplay(midlet).callSerially(new Runnable() {
				public void run() {
					synchronized (result) {
						try {
							result[0] = call.call();
						} catch (Exception e) {
							failure[0] = e;
						}
						result.notify();
					}
				}
			});
			// After 10 s this returns whatever result holds, which is null if the call has not
			// run.
			result.wait(10000);
		}
		// An exception from the event thread is thrown again on the caller's thread.
		if (failure[0] != null)
			throw failure[0];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/** Presses a key once the stage on screen takes keys: a new stage ignores them until it ticks. */
	void press(final int keyCode) throws Exception {
		waitFor("a stage that takes keys", () -> game().controller != null && !game().controller.active);
		onEventThread(new java.util.concurrent.Callable<Object>() {
			public Object call() {
				midlet.canvas.keyPressed(keyCode);
				return null;
			}
		});
	}

	void release(final int keyCode) throws Exception {
		onEventThread(new java.util.concurrent.Callable<Object>() {
			public Object call() {
				midlet.canvas.keyReleased(keyCode);
				return null;
			}
		});
	}

	/** Presses and releases a key, as a player does; a key that ends the MIDlet is not released. */
	void tap(int keyCode) throws Exception {
		press(keyCode);
		// 60 ms between press and release, and 60 ms after, give the game frames to see each one.
		Thread.sleep(60);
		if (running())
			release(keyCode);
		Thread.sleep(60);
	}

	boolean running() {
		// The context is gone once the MIDlet has been destroyed.
		return MIDletBridge.getMIDletContext(midlet) != null;
	}
}
