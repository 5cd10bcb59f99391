/*
 * Part of the backend stand-in that replaces the shop's server (see BackendServer): the in-memory
 * state, loaded once from data.json and changed by the requests. Nothing is written back.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Named tables of JSON rows. The data file is one JSON object whose array members are the tables;
 * a table that the file lacks starts empty when first used. Rows are live: changing a row changes
 * the state. Callers hold the store's lock (BackendServer does so around every request).
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /**
     * Reads the tables from the data file (UTF-8).
     */
    public static Store load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        Store store = new Store();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = store.table(entry.getKey());
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /**
     * The rows of a table, in insertion order; an unknown table is created empty.
     */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * The first row whose field, read as text, equals value; null when there is none.
     */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /**
     * The rows that match, in table order.
     */
    public List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    /**
     * Adds the row at the end of the table and returns it.
     */
    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /**
     * Applies change to the row found by field = value and returns the row; null when there is none.
     */
    public JsonObject update(String table, String field, String value, Consumer<JsonObject> change) {
        JsonObject row = find(table, field, value);
        if (row != null) {
            change.accept(row);
        }
        return row;
    }

    /**
     * Removes the matching rows and returns how many went.
     */
    public int remove(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    // ---------------------------------------------------------------- reading fields

    /**
     * The field as text; null when it is missing or JSON null.
     */
    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static long lng(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    public static int integer(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static double dbl(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0d : e.getAsDouble();
    }

    public static boolean bool(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
}
