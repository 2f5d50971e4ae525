/*
 * Fetches a stream key from the web and builds stream addresses with it. refresh queues an OkHttp
 * request whose callback runs off the calling thread and stores the parsed key in a volatile
 * field, so getSongUrl on any thread sees the latest key. Until the first refresh succeeds,
 * getSongUrl returns null, so refresh must run before addresses are needed.
 */
package com.pelnolin.musiclake.api.music;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * QQ Music's stream key: refresh() fetches the current key in the background and keeps it;
 * getSongUrl builds a song's stream address from its songmid and that key.
 */
public class QQApi {
    private static final String GUID = "5150825362";
    private static final String KEY_URL = "http://base.music.qq.com/fcgi-bin/fcg_musicexpress.fcg?json=3&format=json&guid=" + GUID;
    private static final String STREAM_URL = "http://ws.stream.qqmusic.qq.com/M500%s.mp3?vkey=%s&guid=" + GUID + "&fromtag=30";
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Written only by the refresh callback and read by getSongUrl. A failed or unsuccessful
     * answer, or one with an empty key, leaves the previous key in place.
     */
    private static volatile String key;

    public static void refresh() {
        Request request = new Request.Builder().url(KEY_URL).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    String newKey = new JSONObject(body.string()).optString("key");
                    // When the answer has no key, optString gives an empty string; skipping it
                    // keeps a working key from being lost.
                    if (!TextUtils.isEmpty(newKey)) {
                        key = newKey;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null while no key is known yet.
     */
    public static String getSongUrl(String songmid) {
        // Read once so that the null check and the formatted address use the same key, even if a
        // refresh lands in between. songmid fills the first %s and the key the second.
        String currentKey = key;
        if (currentKey == null) {
            return null;
        }
        return String.format(STREAM_URL, songmid, currentKey);
    }
}
