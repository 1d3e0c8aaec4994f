/*
 * Posts a finished-puzzle score to Facebook. onCreate reads the image path, piece count, time and
 * puzzle name from the launching intent, then shares at once if a session is already open or asks
 * for a publish session. Once that session reports it is open, onSessionStateChange starts the
 * share. shareMsgWithImage sends a POST to the user's photos edge, and the shared callback shows a
 * toast and finishes the activity on success or error. On an install's first successful run it
 * also logs the signing-key hash of the package.
 */
package com.prilebex.templatefree.socialshare;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookActivity;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.SessionState;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.util.Base64;

public class FBSharingActivity extends FacebookActivity {
    private String filePath;
    private int pieces;
    private String time;
    private String puzzleName;
    /**
     * Publish permissions asked for when no session is open; filled once in onCreate before
     * openSessionForPublish reads them.
     */
    private final List<String> PERMISSIONS = new ArrayList<String>();

    /**
     * Single callback for every share request: it shows a success or failure toast and then
     * finishes the activity, so the activity stays open only until the post completes.
     */
    private Request.Callback callback = new Request.Callback() {
        @Override
        public void onCompleted(Response response) {
            if (response.getError() == null) {
                Toast.makeText(FBSharingActivity.this, "Score posted successfully.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(FBSharingActivity.this,
                        "Failed to post status and image, Please try again ...",
                        Toast.LENGTH_LONG).show();
            }
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = sp.edit();
        String HASH_KEY = "showKeyHash";
        // The flag defaults to true, so the hash is logged on the first launch; it is cleared only
        // after every signature has been hashed, so a failed lookup tries again on the next
        // launch.
        if (sp.getBoolean(HASH_KEY, true)) {
            try {
                PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    // Each signing certificate is digested and Base64-encoded only for the debug
                    // log; nothing here sends it anywhere.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.d("KeyHash", "Package : " + this.getPackageName() + " , KeyHash : " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
                }
                edit.putBoolean(HASH_KEY, false);
                edit.commit();
            } catch (PackageManager.NameNotFoundException e) {
            } catch (NoSuchAlgorithmException e) {
            }
        }

        filePath = getIntent().getStringExtra("filepath");
        // Falls back to 9 pieces when the launching intent carries no count.
        pieces = getIntent().getIntExtra("pieces", 9);
        time = getIntent().getStringExtra("time");
        puzzleName = getIntent().getStringExtra("puzzleName");

        constructPermissionsList();
        
        try {
            Log.i("Jigsaw", "isSessionOpen() : " + isSessionOpen());
            // Any exception from the session calls ends the activity with a failure toast instead
            // of leaving it open with nothing posted.
            if (isSessionOpen()) {
                shareMsgWithImage();
            } else {
                openSessionForPublish(getString(R.string.app_id), PERMISSIONS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    "Failed to post status and image, Please try again ...",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void shareMsgWithImage() {
        Bitmap bitmap = Utils.getBitmapFromImagePath(filePath);
        // When the image can't be loaded, the request is still sent with the same text and link
        // but no picture bytes.
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG at full quality, and the whole encoded image is held in
            // memory as one byte array for the request bundle.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] bitmapdata = stream.toByteArray();
            Bundle params = new Bundle();
            params.putString("name", getShareMessage());
            params.putString("link", "http://puzzles.example/playpuzzles");
            params.putByteArray("picture", bitmapdata);
            Request request = new Request(getSession(), "me/photos", params,
                    HttpMethod.POST, callback);
            // Runs asynchronously; the result arrives in callback, which ends the activity.
            Request.executeBatchAsync(request);
        } else {
            Bundle params = new Bundle();
            params.putString("name", getShareMessage());
            params.putString("link", "http://puzzles.example/playpuzzles");
            Request request = new Request(getSession(), "me/photos", params,
                    HttpMethod.POST, callback);
            Request.executeBatchAsync(request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSessionStateChange(SessionState state, Exception exception) {
        Log.i("Jigsaw", "isSessionOpen() : " + state.isOpened());
        // An opened state triggers the share. A closed state with an exception ends the activity,
        // and a state with neither does nothing, so the activity waits for a later change.
        if (state.isOpened()) {
            shareMsgWithImage();
        } else if (exception != null) {
            // Sign-in was cancelled or failed: nothing is posted.
            Toast.makeText(this,
                    "Failed to post status and image, Please try again ...",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void constructPermissionsList(){
        PERMISSIONS.add("publish_stream");
        PERMISSIONS.add("publish_actions");
    }
    
    private String getShareMessage() {
		// Builds the post text from the piece count, puzzle name and time, followed by an
		// invitation and link; the same text is sent with or without a picture.
		return "I just finished a " + pieces + puzzleName + " in " + time
				+ ", think you can beat me, try too at http://puzzles.example/playpuzzles";
	}
}
