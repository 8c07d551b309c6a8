/*
 * Handles one accepted socket as a minimal HTTP responder, with one instance run per connection.
 * run reads only the request line and splits it into a method and a path. GET and HEAD map the
 * path to a file under the web root; any other method gets the configured method-not-supported
 * page. For GET, returnFile reads the file's bytes, or the output of UCCodeParser for .uc files,
 * and writes text headers through the PrintWriter before the body through the buffered stream.
 * Outcomes and failures are reported to the owning WebServer through onInfo and onError, and the
 * finally block closes the streams and the socket.
 */
package shop.ultracore.core.webserver;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class WebServerCore implements Runnable {

    // Webserver-Object
    private WebServer webServer;
    // Root des Webservers
    private File webRoot;
    // fehler dateien
    private String fileNotFound, methodNotSupported;
    // Verbindung
    private Socket connection;

    /**
     * fileNotFound and methodNotSupported are file names relative to webRoot, joined with "/" when
     * the error pages are resolved.
     */
    public WebServerCore(Socket c, WebServer webServer, File webRoot, String fileNotFound, String methodNotSupported) {
        this.connection = c;
        this.webServer = webServer;
        this.webRoot = webRoot;
        this.fileNotFound = fileNotFound;
        this.methodNotSupported = methodNotSupported;
    }

    @Override
    public void run() {
        BufferedReader in = null;
        PrintWriter out = null;
        BufferedOutputStream dataOut = null;
        String fileRequested = null;

        try {
            in = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
            // Both writers wrap the same socket output stream; returnFile flushes the headers from
            // out before the body is written through dataOut, which keeps the headers ahead of the
            // body.
            out = new PrintWriter(this.connection.getOutputStream());
            dataOut = new BufferedOutputStream(this.connection.getOutputStream());

            String input = in.readLine();
            // A client that closes without sending a line yields null; returning here still runs
            // the finally block.
            if(input == null) return;
            StringTokenizer parse = new StringTokenizer(input);
            // An empty or one-word line makes nextToken throw NoSuchElementException, which is
            // caught below as a bad request; "get /a.html HTTP/1.1" gives method GET and path
            // /a.html.
            String method = parse.nextToken().toUpperCase();
            fileRequested = parse.nextToken();

            if(!method.equals("GET") && !method.equals("HEAD")) {
                this.webServer.onError(new WebServerInfo(this.webServer.getPort(), "501 Not Implemented: " + method, true));
                File file = new File(this.webRoot + "/" + this.methodNotSupported);
                this.returnFile(file, out, dataOut, fileRequested);
            }else {
                File file = new File(this.webRoot, fileRequested);
                // Bei Verzeichnissen die Index-Datei verwenden
                if(fileRequested.endsWith("/")) {
                    file = this.getIndex(new File(this.webRoot + "/" + fileRequested));
                    // The index name is appended so that the content type and log message reflect
                    // the chosen file, e.g. "/docs/" becomes "/docs/index.html" when only that
                    // index exists.
                    fileRequested = fileRequested + this.getIndex(new File(this.webRoot + "/" + fileRequested)).getName();
                }
                String content = this.getContentType(fileRequested);

                // HEAD only determines the content type and logs it; no headers or body are sent.
                if(method.equals("GET")) {
                    // Nur Dateien innerhalb des Webroots ausliefern
                    String rootPath = this.webRoot.getCanonicalPath();
                    String filePath = file.getCanonicalPath();
                    if(!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) throw new FileNotFoundException(fileRequested);
                    this.returnFile(file, out, dataOut, fileRequested);
                }
                this.webServer.onInfo(new WebServerInfo(this.webServer.getPort(), "File " + fileRequested + " (Type " + content + ") returned."));
            }
        } catch (FileNotFoundException fnfe) {
            try {
                // fileRequested is passed on unchanged, and returnFile serves the not-found page
                // with its usual 200 status line.
                this.fileNotFound(out, dataOut, fileRequested);
            } catch (IOException ioe) {
                this.webServer.onError(new WebServerInfo(this.webServer.getPort(), "Error with file not found exception.", true, ioe));
            }
        } catch (IOException ioe) {
            this.webServer.onError(new WebServerInfo(this.webServer.getPort(), "Server error.", true, ioe));
        } catch (NoSuchElementException nsee) {
            // The request line lacks a method or a file.
            this.webServer.onError(new WebServerInfo(this.webServer.getPort(), "Bad request line.", true, nsee));
        } finally {
            try {
                in.close();
                out.close();
                dataOut.close();
                this.connection.close();
            } catch (Exception e) {
                this.webServer.onError(new WebServerInfo(this.webServer.getPort(), "Error closing the stream.", true, e));
            }
            // Logged on every exit path, including the early return for an empty request.
            this.webServer.onInfo(new WebServerInfo(this.webServer.getPort(), "Connection closed.", false));
        }
    }

    // Liest eine Datei
    private byte[] readFileData(File file, String requestedFile) throws IOException {
        // Wenn es keine .uc datei ist normal einlesen
        if(!file.getName().endsWith(".uc")) {
            FileInputStream fileIn = null;
            // The buffer size comes from the on-disk length cast to int.
            int fileLength = (int) file.length();
            byte[] fileData = new byte[fileLength];

            try {
                fileIn = new FileInputStream(file);
                fileIn.read(fileData);
            } finally {
                if(fileIn != null) fileIn.close();
            }

            return fileData;
        }else {
            // Parsen
            String parsed = new UCCodeParser().parseFile(this.webServer, this.connection, file, requestedFile);
            return parsed.getBytes();
        }
    }

    // Gibt den Content-Type zurück
    private String getContentType(String fileRequested) {
        // Only the suffix decides, so anything not listed here, images included, is labelled
        // text/plain.
        if(fileRequested.endsWith(".htm") || fileRequested.endsWith(".html") || fileRequested.endsWith(".php") || fileRequested.endsWith(".uc")) return "text/html";
        else return "text/plain";
    }

    // Gibt den Content-Type zurück
    private String getContentType(File fileRequested) {
        return this.getContentType(fileRequested.getName());
    }

    // File_not_found
    private void fileNotFound(PrintWriter out, OutputStream dataOut, String fileRequested) throws IOException {
        File file = new File(this.webRoot + "/" + this.fileNotFound);
        this.returnFile(file, out, dataOut, fileRequested);
        this.webServer.onInfo(new WebServerInfo(this.webServer.getPort(), "File " + fileRequested + " not found."));
    }

    // Datei zurückgeben
    private void returnFile(File file, PrintWriter out, OutputStream dataOut, String fileRequested) throws IOException, FileNotFoundException {
        String content = this.getContentType(file);
        byte[] fileData = this.readFileData(file, fileRequested);

        // The status line is fixed, so error pages served through this method also go out as 200
        // OK.
        out.println("HTTP/1.1 200 OK");
        out.println("Server: Java HTTP Server from UltraCore - 1.0");
        out.println("Date: " + new Date());
        out.println("Content-type: " + content);
        // The length counts the bytes in fileData, which are exactly what dataOut writes next.
        out.println("Content-length: " + fileData.length);
        out.println();
        out.flush();

        dataOut.write(fileData, 0, fileData.length);
        dataOut.flush();
    }

    // Gibt index.file zurück
    private File getIndex(File directory) throws FileNotFoundException {
        // Lookup order is index.uc, index.php, index.html, index.htm; when none exists, the
        // index.uc path is returned anyway, and reading it later raises FileNotFoundException,
        // which run turns into the not-found page.
        File file = new File(directory.getAbsolutePath(), "index.uc");
        if(new File(directory.getAbsolutePath(), "index.uc").exists()) file = new File(directory.getAbsolutePath(), "index.uc");
        else if(new File(directory.getAbsolutePath(), "index.php").exists()) file = new File(directory.getAbsolutePath(), "index.php");
        else if(new File(directory.getAbsolutePath(), "index.html").exists()) file = new File(directory.getAbsolutePath(), "index.html");
        else if(new File(directory.getAbsolutePath(), "index.htm").exists()) file = new File(directory.getAbsolutePath(), "index.htm");
        return file;
    }
}
