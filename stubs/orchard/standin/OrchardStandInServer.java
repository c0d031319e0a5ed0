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

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import java.util.Base64;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import javax.imageio.ImageIO;

/**
 * Data file: {"users": [{"UserName", "Password", "RegisteredServices"}], "items": [...]}. An
 * item is {"Id": 1, "ContentType": "POI", parts...}; a part or
 * field is a JSON object, a list of content items is an array of their ids, and an array of
 * objects is a list of inline records ("$type" names their class). Keys starting with "$" are the
 * server's own and never sent: "$list" (content types a page lists), "$owned" (a page that lists
 * only the logged user's items), "$owner" (user name of the item's creator), "$policies"
 * (PolicyText ids to accept first), "$lang" (culture). Items are rendered into Orchard's nested
 * {"n": name, "v": value, "m": [children], "l": [lists]} form.
 * Endpoints are registered in {@link #endpoints()}, one method each.
 */
public class OrchardStandInServer {

    public static final String DEFAULT_DATA = "stubs/orchard-data.json";

    public static final int DEFAULT_PORT = 8089;

    public static final String MEDIA_FOLDER = "stubs/media";

    /** Cookie holding the accepted policy ids, joined by "_". */
    public static final String POLICIES_COOKIE = "PoliciesAnswers";

    private static OrchardStandInServer sRunning;

    private final HttpServer mServer;

    private final JsonObject mData;

    /**
     * Content lives only in this map, which is filled from the data file at start. Added items are
     * never written back, so they vanish when the JVM ends, unlike Orchard, which keeps content in
     * its database.
     */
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

    private void endpoints() {
        handle("/api/json/GetByAlias", this::getByAlias);
        handle("/maps/api/directions/json", this::directions);
        handle("/Media/", this::mediaFile);
        handle("/api/signal", this::signal);
        handle("/api/content", this::createContent);
        handle("/api/upload", this::upload);
        handle("/api/login", this::login);
        handle("/api/privacy", this::acceptPrivacy);
        handle("/api/push-token", this::pushToken);
        handle("/api/push-categories", this::pushCategories);
        handle("/1.1/search/tweets.json", this::searchTweets);
        handle("/maps/api/geocode/json", this::geocode);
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
     * Required policies not yet accepted are answered instead, unless showPrivacy is given.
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
        String user = user(call);
        for (JsonObject item : items) {
            boolean typeOk = filter == null || Arrays.asList(filter.split(",")).contains(type(item));
            boolean langOk = !item.has("$lang") || item.get("$lang").getAsString().equals(call.query("lang"));
            boolean ownerOk = !page.has("$owned") || user != null && new JsonPrimitive(user).equals(item.get("$owner"));
            if (typeOk && langOk && ownerOk) {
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
                        : !type(item).equals("Taxonomy") && tagged(item, id)) {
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
                JsonObject policy = item(id.getAsLong());
                if (!accepted.contains(id.getAsString()) && policy.getAsJsonObject("PolicyTextInfoPart").get("UserHaveToAccept").getAsBoolean()) {
                    pending.add(policy);
                }
            }
        }
        return pending;
    }

    // endregion

    // region media

    /**
     * The bytes and type of an uploaded media of that name, or files under stubs/media; any other
     * .jpg or .png name answers a small generated PNG.
     */
    private void mediaFile(Call call) throws IOException {
        String name = call.exchange.getRequestURI().getPath().substring("/Media/".length());
        File file = new File(MEDIA_FOLDER, name);
        JsonObject stored = null;
        for (JsonObject item : items()) {
            if (media(item.get("Id").getAsLong()) != null && name.equals(item.get("FileName").getAsString())) {
                stored = item;
            }
        }
        byte[] bytes;
        if (stored != null) {
            bytes = media(stored.get("Id").getAsLong());
            call.exchange.getResponseHeaders().set("Content-Type", stored.get("MimeType").getAsString());
        } else if (file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        } else if (name.endsWith(".jpg") || name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(name.hashCode() & 0xffffff));
            graphics.fillRect(0, 0, 64, 48);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
        } else {
            call.reply(404, error("No media " + name));
            return;
        }
        call.exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = call.exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // endregion

    // region directions

