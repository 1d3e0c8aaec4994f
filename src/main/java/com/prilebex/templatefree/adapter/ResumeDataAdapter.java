/*
 * Shows the saved, unfinished puzzles held in the shared Helper.RESUME_GAME_LIST; each row has a
 * thumbnail, name, piece count and elapsed time. Tapping a row calls the activity's
 * startNewActivity and finishes it. It then launches the game screen that matches the saved puzzle
 * type, passing resume=true and the row position as resumeIndex, which is that entry's index in
 * RESUME_GAME_LIST. The row count is read once in the constructor.
 */
package com.prilebex.templatefree.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.templatefree.Game;
import com.prilebex.templatefree.GameJigsaw;
import com.prilebex.templatefree.GameSlide;
import com.prilebex.templatefree.ResumeActivity;
import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Helper;
import com.syterel.europe.R;

/**
 * This adapter used to populate all the resume list data.
 * 
 */
public class ResumeDataAdapter extends BaseAdapter {
	/**
	 * Working variable for the row view being built, shared across getView calls.
	 */
	private View customView;
	private ResumeActivity activity;
	private LayoutInflater inflater;
	private int size;
	private ImageLoader imageLoader;

	private Typeface customFont;

	public ResumeDataAdapter(ResumeActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Captured once, so entries later added to or removed from the shared list are not
		// counted.
		size = Helper.RESUME_GAME_LIST.size();
		imageLoader = new ImageLoader(activity);

		customFont = Typeface.createFromAsset(activity.getAssets(),
				"font/verdanab.ttf");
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
		customView = convertView;
		Holder holder;
		if (customView == null) {
			customView = inflater.inflate(R.layout.resumegame_inflater, null);
			holder = new Holder();

			holder.txtTime = (TextView) customView
					.findViewById(R.id.txt_Time_ResumeInflater);
			holder.txtImagesName = (TextView) customView
					.findViewById(R.id.txt_Name_ResumeInfalter);
			holder.txtPieces = (TextView) customView
					.findViewById(R.id.txt_NoOfPices_ResumeInflater);

			holder.ivPuzzleImage = (ImageView) customView
					.findViewById(R.id.ivResumeImages_ResumeInflater);

			holder.llMain = (LinearLayout) customView
					.findViewById(R.id.ll_Main_ResumeInflater);

			holder.txtTime.setTypeface(customFont);
			holder.txtImagesName.setTypeface(customFont);
			holder.txtPieces.setTypeface(customFont);
			customView.setTag(holder);
		} else {
			holder = (Holder) customView.getTag();
		}

		ResumeData resumeData = Helper.RESUME_GAME_LIST.get(position);

		// The thumbnail address is built from the saved file name plus a fixed suffix on a remote
		// base address.
		String thumbPath = "http://cdn.example/android/europe/"
				+ resumeData.getFileName() + "-and-thumb.png";

		holder.ivPuzzleImage.setTag(thumbPath);
		imageLoader.displayImage(thumbPath, holder.ivPuzzleImage);

		holder.txtImagesName.setText(resumeData.getFileName());
		// getPieces is treated as the grid side, so a side of 4 shows "16 Pieces".
		holder.txtPieces.setText(""
				+ (int) (Math.pow(resumeData.getPieces(), 2)) + " Pieces");
		// Minutes and seconds are shown without zero padding, so 125 seconds shows "2:5 sec".
		holder.txtTime.setText((resumeData.getTimeInSec() / 60) + ":"
				+ (resumeData.getTimeInSec() % 60) + " sec");

		// Set data object here for listeners
		holder.llMain.setTag(resumeData.getPuzzleType());
		holder.llMain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				activity.startNewActivity();
				activity.finish();
				Intent moveNextIntent = null;
				try {
					// Only the exact strings "Jigsaw Puzzle" and "Slide Puzzle" choose those
					// screens, and any other type opens Game. A null tag throws here, and the
					// exception is caught, so the intent stays null and nothing is started after
					// the activity has already finished.
					if (v.getTag().toString().equals("Jigsaw Puzzle")) {
						moveNextIntent = new Intent(activity, GameJigsaw.class);
					} else if (v.getTag().toString().equals("Slide Puzzle")) {
						moveNextIntent = new Intent(activity, GameSlide.class);
					} else {
						moveNextIntent = new Intent(activity, Game.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (moveNextIntent != null) {
					moveNextIntent.putExtra("resume", true);
					moveNextIntent.putExtra("resumeIndex", position);
					activity.startActivity(moveNextIntent);
				}

			}
		});

		return customView;
	}

	/**
	 * Cached child views of one row, kept in the row's tag.
	 */
	private class Holder {
		private TextView txtImagesName;
		private TextView txtTime;
		private TextView txtPieces;
		private ImageView ivPuzzleImage;
		private LinearLayout llMain;
	}
}
