// Stand-in for the servers the app talks to (its backend, status/telemetry/crash hosts, weather and IP lookup, and
// an Xtream Codes panel): starts them once per JVM on this machine. The code's URLs stay as they are; the JVM's
// hosts file setting (-Djdk.net.hosts.file=stubs/standin/hosts) points their host names at 127.0.0.1 and the trust
// store set here trusts the stand-in's own certificate, made with the JDK's keytool.
package standin;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIns {
    /** Host names that the backend stand-in answers on port 443. */
    static final String[] HTTPS_HOSTS = {"api.example", "sync.example", "status.example", "service.example",
            "crash.example", "api.open-meteo.com", "geocoding-api.open-meteo.com", "ipapi.co", "www.gstatic.com"};
    /** The panel's address: http://panel.example:8080 */
    public static final String PANEL_URL = "http://panel.example:8080";
    public static final String PANEL_USER = "demo";
    public static final String PANEL_PASSWORD = "demo123";

    private static BackendStandIn backend;
    private static PanelStandIn panel;

    private StandIns() {}

    public static synchronized void start() {
        if (backend != null) return;
        try {
            File dir = new File(System.getProperty("beltaro.standin.dir", System.getProperty("java.io.tmpdir") + "/beltaro-standin"));
            char[] pass = "standin".toCharArray();
            File keys = makeKeys(dir, new String(pass));
            System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(pass));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keys)) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            backend = new BackendStandIn();
            https.createContext("/", backend);
            https.start();

            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 8080), 0);
            panel = new PanelStandIn(PANEL_USER, PANEL_PASSWORD);
            http.createContext("/", panel);
            http.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-ins could not start", e);
        }
    }

    public static BackendStandIn backend() { start(); return backend; }

    public static PanelStandIn panel() { start(); return panel; }

    /** A key pair and certificate for every stand-in host name, and a trust store holding the certificate. */
    private static File makeKeys(File dir, String pass) throws Exception {
        File keys = new File(dir, "keys.p12");
        File trust = new File(dir, "trust.p12");
        File cert = new File(dir, "standin.cer");
        if (keys.exists() && trust.exists()) return keys;
        dir.mkdirs();
        keys.delete(); trust.delete(); cert.delete();
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : HTTPS_HOSTS) san.append(",dns:").append(h);
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=standin", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", pass, "-keypass", pass);
        run(keytool, "-exportcert", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", pass,
                "-rfc", "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", pass);
        return keys;
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + ": " + new String(out));
    }
}
