package com.prilebex.templatefree.jigsaw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * The alpha mask of one jigsaw piece, loaded from R.raw.mask_XX_* and scaled to the piece plus its
 * tab margins. A side flag true means a tab out, false a tab in (or a flat side); rotate() turns
 * the bitmap and the flags clockwise together.
 */
public class Mask {

	private static final float SCALE = 0.33796296f;
	private static final float SCALE_PHONE = 0.34f;

	private Bitmap mask;
	private boolean top, right, bottom, left;

	/** A corner piece: tabs top and right, flat bottom and left. */
	public Mask(Context context, boolean top, boolean right, int width,
			int height, boolean isPhone) {
		// Corner and edge masks fix their flat sides as false; rotate() turns them into place.
		this(context, "corner_" + digit(top) + "_" + digit(right), top, right, false,
				false, width, height, isPhone);
	}

	/** An edge piece: tabs top, right and bottom, flat left. */
	public Mask(Context context, boolean top, boolean right, boolean bottom,
			int width, int height, boolean isPhone) {
		this(context, "edge_" + digit(top) + "_" + digit(right) + "_" + digit(bottom), top,
				right, bottom, false, width, height, isPhone);
	}

	/** A full piece with tabs on all four sides. */
	public Mask(Context context, boolean top, boolean right, boolean bottom,
			boolean left, int width, int height, boolean isPhone) {
		this(context, "full_" + digit(top) + "_" + digit(right) + "_" + digit(bottom) + "_"
				+ digit(left), top, right, bottom, left, width, height, isPhone);
	}

	private Mask(Context context, String kind, boolean top, boolean right,
			boolean bottom, boolean left, int width, int height, boolean isPhone) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
		float k = isPhone ? SCALE_PHONE : SCALE;
		// Phone masks come from the 32 set and the others from the 64 set; the raw resource name
		// must match, for example mask_64_edge_1_0_1.
		String name = "mask_" + (isPhone ? "32" : "64") + "_" + kind;
		int id = context.getResources().getIdentifier(name, "raw",
				context.getPackageName());
		Bitmap raw = BitmapFactory.decodeResource(context.getResources(), id);
		// The margin goes on both ends of each side, so a 100x100 piece at k = 0.34 becomes
		// 168x168.
		mask = Bitmap.createScaledBitmap(raw, width + 2 * margin(width, k),
				height + 2 * margin(height, k), true);
		// createScaledBitmap may return the source itself when no scaling is needed, so raw is
		// recycled only when a new bitmap was made.
		if (mask != raw) {
			raw.recycle();
		}
	}

	/**
	 * The game's tab margin for a piece side: it takes offset = (int) (size0 * k) and then
	 * size = (int) (offset / k), so the offset that produced this size is found again here.
	 */
	private static int margin(int size, float k) {
		int m = (int) (size * k);
		// Rounding down can land one short. If m doesn't map back to size but m + 1 does, m + 1 is
		// the game's offset.
		if ((int) (m / k) != size && (int) ((m + 1) / k) == size) {
			m++;
		}
		return m;
	}

	private static String digit(boolean b) {
		return b ? "1" : "0";
	}

	/** Rotates the mask clockwise by the given number of quarter turns. */
	public void rotate(int quarterTurns) {
		// Normalised to 0..3 so negative turns work: -1 becomes 3 clockwise turns.
		int n = ((quarterTurns % 4) + 4) % 4;
		if (n == 0) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(90 * n);
		Bitmap rotated = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(),
				mask.getHeight(), matrix, true);
		// createBitmap may hand back the same bitmap, which must not be recycled.
		if (rotated != mask) {
			mask.recycle();
			mask = rotated;
		}
		// One clockwise turn brings the old left side to the top, the bottom to the left, the
		// right to the bottom and the top to the right.
		for (int i = 0; i < n; i++) {
			boolean t = top;
			top = left;
			left = bottom;
			bottom = right;
			right = t;
		}
	}

	public boolean isRight() {
		return right;
	}

	public boolean isBottom() {
		return bottom;
	}

	public Bitmap getMask() {
		return mask;
	}
}
