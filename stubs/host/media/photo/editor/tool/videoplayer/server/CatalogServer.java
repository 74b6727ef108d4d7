// Stands in for the app's backend server (the hosts behind AppConfig.serviceUrl, apiBaseUrl and
// imageBaseUrl): an HTTP server on 127.0.0.1 answering the app's requests from catalog.json beside
// this file, and serving a placeholder PNG for every image its replies name.
package media.photo.editor.tool.videoplayer.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import media.photo.editor.tool.videoplayer.splashexit.global.AppConfig;

public class CatalogServer {
    static final String CATALOG = "stubs/host/media/photo/editor/tool/videoplayer/server/catalog.json";
    private static HttpServer server;
    private static JsonObject catalog;
    private static String base;

    /** Starts the server (once) and points AppConfig's three addresses at it. */
    public static void start() throws IOException {
        if (server == null) {
            try (FileReader reader = new FileReader(CATALOG)) {
                catalog = JsonParser.parseReader(reader).getAsJsonObject();
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", CatalogServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        AppConfig.serviceUrl = base + "/service";
        AppConfig.apiBaseUrl = base + "/api";
        AppConfig.imageBaseUrl = base + "/images/";
    }

    /** Stops it; AppConfig keeps pointing at the closed port. */
    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (path.startsWith("/images/")) {
            body = png(path.substring(8));
            type = "image/png";
        } else if (path.equals("/privacy")) {
            body = ("<html><body><h1>" + text("publisher") + "</h1><p>" + text("privacy") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            JsonObject reply = reply(exchange.getRequestMethod(), path, form);
            body = reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            code = 404;
            body = "{\"status\":false,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON reply for a request, or null when nothing answers at that path and method. */
    private static JsonObject reply(String method, String path, String form) {
        String head = path.substring(0, path.lastIndexOf('/'));
        boolean ourApp = path.substring(path.lastIndexOf('/') + 1).equals(text("app_id"));
        boolean get = method.equals("GET");
        if (get && (head.equals("/service" + AppConfig.splashLinkPath) || head.equals("/service" + AppConfig.exitLinkPath))) {
            if (!ourApp)
                return failure("unknown app");
            String list = head.endsWith(AppConfig.splashLinkPath) ? "splash" : "exit";
            JsonObject reply = ok(apps("lists", list, "application_name", "application_link", "icon_link"));
            reply.addProperty("privacy_link", base + "/privacy");
            reply.addProperty("ac_link", text("more_link"));
            return reply;
        }
        if (get && (head.equals("/service" + AppConfig.pubadsLinkPath) || head.equals("/service" + AppConfig.pubadsNativeLinkPath))) {
            if (!ourApp)
                return failure("unknown app");
            JsonArray data = new JsonArray();
            for (JsonElement ad : catalog.getAsJsonArray("ads")) {
                String pkg = ad.getAsJsonObject().get("package").getAsString();
                JsonObject app = find("apps", "package", pkg), item = new JsonObject();
                for (String key : new String[]{"application_name", "application_link", "icon_link"})
                    item.addProperty(key, field(app, key));
                // file names under imageBaseUrl
                for (String kind : new String[]{"interstitial", "native", "banner"})
                    item.addProperty(kind, kind + "/" + pkg + ".png");
                item.addProperty("desc", ad.getAsJsonObject().get("desc").getAsString());
                data.add(item);
            }
            return ok(data);
        }
        if (get && path.equals("/service" + AppConfig.newLaunchesPath))
            return ok(apps("lists", "new", "application_name", "package_name", "icon_link"));
        if (get && path.equals("/api" + AppConfig.serverCategoryPath)) {
            JsonArray data = new JsonArray();
            for (JsonElement category : catalog.getAsJsonArray("categories")) {
                String name = category.getAsJsonObject().get("name").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("server_category_name", name);
                item.addProperty("server_category_banner", imageLink("category", name));
                data.add(item);
            }
            return ok(data);
        }
        if (get && path.equals("/api" + AppConfig.featureCategoryPath))
            return ok(apps("lists", "feature", "application_name", "package_name", "banner"));
        if (get && path.equals("/api" + AppConfig.topCategoryPath))
            return ok(apps("lists", "top", "application_name", "package_name", "banner"));
        if (method.equals("POST") && path.equals("/api" + AppConfig.serverCategoryAppDataPath.replace("?", ""))) {
            String category = null;
            for (String pair : form.split("&"))
                if (pair.startsWith("category_type="))
                    category = URLDecoder.decode(pair.substring(14), StandardCharsets.UTF_8);
            if (category == null || find("categories", "name", category) == null)
                return failure("unknown category");
            return ok(apps("category", category, "application_name", "package_name", "banner"));
        }
        return null;
    }

    /** The catalog's apps whose field ("lists" holds several) has the value, each with the keys. */
    private static JsonArray apps(String field, String value, String... keys) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject(), item = new JsonObject();
            if (field.equals("lists") ? !app.getAsJsonArray("lists").contains(new JsonPrimitive(value))
                    : !app.get(field).getAsString().equals(value))
                continue;
            for (String key : keys)
                item.addProperty(key, field(app, key));
            data.add(item);
        }
        return data;
    }

    private static String field(JsonObject app, String key) {
        String pkg = app.get("package").getAsString();
        switch (key) {
            case "application_name": return app.get("name").getAsString();
            case "application_link": return app.get("link").getAsString();
            case "package_name": return pkg;
            case "icon_link": return imageLink("icon", pkg);
            default: return imageLink("banner", pkg);
        }
    }

    private static JsonObject ok(JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return reply;
    }

    private static String text(String key) {
        return catalog.get(key).getAsString();
    }

    private static JsonObject find(String array, String key, String value) {
        for (JsonElement element : catalog.getAsJsonArray(array))
            if (element.getAsJsonObject().get(key).getAsString().equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private static String imageLink(String kind, String key) {
        return base + "/images/" + kind + "/" + key + ".png";
    }

    /** "kind/key.png": a PNG of the kind's size in the colour of the app or category named key. */
    private static byte[] png(String name) throws IOException {
        String[] parts = name.split("/");
        JsonArray size = catalog.getAsJsonObject("image_sizes").getAsJsonArray(parts[0]);
        if (parts.length != 2 || size == null || !parts[1].endsWith(".png"))
            return null;
        String key = parts[1].substring(0, parts[1].length() - 4);
        JsonObject owner = find(parts[0].equals("category") ? "categories" : "apps", parts[0].equals("category") ? "name" : "package", key);
        if (owner == null)
            return null;
        int rgb = Integer.parseInt(owner.get("color").getAsString().substring(1), 16);
        int width = size.get(0).getAsInt(), height = size.get(1).getAsInt();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++)
                    deflater.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(width);
        headerData.writeInt(height);
        headerData.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
