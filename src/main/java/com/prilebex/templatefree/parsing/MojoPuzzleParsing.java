/*
 * Downloads JSON from the two server addresses in Config and turns it into models. fetch returns
 * the whole reply body as text, or throws on any reply other than 200. Each parser then reads the
 * keys it needs, and a missing required key throws JSONException. So a caller gets either a
 * complete result or an exception, never part of one. SplashScreen runs getMasManager off the main
 * thread and keeps null when it throws.
 */
package com.prilebex.templatefree.parsing;

import android.content.Context;

import com.prilebex.templatefree.helper.Config;
import com.prilebex.templatefree.mas.CustomInterstials;
import com.prilebex.templatefree.mas.MasManager;
import com.prilebex.templatefree.mas.PopupBox;
import com.prilebex.templatefree.mas.PrimaryInterstitials;
import com.prilebex.templatefree.parsing.model.MoreGamesModel;
import com.prilebex.templatefree.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches and parses the lists that come from the maker's server: the more games list and the ad
 * settings. A reply other than 200 is a ClientProtocolException.
 */
public class MojoPuzzleParsing {
	private Context context;

	public MojoPuzzleParsing(Context context) {
		this.context = context;
	}

	public ArrayList<MoreGamesModel> getAllNewPuzzleList()
			throws ClientProtocolException, IOException, JSONException {
		ArrayList<MoreGamesModel> moreGamesModels = new ArrayList<MoreGamesModel>();
		// Each game needs title, icon and free; pro is null when the key is missing.
		JSONArray games = new JSONArray(fetch(Config.MORE_GAMES_URL));
		for (int i = 0; i < games.length(); i++) {
			JSONObject game = games.getJSONObject(i);
			moreGamesModels.add(new MoreGamesModel(game.getString("title"),
					game.getString("icon"), game.getString("free"), game
							.optString("pro", null)));
		}
		return moreGamesModels;
	}

	public MasManager getMasManager() throws ClientProtocolException,
			IOException, JSONException {
		// popup_box and custom_interstitial must both be present, but a missing popup message or
		// url becomes an empty string.
		JSONObject settings = new JSONObject(fetch(Config.AD_SETTINGS_URL));
		JSONObject popup = settings.getJSONObject("popup_box");
		JSONObject custom = settings.getJSONObject("custom_interstitial");
		MasManager masManager = new MasManager(new PrimaryInterstitials(
				settings.getInt("primary_ad_sdk")), new PopupBox(
				popup.optString("message"), popup.optString("url")),
				new CustomInterstials(custom.getString("image"), custom
						.getString("url")));
		// All three arrays are required. Their codes are appended after construction because
		// MasManager creates these lists empty.
		addAll(settings.getJSONArray("interstitials_enabled"),
				masManager.getInterstitialsEnabled());
		addAll(settings.getJSONArray("interstitial_locations"),
				masManager.getInterstitialLocations());
		addAll(settings.getJSONArray("custom_interstitial_locations"),
				masManager.getCustomInterstitialsLocations());
		return masManager;
	}

	/**
	 * Appends in array order and keeps duplicates. An element getInt can't read as an int throws,
	 * and the whole settings are lost.
	 */
	private static void addAll(JSONArray codes, List<Integer> list)
			throws JSONException {
		for (int i = 0; i < codes.length(); i++) {
			list.add(codes.getInt(i));
		}
	}

	private static String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			// A 404, for example, becomes a ClientProtocolException, which is an IOException, so
			// callers' IOException handling covers it.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new ClientProtocolException("HTTP "
						+ connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Utils.copyStream(in, out);
			in.close();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
