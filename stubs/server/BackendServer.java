// Stand-in for the servers the app talks to, which can't be had here: the backend REST API
// (https://backend.example/api), the "more apps" list and the Unsplash API. A small HTTP server
// (the JDK's com.sun.net.httpserver) on 127.0.0.1 that answers from the data files in
// stubs/server/data: it filters templates by size preset, category and query, looks designs up by
// id, slug and share URL, deletes the user's palettes and lowers the user's credits.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all its data in memory: the constructor loads each JSON file once and swaps {base} for the
 * server's own URL, so links in the data point back here, and start() builds one instance per
 * process that takes every request. Requests run one at a time because handle is synchronized, and
 * the palette deletes and credit changes made by api alter these loaded objects, so later calls
 * see them. The api method picks the call from the method and path segments and answers through
 * envelope, which puts the status inside the JSON body and always sends HTTP 200. Outside api,
 * handle answers unknown paths with a plain 404 and thrown JSON or runtime errors with a 500.
 */
public class BackendServer {

    /** The Template JSON key of each size preset 1..5. */
    public static final String[] PRESET_KEYS = {"design_square", "design_story", "design_hd", "design_full_hd",
            "design_twitter"};

    public static HttpServer server;
    public static String baseUrl;

    public final File dataDir;
    public final String base;
    public JSONArray categories, templates, designs, elements, palettes, unsplash;
    public JSONObject user, moreApps;

    public BackendServer(File dataDir, String base) throws IOException, JSONException {
        this.dataDir = dataDir;
        this.base = base;
        categories = new JSONArray(read("categories.json"));
        templates = new JSONArray(read("templates.json"));
        designs = new JSONArray(read("designs.json"));
        elements = new JSONArray(read("elements.json"));
        palettes = new JSONArray(read("palettes.json"));
        unsplash = new JSONArray(read("unsplash.json"));
        user = new JSONObject(read("user.json"));
        moreApps = new JSONObject(read("moreapps.json"));
    }

