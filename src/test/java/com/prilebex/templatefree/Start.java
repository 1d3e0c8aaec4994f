/*
 * Runs with native graphics and a fixed mdpi screen of 480 by 800 dp, so the menu's decor view has
 * a real size and can be drawn into a bitmap.
 */
package com.prilebex.templatefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the launcher as the system would, follows it to the main
 * menu, prints what the screen shows and writes a picture of it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start extends GameTestBase {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash screen starts the menu only after a delay.
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Activity menu = startNext(splash, MainActivity.class);
		View root = menu.getWindow().getDecorView();
		System.out.println("Screen: " + menu.getClass().getSimpleName());
		print(root, "  ");
		// An ARGB_8888 bitmap of the decor view's size receives the drawing.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
		// A dialog shown over the menu, such as a prompt at start, is printed as well.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog over it:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
	}

	/**
	 * Walks the view tree depth first, skipping invisible views together with their children;
	 * TextViews print their text and other views with an app resource id print its name.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
		} else if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ (view.isClickable() || view.hasOnClickListeners() ? " (button)" : ""));
		}
		// Children print two spaces deeper than their parent.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
