// Stands in for the app's news server, which can't be reached: serves its API from news-data.json.
package com.solratec.newsy.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class NewsServer {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static boolean started;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String baseUrl;
    private final JsonArray categories;
    private final JsonArray posts;
    private final JsonArray users;
    private final JsonArray reports = new JsonArray();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int nextUserId = 1;
    private int nextCommentId = 1;

    public static void main(String[] args) {
        start();
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        String base = System.getProperty("newsy.server", "http://localhost:8089/");
        URI uri = URI.create(base);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        try {
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 0);
            } catch (BindException e) {
                started = true;
                System.out.println("News server: port " + port + " is already served");
                return;
            }
            NewsServer newsServer = new NewsServer(base, readData());
            server.createContext(uri.getPath(), newsServer::handle);
            server.start();
            started = true;
            System.out.println("News server listening on " + base);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject readData() throws IOException {
        InputStream in = NewsServer.class.getResourceAsStream("/news-data.json");
        if (in == null) {
            in = new FileInputStream("stubs/news-data.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private NewsServer(String baseUrl, JsonObject data) {
        this.baseUrl = baseUrl;
        categories = data.getAsJsonArray("categories");
        posts = data.getAsJsonArray("posts");
        users = data.getAsJsonArray("users");
        for (JsonElement user : users) {
            nextUserId = Math.max(nextUserId, user.getAsJsonObject().get("user_id").getAsInt() + 1);
        }
        for (JsonElement post : posts) {
            for (JsonElement comment : post.getAsJsonObject().getAsJsonArray("commentList")) {
                nextCommentId = Math.max(nextCommentId, comment.getAsJsonObject().get("comment_ID").getAsInt() + 1);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(URI.create(baseUrl).getPath().length());
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("pictures/") && pictures.containsKey(path.substring(9))) {
                byte[] picture = pictures.get(path.substring(9));
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(picture));
                send(exchange, 200, type == null ? "application/octet-stream" : type, picture);
                return;
            }
            JsonObject body = new JsonObject();
            if (method.equals("POST")) {
                JsonElement parsed = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            JsonObject answer;
            switch (method + " " + path) {
                case "GET api/home": answer = home(); break;
                case "GET api/categories": answer = reply("200", "Categories"); answer.add("allCategories", categoryList()); break;
                case "POST api/category_news": answer = categoryNews(body); break;
                case "POST api/related_posts": answer = relatedPosts(body); break;
                case "POST api/search": answer = search(body); break;
                case "POST api/add_comment": answer = addComment(body); break;
                case "POST api/favourites": answer = favourites(body); break;
                case "POST api/add_favourite": answer = addFavourite(body); break;
                case "POST api/delete_favourite": answer = deleteFavourite(body); break;
                case "POST api/report_article": answer = reportArticle(body); break;
                case "POST api/register": answer = register(body); break;
                case "POST api/login": answer = login(body); break;
                case "POST api/update_profile": answer = updateProfile(body); break;
                case "POST api/forgot_password": answer = forgotPassword(body); break;
                default:
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply("500", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        exchange.getResponseBody().write(data);
    }

    private static JsonObject reply(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    private JsonObject home() {
        JsonObject answer = reply("200", "Home");
        answer.add("stickyPost", postList(p -> p.has("sticky") && p.get("sticky").getAsBoolean()));
        answer.add("allCategories", categoryList());
        answer.add("recentPost", postList(p -> !p.has("live_url")));
        answer.add("exclusiveVideo", postList(p -> p.has("isYoutube")));
        answer.add("liveTv", postList(p -> p.has("live_url") && !p.has("isYoutube")));
        return answer;
    }

    private JsonArray categoryList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            String id = text(category, "term_id");
            category.addProperty("count", postList(p -> inCategory(p, id)).size());
            list.add(category);
        }
        return list;
    }

    private static boolean inCategory(JsonObject post, String categoryId) {
        for (JsonElement id : post.getAsJsonArray("category_ids")) {
            if (id.getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }

    /* The matching posts, newest first, as the app reads them */
    private JsonArray postList(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts) {
            if (filter.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
        JsonArray list = new JsonArray();
        for (JsonObject post : found) {
            list.add(postView(post));
        }
        return list;
    }

    private JsonObject postView(JsonObject post) {
        JsonObject view = post.deepCopy();
        view.remove("category_ids");
        view.remove("sticky");
        JsonArray names = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("category_ids")) {
            names.add(findCategory(id.getAsString()).get("name"));
        }
        view.add("categories", names);
        JsonObject count = new JsonObject();
        count.addProperty("total_comments", String.valueOf(post.getAsJsonArray("commentList").size()));
        view.add("commentCount", count);
        return view;
    }

    private JsonObject findCategory(String id) {
        for (JsonElement category : categories) {
            if (text(category.getAsJsonObject(), "term_id").equals(id)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findPost(String id) {
        for (JsonElement post : posts) {
            if (text(post.getAsJsonObject(), "id").equals(id)) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement user : users) {
            String field = text(user.getAsJsonObject(), key);
            if (field != null && field.equalsIgnoreCase(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject categoryNews(JsonObject body) {
        String id = text(body, "category_id");
        if (id == null || findCategory(id) == null) {
            return reply("404", "No such category");
        }
        JsonObject answer = reply("200", "News of " + text(findCategory(id), "name"));
        answer.add("post", postList(p -> inCategory(p, id)));
        return answer;
    }

    private JsonObject relatedPosts(JsonObject body) {
        JsonObject post = findPost(text(body, "post_id"));
        if (post == null) {
            return reply("404", "No such post");
        }
        JsonObject answer = reply("200", "Related posts");
        answer.add("post", postList(p -> {
            if (p == post) {
                return false;
            }
            for (JsonElement id : post.getAsJsonArray("category_ids")) {
                if (inCategory(p, id.getAsString())) {
                    return true;
                }
            }
            return false;
        }));
        return answer;
    }

    private JsonObject search(JsonObject body) {
        String keyword = text(body, "keyword");
        if (isBlank(keyword)) {
            return reply("400", "Type something to search for");
        }
        String wanted = keyword.trim().toLowerCase();
        JsonObject answer = reply("200", "Search results");
        answer.add("post", postList(p -> text(p, "title").toLowerCase().contains(wanted)
                || text(p, "description").replaceAll("<[^>]*>", " ").toLowerCase().contains(wanted)));
        return answer;
    }

    private JsonObject addComment(JsonObject body) {
        JsonObject post = findPost(text(body, "comment_post_ID"));
        if (post == null) {
            return reply("404", "No such post");
        }
        if (isBlank(text(body, "comment_content"))) {
            return reply("400", "The comment is empty");
        }
        JsonObject user = findUser("user_id", text(body, "user_id"));
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_ID", String.valueOf(nextCommentId++));
        comment.addProperty("comment_author", text(body, "comment_author"));
        comment.addProperty("comment_author_email", text(body, "comment_author_email"));
        comment.addProperty("comment_author_url", "");
        comment.addProperty("comment_content", text(body, "comment_content"));
        comment.addProperty("comment_date", now());
        comment.addProperty("comment_parent", "0");
        comment.addProperty("avatar", user == null ? "" : text(user, "picture"));
        post.getAsJsonArray("commentList").add(comment);
        JsonObject answer = reply("200", "Your comment has been added");
        JsonArray list = new JsonArray();
        list.add(postView(post));
        answer.add("post", list);
        return answer;
    }

    private JsonObject favourites(JsonObject body) {
        String userId = text(body, "user_id");
        if (findUser("user_id", userId) == null) {
            return reply("404", "No such user");
        }
        Set<String> ids = favourites.get(userId);
        if (ids == null || ids.isEmpty()) {
            return reply("404", "No favourites yet");
        }
        JsonObject answer = reply("200", "Favourites");
        answer.add("post", postList(p -> ids.contains(text(p, "id"))));
        return answer;
    }

    private JsonObject addFavourite(JsonObject body) {
        String userId = text(body, "user_id");
        String postId = text(body, "post_id");
        if (findUser("user_id", userId) == null) {
            return reply("404", "No such user");
        }
        if (findPost(postId) == null) {
            return reply("404", "No such post");
        }
        Set<String> ids = favourites.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (!ids.add(postId)) {
            return reply("200", "Already in your favourites");
        }
        return reply("200", "Added to your favourites");
    }

    private JsonObject deleteFavourite(JsonObject body) {
        Set<String> ids = favourites.get(text(body, "user_id"));
        if (ids == null || !ids.remove(text(body, "post_id"))) {
            return reply("404", "Not in your favourites");
        }
        return reply("200", "Removed from your favourites");
    }

    private JsonObject reportArticle(JsonObject body) {
        if (isBlank(text(body, "post_description"))) {
            return reply("400", "The report is empty");
        }
        JsonObject report = body.deepCopy();
        report.addProperty("received", now());
        reports.add(report);
        return reply("200", "Thank you, your report has been received");
    }

    private JsonObject register(JsonObject body) {
        String email = text(body, "email");
        if (isBlank(email) || isBlank(text(body, "password"))) {
            return reply("400", "Email and password are required");
        }
        if (findUser("email", email) != null) {
            return reply("400", "This email is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(nextUserId++));
        user.addProperty("email", email);
        user.addProperty("password", text(body, "password"));
        user.addProperty("first_name", text(body, "fName"));
        user.addProperty("last_name", text(body, "lName"));
        user.addProperty("phone", text(body, "phone"));
        user.addProperty("picture", storePicture(text(user, "user_id"), text(body, "avatar")));
        users.add(user);
        JsonObject answer = reply("200", "Your account has been created");
        answer.add("user", user);
        return answer;
    }

    /* Keeps a Base64 picture and gives the address it is served at, or "" when none was sent */
    private String storePicture(String userId, String avatar) {
        if (isBlank(avatar) || avatar.equals("null")) {
            return "";
        }
        String name = "user" + userId + "-" + (pictures.size() + 1) + ".png";
        pictures.put(name, Base64.getMimeDecoder().decode(avatar));
        return baseUrl + "pictures/" + name;
    }

    private JsonObject login(JsonObject body) {
        JsonObject user = findUser("email", text(body, "email"));
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            return reply("400", "Wrong email or password");
        }
        JsonObject answer = reply("200", "Welcome back");
        answer.add("user", user);
        return answer;
    }

    private JsonObject updateProfile(JsonObject body) {
        JsonObject user = findUser("user_id", text(body, "user_id"));
        if (user == null) {
            return reply("404", "No such user");
        }
        if (!isBlank(text(body, "fName"))) {
            user.addProperty("first_name", text(body, "fName"));
        }
        if (!isBlank(text(body, "lName"))) {
            user.addProperty("last_name", text(body, "lName"));
        }
        if (!isBlank(text(body, "password"))) {
            user.addProperty("password", text(body, "password"));
        }
        if (body.has("phone")) {
            user.addProperty("phone", text(body, "phone"));
        }
        if ("1".equals(text(body, "isPicture"))) {
            user.addProperty("picture", storePicture(text(user, "user_id"), text(body, "avatar")));
        }
        JsonObject answer = reply("200", "Your profile has been updated");
        answer.add("user", user);
        return answer;
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = text(body, "user_email");
        if (isBlank(email) || findUser("email", email) == null) {
            return reply("404", "No account uses this email");
        }
        return reply("200", "A password reset link has been sent to " + email);
    }
}
