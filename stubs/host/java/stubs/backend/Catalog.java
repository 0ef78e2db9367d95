// Stands in for the content back end's catalogue: reads backend/catalog.json (shows, episodes,
// channels with their daily schedules, education courses, accounts) and builds the JSON the app's
// network/models read, adding per viewer what earlier requests left (my list, progress).
// Image and media paths stay relative here ("/img/...", "/media/..."); BackendServer expands them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Catalog {
    // Programme times are written in UTC, marked by the 'Z'.
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Locale TR = Locale.forLanguageTag("tr");

    final JsonObject data;
    final Map<String, JsonObject> showData = new LinkedHashMap<>(); // show key -> data entry
    private final Map<String, JsonObject> shows = new HashMap<>(); // show or course key -> show JSON
    private final Map<String, List<JsonObject>> episodes = new LinkedHashMap<>(); // show key -> videos
    final Map<String, JsonObject> videos = new HashMap<>(); // video id -> video JSON
    private final Map<String, JsonObject> videosByPath = new HashMap<>();
    private final Map<String, JsonObject> owner = new HashMap<>(); // video id -> show JSON
    private final Map<String, List<JsonObject>> siblings = new HashMap<>(); // video id -> its list
    final Map<String, JsonObject> channels = new LinkedHashMap<>(); // slug -> data entry
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();

    Catalog() {
        try (Reader r = new InputStreamReader(Catalog.class.getResourceAsStream("/backend/catalog.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/catalog.json not readable", e);
        }
        for (JsonElement e : data.getAsJsonArray("channels")) channels.put(str(e, "slug"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            String key = str(s, "key");
            showData.put(key, s);
            JsonObject show = showBase(s, key, "/media/trailer/" + key + ".m3u8");
            shows.put(key, show);
            List<JsonObject> list = new ArrayList<>();
            int season = 0;
            for (JsonElement sea : s.getAsJsonArray("seasons")) {
                season++;
                int n = 0;
                for (JsonElement ep : sea.getAsJsonArray()) {
                    JsonObject d = ep.getAsJsonObject();
                    n++;
                    int duration = num(d, s, "duration");
                    list.add(video(str(d, "id"), str(d, "title"),
                            s.get("title").getAsString() + ", " + season + ". sezon " + n + ". bölüm.", duration,
                            season, n, str(s, "title"), key + "/sezon-" + season + "/bolum-" + n,
                            num(d, s, "skipTimeStart"), num(d, s, "skipTimeEnd"), num(d, s, "creditsTimeStart"),
                            s.get("drm").getAsBoolean(), str(d, "published"), s.get("loginRequired").getAsBoolean(),
                            "dizi"));
                }
            }
            index(show, list);
            episodes.put(key, list);
        }
        JsonObject edu = data.getAsJsonObject("education");
        int perUnit = edu.get("lessonsPerUnit").getAsInt();
        for (JsonElement e : edu.getAsJsonArray("courses")) courses.put(str(e, "key"), e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> year : edu.getAsJsonObject("years").entrySet()) {
            for (JsonElement k : year.getValue().getAsJsonArray()) {
                JsonObject c = courses.get(k.getAsString());
                String key = k.getAsString(), y = year.getKey();
                JsonObject show = showBase(c, key, "");
                shows.putIfAbsent(key, show);
                List<JsonObject> list = new ArrayList<>();
                int n = 0;
                for (JsonElement unit : c.getAsJsonArray("units")) {
                    for (int j = 1; j <= perUnit; j++) {
                        n++;
                        list.add(video("e" + y + "-" + key + "-" + n, unit.getAsString() + " " + j + ". Ders",
                                str(c, "title") + ", " + unit.getAsString() + " ünitesi.",
                                c.get("lessonMinutes").getAsInt() * 60, 1, n, str(c, "title"),
                                "egitim/" + y + "/" + key + "/ders-" + n, 0, 0, 0, false,
                                String.format("%s-10-%02dT09:00:00.000Z", y, n), false, "education"));
                    }
                }
                index(show, list);
                episodes.put(y + "/" + key, list);
            }
        }
    }

    private void index(JsonObject show, List<JsonObject> list) {
        for (JsonObject v : list) {
            String id = str(v, "id");
            videos.put(id, v);
            videosByPath.put(str(v, "path"), v);
            owner.put(id, show);
            siblings.put(id, list);
        }
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(tree(x));
        return a;
    }

    static String str(JsonElement o, String name) {
        JsonElement v = o.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int num(JsonObject own, JsonObject fallback, String name) {
        return (own.has(name) ? own : fallback).get(name).getAsInt();
    }

    JsonObject metadata(String title) {
        JsonObject m = data.getAsJsonObject("metadata").deepCopy();
        if (title != null) m.addProperty("metaTitle", title + " - " + str(m, "metaTitle"));
        return m;
    }

    // ---- shows and videos ----

    private JsonObject showBase(JsonObject s, String key, String trailer) {
        String img = "/img/shows/" + key + "/", cat = str(s, "category");
        JsonArray genres = new JsonArray();
        if (s.has("genres")) for (JsonElement g : s.getAsJsonArray("genres")) genres.add(genre(g.getAsString()));
        JsonObject ch = channels.get(str(s, "channel"));
        JsonObject category = find("categories", cat);
        return obj("id", s.has("id") ? str(s, "id") : key, "kantarId", "K" + (s.has("id") ? str(s, "id") : key),
                "title", str(s, "title"), "description", s.has("description") ? str(s, "description") : str(s, "title"),
                "showKey", key, "path", (cat.isEmpty() ? "egitim" : cat) + "/" + key, "categoryKey", cat,
                "categoryName", category == null ? "Uzaktan Eğitim" : str(category, "value"),
                "channelTitle", ch == null ? "" : str(ch, "title"), "genre", genres, "color", str(s, "color"),
                "backgroundImageUrl", img + "background.png", "coverImageUrl", img + "cover.png",
                "mobileCoverImageUrl", img + "cover-mobile.png", "logoUrl", img + "logo.png",
                "mainImageUrl", img + "main.png", "mainImageWithLogoUrl", img + "main-logo.png",
                "squareImageUrl", img + "square.png", "squareImageWithLogoUrl", img + "square-logo.png",
                "verticalImageUrl", img + "vertical.png", "metaTitle", str(s, "title"), "metaDescription", str(s, "description"),
                "nextEpisodesTrailer", new JsonObject(),
                "parentalGuidance", s.has("age") ? List.of(obj("key", str(s, "age"), "value", str(s, "age"), "link", "")) : List.of(),
                "trailerUrl", "", "trailerHlsUrl", trailer, "adPreroll", "", "adMidroll", "", "adPostroll", "",
                "directors", s.has("directors") ? s.get("directors") : new JsonArray(),
                "writers", s.has("writers") ? s.get("writers") : new JsonArray(),
                "cast", s.has("cast") ? s.get("cast") : new JsonArray(),
                "loginRequired", s.has("loginRequired") && s.get("loginRequired").getAsBoolean(),
                "onMyList", false, "userLastEP", 0);
    }

    private static JsonObject video(String id, String title, String description, int duration, int season, int episode,
            String showTitle, String path, int skipStart, int skipEnd, int credits, boolean drm, String published,
            boolean loginRequired, String category) {
        String hls = "/media/vod/" + id + ".m3u8";
        return obj("id", id, "kantarId", "K" + id, "title", title, "description", description, "duration", (double) duration,
                "season", season, "episode", episode, "showTitle", showTitle, "cmsTitle", showTitle + " " + episode + ". Bölüm",
                "path", path, "hlsUrl", hls, "dashUrl", drm ? hls : "", "mp4Url", "", "mainImageUrl", "/img/videos/" + id + ".png",
                "skipTimeStart", skipStart, "skipTimeEnd", skipEnd, "creditsTimeStart", credits, "trailerUrl", "",
                "youtubeId", "", "ytThumbnailUrl", "", "trailerHlsUrl", "", "contentCategory", category, "drm", drm,
                "geoblock", false, "publishedDate", published, "loginRequired", loginRequired, "userDuration", 0.0);
    }

    static JsonObject progress(JsonObject acc, String videoId) {
        if (acc == null) return null;
        JsonElement p = acc.getAsJsonObject("progress").get(videoId);
        return p == null ? null : p.getAsJsonObject();
    }

    private static double resume(JsonObject acc, String videoId) {
        JsonObject p = progress(acc, videoId);
        return p != null && str(p, "status").equals("watching") ? p.get("seconds").getAsDouble() : 0.0;
    }

    JsonObject videoJson(JsonObject v, JsonObject acc) {
        JsonObject o = v.deepCopy();
        o.addProperty("userDuration", resume(acc, str(v, "id")));
        return o;
    }

    /** The episode a play button starts: the one last watched and not finished, else the first. */
    private JsonObject firstEpisode(String showKey, JsonObject acc) {
        List<JsonObject> list = episodes.get(showKey);
        JsonObject best = list.get(0);
        long at = -1;
        for (JsonObject v : list) {
            JsonObject p = progress(acc, str(v, "id"));
            if (p != null && str(p, "status").equals("watching") && p.get("at").getAsLong() > at) {
                best = v;
                at = p.get("at").getAsLong();
            }
        }
        return best;
    }

    JsonObject showJson(String key, JsonObject acc, JsonObject profile) {
        JsonObject o = shows.get(key).deepCopy();
        if (episodes.containsKey(key)) {
            JsonObject first = firstEpisode(key, acc);
            o.add("firstEpisode", videoJson(first, acc));
            o.addProperty("firstEpisodePath", str(first, "path"));
            o.addProperty("userLastEP", resume(acc, str(first, "id")) > 0 ? first.get("episode").getAsInt() : 0);
        }
        o.addProperty("onMyList", profile != null && profile.getAsJsonArray("myList").contains(new JsonPrimitive(key)));
        return o;
    }

    JsonObject content(String key, JsonObject acc, JsonObject profile) {
        JsonObject show = showJson(key, acc, profile);
        return obj("orderNo", 0, "type", "show", "show", show, "video", show.get("firstEpisode"));
    }

    private JsonObject videoContent(JsonObject v, JsonObject acc, int order) {
        return obj("orderNo", order, "type", "video", "show", showJson(str(owner.get(str(v, "id")), "showKey"), acc, null),
                "video", videoJson(v, acc));
    }

    String showKeyOfId(String showId) {
        for (JsonObject s : showData.values()) if (str(s, "id").equals(showId)) return str(s, "key");
        return null;
    }

    // ---- pages ----

    private JsonObject find(String list, String key) {
        for (JsonElement e : data.getAsJsonArray(list)) if (str(e, "key").equals(key)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject genre(String key) {
        JsonObject g = find("genres", key);
        return obj("key", key, "value", str(g, "value"), "metadata", metadata(str(g, "value")));
    }

    private JsonObject category(JsonObject c) {
        return obj("key", str(c, "key"), "value", str(c, "value"), "metadata", metadata(str(c, "value")),
                "mainImageUrl", "/img/categories/" + str(c, "key") + ".png");
    }

    private JsonArray components(JsonArray list, JsonObject acc, JsonObject profile) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement e : list) {
            JsonArray contents = new JsonArray();
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("shows")) contents.add(content(k.getAsString(), acc, profile));
            out.add(obj("contents", contents, "orderNo", order++, "slug", "", "title", str(e, "title"), "type", str(e, "type"),
                    "layout_type", str(e, "layout_type"), "description", str(e, "description")));
        }
        return out;
    }

    JsonObject homepage(JsonObject acc, JsonObject profile) {
        JsonObject home = data.getAsJsonObject("homepage");
        // Latest: each show's newest episode, newest first.
        List<JsonObject> latest = new ArrayList<>();
        for (String key : showData.keySet())
            latest.add(episodes.get(key).stream().max(Comparator.comparing(v -> str(v, "publishedDate"))).get());
        latest.sort(Comparator.comparing((JsonObject v) -> str(v, "publishedDate")).reversed());
        JsonArray latestJson = new JsonArray(), watching = new JsonArray();
        for (JsonObject v : latest) latestJson.add(videoContent(v, acc, latestJson.size()));
        if (acc != null) {
            List<Map.Entry<String, JsonElement>> seen = new ArrayList<>(acc.getAsJsonObject("progress").entrySet());
            seen.sort(Comparator.comparing((Map.Entry<String, JsonElement> p) -> p.getValue().getAsJsonObject().get("at").getAsLong()).reversed());
            for (Map.Entry<String, JsonElement> p : seen) {
                if (str(p.getValue(), "status").equals("watching") && videos.containsKey(p.getKey()))
                    watching.add(videoContent(videos.get(p.getKey()), acc, watching.size()));
            }
        }
        return obj("headline", content(str(home, "headline"), acc, profile),
                "homepageComponents", components(home.getAsJsonArray("components"), acc, profile),
                "latest", latestJson, "watching", watching, "metadata", metadata(null));
    }

    JsonObject menu() {
        JsonArray cats = new JsonArray(), genres = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) cats.add(category(c.getAsJsonObject()));
        for (JsonElement g : data.getAsJsonArray("genres")) genres.add(genre(str(g, "key")));
        return obj("menu", obj("categories", cats, "genres", genres));
    }

    JsonObject category(String key, JsonObject acc, JsonObject profile) {
        JsonObject c = find("categories", key);
        if (c == null) throw new BackendServer.Fail(404, "CategoryNotFound", key);
        return obj("category", category(c), "components", components(c.getAsJsonArray("components"), acc, profile),
                "headline", c.has("headline") ? List.of(content(str(c, "headline"), acc, profile)) : null, "metadata", metadata(str(c, "value")));
    }

    JsonObject genrePage(String key) {
        if (find("genres", key) == null) throw new BackendServer.Fail(404, "GenreNotFound", key);
        JsonArray contents = new JsonArray();
        for (JsonObject s : showData.values())
            if (s.getAsJsonArray("genres").contains(new JsonPrimitive(key))) contents.add(content(str(s, "key"), null, null));
        JsonObject g = genre(key);
        return obj("genre", g, "headline", contents.size() == 0 ? new JsonArray() : List.of(contents.get(0)),
                "metadata", metadata(str(g, "value")), "shows", obj("contents", contents, "count", contents.size()));
    }

    private static JsonObject episodeList(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject v : list)
            a.add(obj("episode", v.get("episode"), "path", v.get("path"), "season", v.get("season"), "title", v.get("title")));
        return obj("contents", a, "count", a.size());
    }

    private JsonObject videoList(List<JsonObject> list, JsonObject acc) {
        JsonArray a = new JsonArray();
        for (JsonObject v : list) a.add(videoJson(v, acc));
        return obj("contents", a, "count", a.size());
    }

    JsonObject showPage(String key, JsonObject acc, JsonObject profile) {
        JsonObject s = showData.get(key);
        if (s == null) throw new BackendServer.Fail(404, "ShowNotFound", key);
        JsonArray related = new JsonArray();
        for (JsonObject o : showData.values()) {
            if (o == s) continue;
            for (JsonElement g : o.getAsJsonArray("genres"))
                if (s.getAsJsonArray("genres").contains(g)) { related.add(content(str(o, "key"), acc, profile)); break; }
        }
        return obj("episodeList", episodeList(episodes.get(key)), "homepageComponents", new JsonArray(),
                "show", showJson(key, acc, profile), "videos", videoList(episodes.get(key), acc), "relatedShowsQueue", related);
    }

    JsonObject videoPage(String path, JsonObject acc) {
        JsonObject v = videosByPath.get(path);
        if (v == null) throw new BackendServer.Fail(404, "VideoNotFound", path);
        List<JsonObject> list = siblings.get(str(v, "id"));
        int i = list.indexOf(v);
        JsonObject show = showJson(str(owner.get(str(v, "id")), "showKey"), acc, null);
        return obj("episodeList", episodeList(list), "metadata", metadata(str(v, "title")),
                "nextEpisode", i + 1 < list.size() ? videoJson(list.get(i + 1), acc) : null, "show", show,
                "video", videoJson(v, acc), "videos", videoList(list, acc));
    }

    JsonObject search(String term) {
        String t = term.trim();
        JsonArray found = new JsonArray(), eps = new JsonArray();
        for (JsonObject s : showData.values()) {
            if (!matches(str(s, "title"), t)) continue;
            JsonObject show = showJson(str(s, "key"), null, null);
            found.add(obj("show", show, "type", "show", "video", show.get("firstEpisode")));
        }
        for (Map.Entry<String, List<JsonObject>> e : episodes.entrySet()) {
            if (!showData.containsKey(e.getKey())) continue;
            for (JsonObject v : e.getValue()) {
                if (!matches(str(v, "title"), t) && !matches(str(showData.get(e.getKey()), "title"), t)) continue;
                JsonObject o = videoJson(v, null);
                o.add("show", content(e.getKey(), null, null));
                eps.add(o);
            }
        }
        return obj("episodes", eps, "shows", found);
    }

    private static boolean matches(String name, String term) {
        return !term.isEmpty() && (name.toLowerCase(TR).contains(term.toLowerCase(TR))
                || name.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)));
    }

    JsonObject searchMain() {
        return obj("components", components(data.getAsJsonArray("searchMain"), null, null));
    }

    JsonObject drmKey(String videoId) {
        JsonObject v = videos.get(videoId);
        if (v == null || !v.get("drm").getAsBoolean()) throw new BackendServer.Fail(404, "NoDrmContent", videoId);
        return obj("key", "cd-" + UUID.nameUUIDFromBytes(("drm:" + videoId).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- channels and programmes ----

    private record Prog(long start, long end, JsonObject json) {}

    /** One day of a channel's schedule, from local midnight of today + day, cut at the next midnight. */
    private List<Prog> day(JsonObject c, int day) {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime t = LocalDate.now(zone).plusDays(day).atStartOfDay(zone), end = t.plusDays(1);
        JsonArray schedule = c.getAsJsonArray("schedule");
        boolean geo = c.get("geoBlocked").getAsBoolean();
        List<Prog> out = new ArrayList<>();
        for (int i = 0; t.isBefore(end); i++) {
            JsonArray p = schedule.get(i % schedule.size()).getAsJsonArray();
            ZonedDateTime e = t.plusMinutes(p.get(1).getAsInt());
            if (e.isAfter(end)) e = end;
            out.add(new Prog(t.toInstant().toEpochMilli(), e.toInstant().toEpochMilli(),
                    obj("id", c.get("id").getAsInt() * 1000 + (day + 1) * 100 + i, "title", p.get(0).getAsString(),
                            "geo_block", geo, "livestream_access", true, "dvr_access", c.get("dvr").getAsBoolean(),
                            "starttime", TIME.format(t), "endtime", TIME.format(e))));
            t = e;
        }
        return out;
    }

    /** The channel with past, current and upcoming programmes over the given days (0 = today). */
    JsonObject channelJson(JsonObject c, int fromDay, int days) {
        String slug = str(c, "slug"), img = "/img/channels/" + slug + "/";
        List<Prog> progs = new ArrayList<>();
        for (int d = fromDay; d < fromDay + days; d++) progs.addAll(day(c, d));
        long now = System.currentTimeMillis();
        int cur = 0;
        while (cur < progs.size() - 1 && progs.get(cur).end() <= now) cur++;
        JsonArray past = new JsonArray(), upcoming = new JsonArray();
        for (int i = 0; i < progs.size(); i++) if (i != cur) (i < cur ? past : upcoming).add(progs.get(i).json());
        String group = str(c, "group");
        return obj("id", c.get("id"), "title", str(c, "title"), "path", "canli/" + slug, "url", "/media/live/" + slug + ".m3u8",
                "square_logo", img + "square-logo.png", "thumbnail", img + "thumbnail.png", "thumbnailYoutubeUrl", img + "card.png",
                "livestreamLogoUrl", img + "logo.png", "type", group.equals("radio") ? "radyo" : "tv", "slug", slug,
                "adPreoll", "", "backgroundColor", str(c, "color"), "past", past, "current", progs.get(cur).json(),
                "upcoming", upcoming, "stationCode", c.get("stationCode"), "dvr", c.get("dvr"));
    }

    private JsonArray channelsOf(String group, int fromDay, int days) {
        JsonArray a = new JsonArray();
        for (JsonObject c : channels.values()) if (str(c, "group").equals(group)) a.add(channelJson(c, fromDay, days));
        return a;
    }

    JsonObject livestream() {
        return obj("tvChannels", channelsOf("tv", 0, 2), "eduChannels", channelsOf("edu", 0, 2),
                "radioChannels", channelsOf("radio", 0, 2));
    }

    JsonObject epg() {
        JsonArray days = new JsonArray();
        for (int d = 0; d < 3; d++)
            days.add(obj("date", LocalDate.now(ZoneId.systemDefault()).plusDays(d).toString(), "tvChannels", channelsOf("tv", d, 1)));
        return obj("channels", channelsOf("tv", 0, 1), "epg", days);
    }

    JsonObject channelDetail(String slug) {
        JsonObject c = channels.get(slug);
        if (c == null || !c.has("components")) throw new BackendServer.Fail(404, "ChannelNotFound", slug);
        return obj("livestream", channelJson(c, 0, 2), "components", components(c.getAsJsonArray("components"), null, null));
    }

    // ---- education ----

    JsonObject eduPage(String year) {
        JsonArray keys = data.getAsJsonObject("education").getAsJsonObject("years").getAsJsonArray(year == null ? "" : year);
        if (keys == null) throw new BackendServer.Fail(404, "SeasonNotFound", year);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement k : keys) {
            JsonObject c = courses.get(k.getAsString());
            String img = "/img/edu/" + k.getAsString() + "/";
            groups.computeIfAbsent(str(c, "group"), g -> new JsonArray()).add(obj("path", k.getAsString() + "?season=" + year,
                    "title", str(c, "title"), "image", img + "card.png", "mobileImage", img + "card-mobile.png"));
        }
        JsonArray comps = new JsonArray();
        groups.forEach((title, contents) -> comps.add(obj("title", title, "contents", contents)));
        return obj("banner", obj("eduChannels", channelsOf("edu", 0, 2)), "components", comps);
    }

    JsonObject eduDetail(String key, String year, JsonObject acc) {
        JsonObject c = courses.get(key);
        if (c == null) throw new BackendServer.Fail(404, "CategoryNotFound", key);
        List<JsonObject> lessons = episodes.getOrDefault(year + "/" + key, List.of());
        int perUnit = data.getAsJsonObject("education").get("lessonsPerUnit").getAsInt();
        JsonArray comps = new JsonArray(), latest = new JsonArray();
        JsonArray units = c.getAsJsonArray("units");
        for (int u = 0; u * perUnit < lessons.size(); u++) {
            JsonArray contents = new JsonArray();
            for (JsonObject v : lessons.subList(u * perUnit, (u + 1) * perUnit)) contents.add(videoJson(v, acc));
            comps.add(obj("contents", contents, "orderNo", u, "slug", key + "-" + (u + 1), "title", units.get(u).getAsString(),
                    "type", "genre", "layout_type", "horizontal"));
        }
        for (int i = lessons.size() - 1; i >= 0 && latest.size() < 3; i--) latest.add(videoJson(lessons.get(i), acc));
        String img = "/img/edu/" + key + "/";
        return obj("category", obj("key", key, "value", str(c, "title"), "metadata", metadata(str(c, "title")),
                        "mainImageUrl", img + "card.png"),
                "headline", lessons.isEmpty() ? null
                        : obj("image", img + "banner.png", "mobilImage", img + "banner-mobile.png", "video", videoJson(lessons.get(0), acc)),
                "latest", latest, "components", comps, "metadata", metadata(str(c, "title")));
    }
}
