package net.k773.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.k773.TestLauncher;
import net.k773.api.API;
import net.k773.utils.Config;

/**
 * The jobs of the window, its settings and its panels, driven through the view as a user drives
 * it.
 */
class ViewTest {

	@BeforeAll
	static void start() {
		TestLauncher.start();
	}

	static MouseEvent mouse(javafx.event.EventType<MouseEvent> type, double sceneX, double sceneY, double screenX, double screenY) {
		// Primary button, one click, only primaryButtonDown set among the flags, and no pick
		// result.
		return new MouseEvent(type, sceneX, sceneY, screenX, screenY, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, false, false, false, null);
	}

	@Test
	void settingsAreKeptInTheUserSettingsFile() {
		BridgeFX.runAndWait(() -> {
			for (String id : new String[] { "fullscreen", "shaders", "autoenter" }) {
				CheckBox box = TestLauncher.node(id);
				// Clearing each box and then firing it turns it on, so the file must hold true for
				// all three.
				box.setSelected(false);
				box.fire();
			}
			Slider memory = TestLauncher.node("memoryslider");
			memory.setValue(2048);
			// The drag follows setValue, as a user's drag would; 2048 is expected on disk after
			// it.
			memory.fireEvent(mouse(MouseEvent.MOUSE_DRAGGED, 0, 0, 0, 0));
		});
		Config saved = TestLauncher.savedSettings();
		assertTrue(saved.getBoolean("fullscreen", false));
		assertTrue(saved.getBoolean("shaders", false));
		assertTrue(saved.getBoolean("autoenter", false));
		assertEquals(2048, saved.getInt("memory", 0));
	}

	@Test
	void memoryIsKeptBetween256AndTheMaximum() {
		API.get().setMemory(100);
		// 100 is raised to 256. 1 << 20 is lowered to 16384 on a 64-bit JVM, otherwise to 1536.
		assertEquals(256, TestLauncher.savedSettings().getInt("memory", 0));
		API.get().setMemory(1 << 20);
		assertEquals(API.get().is64bitJava() ? 16384 : 1536, TestLauncher.savedSettings().getInt("memory", 0));
	}

	@Test
	void theGuiEntryTogglesItsPanel() {
		Node news = TestLauncher.node("news");
		Actions.action("newsbutton");
		// Each newsbutton action flips the panel, so the second call brings back its visibility.
		assertFalse(news.isVisible());
		Actions.action("newsbutton");
		assertTrue(news.isVisible());
	}

	@Test
	void loadReplacesTheView() {
		Scene before = BridgeFX.getStage().getScene();
		// load#main builds a new Scene, and node() must then find "news" in the new one.
		API.get().apply("load#main");
		assertNotSame(before, BridgeFX.getStage().getScene());
		assertTrue(TestLauncher.node("news") != null);
	}

	@Test
	void theWindowHidesAndDrags() {
		Window window = BridgeFX.getStage();
		BridgeFX.runAndWait(() -> {
			Node root = window.getScene().getRoot();
			// Press at screen 310,120 (scene 10,20), then drag to screen 110,70: the window moves
			// to 110−10 = 100 and 70−20 = 50.
			root.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, 10, 20, 310, 120));
			root.fireEvent(mouse(MouseEvent.MOUSE_DRAGGED, 10, 20, 110, 70));
		});
		assertEquals(100, window.getX());
		assertEquals(50, window.getY());
		BridgeFX.runAndWait(() -> Actions.action("hidewindow"));
		assertTrue(BridgeFX.getStage().isIconified());
		// Restores the window so that later tests see it shown.
		BridgeFX.runAndWait(() -> BridgeFX.getStage().setIconified(false));
	}
}