    /**
     * Starts the server once per process on a free port of 127.0.0.1 and points the app's server
     * settings at it. Returns the server's base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
                File dir = new File(System.getProperty("server.data", "stubs/server/data"));
                BackendServer backend = new BackendServer(dir, baseUrl);
                server.createContext("/", backend::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            } catch (IOException | JSONException e) {
                server = null;
                throw new IllegalStateException("server stand-in could not start", e);
            }
        }
        AppConfig config = AppConfig.Holder.INSTANCE;
        config.apiUrl = baseUrl + "/api";
        config.moreAppsUrl = baseUrl + "/moreapps/list.php";
        config.unsplashUrl = baseUrl + "/unsplash/";
        return baseUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Server stand-in at " + start() + " (API " + AppConfig.Holder.INSTANCE.apiUrl + ")");
        Thread.currentThread().join();
    }

    public String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/images/")) {
                File file = new File(new File(dataDir, "images"), path.substring(8));
                if (file.isFile() && !path.contains("..")) {
                    send(exchange, 200, path.endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(file.toPath()));
                    return;
                }
            } else if (path.equals("/moreapps/list.php")) {
                sendJson(exchange, 200, moreApps.toString());
                return;
            } else if (path.startsWith("/unsplash/")) {
                String answer = unsplash(path.substring(10), query);
                if (answer != null) {
                    sendJson(exchange, 200, answer);
                    return;
                }
            } else if (path.startsWith("/api/")) {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                api(exchange, exchange.getRequestMethod(), path.substring(4), query, parseForm(body));
                return;
            }
            sendJson(exchange, 404, "{\"message\":[\"Not found\"]}");
        } catch (JSONException | RuntimeException e) {
            sendJson(exchange, 500, "{\"message\":" + new JSONArray().put(String.valueOf(e)) + "}");
        }
    }

    /** Answers a backend call with the envelope {status, message, data}. */
    public void api(HttpExchange exchange, String method, String path, Map<String, String> query,
                    Map<String, String> form) throws IOException, JSONException {
        String[] parts = path.substring(1).split("/");
        Object data = null;
        boolean post = method.equals("POST");
        if (!post && path.equals("/templates")) {
            int size = size(query);
            if (size == 0) {
                envelope(exchange, 422, "size must be 1 to 5", null);
                return;
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
                category.put("templates", templatesOf(category.getLong("id"), null, size));
                list.put(category);
            }
            data = list;
        } else if (!post && path.equals("/templates/search")) {
            int size = size(query);
            data = size == 0 ? null : templatesOf(0, query.getOrDefault("search", ""), size);
        } else if (!post && path.equals("/categories")) {
            data = categories;
        } else if (!post && parts.length == 3 && parts[0].equals("categories") && parts[2].equals("templates")) {
            int size = size(query);
            data = size == 0 ? null : templatesOf(Long.parseLong(parts[1]), null, size);
        } else if (!post && parts.length == 2 && parts[0].equals("designs")) {
            data = fullDesign(find(designs, "id", parts[1]));
        } else if (!post && parts.length == 3 && parts[0].equals("designs") && parts[1].equals("templateslug")) {
            JSONObject template = find(templates, "slug", parts[2]);
            data = template == null ? null : fullDesign(firstDesign(template.getLong("id")));
        } else if (!post && parts.length == 3 && parts[0].equals("share") && parts[1].equals("designs")) {
            data = fullDesign(find(designs, "share_url", parts[2]));
        } else if (!post && path.equals("/elements")) {
            JSONArray list = new JSONArray();
            String category = query.getOrDefault("category", "");
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            for (int i = 0; i < elements.length(); i++) {
                JSONObject element = elements.getJSONObject(i);
                if ((category.isEmpty() || category.equals(String.valueOf(element.getInt("category"))))
                        && element.getString("keywords").contains(search)) {
                    JSONObject item = new JSONObject(element.toString());
                    item.remove("animation");
                    item.remove("default_properties");
                    list.put(item);
                }
            }
            data = list;
        } else if (!post && parts.length == 2 && parts[0].equals("elements")) {
            data = fullElement(find(elements, "id", parts[1]));
        } else if (!post && (path.equals("/palettes") || path.equals("/user/palettes"))) {
            long owner = path.equals("/palettes") ? 0 : user.getLong("id");
            JSONArray list = new JSONArray();
            for (int i = 0; i < palettes.length(); i++) {
                if (palettes.getJSONObject(i).getLong("user_id") == owner) {
                    list.put(palettes.getJSONObject(i));
                }
            }
            data = list;
        } else if (post && parts.length == 4 && parts[0].equals("user") && parts[1].equals("palettes")
                && parts[3].equals("delete")) {
            for (int i = 0; i < palettes.length(); i++) {
                JSONObject palette = palettes.getJSONObject(i);
                if (String.valueOf(palette.getLong("id")).equals(parts[2])
                        && palette.getLong("user_id") == user.getLong("id")) {
                    palettes.remove(i);
                    data = new JSONObject().put("id", palette.getLong("id"));
                    break;
                }
            }
        } else if (post && path.equals("/credit")) {
            int credits = user.getInt("credits") + Integer.parseInt(form.getOrDefault("credits", "0"));
            if (credits < 0) {
                sendJson(exchange, 400, "{\"message\":[\"Not enough credits\"]}");
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            user.put("credits", credits).put("date_updated", format.format(new Date()));
            data = new JSONObject().put("user", user);
        } else {
            envelope(exchange, 404, "No such call: " + method + " " + path, null);
            return;
        }
        if (data == null) {
            envelope(exchange, 404, "Not found", null);
        } else {
            envelope(exchange, 200, "ok", data);
        }
    }

    /** Templates of a category (0: any) whose name or keywords hold the query (null: any), each with its scene of the size. */
    public JSONArray templatesOf(long categoryId, String search, int size) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < templates.length(); i++) {
            JSONObject template = templates.getJSONObject(i);
            if (categoryId != 0 && template.getLong("category_id") != categoryId) continue;
            if (search != null && !(template.getString("name") + " " + template.getString("keywords"))
                    .toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            for (int j = 0; j < designs.length(); j++) {
                JSONObject design = designs.getJSONObject(j);
                if (design.getLong("template_id") == template.getLong("id") && design.getInt("size") == size) {
                    JSONObject scene = new JSONObject();
                    for (String key : new String[]{"id", "name", "preview_img_url", "size", "premium", "fps", "duration_sec"}) {
                        scene.put(key, design.get(key));
                    }
                    list.put(new JSONObject(template.toString()).put(PRESET_KEYS[size - 1], scene));
                }
            }
        }
        return list;
    }

