/*
 * Builds search calls to a song search service. QQMusic.search creates the Retrofit service on
 * first use, and every later call reuses it. Each call returns an unexecuted Call that the caller
 * must execute or enqueue, and Gson turns its JSON answer into a QQApiModel.
 */
package com.pelnolin.musiclake.api;

import com.pelnolin.musiclake.bean.QQApiModel;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The online music search APIs.
 */
public class MusicApi {

    /**
     * QQ Music's song search, one page of count songs at a time (pages start at 1).
     */
    public static class QQMusic {
        private static final String BASE_URL = "http://c.y.qq.com/";
        /**
         * Null until the first search, and written only inside the class lock in search.
         */
        private static QQService service;

        interface QQService {
            @GET("soso/fcgi-bin/client_search_cp?format=json")
            Call<QQApiModel> search(@Query("w") String query, @Query("n") int count, @Query("p") int page);
        }

        public static Call<QQApiModel> search(String query, int count, int page) {
            // The lock makes concurrent first calls build the service once. query, count and page
            // go out unchanged as the w, n and p query parameters.
            synchronized (QQMusic.class) {
                if (service == null) {
                    service = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(QQService.class);
                }
            }
            return service.search(query, count, page);
        }
    }
}
