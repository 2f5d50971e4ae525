/*
 * Mirrors the JSON of a search answer so that Gson can fill it. The nesting of data, song, list
 * and singer follows the JSON keys, and callers walk down through the getters to reach each song
 * and its singers.
 */
package com.pelnolin.musiclake.bean;

import java.util.List;

/**
 * QQ Music's search answer: data.song holds one page of songs and the paging counts.
 */
public class QQApiModel {
    /**
     * Gson sets these private fields by reflection from JSON keys of the same name, so renaming a
     * field stops it being filled. A key missing from the answer leaves the field null or 0.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SongBean song;

        public SongBean getSong() {
            return song;
        }

        public static class SongBean {
            private int curnum;
            private int totalnum;
            /**
             * Null when the answer has no list, so callers check it before iterating.
             */
            private List<ListBean> list;

            public int getCurnum() {
                return curnum;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String songmid;
                private String songname;
                private String albumname;
                /**
                 * albumid is a number and albummid a string; they are separate keys.
                 */
                private int albumid;
                private String albummid;
                private long pubtime;
                private long interval;
                /**
                 * A song can have several singers, each with its own id and name.
                 */
                private List<SingerBean> singer;

                public String getSongmid() {
                    return songmid;
                }

                public String getSongname() {
                    return songname;
                }

                public String getAlbumname() {
                    return albumname;
                }

                public int getAlbumid() {
                    return albumid;
                }

                public String getAlbummid() {
                    return albummid;
                }

                public long getPubtime() {
                    return pubtime;
                }

                /** The song's length in seconds. */
                public long getInterval() {
                    return interval;
                }

                public List<SingerBean> getSinger() {
                    return singer;
                }

                public static class SingerBean {
                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
