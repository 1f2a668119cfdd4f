/*
 * Stand-in for the KYC backend that networkmanager/apis/AmaniAPIs talks to: a small HTTP server on
 * 127.0.0.1 (ephemeral port) serving user/login/, customer (create and update),
 * customer/detail/{id}, company/{id}/app_configs, the address lists (country, country/{id}/city,
 * .../city/{id}/province), company_forms/{form}/customer/{id}/file (with the document it names) and
 * the master-list download. It keeps what it is sent (users, companies' configs, customers, lists,
 * forms, issued tokens, every request) and answers from that: a customer update (a body with the
 * customer's id) merges its fields into that customer;
 * a login checks the stored user; a token ("header.payload.signature", payload naming company_id
 * and customer_id) is only accepted as issued and not expired; a customer gets one rule per step
 * config of its company (that config's id, NOT_UPLOADED). failNext makes the next API request
 * answer with that status. Document uploads (recognition/web/upload) are kept by form part (a
 * name's second part as NAME#2, and so on), a customer's chip data (customer/{id}/nfc) with the
 * customer. A document type's template XML
 * (xml/{type}/, the automatic capture's download) is served as put, else not found.
 */
package kycserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KycServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Each document upload's form parts, by name (NAME#N for its Nth part; an image part's text is its raw bytes). */
    public final List<Map<String, String>> uploads = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> configs = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> customers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> lists = new ConcurrentHashMap<>();
    private final Map<Integer, String> forms = new ConcurrentHashMap<>();
    private final Map<String, String> templates = new ConcurrentHashMap<>();
    private byte[] masterList = new byte[0];
    private volatile int failNext;
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    public String masterListUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/masterlist.zip";
    }

    public void stop() {
        server.stop(0);
    }

    public String templatesUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/xml/";
    }

    public void putTemplate(String type, String xml) {
        templates.put(type, xml);
    }

    public void addUser(String email, String password, int companyId) {
        JsonObject user = new JsonObject();
        user.addProperty("password", password);
        user.addProperty("company_id", companyId);
        users.put(email, user);
    }

    public void putConfig(int companyId, String configJson) {
        configs.put(companyId, JsonParser.parseString(configJson).getAsJsonObject());
    }

    /** Keeps a list (JSON array) to answer GET route with, e.g. "country" or "country/90/city". */
    public void putList(String route, String json) {
        lists.put(route, JsonParser.parseString(json).getAsJsonArray());
    }

    /** Keeps a company form's document, served for every customer of the token's company. */
    public void putForm(int formId, String document) {
        forms.put(formId, document);
    }

    /** The review of a customer's documents: every rule of the customer gets that status. */
    public void review(int customerId, String status) {
        customers.get(customerId).getAsJsonArray("rules").forEach(rule -> rule.getAsJsonObject().addProperty("status", status));
    }

    /** The review of one step: the customer's rule with that step config id gets that status. */
    public void review(int customerId, int ruleId, String status) {
        customers.get(customerId).getAsJsonArray("rules").forEach(rule -> {
            if (rule.getAsJsonObject().get("id").getAsInt() == ruleId) rule.getAsJsonObject().addProperty("status", status);
        });
    }

    public void setMasterList(byte[] bytes) {
        masterList = bytes;
    }

    public void failNext(int status) {
        failNext = status;
    }

    /** Makes a token for the company and customer, as a login does. */
    public String issueToken(int companyId, int customerId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("company_id", companyId);
        payload.addProperty("customer_id", customerId);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, payload);
        return token;
    }

    public void expire(String token) {
        tokens.get(token).addProperty("expired", true);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
        if (path.equals("/masterlist.zip")) {
            exchange.sendResponseHeaders(200, masterList.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(masterList);
            }
            return;
        }
        Matcher template = Pattern.compile("/xml/([^/]+)/").matcher(path);
        if (template.matches()) {
            String xml = templates.get(template.group(1));
            reply(exchange, xml == null ? 404 : 200, xml == null ? "{\"detail\":\"Not found.\"}" : xml);
            return;
        }
        Matcher matcher = Pattern.compile("/documents/(\\d+)-(\\d+)\\.(html|pdf)").matcher(path);
        if (matcher.matches() && forms.containsKey(Integer.parseInt(matcher.group(1)))) {
            byte[] document = forms.get(Integer.parseInt(matcher.group(1))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", matcher.group(3).equals("pdf") ? "application/pdf" : "text/html");
            exchange.sendResponseHeaders(200, document.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(document);
            }
            return;
        }
        if (failNext != 0) {
            int status = failNext;
            failNext = 0;
            reply(exchange, status, "{\"detail\":\"Server error.\"}");
            return;
        }
        String route = path.replaceFirst("^/api/v1/", "");
        if (route.equals("user/login/")) {
            JsonObject login = JsonParser.parseString(body).getAsJsonObject();
            JsonObject user = users.get(login.get("email").getAsString());
            if (user == null || !user.get("password").getAsString().equals(login.get("password").getAsString())) {
                reply(exchange, 400, "{\"non_field_errors\":[\"Unable to log in with provided credentials.\"]}");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("token", issueToken(user.get("company_id").getAsInt(), 0));
            answer.addProperty("company_id", user.get("company_id").getAsInt());
            answer.addProperty("email", login.get("email").getAsString());
            reply(exchange, 200, answer.toString());
            return;
        }
        JsonObject token = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^token ", ""));
        if (token == null || token.has("expired")) {
            reply(exchange, 401, "{\"detail\":\"Invalid token.\"}");
            return;
        }
        int companyId = token.get("company_id").getAsInt();
        JsonObject update = route.equals("customer") && body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
        if (update != null && update.has("id") && exchange.getRequestMethod().equals("POST")) {
            JsonObject customer = customers.get(update.get("id").getAsInt());
            if (customer == null || customer.get("company_id").getAsInt() != companyId) {
                reply(exchange, 404, "{\"detail\":\"Not found.\"}");
            } else {
                update.entrySet().stream().filter(e -> !e.getKey().equals("id")).forEach(e -> customer.add(e.getKey(), e.getValue()));
                reply(exchange, 200, customer.toString());
            }
        } else if (route.equals("customer") && exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 200, createCustomer(companyId, token.get("customer_id").getAsInt(), JsonParser.parseString(body).getAsJsonObject()).toString());
        } else if ((matcher = Pattern.compile("customer/detail/(\\d+)").matcher(route)).matches()) {
            JsonObject customer = customers.get(Integer.parseInt(matcher.group(1)));
            if (customer == null || customer.get("company_id").getAsInt() != companyId) {
                reply(exchange, 404, "{\"detail\":\"Not found.\"}");
            } else {
                reply(exchange, 200, customer.toString());
            }
        } else if ((matcher = Pattern.compile("company/(\\d+)/app_configs").matcher(route)).matches()) {
            int id = Integer.parseInt(matcher.group(1));
            if (id != companyId || !configs.containsKey(id)) {
                reply(exchange, 404, "{\"detail\":\"Not found.\"}");
            } else {
                reply(exchange, 200, configs.get(id).toString());
            }
        } else if (lists.containsKey(route)) {
            reply(exchange, 200, lists.get(route).toString());
        } else if ((matcher = Pattern.compile("company_forms/(\\d+)/customer/(\\d+)/file").matcher(route)).matches()) {
            JsonObject customer = customers.get(Integer.parseInt(matcher.group(2)));
            if (!forms.containsKey(Integer.parseInt(matcher.group(1))) || customer == null
                    || customer.get("company_id").getAsInt() != companyId) {
                reply(exchange, 404, "{\"detail\":\"Not found.\"}");
                return;
            }
            String html = String.valueOf(exchange.getRequestURI().getQuery()).contains("html=true") ? "html" : "pdf";
            JsonObject form = new JsonObject();
            form.addProperty("document_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/documents/"
                    + matcher.group(1) + "-" + matcher.group(2) + "." + html);
            reply(exchange, 200, form.toString());
        } else if (route.equals("recognition/web/upload")) {
            Map<String, String> parts = new HashMap<>();
            String boundary = exchange.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                Matcher name = Pattern.compile("name=\"([^\"]*)\"[^\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n").matcher(part);
                if (!name.find()) continue;
                String key = name.group(1);
                for (int n = 2; parts.containsKey(key); n++) key = name.group(1) + "#" + n;
                parts.put(key, part.substring(name.end()).replaceFirst("\\r\\n$", ""));
            }
            uploads.add(parts);
            reply(exchange, 200, "{\"status\":\"OK\"}");
        } else if ((matcher = Pattern.compile("customer/(\\d+)/nfc").matcher(route)).matches()
                && customers.containsKey(Integer.parseInt(matcher.group(1)))) {
            // the chip's data (MRZ and portrait), kept with the customer
            customers.get(Integer.parseInt(matcher.group(1))).add("nfc", JsonParser.parseString(body));
            reply(exchange, 200, "{\"status\":\"OK\"}");
        } else {
            reply(exchange, 404, "{\"detail\":\"Not found.\"}");
        }
    }

    /**
     * Finds the company's customer that the token names or that has the id card number, or makes
     * one (under the token's customer id, if any) with a rule per step.
     */
    private JsonObject createCustomer(int companyId, int tokenCustomer, JsonObject request) {
        String idCard = String.valueOf(request.get("id_card_number"));
        for (JsonObject customer : customers.values()) {
            if (customer.get("company_id").getAsInt() == companyId && (customer.get("id_card").getAsString().equals(idCard)
                    || customer.get("id").getAsInt() == tokenCustomer)) {
                request.entrySet().forEach(e -> customer.add(e.getKey(), e.getValue()));
                return customer;
            }
        }
        JsonObject customer = request.deepCopy();
        customer.addProperty("id", tokenCustomer != 0 ? tokenCustomer : customers.size() + 1);
        customer.addProperty("company_id", companyId);
        customer.addProperty("id_card", idCard);
        JsonArray rules = new JsonArray();
        JsonObject config = configs.get(companyId);
        JsonArray steps = config != null && config.has("step_configs") ? config.getAsJsonArray("step_configs") : new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject rule = new JsonObject();
            rule.add("title", steps.get(i).getAsJsonObject().get("title"));
            rule.add("id", steps.get(i).getAsJsonObject().get("id"));
            rule.addProperty("status", "NOT_UPLOADED");
            rule.addProperty("sort_order", i + 1);
            rule.addProperty("attempt", 0);
            rules.add(rule);
        }
        customer.add("rules", rules);
        customers.put(customer.get("id").getAsInt(), customer);
        return customer;
    }

    private void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
