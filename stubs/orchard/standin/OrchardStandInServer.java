// Stand-in for the Orchard CMS web service the app talks to: a small JDK HTTP server on localhost
// that keeps content items loaded from a JSON data file and answers the app's calls from them.
package orchard.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data file: {"items": [...]}. An item is {"Id": 1, "ContentType": "POI", parts...}; a part or
 * field is a JSON object, a list of content items is an array of their ids, and an array of
 * objects is a list of inline records ("$type" names their class). Keys starting with "$" are the
 * server's own and never sent: "$list" (content types a page lists), "$policies" (PolicyText ids
 * to accept first), "$lang" (culture). Items are rendered into Orchard's nested
 * {"n": name, "v": value, "m": [children], "l": [lists]} form.
 * Endpoints are registered in {@link #endpoints()}, one method each.
 */
public class OrchardStandInServer {

    public static final String DEFAULT_DATA = "stubs/orchard-data.json";

    public static final int DEFAULT_PORT = 8089;

    /** Cookie holding the accepted policy ids, joined by "_". */
    public static final String POLICIES_COOKIE = "PoliciesAnswers";

    private static OrchardStandInServer sRunning;

    private final HttpServer mServer;

    private final JsonObject mData;

    private final Map<Long, JsonObject> mItems = new LinkedHashMap<>();

    public interface Endpoint {
        void handle(Call call) throws Exception;
    }

    private OrchardStandInServer(int port, File data) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
            mData = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement item : mData.getAsJsonArray("items")) {
            mItems.put(item.getAsJsonObject().get("Id").getAsLong(), item.getAsJsonObject());
        }
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        endpoints();
        mServer.start();
    }

    /** A second start in the same JVM returns the running server. */
    public static synchronized OrchardStandInServer start(int port, File data) throws IOException {
        if (sRunning == null) {
            sRunning = new OrchardStandInServer(port, data);
        }
        return sRunning;
    }

    public void stop() {
        synchronized (OrchardStandInServer.class) {
            mServer.stop(0);
            sRunning = null;
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : DEFAULT_DATA);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, data);
        System.out.println("Orchard stand-in on http://localhost:" + port + "/ with " + data);
    }

    private void endpoints() {
        handle("/api/json/GetByAlias", this::getByAlias);
        handle("/api/lost-password", this::lostPassword);
    }

    private void handle(String path, Endpoint endpoint) {
        mServer.createContext(path, exchange -> {
            try {
                endpoint.handle(new Call(exchange));
            } catch (Exception e) {
                e.printStackTrace();
                new Call(exchange).reply(500, error(e.toString()));
            } finally {
                exchange.close();
            }
        });
    }

    // region store

    public JsonObject getData() {
        return mData;
    }

    public synchronized JsonObject item(long id) {
        return mItems.get(id);
    }

    public synchronized List<JsonObject> items() {
        return new ArrayList<>(mItems.values());
    }

    public synchronized JsonObject itemByAlias(String alias) {
        for (JsonObject item : mItems.values()) {
            JsonObject autoroute = item.getAsJsonObject("AutoroutePart");
            if (autoroute != null && alias.equals(autoroute.get("DisplayAlias").getAsString())) {
                return item;
            }
        }
        return null;
    }

    /** Stores the item with the next free Id when it has none; later reads include it. */
    public synchronized JsonObject addItem(JsonObject item) {
        if (!item.has("Id")) {
            long max = 0;
            for (long id : mItems.keySet()) {
                max = Math.max(max, id);
            }
            item.addProperty("Id", max + 1);
        }
        mItems.put(item.get("Id").getAsLong(), item);
        return item;
    }

    // endregion

    // region GetByAlias

    /**
     * A page with "$list" answers its items, a Taxonomy with resultTarget=SubTerms its terms, a
     * term its tagged items (or with SubTerms its child terms); any other item answers itself.
     * Lists take mfilter (content types, comma separated), lang and pageSize/page (from 1).
     * Policies not yet accepted are answered instead, unless showPrivacy is given.
     */
    private void getByAlias(Call call) throws IOException {
        JsonObject page = itemByAlias(call.query("displayAlias"));
        if (page == null) {
            call.reply(404, error("No content for " + call.query("displayAlias")));
            return;
        }
        List<JsonObject> policies = pendingPolicies(call, page);
        if (!policies.isEmpty() && call.query("showPrivacy") == null) {
            call.reply(200, renderList(page, policies));
            return;
        }
        List<JsonObject> items = listedItems(page, "SubTerms".equals(call.query("resultTarget")));
        if (items == null) {
            call.reply(200, renderItem("Model", page));
            return;
        }
        List<JsonObject> selected = new ArrayList<>();
        String filter = call.query("mfilter");
        for (JsonObject item : items) {
            boolean typeOk = filter == null || Arrays.asList(filter.split(",")).contains(type(item));
            boolean langOk = !item.has("$lang") || item.get("$lang").getAsString().equals(call.query("lang"));
            if (typeOk && langOk) {
                selected.add(item);
            }
        }
        if (call.query("pageSize") != null) {
            int size = Integer.parseInt(call.query("pageSize"));
            int from = (call.query("page") == null ? 0 : Integer.parseInt(call.query("page")) - 1) * size;
            selected = selected.subList(Math.min(from, selected.size()), Math.min(from + size, selected.size()));
        }
        call.reply(200, renderList(page, selected));
    }

    private List<JsonObject> listedItems(JsonObject page, boolean subTerms) {
        List<JsonObject> result = new ArrayList<>();
        if (page.has("$list")) {
            List<String> types = Arrays.asList(page.get("$list").getAsString().split(","));
            for (JsonObject item : items()) {
                if (types.contains(type(item))) {
                    result.add(item);
                }
            }
        } else if (type(page).equals("Taxonomy") && subTerms) {
            for (JsonElement id : page.getAsJsonObject("TaxonomyPart").getAsJsonArray("Terms")) {
                result.add(item(id.getAsLong()));
            }
        } else if (type(page).equals("TermPart")) {
            long id = page.get("Id").getAsLong();
            String childPath = page.getAsJsonObject("TermPart").get("FullPath").getAsString() + "/";
            for (JsonObject item : items()) {
                if (subTerms ? type(item).equals("TermPart") && item.getAsJsonObject("TermPart").get("FullPath").getAsString().startsWith(childPath)
                        : tagged(item, id)) {
                    result.add(item);
                }
            }
        } else {
            return null;
        }
        return result;
    }

    /** True when a "Terms" array anywhere in the item holds the term id. */
    private static boolean tagged(JsonElement element, long termId) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("Terms") && entry.getValue().getAsJsonArray().contains(new JsonPrimitive(termId))
                        || tagged(entry.getValue(), termId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<JsonObject> pendingPolicies(Call call, JsonObject item) {
        Set<String> accepted = new HashSet<>();
        String cookie = call.cookie(POLICIES_COOKIE);
        if (cookie != null) {
            accepted.addAll(Arrays.asList(cookie.split("_")));
        }
        List<JsonObject> pending = new ArrayList<>();
        if (item.has("$policies")) {
            for (JsonElement id : item.getAsJsonArray("$policies")) {
                if (!accepted.contains(id.getAsString())) {
                    pending.add(item(id.getAsLong()));
                }
            }
        }
        return pending;
    }

    // endregion

    // region rendering

    private static String type(JsonObject item) {
        return item.get("ContentType").getAsString();
    }

    private static JsonObject node(String name, JsonElement value) {
        JsonObject node = new JsonObject();
        node.addProperty("n", name);
        node.add("v", value);
        return node;
    }

    /** A page answer: the page's Id and ContentType, and the items in its list. */
    public JsonObject renderList(JsonObject page, List<JsonObject> items) {
        JsonObject node = node("Model", new JsonPrimitive("ContentItem"));
        JsonArray model = new JsonArray();
        model.add(node("Id", page.get("Id")));
        model.add(node("ContentType", page.get("ContentType")));
        node.add("m", model);
        JsonObject list = node("ContentItems", new JsonPrimitive("ContentItem[]"));
        JsonArray listModel = new JsonArray();
        for (JsonObject item : items) {
            listModel.add(renderItem("ContentItem", item));
        }
        list.add("m", listModel);
        JsonArray lists = new JsonArray();
        lists.add(list);
        node.add("l", lists);
        return node;
    }

    public JsonObject renderItem(String name, JsonObject item) {
        return render(name, item, new JsonPrimitive("ContentItem"), type(item));
    }

    private JsonObject render(String name, JsonObject object, JsonElement value, String contentType) {
        JsonObject node = node(name, value);
        JsonArray model = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getKey().startsWith("$")) {
                model.add(renderValue(entry.getKey(), entry.getValue(), contentType));
            }
        }
        node.add("m", model);
        return node;
    }

    /**
     * The type's own part is a "ContentPart", so its fields map without a prefix; arrays become
     * "ContentItem[]" nodes whose ids are rendered as full items.
     */
    private JsonObject renderValue(String name, JsonElement value, String contentType) {
        if (value.isJsonArray()) {
            JsonObject node = node(name, new JsonPrimitive("ContentItem[]"));
            JsonArray model = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                if (element.isJsonObject()) {
                    String type = element.getAsJsonObject().get("$type").getAsString();
                    model.add(render(type, element.getAsJsonObject(), new JsonPrimitive(type), contentType));
                } else {
                    model.add(renderItem("ContentItem", item(element.getAsLong())));
                }
            }
            node.add("m", model);
            return node;
        } else if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            String type = object.has("$type") ? object.get("$type").getAsString()
                    : name.equals(contentType) ? "ContentPart" : name;
            return render(name, object, new JsonPrimitive(type), object.has("ContentType") ? type(object) : contentType);
        }
        return node(name, value);
    }

    public static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", false);
        reply.addProperty("Message", message);
        return reply;
    }

    // endregion

    // region password recovery

    /** Password resets asked for, by user name, oldest first. */
    private final List<String> mPasswordResets = new ArrayList<>();

    public synchronized List<String> passwordResets() {
        return mPasswordResets;
    }

    /** The body's "Username" is a user's UserName or Email; no mail is sent, the reset is recorded. */
    private void lostPassword(Call call) throws IOException {
        String name = call.body().getAsJsonObject().get("Username").getAsString();
        for (JsonElement element : mData.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (name.equals(user.get("UserName").getAsString()) || user.has("Email") && name.equals(user.get("Email").getAsString())) {
                synchronized (this) {
                    mPasswordResets.add(user.get("UserName").getAsString());
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("Success", true);
                reply.addProperty("Message", "");
                call.reply(200, reply);
                return;
            }
        }
        call.reply(200, error("No user with this name or e-mail"));
    }

    // endregion

    /** One request: its query, cookies and body, and the reply. */
    public static class Call {

        public final HttpExchange exchange;

        private final Map<String, String> mQuery = new HashMap<>();

        Call(HttpExchange exchange) throws UnsupportedEncodingException {
            this.exchange = exchange;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        mQuery.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                    }
                }
            }
        }

        public String query(String key) {
            return mQuery.get(key);
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        public String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers != null) {
                for (String header : headers) {
                    for (String cookie : header.split(";")) {
                        String[] pair = cookie.trim().split("=", 2);
                        if (pair.length == 2 && pair[0].equals(name)) {
                            return pair[1];
                        }
                    }
                }
            }
            return null;
        }

        public JsonElement body() throws IOException {
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        }

        public void setCookie(String name, String value) {
            exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
        }

        public void reply(int status, JsonElement json) throws IOException {
            byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
