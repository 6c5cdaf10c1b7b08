/*
 * Serves a folder tree on disk as a Dropbox account over loopback HTTP. It differs from the real
 * service where noted.
 */
package standin.dropbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.CRC32;

/**
 * Stands in for the Dropbox servers that the app's dropbox-core-sdk 3.1.5 client calls
 * (api.dropboxapi.com, content.dropboxapi.com) and for the share-link host
 * dl.dropboxusercontent.com. A loopback HTTP server answers files/list_folder,
 * files/list_folder/continue, files/download and users/get_current_account from the folders under
 * stubs/content/ (another directory may be given in system property content.dir), and answers
 * /s/&lt;id&gt;/&lt;name&gt; with the file images/&lt;name&gt; there. A URLStreamHandlerFactory sends the
 * https URLs of those hosts to http://127.0.0.1:&lt;content.port&gt;.
 */
public class ContentServer {
    private static final String SERVER = "content.server";
    private static final int PAGE = 10;

    /**
     * Starts the server (once) on the port in system property content.port, or on a free port that
     * is then stored there, and points the Dropbox hosts at it.
     */
    public static void start() {
        if (System.getProperties().get(SERVER) != null) {
            return;
        }
        try {
            int port = Integer.parseInt(System.getProperty("content.port", "0"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
            System.setProperty("content.port", String.valueOf(server.getAddress().getPort()));
            // Kept in the JVM-wide properties: every Robolectric sandbox loads its own copy of this class.
            System.getProperties().put(SERVER, server);
            if (System.getProperty("content.handler") == null) {
                final URL https = new URL("https://127.0.0.1/");
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return openConnection(u, Proxy.NO_PROXY);
                    }

                    @Override
                    protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
                        String host = u.getHost();
                        URL to = host.endsWith(".dropboxapi.com") || host.equals("dl.dropboxusercontent.com")
                                ? new URL("http", "127.0.0.1", Integer.getInteger("content.port"), u.getFile())
                                : new URL(https, u.toExternalForm());
                        return to.openConnection(proxy);
                    }
                } : null);
                System.setProperty("content.handler", "installed");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops the server; later calls to the Dropbox hosts fail to connect, as when offline.
     */
    public static void stop() {
        Object server = System.getProperties().remove(SERVER);
        if (server != null) {
            ((HttpServer) server).stop(0);
        }
    }

    private static File root() {
        return new File(System.getProperty("content.dir", "stubs/content"));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        File image = new File(root(), "images/" + uri.substring(uri.lastIndexOf('/') + 1));
        try {
            if (uri.equals("/2/files/list_folder")) {
                // Only the path field of the request is read. The real list_folder also honours
                // recursive and limit; here both are ignored, so subfolders are never listed, and
                // every page holds ten entries whatever limit was asked for.
                list(exchange, new JSONObject(body).getString("path"), 0);
            } else if (uri.equals("/2/files/list_folder/continue")) {
                String cursor = new JSONObject(body).getString("cursor");
                int cut = cursor.lastIndexOf('|');
                list(exchange, cursor.substring(0, cut), Integer.parseInt(cursor.substring(cut + 1)));
            } else if (uri.equals("/2/users/get_current_account")) {
                // Any Authorization header, or none at all, gets a 200 and the same fixed profile,
                // whereas the real endpoint answers 401 for a missing or invalid token. Only
                // account_id varies, being taken from the header's hash.
                json(exchange, 200, account(exchange.getRequestHeaders().getFirst("Authorization")));
            } else if (uri.equals("/2/files/download")) {
                JSONObject arg = new JSONObject(exchange.getRequestHeaders().getFirst("Dropbox-API-Arg"));
                File file = find(arg.getString("path"));
                if (file == null || file.isDirectory() || (arg.has("rev") && !arg.getString("rev").equals(rev(file)))) {
                    json(exchange, 409, notFound());
                    return;
                }
                exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(file).toString());
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else if (uri.startsWith("/s/") && image.isFile()) {
                // The id segment of the share link is ignored and the reply is always typed
                // image/png, whereas the real host serves whatever file the link points to with
                // that file's own type.
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", ("Not found: " + uri).getBytes("UTF-8"));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /**
     * One page of a folder's entries, sorted by name, from index from; the cursor names the next page.
     */
    private static void list(HttpExchange exchange, String path, int from) throws IOException, JSONException {
        File folder = find(path);
        if (folder == null || !folder.isDirectory()) {
            json(exchange, 409, notFound());
            return;
        }
        File[] files = folder.listFiles();
        Arrays.sort(files);
        JSONArray entries = new JSONArray();
        for (int i = from; i < Math.min(files.length, from + PAGE); i++) {
            entries.put(metadata(files[i]));
        }
        json(exchange, 200, new JSONObject().put("entries", entries)
                .put("cursor", path + "|" + (from + PAGE)).put("has_more", from + PAGE < files.length));
    }

    /**
     * The file or folder at a Dropbox path, matching each name regardless of case, or null.
     */
    private static File find(String path) {
        File file = root();
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            File match = null;
            for (File child : file.isDirectory() ? file.listFiles() : new File[0]) {
                if (child.getName().equalsIgnoreCase(name)) {
                    match = child;
                }
            }
            if (match == null) {
                return null;
            }
            file = match;
        }
        return file;
    }

    private static JSONObject metadata(File file) throws IOException, JSONException {
        String display = "/" + root().toURI().relativize(file.toURI()).getPath().replaceAll("/$", "");
        JSONObject entry = new JSONObject().put(".tag", file.isDirectory() ? "folder" : "file")
                .put("name", file.getName()).put("id", "id:" + Integer.toHexString(display.toLowerCase().hashCode()));
        if (!file.isDirectory()) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = iso.format(new Date(file.lastModified()));
            entry.put("client_modified", modified).put("server_modified", modified)
                    .put("rev", rev(file)).put("size", file.length());
        }
        return entry.put("path_lower", display.toLowerCase()).put("path_display", display);
    }

    /**
     * A revision computed from the content: it changes whenever the file does.
     */
    private static String rev(File file) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file.toPath()));
        return String.format("%09x", crc.getValue());
    }

    /**
     * The account the access token signs in to; its id is derived from the token.
     */
    private static JSONObject account(String authorization) throws JSONException {
        String id = String.format("dbid:%035d", Math.abs((long) String.valueOf(authorization).hashCode()));
        JSONObject name = new JSONObject().put("given_name", "Content").put("surname", "Server")
                .put("familiar_name", "Content").put("display_name", "Content Server").put("abbreviated_name", "CS");
        return new JSONObject().put("account_id", id).put("name", name).put("email", "content@127.0.0.1")
                .put("email_verified", true).put("disabled", false).put("locale", "en")
                .put("referral_link", "http://127.0.0.1/referrals").put("is_paired", false)
                .put("account_type", new JSONObject().put(".tag", "basic"))
                .put("root_info", new JSONObject().put(".tag", "user").put("root_namespace_id", "1").put("home_namespace_id", "1"));
    }

    private static JSONObject notFound() throws JSONException {
        return new JSONObject().put("error_summary", "path/not_found/")
                .put("error", new JSONObject().put(".tag", "path").put("path", new JSONObject().put(".tag", "not_found")));
    }

    private static void json(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
