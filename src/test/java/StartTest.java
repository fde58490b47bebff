/*
 * Starts the game on a phone via startFresh and waits for the splash controller, then the menu
 * controller.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashThenMenu() throws Exception {
		final Phone phone = Phone.startFresh("en");
		phone.waitFor("the splash", () -> phone.game().controller instanceof PlayMode);
		phone.waitFor("the menu", () -> phone.game().controller instanceof MenuPage);
	}
}
