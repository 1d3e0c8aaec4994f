/*
 * Stand-in for the Facebook SDK's Request (a sign-in service that can't be had here). Its graph
 * keeps the photos posted to "me/photos" as JPEG files in the app's files dir and lists them back.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request {
	private static final String PHOTOS = "me/photos";
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters,
			HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	/** Runs the requests in order on a background thread; each callback runs on the main thread. */
	public static void executeBatchAsync(final Request... requests) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				for (final Request request : requests) {
					final Response response = request.execute();
					if (request.callback != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								request.callback.onCompleted(response);
							}
						});
					}
				}
			}
		}, "facebook-request");
		thread.setDaemon(true);
		thread.start();
	}

	private Response execute() {
		try {
			if (session == null || !session.isOpened()) {
				throw new IllegalStateException("Session is not open");
			}
			// Only "me/photos" is served, and any other graph path comes back as an error
			// Response, while the real Graph API answers many paths.
			if (!PHOTOS.equals(graphPath)) {
				throw new IllegalArgumentException("Unknown graph path: " + graphPath);
			}
			File folder = new File(session.getContext().getFilesDir(), "facebook_photos");
			synchronized (Request.class) {
				folder.mkdirs();
				JSONObject json = httpMethod == HttpMethod.POST ? postPhoto(folder)
						: listPhotos(folder);
				return new Response(json, null);
			}
		} catch (Exception e) {
			return new Response(null, e);
		}
	}

	private JSONObject postPhoto(File folder) throws Exception {
		byte[] picture = parameters.getByteArray("picture");
		if (picture == null || picture.length == 0) {
			throw new IllegalArgumentException("No picture to post");
		}
		String name = parameters.getString("name");
		long id = System.currentTimeMillis();
		while (new File(folder, id + ".jpg").exists()) {
			id++;
		}
		Files.write(new File(folder, id + ".txt").toPath(), name == null ? new byte[0] : name.getBytes("UTF-8"));
		Files.write(new File(folder, id + ".jpg").toPath(), picture);
		return new JSONObject().put("id", String.valueOf(id));
	}

	private static JSONObject listPhotos(File folder) throws Exception {
		List<Long> ids = new ArrayList<Long>();
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			String fileName = file.getName();
			if (fileName.endsWith(".jpg")) {
				ids.add(Long.valueOf(fileName.substring(0, fileName.length() - 4)));
			}
		}
		Collections.sort(ids, Collections.reverseOrder());
		JSONArray data = new JSONArray();
		for (Long id : ids) {
			File photo = new File(folder, id + ".jpg");
			File caption = new File(folder, id + ".txt");
			String name = caption.exists() ? new String(Files.readAllBytes(caption.toPath()), "UTF-8") : "";
			// Photo sources are file URIs into the app's files dir, not the web URLs the Graph API
			// gives.
			data.put(new JSONObject().put("id", String.valueOf(id)).put("name", name)
					.put("source", "file://" + photo.toURI().getRawPath()));
		}
		return new JSONObject().put("data", data);
	}
}
