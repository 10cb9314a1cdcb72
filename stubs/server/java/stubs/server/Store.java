/*
 * Part of the server replacement (stubs/server): the state in memory, tables of rows, read at start
 * from every seed/*.json file (each an object of table name -> array of rows).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** the SMS codes sent, by phone and purpose: what a phone would have received */
    private final Map<String, String> smsCodes = new HashMap<>();

    Store(File seedDir) throws IOException {
        File[] files = seedDir.listFiles();
        if (files == null) throw new IOException("no seed folder " + seedDir);
        for (File file : files) {
            if (!file.getName().endsWith(".json")) continue;
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (String table : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(table);
                for (int i = 0; i < rows.size(); i++) {
                    table(table).add(rows.getJSONObject(i));
                }
            }
        }
    }

    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** the first row whose field equals value, or null */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** the rows whose field equals value */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) found.add(row);
        }
        return found;
    }

    /** adds the row under the next free id, which it returns */
    public synchronized String insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject r : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(r.getString("id")));
            } catch (NumberFormatException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        row.put("id", id);
        table(table).add(row);
        return id;
    }

    /** page p (from 1) of 10 rows */
    public static <T> List<T> page(List<T> rows, int p) {
        int from = Math.min(rows.size(), (p - 1) * 10);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    public synchronized void putSmsCode(String phone, String purpose, String code) {
        smsCodes.put(phone + "/" + purpose, code);
    }

    /** the code last sent to the phone for the purpose, or null */
    public synchronized String smsCode(String phone, String purpose) {
        return smsCodes.get(phone + "/" + purpose);
    }

    public synchronized void removeSmsCode(String phone, String purpose) {
        smsCodes.remove(phone + "/" + purpose);
    }
}
