// Part of the stand-in for the app's backend (see StandInServer.java).
package standin;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.List;

/**
 * What is not an API call: uploaded files, a placeholder for a picture the store's data names
 * (seeded pictures have no file), else nothing (not found).
 */
class Pages {

    static Object get(StandInServer server, String path) throws IOException {
        byte[] uploaded = server.store.files.get(path);
        if (uploaded != null) {
            return new StandInServer.Page("image/jpeg", uploaded);
        }
        if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp)$") && names(server.store.data, path)) {
            return new StandInServer.Page("image/png",
                    Files.readAllBytes(StandInServer.dataFile().resolveSibling("placeholder.png")));
        }
        return null;
    }

    /** Whether a text in the data names the path: a URL's path, or a path the app puts after its own prefix. */
    private static boolean names(JsonElement data, String path) {
        if (data.isJsonPrimitive()) {
            String named = data.getAsString().replaceFirst("^https?://[^/]*", "");
            return named.startsWith("/") && path.endsWith(named);
        }
        Collection<JsonElement> parts = data.isJsonArray() ? data.getAsJsonArray().asList()
                : data.isJsonObject() ? data.getAsJsonObject().asMap().values() : List.of();
        return parts.stream().anyMatch(part -> names(part, path));
    }
}
