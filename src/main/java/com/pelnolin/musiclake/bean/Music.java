/*
 * Carries one song's fields between screens and into storage. The Parcel constructor and
 * writeToParcel move the same thirteen fields in the same order. Java serialization writes them
 * for stored copies, such as the serialized songs PlaylistLoader keeps for each playlist.
 */
package com.pelnolin.musiclake.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One song, local or online. Parcelable for fragment arguments and Serializable so that cached
 * lists keep it across app runs.
 */
public class Music implements Parcelable, Serializable {
    /**
     * Stored playlists hold serialized Music. Changing this number makes them fail to read back,
     * which PlaylistLoader reports as an IllegalStateException.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private boolean online;
    /**
     * PlaylistLoader uses this as the song's key within a playlist, so two songs with the same mid
     * count as one there.
     */
    private String mid;
    private String title;
    private String artist;
    private String artistId;
    private String album;
    private String albumId;
    private long duration;
    private String uri;
    private String coverUri;
    private String coverBig;
    private String coverSmall;

    public Music() {
    }

    /**
     * Reads must mirror writeToParcel field for field. A field added, removed or moved on one side
     * only shifts every later read and garbles the song.
     */
    protected Music(Parcel in) {
        type = in.readString();
        // online travels as one byte, 1 for true and 0 for false.
        online = in.readByte() != 0;
        mid = in.readString();
        title = in.readString();
        artist = in.readString();
        artistId = in.readString();
        album = in.readString();
        albumId = in.readString();
        duration = in.readLong();
        uri = in.readString();
        coverUri = in.readString();
        coverBig = in.readString();
        coverSmall = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // Must stay in step with the order the Parcel constructor reads.
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(artistId);
        dest.writeString(album);
        dest.writeString(albumId);
        dest.writeLong(duration);
        dest.writeString(uri);
        dest.writeString(coverUri);
        dest.writeString(coverBig);
        dest.writeString(coverSmall);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild a Music from a Parcel; newArray serves typed
     * arrays of them.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The song's address: a stream or file URL for online songs, a path for local ones.
     */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }
}
