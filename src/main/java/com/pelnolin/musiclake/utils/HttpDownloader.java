package com.pelnolin.musiclake.utils;

import org.schabi.newpipe.extractor.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The YouTube search extractor's downloader: fetches the pages it asks for over OkHttp.
 */
public class HttpDownloader extends Downloader {
    private final OkHttpClient client;

    private HttpDownloader(OkHttpClient.Builder builder) {
        client = builder.build();
    }

    /**
     * A null builder means a default OkHttp client.
     */
    public static HttpDownloader init(OkHttpClient.Builder builder) {
        return new HttpDownloader(builder != null ? builder : new OkHttpClient.Builder());
    }

    @Override
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }
}
