package com.prilebex.templatefree;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.FacebookActivity;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.SessionState;
import com.prilebex.templatefree.adapter.FacebookImagesAdapter;
import com.syterel.europe.R;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Shows the user's Facebook photos in a grid, signing in first when needed. Picking a photo starts
 * a puzzle with it (see FacebookImagesAdapter).
 */
public class FacebookGallary extends FacebookActivity implements View.OnTouchListener {
	private GridView imagesGridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_gallary);
		imagesGridView = (GridView) findViewById(R.id.grid_facebook_images);
		findViewById(R.id.ll_back_FacebookGallary).setOnTouchListener(this);

		// Without a session the photos are fetched once sign-in reports the session opened.
		if (isSessionOpen()) {
			fetchPhotos();
		} else {
			openSession();
		}
	}

	@Override
	protected void onSessionStateChange(SessionState state, Exception exception) {
		// Any opened state fetches, so each report of an open session fetches the photos again.
		if (state.isOpened()) {
			fetchPhotos();
		} else if (exception != null) {
			// A closed state without an exception, such as before sign-in finishes, shows nothing.
			showMessage("Problem in fetching Facebook photos");
		}
	}

	private void fetchPhotos() {
		Request request = new Request(getSession(), "me/photos", null, HttpMethod.GET,
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						// The reply can come after the user has left; a finishing screen gets no
						// adapter or toast.
						if (!isFinishing()) {
							showPhotos(response);
						}
					}
				});
		Request.executeBatchAsync(request);
	}

	/** Fills the grid with the photos' source urls, in the order the graph lists them. */
	private void showPhotos(Response response) {
		if (response.getError() != null) {
			showMessage("Problem in fetching Facebook photos");
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		try {
			// A missing graph object or "data" array lands in the catch below and shows the same
			// message as a request error.
			JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				// optString gives an empty string for a photo without "source"; such photos are
				// skipped rather than given a blank cell.
				String source = data.getJSONObject(i).optString("source");
				if (source.length() != 0) {
					urls.add(source);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("Problem in fetching Facebook photos");
			return;
		}
		// With no usable photo the grid keeps no adapter and stays empty.
		if (urls.isEmpty()) {
			showMessage("No photos found on Facebook");
		} else {
			imagesGridView.setAdapter(new FacebookImagesAdapter(this, getLayoutInflater(), urls));
		}
	}

	private void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Returning true consumes the whole gesture; the back button acts on ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundResource(R.drawable.blackbuttonselected);
			break;

		case MotionEvent.ACTION_UP:
			v.setBackgroundResource(R.drawable.blackbutton);
			if (v.getId() == R.id.ll_back_FacebookGallary) {
				finish();
			}
			break;
		}
		return true;
	}
}
