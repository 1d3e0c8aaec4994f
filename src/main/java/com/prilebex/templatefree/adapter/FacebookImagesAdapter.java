/*
 * Fills a grid with images from a path list supplied by the caller. Each cell loads its picture
 * through ImageLoader, and a tap opens PuzzleDifficulty with that path and then closes the current
 * activity. The list is kept by reference, so the count follows whatever the caller's list holds
 * when the grid asks.
 */
package com.prilebex.templatefree.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilebex.templatefree.PuzzleDifficulty;
import com.prilebex.templatefree.game.ImageLoader;
import com.syterel.europe.R;

import java.util.ArrayList;

/**
 * This adapter used to populate the facebook images.
 * 
 */
public class FacebookImagesAdapter extends BaseAdapter {

	/**
	 * Paths in grid order; a cell's position indexes straight into this list.
	 */
	private ArrayList<String> allImagesPath;
	private Activity activity;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = null;

	public FacebookImagesAdapter(Activity activity, LayoutInflater inflater,
			ArrayList<String> allImagesPath) {
		this.activity = activity;
		this.inflater = inflater;
		this.allImagesPath = allImagesPath;
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return allImagesPath.size();
	}

	/**
	 * Returns the position itself rather than the path, so callers must read allImagesPath to get
	 * the path.
	 */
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
		// Only a freshly inflated cell gets a new holder; recycled cells reuse the holder kept in
		// their tag, which avoids repeating the view lookup.
		if (convertView == null) {
			tempView = inflater.inflate(R.layout.fb_image_inflater, null);
			holder = new ViewHolder();

			holder.iv_Image = (ImageView) tempView
					.findViewById(R.id.iv_grid_image_fb);

			tempView.setTag(holder);
		} else {
			holder = (ViewHolder) tempView.getTag();
		}

		String path = allImagesPath.get(position);

		// The view's tag is set to the path it now shows before displayImage is called with that
		// same path, because recycled cells change position.
		holder.iv_Image.setTag(path);
		imageLoader.displayImage(path, holder.iv_Image);

		holder.iv_Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, PuzzleDifficulty.class);
				intent.putExtra("filepath", allImagesPath.get(position));
				// The file name is passed empty, so PuzzleDifficulty receives only the path for
				// these images.
				intent.putExtra("filename", "");
				activity.startActivity(intent);
				// finish runs after the next activity has been started, and an exception from it
				// is only printed.
				try {
				activity.finish();
				} catch(Exception e) {
					e.printStackTrace();
				}

			}
		});

		return tempView;
	}

	private class ViewHolder {
		ImageView iv_Image;
	}
}