    public JSONObject firstDesign(long templateId) throws JSONException {
        JSONObject first = null;
        for (int i = 0; i < designs.length(); i++) {
            JSONObject design = designs.getJSONObject(i);
            if (design.getLong("template_id") == templateId && (first == null || design.getInt("size") < first.getInt("size"))) {
                first = design;
            }
        }
        return first;
    }

    /** The design with each element_id replaced by the full element. */
    public JSONObject fullDesign(JSONObject design) throws JSONException, IOException {
        if (design == null) return null;
        JSONObject full = new JSONObject(design.toString());
        JSONArray items = full.getJSONArray("design_elements");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            item.put("element", fullElement(find(elements, "id", item.remove("element_id").toString())));
        }
        JSONObject background = full.optJSONObject("background");
        if (background != null) {
            background.put("element", fullElement(find(elements, "id", background.remove("element_id").toString())));
        }
        return full;
    }

    /** The element with its Lottie animation file inlined as "element". */
    public JSONObject fullElement(JSONObject element) throws JSONException, IOException {
        if (element == null) return null;
        JSONObject full = new JSONObject(element.toString());
        full.put("element", new JSONObject(read("animations/" + full.remove("animation"))));
        return full;
    }

    /** Unsplash: photos (a page of the list), search/photos (matching descriptions), photos/ID/download. */
    public String unsplash(String path, Map<String, String> query) throws JSONException {
        // No Authorization header is checked here, unlike the Unsplash API, which needs a
        // Client-ID and answers 401 without one. per_page has no upper bound here either, while
        // Unsplash caps it at 30.
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int perPage = Math.max(1, parseInt(query.get("per_page"), 10));
        String search = path.equals("search/photos") ? query.getOrDefault("query", "").toLowerCase(Locale.ROOT) : "";
        if (path.equals("photos") || path.equals("search/photos")) {
            JSONArray found = new JSONArray();
            for (int i = 0; i < unsplash.length(); i++) {
                if (unsplash.getJSONObject(i).getString("description").contains(search)) {
                    found.put(unsplash.getJSONObject(i));
                }
            }
            JSONArray pageItems = new JSONArray();
            for (int i = (page - 1) * perPage; i < Math.min(found.length(), page * perPage); i++) {
                pageItems.put(found.get(i));
            }
            if (path.equals("photos")) return pageItems.toString();
            return new JSONObject().put("total", found.length())
                    .put("total_pages", (found.length() + perPage - 1) / perPage).put("results", pageItems).toString();
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("photos") && parts[2].equals("download")) {
            JSONObject photo = find(unsplash, "id", parts[1]);
            return photo == null ? null : new JSONObject().put("url", photo.getJSONObject("urls").getString("raw")).toString();
        }
        return null;
    }

    public static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (String.valueOf(array.getJSONObject(i).opt(key)).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    public static int size(Map<String, String> query) {
        int size = parseInt(query.get("size"), 0);
        return size >= 1 && size <= 5 ? size : 0;
    }

    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return values;
    }

    public static void envelope(HttpExchange exchange, int status, String message, Object data)
            throws IOException, JSONException {
        JSONObject body = new JSONObject().put("status", status).put("message", message);
        if (data != null) body.put("data", data);
        sendJson(exchange, 200, body.toString());
    }

    public static void sendJson(HttpExchange exchange, int httpStatus, String json) throws IOException {
        send(exchange, httpStatus, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int httpStatus, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
