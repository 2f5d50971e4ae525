/*
 * Gives one shared Retrofit service for the three song lists. Each method returns an unexecuted
 * Call, and Gson parses its JSON into a MusicArchiveBean.
 */
package com.pelnolin.musiclake.api.musicarchive;

import android.content.Context;

import com.pelnolin.musiclake.bean.MusicArchiveBean;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The music archive's three song lists (newest, hot, recommended), read with Retrofit and Gson.
 */
public class MusicArchiveApi {
    private static final String BASE_URL = "http://api.musicarchive.net/";
    private static MusicArchiveService service;

    public interface MusicArchiveService {
        @GET("music/newest")
        Call<MusicArchiveBean> getNewest();

        @GET("music/hot")
        Call<MusicArchiveBean> getHot();

        @GET("music/recommend")
        Call<MusicArchiveBean> getRecommend();
    }

    /**
     * Synchronized, so the service is built once even when first calls race. Every later call
     * returns that same instance.
     */
    public static synchronized MusicArchiveService getService(Context context) {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(MusicArchiveService.class);
        }
        return service;
    }
}
