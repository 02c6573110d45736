// Stand-in for the hosted Gemini generateContent API, which can't be reached here; not the real
// service. Run: java stubs/GeminiStandIn.java [port, 8080] [allowed requests, unlimited], then start
// the app with -Dgemini.host=http://localhost:PORT. It answers the app's prompt with a praise made
// from its language, adjective and inclusion, 400 to a body without that prompt, and 429 past the
// allowed requests, as the hosted service does past its quota.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeminiStandIn {

    // The first "text" of the body is contents[0].parts[0].text in the app's request.
    private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PROMPT = Pattern.compile("Praise my girlfriend in (.+?)!.* Be (.+?) and include (.+?)!");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        long allowed = args.length > 1 ? Long.parseLong(args[1]) : Long.MAX_VALUE;
        AtomicLong used = new AtomicLong();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/v1beta/models/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().endsWith(":generateContent")) {
                send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"Not found\"}}");
            } else if (used.incrementAndGet() > allowed) {
                send(exchange, 429, "{\"error\":{\"code\":429,\"message\":\"Quota exceeded\"}}");
            } else {
                Matcher text = TEXT.matcher(body);
                Matcher prompt = PROMPT.matcher(text.find() ? text.group(1).replaceAll("\\\\(.)", "$1") : "");
                if (!prompt.find()) {
                    send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"No prompt in contents[0].parts[0].text\"}}");
                    return;
                }
                String praise = "(" + prompt.group(1) + ") You are as " + prompt.group(2) + " as my love for you, and sweeter than "
                        + prompt.group(3) + " could ever be!";
                send(exchange, 200, "{\"candidates\":[{\"content\":{\"parts\":[{\"text\":\""
                        + praise.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}],\"role\":\"model\"}}]}");
            }
        });
        server.start();
        System.out.println("Gemini stand-in on http://localhost:" + port);
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
