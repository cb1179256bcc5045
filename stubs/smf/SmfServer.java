// Stand-in for the Smart Fleet Manager (the local server that shares power among chargers): an HTTPS
// server in its own process on 127.0.0.4:3000, started by start.sh. It keeps its configuration,
// chargers and VIP powers in memory while it runs; the admin password is read from a file at each
// login. JSON helpers come from PortalServer (compiled with it).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SmfServer {
    static final Set<String> TEXT = Set.of("chargePointName", "limitType");
    static final String NUMBER = "-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?|true|false|null";
    static final Map<String, String> sfm = new LinkedHashMap<>();
    static final Map<String, Map<Integer, Map<String, String>>> tables = Map.of("chargers", new TreeMap<>(), "vips", new TreeMap<>());
    static final Set<String> tokens = new HashSet<>();
    static Path password;
    static int lastId;

    /** Arguments: the PKCS12 key store holding the certificate, its password, the admin password file. */
    public static void main(String[] args) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(args[0]), args[1].toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        password = Paths.get(args[2]);
        sfm.putAll(Map.of("id", "1", "hiredPotency", "50.0", "limitType", "Static", "powerLimit", "100.0", "wayDistributePower", "0", "chargePointsSlaves", "0"));
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.4", 3000), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/", SmfServer::handle);
        server.start();
        System.out.println("smart fleet manager listening on https://127.0.0.4:3000/api/v1/");
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        try {
            String[] path = x.getRequestURI().getPath().substring("/api/v1/".length()).split("/");
            String method = x.getRequestMethod(), auth = x.getRequestHeaders().getFirst("Authorization");
            Map<String, String> body = PortalServer.parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<Integer, Map<String, String>> table = tables.get(path[0]);
            Integer id = path.length == 2 && path[1].matches("\\d{1,9}") ? Integer.valueOf(path[1]) : null;
            if (path[0].equals("login") && method.equals("POST")) {
                if (x.getRequestHeaders().getFirst("front-token") == null) reply(x, 403, "Unknown application");
                else if (!"admin".equals(body.get("username")) || !Files.readString(password).trim().equals(body.get("password"))) reply(x, 401, "Wrong user or password");
                else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                    PortalServer.reply(x, 200, "{\"token\":" + PortalServer.q(token) + "}");
                }
            } else if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                reply(x, 401, "Invalid token");
            } else if (path[0].equals("sfms") && path.length == 2 && path[1].equals("1") && method.matches("GET|PATCH")) {
                if (method.equals("PATCH")) set(sfm, body);
                PortalServer.reply(x, 200, json(sfm));
            } else if (table != null && path.length == 1 && method.equals("GET")) {
                PortalServer.reply(x, 200, "{\"data\":[" + table.values().stream().map(SmfServer::json).collect(Collectors.joining(",")) + "]}");
            } else if (table != null && path.length == 1 && method.equals("POST")) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(++lastId));
                row.put(table == tables.get("vips") ? "cp_id" : "smf_id", table == tables.get("vips") ? "0" : "1");
                set(row, body);
                table.put(lastId, row);
                PortalServer.reply(x, 200, json(row));
            } else if (table != null && id != null && table.containsKey(id) && method.matches("GET|PATCH|DELETE")) {
                Map<String, String> row = method.equals("DELETE") ? table.remove(id) : table.get(id);
                if (method.equals("PATCH")) set(row, body);
                PortalServer.reply(x, 200, method.equals("DELETE") ? "{}" : json(row));
            } else {
                reply(x, 404, "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(x, 500, String.valueOf(e));
        }
    }

    /** Copies the members sent; a VIP power is tied to the charger of the name it carries. */
    static void set(Map<String, String> row, Map<String, String> body) {
        body.forEach((k, v) -> { if (!k.equals("id")) row.put(k, v); });
        if (row.containsKey("power") && body.containsKey("chargePointName"))
            tables.get("chargers").values().stream().filter(c -> body.get("chargePointName").equals(c.get("chargePointName")))
                    .reduce((a, b) -> b).ifPresent(c -> row.put("cp_id", c.get("id")));
    }

    static String json(Map<String, String> row) {
        return row.entrySet().stream().map(e -> PortalServer.q(e.getKey()) + ":" + (TEXT.contains(e.getKey()) || !e.getValue().matches(NUMBER) ? PortalServer.q(e.getValue()) : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static void reply(HttpExchange x, int status, String message) throws IOException {
        PortalServer.reply(x, status, "{\"error\":" + PortalServer.q(message) + "}");
    }
}
