// Stand-in for the music services the app calls (music archive lists, QQ Music search and stream
// key, Xiami, Migu, SoundCloud and YouTube search), which can't be reached here: one small HTTP
// server on 127.0.0.1 that answers them all from stubs/catalogue/songs.json, filtering by the
// query (title, artist or album, any case) and paging, and serves each song's audio bytes at the
// address the app builds for it. Every cover address it hands out (all end in .jpg) is answered
// with one plain placeholder image, stubs/catalogue/cover.png. The app reaches it through the JVM
// proxy properties (http.proxyHost/http.proxyPort), so requests arrive in absolute form and are
// told apart by host.
package com.catalogue;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CatalogueServer {
    /** The songs file, relative to the project directory. */
    private static final String SONGS_FILE = "stubs/catalogue/songs.json";
    private static final String COVER_FILE = "stubs/catalogue/cover.png";
    private static final int YOUTUBE_PAGE_SIZE = 20;
    private static final int AUDIO_SIZE = 4096;

    /** One entry of songs.json. */
    static class Song {
        long id;
        String mid;
        String ytid;
        String title;
        String artist;
        int artistId;
        String album;
        int albumId;
        String albumMid;
        int year;
        long duration;
        List<String> lists;
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        String extraHeaders = "";

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final List<Song> songs;
    private final byte[] cover;
    /** QQ's stream key; new on every start, so addresses built with an older key stop working. */
    private final String qqKey = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "catalogue-request");
        t.setDaemon(true);
        return t;
    });

    private CatalogueServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(SONGS_FILE)), StandardCharsets.UTF_8)) {
            songs = Arrays.asList(gson.fromJson(reader, Song[].class));
        }
        cover = Files.readAllBytes(Paths.get(COVER_FILE));
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "catalogue-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static CatalogueServer start(int port) {
        try {
            return new CatalogueServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                try {
                    workers.execute(() -> serve(client));
                } catch (RejectedExecutionException stopped) {
                    client.close();
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** One GET per connection, answered with Connection: close. */
    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            String target = readLine(in).split(" ")[1];
            String range = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) {
                    range = line.substring("range:".length()).trim();
                }
            }
            Reply reply;
            try {
                reply = answer(target, range);
            } catch (RuntimeException | IOException e) {
                reply = text(400, "Bad request: " + e);
            }
            write(c.getOutputStream(), reply);
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new EOFException();
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        String head = "HTTP/1.1 " + reply.status + " " + reason(reply.status) + "\r\n"
                + "Content-Type: " + reply.type + "\r\n"
                + "Content-Length: " + reply.body.length + "\r\n"
                + reply.extraHeaders
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            default: return "Bad Request";
        }
    }

    /** Splits an absolute-form (proxy) target into host, path and query. */
    private Reply answer(String target, String range) throws IOException {
        int slash = target.indexOf('/', "http://".length());
        String host = target.substring("http://".length(), slash);
        String path = target.substring(slash);
        Map<String, String> params = new HashMap<>();
        int q = path.indexOf('?');
        if (q >= 0) {
            for (String pair : path.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
            path = path.substring(0, q);
        }
        return route(host, path, params, range);
    }

    private Reply route(String host, String path, Map<String, String> p, String range) {
        // Any path ending in .jpg, on any host, gets the PNG placeholder as image/png, where real
        // image hosts send the actual cover picture.
        if (path.endsWith(".jpg")) {
            return new Reply(200, "image/png", cover);
        }
        switch (host) {
            case "api.musicarchive.net":
                if (path.startsWith("/music/")) {
                    return archiveList(path.substring("/music/".length()));
                }
                if (path.startsWith("/audio/") && path.endsWith(".mp3")) {
                    return audio(byId(path.substring("/audio/".length(), path.length() - 4)), range);
                }
                break;
            case "c.y.qq.com":
                if (path.equals("/soso/fcgi-bin/client_search_cp")) {
                    return qqSearch(p.get("w"), Integer.parseInt(p.get("n")), Integer.parseInt(p.get("p")));
                }
                break;
            case "base.music.qq.com":
                if (path.equals("/fcgi-bin/fcg_musicexpress.fcg")) {
                    return json(map("key", qqKey));
                }
                break;
            case "ws.stream.qqmusic.qq.com":
                if (path.startsWith("/M500") && path.endsWith(".mp3")) {
                    if (!qqKey.equals(p.get("vkey"))) {
                        return text(403, "Stream key unknown or expired");
                    }
                    String mid = path.substring("/M500".length(), path.length() - 4);
                    return audio(find(s -> s.mid.equals(mid)), range);
                }
                break;
            case "api.xiami.com":
                if (path.equals("/web") && "search/songs".equals(p.get("r"))) {
                    return xiamiSearch(p.get("key"), Integer.parseInt(p.get("page")), Integer.parseInt(p.get("limit")));
                }
                break;
            case "m128.xiami.net":
                if (path.endsWith(".mp3")) {
                    return audio(byId(path.substring(1, path.length() - 4)), range);
                }
                break;
            case "pd.musicapp.migu.cn":
                if (path.equals("/MIGUM2.0/v1.0/content/search_all.do")) {
                    return miguSearch(p.get("text"), Integer.parseInt(p.get("pageNo")), Integer.parseInt(p.get("pageSize")));
                }
                break;
            case "app.pd.nf.migu.cn":
                if (path.equals("/MIGUM2.0/v1.0/content/sub/listenSong.do")) {
                    return audio(byId(p.get("contentId")), range);
                }
                break;
            case "api.soundcloud.com":
                if (path.equals("/tracks")) {
                    // SoundCloud's real /tracks endpoint pages with limit and offset parameters;
                    // this stub ignores them and always returns at most the first 50 matches.
                    return json(page(search(p.get("q")), 1, 50).stream()
                            .map(s -> music(s, "scound", "http://api.soundcloud.com/tracks/" + s.id + "/stream",
                                    "http://i1.sndcdn.com/artworks-" + s.id + "-large.jpg"))
                            .collect(Collectors.toList()));
                }
                if (path.startsWith("/tracks/") && path.endsWith("/stream")) {
                    return audio(byId(path.substring("/tracks/".length(), path.length() - "/stream".length())), range);
                }
                break;
            case "www.youtube.com":
                // Real YouTube answers /results with an HTML page; here the answer is JSON with
                // items and a nextPageToken.
                if (path.equals("/results")) {
                    return youtubeSearch(p.get("search_query"), p.containsKey("ctoken") ? Integer.parseInt(p.get("ctoken")) : 0);
                }
                // Real YouTube answers /watch with an HTML page; here the address itself serves
                // the audio bytes of the song whose ytid equals the v parameter.
                if (path.equals("/watch")) {
                    return audio(find(s -> s.ytid.equals(p.get("v"))), range);
                }
                break;
            default:
                break;
        }
        return text(404, "Not found: " + host + path);
    }

    private Reply archiveList(String list) {
        List<Object> contentList = songs.stream().filter(s -> s.lists.contains(list))
                .map(s -> music(s, "archive", "http://api.musicarchive.net/audio/" + s.id + ".mp3",
                        "http://api.musicarchive.net/cover/" + s.albumId + ".jpg"))
                .collect(Collectors.toList());
        return json(map("contentList", contentList));
    }

    /** curnum counts the songs on this page; interval is a song's length in seconds. */
    private Reply qqSearch(String query, int count, int pageNo) {
        List<Song> found = search(query);
        List<Object> list = toJson(page(found, pageNo, count), s -> map(
                "songmid", s.mid, "songname", s.title,
                "singer", Collections.singletonList(map("id", s.artistId, "name", s.artist)),
                "albumname", s.album, "albumid", s.albumId, "albummid", s.albumMid,
                "pubtime", LocalDate.of(s.year, 1, 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond(),
                "interval", s.duration / 1000));
        Object song = map("curnum", list.size(), "totalnum", found.size(), "list", list);
        return json(map("data", map("song", song)));
    }

    private Reply xiamiSearch(String query, int pageNo, int limit) {
        List<Song> found = search(query);
        List<Object> list = toJson(page(found, pageNo, limit), s -> map(
                "song_id", s.id, "song_name", s.title, "album_name", s.album,
                "album_logo", "http://img.xiami.net/images/album/" + s.albumId + ".jpg",
                "artist_name", s.artist, "listen_file", "http://m128.xiami.net/" + s.id + ".mp3"));
        return json(map("data", map("total", found.size(), "songs", list)));
    }

    private Reply miguSearch(String query, int pageNo, int pageSize) {
        List<Song> found = search(query);
        List<Object> list = toJson(page(found, pageNo, pageSize), s -> map(
                "name", s.title, "contentId", String.valueOf(s.id),
                "albums", Collections.singletonList(map("name", s.album)),
                "imgItems", Collections.singletonList(map("img", "http://d.musicapp.migu.cn/prod/file-service/" + s.albumId + ".jpg")),
                "rateFormats", Collections.singletonList(map("formatType", "HQ", "resourceType", "2"))));
        return json(map("songResultData", map("result", list)));
    }

    /** The page token is the offset of the next page; "" on the last page. */
    private Reply youtubeSearch(String query, int offset) {
        List<Song> found = search(query);
        List<Object> items = toJson(found.subList(Math.min(offset, found.size()), Math.min(offset + YOUTUBE_PAGE_SIZE, found.size())),
                s -> map("url", "http://www.youtube.com/watch?v=" + s.ytid,
                        "name", s.artist + " - " + s.title, "thumbnail", "http://i.ytimg.com/vi/" + s.ytid + "/hqdefault.jpg"));
        String next = offset + YOUTUBE_PAGE_SIZE < found.size() ? String.valueOf(offset + YOUTUBE_PAGE_SIZE) : "";
        return json(map("items", items, "nextPageToken", next));
    }

    private Map<String, Object> music(Song s, String type, String uri, String cover) {
        return map("type", type, "online", true, "mid", String.valueOf(s.id), "title", s.title,
                "artist", s.artist, "artistId", String.valueOf(s.artistId), "album", s.album,
                "albumId", String.valueOf(s.albumId), "duration", s.duration, "uri", uri, "coverUri", cover);
    }

    /** Songs whose title, artist or album holds the query, in any case; none for a blank query. */
    private List<Song> search(String query) {
        if (query == null || query.trim().isEmpty()) {
            return Collections.emptyList();
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        return songs.stream().filter(s -> (s.title + "\n" + s.artist + "\n" + s.album).toLowerCase(Locale.ROOT).contains(q))
                .collect(Collectors.toList());
    }

    /** Page pageNo (from 1) of size items; empty past the end. */
    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min((pageNo - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private Song find(Predicate<Song> test) {
        return songs.stream().filter(test).findFirst().orElse(null);
    }

    private Song byId(String id) {
        return find(s -> String.valueOf(s.id).equals(id));
    }

    /** A song's audio: AUDIO_SIZE bytes made from its id, whole or the asked range. */
    private static Reply audio(Song song, String range) {
        if (song == null) {
            return text(404, "No such song");
        }
        byte[] bytes = new byte[AUDIO_SIZE];
        // Seeded by the id, so every request for a song gets the same 4096 bytes whatever its
        // duration, unlike the real streams, which carry the encoded song.
        new Random(song.id).nextBytes(bytes);
        if (range == null) {
            Reply reply = new Reply(200, "audio/mpeg", bytes);
            reply.extraHeaders = "Accept-Ranges: bytes\r\n";
            return reply;
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        int from = Integer.parseInt(bounds[0]);
        int to = bounds[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(bounds[1]), bytes.length - 1);
        Reply reply = new Reply(206, "audio/mpeg", Arrays.copyOfRange(bytes, from, to + 1));
        reply.extraHeaders = "Accept-Ranges: bytes\r\nContent-Range: bytes " + from + "-" + to + "/" + bytes.length + "\r\n";
        return reply;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> toJson(List<Song> songs, Function<Song, Object> toJson) {
        return songs.stream().map(toJson).collect(Collectors.toList());
    }

    private Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }
}
