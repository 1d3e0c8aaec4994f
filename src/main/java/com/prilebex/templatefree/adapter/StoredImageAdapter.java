/*
 * Shows the built-in puzzle images as a grid. Each cell loads a remote thumbnail named after an
 * entry in Config.IMAGES_LIST and reveals stars according to that image's entry in the progress
 * map. When offline at construction, only the first three entries are listed. Tapping a cell calls
 * the screen's startNewActivity, opens PuzzleDifficulty with the full-size image address and the
 * image name, and finishes the gallery screen.
 */
package com.prilebex.templatefree.adapter;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilebex.templatefree.PuzzleDifficulty;
import com.prilebex.templatefree.PuzzleGallaryScreen;
import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.helper.Config;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.util.HashMap;

/**
 * This adapter used to populate all static stored image and its started
 * and completed level.
 * Shows the gallery images with one star for each grid size from 3 to 10 the player has
 * completed.
 */
public class StoredImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ImageLoader imageLoader = null;
	private PuzzleGallaryScreen gallaryScreen;
	private int size;

	/**
	 * Keyed by the names in Config.IMAGES_LIST, with each value mapping a grid size to a
	 * completion flag. getView looks up an entry for every displayed name.
	 */
	private HashMap<String, SparseBooleanArray> allImagesToStart;

	public StoredImageAdapter(PuzzleGallaryScreen gallaryScreen,
			LayoutInflater inflater,
			HashMap<String, SparseBooleanArray> allImagesToStart) {
		this.gallaryScreen = gallaryScreen;
		this.inflater = inflater;
		this.allImagesToStart = allImagesToStart;
		imageLoader = new ImageLoader(gallaryScreen);
		
		// Connectivity is checked once when the adapter is built, so a later change does not alter
		// the count until a new adapter is created.
		if(Utils.isOnline(gallaryScreen)) {
			size = Config.IMAGES_LIST.length;
		} else {
			// Offline, the grid shows only positions 0 to 2, so only those thumbnails are
			// requested.
			size = 3;
		}
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View tempView = convertView;
		ViewHolder holder;
		if (convertView == null) {
			tempView = inflater.inflate(R.layout.stored_image_inflater, null);
			holder = new ViewHolder();

			holder.iv_Image = (ImageView) tempView
					.findViewById(R.id.iv_grid_image_stored);

			holder.iv_Star3 = (ImageView) tempView.findViewById(R.id.iv_start3);
			holder.iv_Star4 = (ImageView) tempView.findViewById(R.id.iv_start4);
			holder.iv_Star5 = (ImageView) tempView.findViewById(R.id.iv_start5);
			holder.iv_Star6 = (ImageView) tempView.findViewById(R.id.iv_start6);
			holder.iv_Star7 = (ImageView) tempView.findViewById(R.id.iv_start7);
			holder.iv_Star8 = (ImageView) tempView.findViewById(R.id.iv_start8);
			holder.iv_Star9 = (ImageView) tempView.findViewById(R.id.iv_start9);
			holder.iv_Star10 = (ImageView) tempView.findViewById(R.id.iv_start10);

			tempView.setTag(holder);
		} else {
			holder = (ViewHolder) tempView.getTag();
		}

		// The thumbnail and the full image share a name from IMAGES_LIST and differ only in
		// suffix; the thumbnail is used here and the full image when the cell is tapped.
		String path = "http://cdn.example/android/europe/"
				+ Config.IMAGES_LIST[position] + "-and-thumb.png";

		holder.iv_Image.setTag(path);
		imageLoader.displayImage(path, holder.iv_Image);

		// SparseBooleanArray.get returns false for a size that was never stored, so an image with
		// only size 3 recorded shows just the first star.
		SparseBooleanArray gridNameToComplete = allImagesToStart
				.get(Config.IMAGES_LIST[position]);

		// Every star is set in both branches because a recycled cell may carry visibility from
		// another image, and INVISIBLE, unlike GONE, keeps the star row's spacing.
		if (gridNameToComplete.get(3)) {
			holder.iv_Star3.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star3.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(4)) {
			holder.iv_Star4.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star4.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(5)) {
			holder.iv_Star5.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star5.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(6)) {
			holder.iv_Star6.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star6.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(7)) {
			holder.iv_Star7.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star7.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(8)) {
			holder.iv_Star8.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star8.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(9)) {
			holder.iv_Star9.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star9.setVisibility(View.INVISIBLE);
		}

		if (gridNameToComplete.get(10)) {
			holder.iv_Star10.setVisibility(View.VISIBLE);
		} else {
			holder.iv_Star10.setVisibility(View.INVISIBLE);
		}

		holder.iv_Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gallaryScreen.startNewActivity();
				// The full-size address reuses the cell's name with the non-thumbnail suffix, and
				// position is final so each listener opens its own image.
				String fullPath = "http://cdn.example/android/europe/"
						+ Config.IMAGES_LIST[position] + "-and.png";

				Intent intent = new Intent(gallaryScreen, PuzzleDifficulty.class);
				intent.putExtra("filepath", fullPath);
				intent.putExtra("filename", Config.IMAGES_LIST[position]);
				gallaryScreen.startActivity(intent);
				gallaryScreen.finish();

			}
		});

		return tempView;
	}

	/**
	 * Cached image view and the eight star views of one cell, kept in the cell's tag.
	 */
	private class ViewHolder {
		ImageView iv_Image;
		ImageView iv_Star3;
		ImageView iv_Star4;
		ImageView iv_Star5;
		ImageView iv_Star6;
		ImageView iv_Star7;
		ImageView iv_Star8;
		ImageView iv_Star9;
		ImageView iv_Star10;
	}
}