    /**
     * Google's directions answer for origin=lat,lng and destination=lat,lng: one route, the
     * straight line between the two points, as an encoded overview polyline.
     */
    private void directions(Call call) throws IOException {
        // Answers one route that is the straight line from origin to destination, with only status
        // and overview_polyline. Google's Directions API follows roads and also returns legs,
        // bounds and more.
        StringBuilder points = new StringBuilder();
        long[] previous = new long[2];
        for (String point : new String[]{call.query("origin"), call.query("destination")}) {
            String[] latLng = point.split(",");
            for (int i = 0; i < 2; i++) {
                long value = Math.round(Double.parseDouble(latLng[i]) * 1e5);
                long delta = value - previous[i];
                previous[i] = value;
                for (long chunks = delta < 0 ? ~(delta << 1) : delta << 1; ; chunks >>= 5) {
                    boolean more = chunks >= 0x20;
                    points.append((char) (((chunks & 0x1f) | (more ? 0x20 : 0)) + 63));
                    if (!more) {
                        break;
                    }
                }
            }
        }
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", points.toString());
        JsonObject route = new JsonObject();
        route.add("overview_polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        reply.add("routes", routes);
        call.reply(200, reply);
    }

    // endregion

    // region service calls: signals, APIs, upload, login, privacy acceptance

    /** Same value as the app's header_key string: the HMAC key of the X-XSRF-TOKEN header. */
    public static final String XSRF_KEY = "automotoepoca-xsrf";

    public static final String AUTH_COOKIE = ".ASPXAUTH";

    private final JsonArray mSignals = new JsonArray();

    /**
     * Sessions live only here, so after a restart every earlier auth cookie is unknown and
     * authorized answers 401 with code 1000. An Orchard .ASPXAUTH forms-authentication cookie is
     * instead checked by decrypting the ticket it carries.
     */
    private final Map<String, String> mSessions = new HashMap<>();

    private final Map<Long, byte[]> mMedia = new HashMap<>();

    /** User name of the call's auth cookie, null when not logged in. */
    private synchronized String user(Call call) {
        return mSessions.get(call.cookie(AUTH_COOKIE));
    }

    /** Signals received, oldest first, as the app sent them: {"Name": ..., "Params": {...}}. */
    public synchronized JsonArray signals() {
        return mSignals;
    }

    /** Bytes of an uploaded media item. */
    public synchronized byte[] media(long id) {
        return mMedia.get(id);
    }

    private static JsonObject success(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        reply.addProperty("Message", "");
        if (key != null) {
            reply.add(key, value);
        }
        return reply;
    }

    /**
     * False, after replying 401 with reaction code 1000 (log in again), when the call carries an
     * auth cookie that is unknown or lacks its X-XSRF-TOKEN header.
     */
    private boolean authorized(Call call) throws Exception {
        String token = call.cookie(AUTH_COOKIE);
        if (token == null) {
            return true;
        }
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(XSRF_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(token.getBytes(StandardCharsets.UTF_8)));
        synchronized (this) {
            if (mSessions.containsKey(token) && expected.equals(call.exchange.getRequestHeaders().getFirst("X-XSRF-TOKEN"))) {
                return true;
            }
        }
        JsonObject reply = error("Login required");
        reply.addProperty("ReactionCode", 1000);
        call.reply(401, reply);
        return false;
    }

    private void signal(Call call) throws Exception {
        if (authorized(call)) {
            JsonObject signal = call.body().getAsJsonObject();
            synchronized (this) {
                mSignals.add(signal);
            }
            call.reply(200, success("Name", signal.get("Name")));
        }
    }

    /**
     * Creates an item from the app's fields: "ContentType", "Language", "PublishExtensionStatus"
     * (one-element array), "Part.Field" values, and fields of the type's own part: an array of
     * media or term ids, or a value. It is listed under its type's page, owned by the logged user;
     * the reply holds its Id.
     */
    private void createContent(Call call) throws Exception {
        if (!authorized(call)) {
            return;
        }
        JsonObject fields = call.body().getAsJsonObject();
        String type = fields.get("ContentType").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("ContentType", type);
        item.addProperty("$owner", user(call));
        JsonObject own = new JsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            String key = field.getKey();
            JsonElement value = field.getValue();
            if (key.equals("ContentType")) {
                continue;
            } else if (key.equals("Language")) {
                item.add("$lang", value);
            } else if (key.equals("PublishExtensionStatus")) {
                JsonObject status = new JsonObject();
                status.addProperty("$type", "EnumerationField");
                status.add("Value", value.getAsJsonArray().get(0));
                JsonObject part = new JsonObject();
                part.add("PublishExtensionStatus", status);
                item.add("PublishExtensionPart", part);
            } else if (key.contains(".")) {
                String[] path = key.split("\\.", 2);
                if (!item.has(path[0])) {
                    item.add(path[0], new JsonObject());
                }
                item.getAsJsonObject(path[0]).add(path[1], value);
            } else if (value.isJsonArray()) {
                JsonArray ids = value.getAsJsonArray();
                JsonObject first = ids.size() > 0 ? item(ids.get(0).getAsLong()) : null;
                JsonObject list = new JsonObject();
                list.add(first != null && type(first).equals("TermPart") ? "Terms" : "MediaParts", ids);
                own.add(key, list);
            } else {
                JsonObject text = new JsonObject();
                text.add("Value", value);
                own.add(key, text);
            }
        }
        item.add(type, own);
        addItem(item);
        if (item.has("PublishExtensionPart")) {
            item.getAsJsonObject("PublishExtensionPart").getAsJsonObject("PublishExtensionStatus").add("Id", item.get("Id"));
        }
        String alias = type.toLowerCase();
        for (JsonObject page : items()) {
            if (page.has("$list") && page.get("$list").getAsString().equals(type)) {
                alias = page.getAsJsonObject("AutoroutePart").get("DisplayAlias").getAsString();
            }
        }
        JsonObject autoroute = new JsonObject();
        autoroute.addProperty("DisplayAlias", alias + "/" + item.get("Id").getAsLong());
        item.add("AutoroutePart", autoroute);
        call.reply(200, success("Id", item.get("Id")));
    }

