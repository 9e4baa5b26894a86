/*
 * Stand-in for the app maker's config and more-apps servers, which can't be had: an HTTP server
 * on 127.0.0.1 that answers the app's two requests from the data files beside this one.
 *  - POST .../get.php with {"package_name": P}: {"data":[{"config":[{"key":..,"value":..}]}]},
 *    the entries that config.json holds for P ({"data":[]} for an unknown package).
 *  - POST .../more_apps.php with the form field ac_name=A: {"data":[apps]}, the apps that
 *    apps.json holds for A.
 *  - GET of a file's name (the apps' icons, banners, screenshots): that file from beside this one.
 * "{server}" in a value stands for this server's own address, so more_app_url points back here.
 */
package configserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One context takes every path: get.php and more_apps.php are told apart by the path's end, the
 * data files are read anew on each request, and any other path is served as a file by its last
 * segment alone, always labelled image/png.
 */
public final class ConfigServer {
    private final HttpServer server;
    private final File dataDir;
    private final String address;

    private ConfigServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
    }

    /** Starts the server on {@code port} (0: any free port), answering from {@code dataDir}. */
    public static ConfigServer start(int port, File dataDir) throws IOException {
        ConfigServer configServer = new ConfigServer(port, dataDir);
        configServer.server.start();
        return configServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        JsonArray data = new JsonArray();
        answer.add("data", data);
        int status = 200;
        if (path.endsWith("/get.php")) {
            String packageName = new JsonParser().parse(request).getAsJsonObject().get("package_name").getAsString();
            JsonElement config = read("config.json").get(packageName);
            if (config != null) {
                JsonObject entry = new JsonObject();
                entry.add("config", config);
                data.add(entry);
            }
        } else if (path.endsWith("/more_apps.php")) {
            JsonElement apps = read("apps.json").get(formField(request, "ac_name"));
            if (apps != null) {
                data.addAll(apps.getAsJsonArray());
            }
        } else {
            File file = new File(dataDir, new File(path).getName());
            if (file.isFile()) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            }
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, answer.toString().replace("{server}", address).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
