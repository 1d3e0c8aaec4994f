/*
 * Drives the Facebook share flow end to end: SocialSharing sends the finished puzzle to
 * FBSharingActivity, which saves the photo with its caption, the Facebook gallery then lists that
 * photo, and picking it opens the difficulty screen for the file. Each test starts from a gallery
 * screen whose package has been given a signature.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.socialshare.FBSharingActivity;
import com.prilebex.templatefree.socialshare.SocialSharing;
import com.syterel.europe.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FacebookTest extends GameTestBase {

	private PuzzleGallaryScreen gallery;

	/** A device's package is signed; Robolectric's has no signatures. */
	@Before
	public void openGallery() {
		gallery = Robolectric.buildActivity(PuzzleGallaryScreen.class).setup().get();
		shadowOf(gallery.getPackageManager()).getInternalMutablePackageInfo(gallery.getPackageName()).signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
	}

	/** The share scene's Facebook button, as GameJigsaw calls it once solved in 1:5. */
	private FBSharingActivity share(String image) {
		// The count 9 and the suffix with its leading space give "9 jigsaw pieces puzzle" in the
		// caption, followed by the time as set.
		SocialSharing sharing = new SocialSharing(gallery, 9, " jigsaw pieces puzzle");
		sharing.setTime("1:5");
		sharing.shareInFB(image);
		FBSharingActivity fb = startNext(gallery, FBSharingActivity.class);
		// The share activity finishes by itself once posting is over; waiting for that makes the
		// toast and saved files exist before they are read.
		waitUntil(fb::isFinishing);
		return fb;
	}

	@Test
	public void sharedScoreIsInTheFacebookGalleryAndPickingItStartsAPuzzle() throws Exception {
		FBSharingActivity fb = share(new ImageLoader(gallery).getFilePath(BIG_BEN));
		assertEquals("Score posted successfully.", ShadowToast.getTextOfLatestToast());
		// Each posted photo is a .jpg beside a .txt caption of the same base name, which is how
		// the photo's path is derived below.
		File[] captions = new File(fb.getFilesDir(), "facebook_photos").listFiles((d, name) -> name.endsWith(".txt"));
		assertEquals("I just finished a 9 jigsaw pieces puzzle in 1:5, think you can beat me, try too at "
				+ "http://puzzles.example/playpuzzles", Files.readString(captions[0].toPath()));
		String posted = captions[0].getPath().replace(".txt", ".jpg");

		tap(gallery.findViewById(R.id.ll_Faccebook_Images));
		FacebookGallary facebook = startNext(gallery, FacebookGallary.class);
		GridView grid = facebook.findViewById(R.id.grid_facebook_images);
		waitUntil(() -> grid.getChildCount() == 1);
		ImageView photo = grid.getChildAt(0).findViewById(R.id.iv_grid_image_fb);
		// sameAs compares pixels, so the cell must show the very photo that was posted.
		waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(posted)));
		photo.performClick();
		assertTrue(facebook.isFinishing());
		Intent puzzle = shadowOf(facebook).getNextStartedActivity();
		// The puzzle gets the photo as a file URI string, not a bare path.
		assertEquals("file://" + posted, puzzle.getStringExtra("filepath"));
		PuzzleDifficulty difficulty = Robolectric.buildActivity(PuzzleDifficulty.class, puzzle).setup().get();
		ImageView preview = difficulty.findViewById(R.id.iv_sampleImage);
		waitUntil(() -> preview.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void anEmptyGalleryIsTold() {
		// Nothing has been shared in this test, so the gallery finds no photos and says so.
		Robolectric.buildActivity(FacebookGallary.class).setup();
		waitUntil(() -> "No photos found on Facebook".equals(ShadowToast.getTextOfLatestToast()));
	}
}