    /** Stores the multipart part "file" as a MediaPart item and its bytes; the reply holds its Id. */
    private void upload(Call call) throws Exception {
        if (!authorized(call)) {
            return;
        }
        String contentType = call.exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = call.exchange.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, read);
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged.
        String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0 || !part.substring(0, headersEnd).contains("name=\"file\"")) {
                continue;
            }
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            Matcher mimeType = Pattern.compile("Content-Type: *(\\S+)", Pattern.CASE_INSENSITIVE).matcher(part.substring(0, headersEnd));
            String name = fileName.find() ? fileName.group(1) : "upload";
            JsonObject media = new JsonObject();
            media.addProperty("ContentType", "MediaPart");
            media.addProperty("FileName", name);
            media.addProperty("Title", name);
            media.addProperty("MimeType", mimeType.find() ? mimeType.group(1) : "application/octet-stream");
            media.addProperty("FolderPath", "Media");
            media.addProperty("MediaUrl", "http://localhost:" + mServer.getAddress().getPort() + "/Media/" + name);
            addItem(media);
            synchronized (this) {
                mMedia.put(media.get("Id").getAsLong(), part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
            call.reply(200, success("Id", media.get("Id")));
            return;
        }
        call.reply(400, error("No file"));
    }

    /**
     * UserName and Password from the query or a JSON body, checked against the data file's
     * "users"; success sets the auth cookie and answers the user's RegisteredServices.
     */
    private void login(Call call) throws IOException {
        String userName = call.query("UserName");
        String password = call.query("Password");
        JsonElement body = call.body();
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("UserName")) {
            userName = body.getAsJsonObject().get("UserName").getAsString();
            password = body.getAsJsonObject().get("Password").getAsString();
        }
        for (JsonElement element : mData.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("UserName").getAsString().equals(userName) && user.get("Password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    mSessions.put(token, userName);
                }
                call.setCookie(AUTH_COOKIE, token);
                JsonObject data = new JsonObject();
                data.add("RegisteredServices", user.has("RegisteredServices") ? user.get("RegisteredServices") : new JsonArray());
                call.reply(200, success("Data", data));
                return;
            }
        }
        call.reply(200, error("Wrong user name or password"));
    }

    /** Adds the accepted PolicyTextIds of the body to the PoliciesAnswers cookie. */
    private void acceptPrivacy(Call call) throws Exception {
        if (!authorized(call)) {
            return;
        }
        Set<String> accepted = new TreeSet<>();
        String cookie = call.cookie(POLICIES_COOKIE);
        if (cookie != null) {
            accepted.addAll(Arrays.asList(cookie.split("_")));
        }
        JsonArray policies = call.body().getAsJsonObject().getAsJsonObject("PoliciesForUser").getAsJsonArray("Policies");
        for (JsonElement policy : policies) {
            if (policy.getAsJsonObject().get("Accepted").getAsBoolean()) {
                accepted.add(policy.getAsJsonObject().get("PolicyTextId").getAsString());
            }
        }
        call.setCookie(POLICIES_COOKIE, String.join("_", accepted));
        call.reply(200, success(null, null));
    }

    // endregion

    // region Twitter search, geocode

    /**
     * Twitter's search/tweets.json over the data file's "tweets": q holds alternatives joined by
     * " OR ", each a list of words that must all be in the text (case ignored).
     */
    private void searchTweets(Call call) throws IOException {
        // Matches tweets from the data file by lowercase substring, with OR as the only operator,
        // and returns no search_metadata. For example, q "red car OR bike" matches "A red Car"
        // through its first alternative, and "car" also matches "scarf". Twitter's search supports
        // quotes, exclusions and more, and rejects a missing q, while here that matches nothing.
        JsonArray statuses = new JsonArray();
        String query = call.query("q") == null ? "" : call.query("q");
        for (JsonElement tweet : mData.getAsJsonArray("tweets")) {
            String text = tweet.getAsJsonObject().get("text").getAsString().toLowerCase();
            for (String alternative : query.split(" OR ")) {
                boolean all = !alternative.trim().isEmpty();
                for (String word : alternative.trim().toLowerCase().split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all) {
                    statuses.add(tweet);
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("statuses", statuses);
        call.reply(200, reply);
    }

    /**
     * Google's geocode/json over the stored MapParts whose LocationAddress holds the address, one
     * result per address.
     */
    private void geocode(Call call) throws IOException {
        // Only addresses of stored MapParts whose text contains the query are found, each once,
        // and the reply carries no status field. Google's Geocoding API resolves any address and
        // always sends a status such as OK or ZERO_RESULTS.
        String address = call.query("address").toLowerCase();
        JsonArray results = new JsonArray();
        Set<String> found = new HashSet<>();
        for (JsonObject item : items()) {
            JsonObject map = item.getAsJsonObject("MapPart");
            if (map != null && map.get("LocationAddress").getAsString().toLowerCase().contains(address)
                    && found.add(map.get("LocationAddress").getAsString())) {
                JsonObject location = new JsonObject();
                location.add("lat", map.get("Latitude"));
                location.add("lng", map.get("Longitude"));
                JsonObject result = new JsonObject();
                result.add("formatted_address", map.get("LocationAddress"));
                result.add("geometry", new JsonObject());
                result.getAsJsonObject("geometry").add("location", location);
                results.add(result);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        call.reply(200, reply);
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
                call.reply(200, success(null, null));
                return;
            }
        }
        call.reply(200, error("No user with this name or e-mail"));
    }

    // endregion

    // region push: device tokens and categories (data file: "pushTokens", "pushCategories")

    /** Registered devices by their "Token": the body the app sent. */
    public synchronized JsonObject pushTokens() {
        return mData.getAsJsonObject("pushTokens");
    }

    /** The categories, [{"testo": name, "valore": key, "flag": subscribed}]. */
    public synchronized JsonArray pushCategories() {
        return mData.getAsJsonArray("pushCategories");
    }

    /** PUT stores the device under its Token, DELETE removes it; an unknown token answers 404. */
    private void pushToken(Call call) throws IOException {
        JsonObject device = call.body().getAsJsonObject();
        String token = device.get("Token").getAsString();
        synchronized (this) {
            if (call.method().equals("PUT")) {
                pushTokens().add(token, device);
            } else if (pushTokens().remove(token) == null) {
                call.reply(404, error("Unknown token " + token));
                return;
            }
        }
        call.reply(200, pushDone());
    }

    /** GET answers the categories; POST takes them back and keeps each one's flag. */
    private void pushCategories(Call call) throws IOException {
        if (call.method().equals("GET")) {
            call.reply(200, pushCategories().deepCopy());
            return;
        }
        JsonArray sent = call.body().getAsJsonArray();
        synchronized (this) {
            for (JsonElement category : pushCategories()) {
                for (JsonElement flagged : sent) {
                    if (category.getAsJsonObject().get("valore").equals(flagged.getAsJsonObject().get("valore"))) {
                        category.getAsJsonObject().add("flag", flagged.getAsJsonObject().get("flag"));
                    }
                }
            }
        }
        call.reply(200, pushDone());
    }

    private static JsonObject pushDone() {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        return reply;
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
