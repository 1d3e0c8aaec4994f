/*
 * Lists other games in one of two modes chosen by a constructor flag. Full rows show an icon, a
 * title and a download button; compact rows show an icon and a separate download area. Each row's
 * download link is stored in its button's tag and opened with an ACTION_VIEW intent on touch or
 * click. The item count is fixed when the adapter is built, and the loader's cache is cleared at
 * that point.
 */
package com.prilebex.templatefree.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilebex.templatefree.game.MoreGamesImageLoader;
import com.prilebex.templatefree.parsing.model.MoreGamesModel;
import com.syterel.europe.R;

import java.util.ArrayList;

public class MoreGameAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<MoreGamesModel> moreGamesModels;
	private MoreGamesImageLoader imageLoader;
	/**
	 * Working variable for the row view being built in getView, shared across calls.
	 */
	private View customView;
	private int size;
	/**
	 * When true, each row shows title, icon and button; when false, the title and button are
	 * hidden and the more-game download area is used instead.
	 */
	private boolean isAllInfo = true;
	private Typeface customFont;

	public MoreGameAdapter(Context context,
			ArrayList<MoreGamesModel> moreGamesModels) {
		// Defaults to the full-info layout.
		this(context, moreGamesModels, true);
	}

	public MoreGameAdapter(Context context,
			ArrayList<MoreGamesModel> moreGamesModels, boolean isAllInfo) {
		this.isAllInfo = isAllInfo;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.moreGamesModels = moreGamesModels;
		// The count is captured once here, so getCount keeps returning it even if the list later
		// grows or shrinks.
		size = moreGamesModels.size();
		if (isAllInfo) {
			imageLoader = new MoreGamesImageLoader(context);
		} else {
			imageLoader = new MoreGamesImageLoader(context, true);
		}
		// Each adapter builds its own loader and clears its cache before any row is drawn.
		imageLoader.clearCache();
		// The font is loaded once from assets and applied to the title of every newly inflated
		// row.
		customFont = Typeface.createFromAsset(context.getAssets(),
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
			customView = inflater.inflate(R.layout.moregame_inflater, null);
			holder = new Holder();

			holder.txtGameTitle = (TextView) customView
					.findViewById(R.id.txtGameTitleOtherGameInflater);
			holder.llDownloadGame = (LinearLayout) customView
					.findViewById(R.id.llDownloadOtherGameInflater);

			// Visibility is changed only when a row is inflated; because isAllInfo is fixed per
			// adapter, recycled rows already have the right layout.
			if (!isAllInfo) {
				holder.llDownloadMoreGame = (LinearLayout) customView
						.findViewById(R.id.llDownloadMoreGameInflater);
				holder.txtGameTitle.setVisibility(View.GONE);
				holder.llDownloadGame.setVisibility(View.GONE);
			}

			holder.ivGameIcon = (ImageView) customView
					.findViewById(R.id.ivGameIconOtherGameInflater);

			// Custom font
			holder.txtGameTitle.setTypeface(customFont);
			customView.setTag(holder);
		} else {
			holder = (Holder) customView.getTag();
		}

		MoreGamesModel moreGamesModel = moreGamesModels.get(position);
		// Full rows bind the title, icon and a touch-driven button, while compact rows bind the
		// icon and a click listener on the alternate area.
		if (isAllInfo) {
		holder.txtGameTitle.setText(moreGamesModel.getPuzzleTitle());

		holder.ivGameIcon.setTag(moreGamesModel.getPuzzleIconLink());
		imageLoader.displayImage(moreGamesModel.getPuzzleIconLink(),
				holder.ivGameIcon);

		holder.llDownloadGame.setBackgroundResource(R.drawable.blackbutton);
		holder.llDownloadGame.setTag(moreGamesModel.getFreePuzzleDownloadLink());
		// A touch listener lets the button switch to its pressed background on ACTION_DOWN and
		// back on ACTION_UP, which is also when the link is opened. Because true is returned for
		// every event, no click is delivered afterwards.
		holder.llDownloadGame.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundResource(R.drawable.blackbuttonselected);
					break;

				case MotionEvent.ACTION_UP:
					v.setBackgroundResource(R.drawable.blackbutton);

					try {
						// The link is read from the button's tag, which getView resets each time
						// the row is rebound; any failure while parsing or starting the intent is
						// only printed.
						String webUrl = holder.llDownloadGame.getTag().toString().trim();
						if(webUrl==null) {
							webUrl = moreGamesModels.get(position).getFreePuzzleDownloadLink();
						}
						if(webUrl!=null) {
							Uri uri = Uri.parse(webUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							context.startActivity(intent);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}

		});
		}else{
			
			holder.ivGameIcon.setTag(moreGamesModel.getPuzzleIconLink());
			imageLoader.displayImage(moreGamesModel.getPuzzleIconLink(),
					holder.ivGameIcon);
			
			holder.llDownloadMoreGame.setTag(moreGamesModel.getFreePuzzleDownloadLink());
			holder.llDownloadMoreGame.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// The link comes from the tapped view's tag; failures such as having no
						// app to handle the URI are caught and printed.
						String webUrl = v.getTag().toString().trim();
						if(webUrl!=null) {
							Uri uri = Uri.parse(webUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW,uri);
							context.startActivity(intent);
						}
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			
		}
		
		return customView;
	}

	/**
	 * Cached child views of one row, kept in the row's tag.
	 */
	private class Holder {
		private TextView txtGameTitle;
		private LinearLayout llDownloadGame;
		private ImageView ivGameIcon;
		// For 'More Game Section'
		private LinearLayout llDownloadMoreGame;
	}
}
