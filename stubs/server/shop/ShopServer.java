/*
 * Stand-in for the shop's REST server (…/api/v1/), which can't be had here. Plain JDK, state kept
 * in memory and seeded from stubs/server/shop-data.txt; it serves the images in stubs/server/images.
 * It does the work the app relies on: users with sign-up codes, addresses, orders whose total it
 * computes from the cart lines it is sent, and cancelling of pending orders.
 * Run: java stubs/server/shop/ShopServer.java [PORT]   (the app's -Dralteza.main_url points at it)
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private final Path folder;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private String deliveryCharge = "0";
    private final List<Map<String, Object>> areas = new ArrayList<>();
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();
    private final List<Map<String, String>> users = new ArrayList<>();
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        ShopServer server = start(Paths.get("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in at http://127.0.0.1:" + server.port() + "/api/v1/");
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one), seeded from folder/shop-data.txt. */
    public static ShopServer start(Path folder, int port) throws IOException {
        return new ShopServer(folder, port);
    }

    private ShopServer(Path folder, int port) throws IOException {
        this.folder = folder;
        load(folder.resolve("shop-data.txt"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void load(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "delivery_charge":
                    deliveryCharge = f[1];
                    break;
                case "area":
                    areas.add(map("id", f[1], "name", f[2]));
                    break;
                case "category":
                    categories.add(map("id", f[1], "name", f[2], "image", f[3]));
                    break;
                case "product":
                    products.add(map("id", f[1], "category_id", f[2], "name", f[3], "image", f[4],
                            "search_keyword", f[5], "price", f[6], "actual_price", f[7], "unit", f[8],
                            "stock", f[9], "description", f[10]));
                    break;
                case "banner":
                    banners.add(f[1]);
                    break;
                default:
                    throw new IOException("Unknown record: " + line);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        Path image = path.startsWith("/images/") && !path.contains("..") ? folder.resolve("images").resolve(path.substring(8)) : null;
        if (image != null && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
            type = "image/png";
        } else if (path.startsWith("/api/v1/")) {
            Map<String, String> params = params(exchange);
            Object answer = answer(path.substring(8), params, base + "/images/");
            if (answer == null) {
                code = 404;
                answer = refuse("Not found");
            }
            body = json(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            body = json(refuse("Not found")).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String endpoint, Map<String, String> p, String images) {
        switch (endpoint) {
            case "get-delivery-charge":
                return ok(map("delivery_charge", deliveryCharge));
            case "get-area":
                return ok(areas);
            case "category": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : categories) {
                    list.add(map("id", c.get("id"), "name", c.get("name"), "image_url", images + c.get("image")));
                }
                return ok(list);
            }
            case "product":
                return ok(productList(null, images));
            case "banner-images": {
                List<Object> slides = new ArrayList<>();
                for (String b : banners) {
                    slides.add(map("image", images + b));
                }
                return map("status", "1", "slider", slides);
            }
            case "register":
                return register(p);
            case "verify-user":
                return verify(p);
            case "login-verify":
                return login(p);
            case "add-address":
                return addAddress(p);
            case "get-addresses":
                return getAddresses(p);
            case "place-order":
                return placeOrder(p, images);
            case "get-orders":
                return getOrders(p);
            default:
                if (endpoint.startsWith("category/")) {
                    return ok(productList(endpoint.substring(9), images));
                }
                if (endpoint.startsWith("cancel-order/")) {
                    return cancel(endpoint.substring(13));
                }
                return null;
        }
    }

    private List<Object> productList(String categoryId, String images) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> pr : products) {
            if (categoryId == null || categoryId.equals(pr.get("category_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(pr);
                item.put("image_url", images + item.remove("image"));
                list.add(item);
            }
        }
        return list;
    }

    private Object register(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (phone.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
            return refuse("Phone and password are required");
        }
        if (!p.get("password").equals(p.get("password_confirmation"))) {
            return refuse("Password confirmation does not match");
        }
        if (find(users, "phone", phone) != null) {
            return refuse("The phone has already been taken.");
        }
        Map<String, String> user = new HashMap<>();
        user.put("user_id", String.valueOf(users.size() + 1));
        user.put("first_name", p.getOrDefault("first_name", ""));
        user.put("last_name", p.getOrDefault("last_name", ""));
        user.put("email", p.getOrDefault("email", ""));
        user.put("phone", phone);
        user.put("password", p.get("password"));
        user.put("otp", String.valueOf(1000 + random.nextInt(9000)));
        user.put("verified", "no");
        users.add(user);
        return ok(map("user_id", user.get("user_id"), "otp", user.get("otp")));
    }

    private Object verify(Map<String, String> p) {
        Map<String, String> user = find(users, "user_id", p.get("user_id"));
        if (user == null || !user.get("otp").equals(p.get("otp"))) {
            return refuse("Invalid OTP");
        }
        user.put("verified", "yes");
        return ok(userData(user));
    }

    private Object login(Map<String, String> p) {
        Map<String, String> user = find(users, "phone", p.getOrDefault("phone", ""));
        if (user == null || !user.get("password").equals(p.get("password"))) {
            return refuse("Invalid phone or password");
        }
        if (!user.get("verified").equals("yes")) {
            return refuse("Please verify your phone first");
        }
        return ok(userData(user));
    }

    private Object addAddress(Map<String, String> p) {
        if (find(users, "user_id", p.get("user_id")) == null) {
            return refuse("Please login first");
        }
        Map<String, Object> address = map("id", String.valueOf(addresses.size() + 1), "user_id", p.get("user_id"),
                "fname", p.getOrDefault("fname", ""), "lname", p.getOrDefault("lname", ""),
                "area", p.getOrDefault("area", ""), "address", p.getOrDefault("address", ""),
                "phone", p.getOrDefault("phone", ""), "zipcode", p.getOrDefault("zipcode", ""),
                "sociaty_name", p.getOrDefault("sociaty_name", ""), "email", p.getOrDefault("email", ""));
        addresses.add(address);
        Map<String, Object> answer = ok(map("id", address.get("id")));
        answer.put("message", "Address added");
        return answer;
    }

    private Object getAddresses(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : addresses) {
            if (a.get("user_id").equals(p.get("user_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(a);
                item.remove("user_id");
                list.add(item);
            }
        }
        return list.isEmpty() ? refuse("No address found") : ok(list);
    }

    private Object placeOrder(Map<String, String> p, String images) {
        List<Object> lines = new ArrayList<>();
        int total = 0;
        for (String entry : p.getOrDefault("cartitem", "").split("\\$")) {
            String[] f = entry.split(",");
            if (f.length != 5) {
                continue;
            }
            int qty = Integer.parseInt(f[3].trim());
            int price = Integer.parseInt(f[4].trim());
            Map<String, Object> product = find(products, "id", f[1]);
            lines.add(map("product_id", f[1], "name", f[2], "price", String.valueOf(price), "qty", String.valueOf(qty),
                    "total", String.valueOf(qty * price), "image_url", product == null ? "" : images + product.get("image")));
            total += qty * price;
        }
        if (lines.isEmpty()) {
            return refuse("Cart is empty");
        }
        Map<String, Object> saved = find(addresses, "id", p.getOrDefault("address_id", ""));
        String payment = p.getOrDefault("razorpayid", "");
        boolean paid = !payment.isEmpty() && !payment.equals("Not found");
        Map<String, Object> order = map("id", String.valueOf(orders.size() + 1), "user_id", p.getOrDefault("user_id", ""),
                "total_amount", String.valueOf(total),
                "delivery_charge", String.valueOf((int) Double.parseDouble(p.getOrDefault("delivery_charge", "0"))),
                "paymenttype", p.getOrDefault("paymenttype", ""), "paid_status", paid ? "1" : "0", "order_status", "0",
                "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "razorpay_payment_id", paid ? payment : null,
                "address_id", saved == null ? "" : saved.get("id"),
                "address", saved == null ? p.getOrDefault("address", "") : saved.get("address"),
                "items", lines);
        orders.add(order);
        Map<String, Object> answer = ok(map("id", order.get("id"), "created_at", order.get("created_at")));
        answer.put("message", "Order placed successfully");
        return answer;
    }

    private Object getOrders(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (o.get("user_id").equals(p.get("user_id"))) {
                list.add(0, o);
            }
        }
        return list.isEmpty() ? refuse("No orders found") : ok(list);
    }

    private Object cancel(String id) {
        Map<String, Object> order = find(orders, "id", id);
        if (order == null || !order.get("order_status").equals("0")) {
            return refuse("Only a pending order can be cancelled");
        }
        order.put("order_status", "4");
        return map("status", "1", "message", "Order cancelled");
    }

    private static Map<String, Object> userData(Map<String, String> user) {
        return map("user_id", user.get("user_id"), "first_name", user.get("first_name"), "last_name", user.get("last_name"));
    }

    /** The first record of list whose key holds value, or null. */
    private static <M extends Map<String, ?>> M find(List<M> list, String key, String value) {
        for (M item : list) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> ok(Object data) {
        return map("status", "1", "data", data);
    }

    private static Map<String, Object> refuse(String message) {
        return map("status", "0", "message", message);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
