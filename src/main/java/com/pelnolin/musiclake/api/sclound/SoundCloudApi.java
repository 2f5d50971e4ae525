/*
 * Gives one shared Retrofit service whose searchMusic sends the query as q. Gson maps the JSON
 * array straight into Music objects, matching fields by name.
 */
package com.pelnolin.musiclake.api.sclound;

import android.content.Context;

import com.pelnolin.musiclake.bean.Music;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * SoundCloud's track search, answered as a list of songs.
 */
public class SoundCloudApi {
    private static final String BASE_URL = "http://api.soundcloud.com/";
    private static SoundCloudService service;

    public interface SoundCloudService {
        @GET("tracks")
        Call<List<Music>> searchMusic(@Query("q") String query);
    }

    /**
     * Synchronized lazy creation: the first caller builds the service, and all later callers get
     * the same one.
     */
    public static synchronized SoundCloudService getApiService(Context context) {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(SoundCloudService.class);
        }
        return service;
    }
}
