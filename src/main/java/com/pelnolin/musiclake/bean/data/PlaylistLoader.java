/*
 * Stores playlists and their songs in two SQLite tables of the LitePal database. Every public
 * method goes through db(), which creates the tables when needed, so no setup call has to come
 * first. Songs are written as Java-serialized Music blobs and read back in insertion order.
 * Duplicates are dropped silently by unique constraints with CONFLICT_IGNORE.
 */
package com.pelnolin.musiclake.bean.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnolin.musiclake.bean.Music;

import org.litepal.LitePal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Playlists and their songs, kept in the app database (the one LitePal opens). Each song is
 * stored whole (serialized) under its playlist id; a song is held once per playlist.
 */
public final class PlaylistLoader {
    public static final PlaylistLoader INSTANCE = new PlaylistLoader();

    private static final String PLAYLIST = "music_playlist";
    private static final String SONGS = "music_playlist_song";

    private PlaylistLoader() {
    }

    /**
     * Runs both CREATE TABLE IF NOT EXISTS statements on every call, so callers never have to
     * create the tables first. UNIQUE(pid, mid) is what holds each song to one copy per playlist.
     */
    private SQLiteDatabase db() {
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PLAYLIST
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid TEXT UNIQUE, name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SONGS
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid TEXT, mid TEXT, music BLOB, UNIQUE(pid, mid))");
        return db;
    }

    /**
     * Creates the playlist unless one with this id already exists.
     */
    public void createDefaultPlaylist(String id, String name) {
        ContentValues values = new ContentValues();
        values.put("pid", id);
        values.put("name", name);
        // Because pid is UNIQUE and the conflict is ignored, a second call with the same id
        // changes nothing, even when the name differs.
        db().insertWithOnConflict(PLAYLIST, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void addToPlaylist(String id, Music music) {
        ContentValues values = new ContentValues();
        values.put("pid", id);
        values.put("mid", music.getMid());
        values.put("music", toBytes(music));
        // A song whose mid is already in this playlist is ignored, and its stored copy is not
        // updated. Under SQLite UNIQUE, NULL values never clash, so songs with a null mid can be
        // added repeatedly.
        db().insertWithOnConflict(SONGS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void addMusicList(String id, List<Music> musicList) {
        SQLiteDatabase db = db();
        // One transaction commits all the inserts together. If any insert throws, for example when
        // toBytes fails, endTransaction runs without success being set and the inserts made in it
        // are rolled back.
        db.beginTransaction();
        try {
            for (Music music : musicList) {
                addToPlaylist(id, music);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All playlists in the order they were created, each with its song count.
     */
    public List<Playlist> getAllPlaylist() {
        List<Playlist> result = new ArrayList<>();
        // LEFT JOIN keeps playlists that have no songs, and COUNT(s._id) skips the NULLs the join
        // adds. A playlist with 3 songs reports 3, and an empty one reports 0 rather than 1.
        try (Cursor c = db().rawQuery("SELECT p.pid, p.name, COUNT(s._id) FROM " + PLAYLIST + " p LEFT JOIN "
                + SONGS + " s ON s.pid = p.pid GROUP BY p._id ORDER BY p._id", null)) {
            while (c.moveToNext()) {
                result.add(new Playlist(c.getString(0), c.getString(1), c.getInt(2)));
            }
        }
        return result;
    }

    public List<Music> getMusicList(String id) {
        List<Music> result = new ArrayList<>();
        // ORDER BY _id returns songs in the order they were added. An unknown id yields an empty
        // list.
        try (Cursor c = db().rawQuery("SELECT music FROM " + SONGS + " WHERE pid = ? ORDER BY _id",
                new String[]{id})) {
            while (c.moveToNext()) {
                result.add(fromBytes(c.getBlob(0)));
            }
        }
        return result;
    }

    private static byte[] toBytes(Music music) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(music);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Any failure, such as a blob written by a Music with another serialVersionUID, surfaces as an
     * IllegalStateException and aborts the whole read.
     */
    private static Music fromBytes(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (Music) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
