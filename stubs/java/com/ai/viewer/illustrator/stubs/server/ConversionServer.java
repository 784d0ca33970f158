// Stand-in for the EPS/PS conversion server (not to be had here): a small HTTP server on 127.0.0.1 that converts
// uploaded files with Ghostscript; started in-process by the tests and the start command only.
package com.ai.viewer.illustrator.stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the EPS/PS conversion server (the real one is not available): a minimal HTTP/1.1
 * server on 127.0.0.1, plain Java (ServerSocket, no com.sun.net.httpserver), that converts with
 * Ghostscript ({@code gs}, Debian package ghostscript). It runs inside the test or start process;
 * the app reaches it only through its settings:
 * <pre>
 *   ConversionServer server = ConversionServer.start();
 *   prefs.putString("viewerServerUrl", server.getBaseUrl());              // ViewerUrl's base
 *   prefs.putString("proxyUrlPrefix", ConversionServer.PROXY_URL_PREFIX); // "convert?url="
 *   prefs.putString("proxyUrlSuffix", ConversionServer.PROXY_URL_SUFFIX); // ""
 *   ...
 *   server.close();
 * </pre>
 * Requests:
 * <ul>
 * <li>{@code GET /convert?url=<URL-encoded download URL>}: reads the uploaded file (a file:// URL
 * of the Firebase Storage stand-in's store, or an absolute path), converts it to one PNG per page
 * and answers one line of JSON, no newline:
 * {@code {"img":"img?id=<id>","pages":<page count>,"maxPageWidth":<widest page, px at 72 dpi>}}.
 * A file Ghostscript cannot convert gives HTTP 500; a missing file 404.</li>
 * <li>{@code GET /img?id=<id>&page=<n>&w=<w>[&webp=true]}: page n (0-based) of that conversion as a
 * PNG about w pixels wide (webp is ignored: the PNG decodes everywhere). Unknown id or page: 404.</li>
 * </ul>
 */
public final class ConversionServer implements Closeable {

    public static final String PROXY_URL_PREFIX = "convert?url=";
    public static final String PROXY_URL_SUFFIX = "";

    /** Ghostscript command; override with the system property "ghostscript.command". */
    public static final String GS = System.getProperty("ghostscript.command", "gs");
    static final int BASE_DPI = 72;
    static final int MAX_WIDTH = 4096;

    private final ServerSocket serverSocket;
    private final File workDir;
    private final ExecutorService executor;
    private final Map<String, Document> documents = new ConcurrentHashMap<>();
    private volatile boolean closed;

    /** One converted file: its folder and the width in px (at 72 dpi) of each page. */
    static final class Document {
        final File dir;
        final int[] pageWidths;

        Document(File dir, int[] pageWidths) {
            this.dir = dir;
            this.pageWidths = pageWidths;
        }
    }

    private ConversionServer(ServerSocket serverSocket, File workDir) {
        this.serverSocket = serverSocket;
        this.workDir = workDir;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "conversion-server");
            t.setDaemon(true);
            return t;
        });
    }

    /** Starts on a free port, converting into a new temporary folder. */
    public static ConversionServer start() throws IOException {
        return start(0, Files.createTempDirectory("conversion-server").toFile());
    }

    /** Starts on port (0 = any free port), converting into workDir. */
    private static ConversionServer start(int port, File workDir) throws IOException {
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            throw new IOException("Cannot create " + workDir);
        }
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        ConversionServer server = new ConversionServer(socket, workDir);
        Thread acceptor = new Thread(server::acceptLoop, "conversion-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** "http://127.0.0.1:<port>/": the value for the "viewerServerUrl" setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public void close() throws IOException {
        closed = true;
        serverSocket.close();
        executor.shutdownNow();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = serverSocket.accept();
                try {
                    executor.execute(() -> handle(socket));
                } catch (RejectedExecutionException e) {
                    socket.close(); // accepted while closing: the client sees the connection end
                }
            } catch (IOException e) {
                if (!closed) {
                    System.err.println("ConversionServer: accept failed: " + e);
                }
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                // Headers are not needed; requests carry no body.
            }
            String[] parts = requestLine.split(" ");
            Response response;
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                response = Response.text(405, "Method Not Allowed", "Only GET is served");
            } else {
                try {
                    response = route(parts[1]);
                } catch (Exception e) {
                    response = Response.text(500, "Internal Server Error", String.valueOf(e));
                }
            }
            write(s.getOutputStream(), response, parts[0].equals("HEAD"));
        } catch (IOException e) {
            // The client went away; nothing to answer.
        }
    }

    Response route(String target) throws IOException, InterruptedException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = parseQuery(q < 0 ? "" : target.substring(q + 1));
        if (path.endsWith("/convert")) {
            return convert(params.get("url"));
        } else if (path.endsWith("/img")) {
            return image(params.get("id"), params.get("page"), params.get("w"));
        }
        return Response.text(404, "Not Found", "Unknown path " + path);
    }

    Response convert(String url) throws IOException, InterruptedException {
        File source = toFile(url);
        if (source == null || !source.isFile()) {
            return Response.text(404, "Not Found", "No file at " + url);
        }
        String id = idOf(Files.readAllBytes(source.toPath()));
        Document document = convertOnce(id, source);
        if (document == null) {
            return Response.text(500, "Internal Server Error", "Cannot convert " + source.getName());
        }
        int maxWidth = 0;
        for (int width : document.pageWidths) {
            maxWidth = Math.max(maxWidth, width);
        }
        String json = "{\"img\":\"img?id=" + id + "\",\"pages\":" + document.pageWidths.length
                + ",\"maxPageWidth\":" + maxWidth + "}";
        return new Response(200, "OK", "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private Document convertOnce(String id, File source) throws IOException, InterruptedException {
        synchronized (documents) {
            Document document = documents.get(id);
            if (document != null) {
                return document;
            }
            File dir = new File(workDir, id);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            if (!ghostscript(source, new File(dir, "base-%d.png"), String.valueOf(BASE_DPI), 0, dir)) {
                return null;
            }
            List<Integer> widths = new ArrayList<>();
            for (int page = 1; new File(dir, "base-" + page + ".png").isFile(); page++) {
                widths.add(pngWidth(new File(dir, "base-" + page + ".png")));
            }
            if (widths.isEmpty()) {
                return null;
            }
            int[] pageWidths = new int[widths.size()];
            for (int i = 0; i < pageWidths.length; i++) {
                pageWidths[i] = widths.get(i);
            }
            document = new Document(dir, pageWidths);
            documents.put(id, document);
            return document;
        }
    }

    Response image(String id, String pageParam, String widthParam) throws IOException, InterruptedException {
        Document document = id == null ? null : documents.get(id);
        int page = parseInt(pageParam, -1);
        if (document == null || page < 0 || page >= document.pageWidths.length) {
            return Response.text(404, "Not Found", "No page " + pageParam + " for id " + id);
        }
        int baseWidth = document.pageWidths[page];
        int width = Math.min(parseInt(widthParam, baseWidth), MAX_WIDTH);
        if (width <= 0) {
            width = baseWidth;
        }
        File base = new File(document.dir, "base-" + (page + 1) + ".png");
        File out = width == baseWidth ? base : new File(document.dir, "page-" + page + "-w" + width + ".png");
        synchronized (document) {
            if (!out.isFile()) {
                String dpi = String.format(Locale.ROOT, "%.4f", BASE_DPI * (double) width / baseWidth);
                File source = new File(document.dir, "source");
                if (!ghostscript(source, out, dpi, page + 1, document.dir) || !out.isFile()) {
                    return Response.text(500, "Internal Server Error", "Cannot render page " + page);
                }
            }
        }
        return new Response(200, "OK", "image/png", Files.readAllBytes(out.toPath()));
    }

    /**
     * Runs gs on source into output (a %d pattern for all pages, or one file for onlyPage, 1-based).
     * The source is first copied into the document folder, so pages are later rendered from it.
     */
    private boolean ghostscript(File source, File output, String dpi, int onlyPage, File dir)
            throws IOException, InterruptedException {
        File copy = new File(dir, "source");
        if (!copy.equals(source)) {
            Files.copy(source.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        List<String> command = new ArrayList<>(List.of(GS, "-q", "-dSAFER", "-dBATCH", "-dNOPAUSE", "-dEPSCrop",
                "-sDEVICE=png16m", "-dTextAlphaBits=4", "-dGraphicsAlphaBits=4", "-r" + dpi));
        if (onlyPage > 0) {
            command.add("-dFirstPage=" + onlyPage);
            command.add("-dLastPage=" + onlyPage);
        }
        command.add("-sOutputFile=" + output.getAbsolutePath());
        command.add(copy.getAbsolutePath());
        Process process = new ProcessBuilder(command)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(dir, "gs.log")))
                .start();
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            return false;
        }
        return process.exitValue() == 0;
    }

    /** A file:// URL (as the Storage stand-in's getDownloadUrl gives) or an absolute path. */
    static File toFile(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("file:")) {
            try {
                return new File(URI.create(url));
            } catch (IllegalArgumentException e) {
                return new File(decode(url.replaceFirst("^file:(//)?", "")));
            }
        }
        return url.startsWith("/") ? new File(url) : null;
    }

    static String idOf(byte[] content) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(content);
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                id.append(String.format(Locale.ROOT, "%02x", digest[i]));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Width from a PNG's IHDR chunk (bytes 16-19, big-endian). */
    static int pngWidth(File png) throws IOException {
        byte[] head = new byte[24];
        try (InputStream in = Files.newInputStream(png.toPath())) {
            if (in.readNBytes(head, 0, head.length) < head.length) {
                throw new IOException("Not a PNG: " + png);
            }
        }
        return ((head[16] & 0xff) << 24) | ((head[17] & 0xff) << 16) | ((head[18] & 0xff) << 8) | (head[19] & 0xff);
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static void write(OutputStream out, Response response, boolean headOnly) throws IOException {
        String head = "HTTP/1.1 " + response.status + " " + response.reason + "\r\n"
                + "Content-Type: " + response.contentType + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n"
                + "Cache-Control: no-cache\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!headOnly) {
            out.write(response.body);
        }
        out.flush();
    }

    static final class Response {
        final int status;
        final String reason;
        final String contentType;
        final byte[] body;

        Response(int status, String reason, String contentType, byte[] body) {
            this.status = status;
            this.reason = reason;
            this.contentType = contentType;
            this.body = body;
        }

        static Response text(int status, String reason, String text) {
            return new Response(status, reason, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
