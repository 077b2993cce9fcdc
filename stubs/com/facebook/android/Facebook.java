/*
 * Stand-in for the old Facebook Android SDK: Facebook's sign-in and posting service can't be
 * had here and is not rebuilt. It has only what MuslimDaily calls; see README.md.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in on this machine and keeps each post, which getPosts reads back.
 */
public class Facebook {
	private static final ArrayList<Bundle> posts = new ArrayList<Bundle>();

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	/**
	 * Signs in at once with a new access token, handed to the listener.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/**
	 * Keeps the post and answers with what was posted, under the id it was given.
	 */
	public String requestRest(Bundle params, String httpMethod, String restMethod)
			throws MalformedURLException, IOException {
		int id;
		synchronized (posts) {
			posts.add(new Bundle(params));
			id = posts.size();
		}
		try {
			JSONObject answer = new JSONObject();
			answer.put("id", appId + "_" + id);
			answer.put("method", restMethod);
			for (String key : params.keySet()) {
				answer.put(key, params.getString(key));
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new FacebookError(e.getMessage());
		}
	}

	public static List<Bundle> getPosts() {
		synchronized (posts) {
			return new ArrayList<Bundle>(posts);
		}
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
