// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What is not an API call: images (uploaded ones, else a placeholder) and plain web pages. */
class Pages {

    static Object get(StandInServer server, String path) throws IOException {
        String lower = path.toLowerCase();
        byte[] uploaded = server.store.files.get(path);
        if (uploaded != null) {
            return new StandInServer.Page("image/jpeg", uploaded);
        }
        if (lower.matches(".*\\.(png|jpe?g|gif|bmp)$")) {
            return new StandInServer.Page("image/png",
                    Files.readAllBytes(StandInServer.dataFile().resolveSibling("placeholder.png")));
        }
        if (lower.matches(".*\\.(html?|aspx)$")) {
            String title = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1></body></html>";
            return new StandInServer.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
