// Stand-in server data: loads the tables of stubs/data/cev-data.txt and turns their date specs into dates.
package at.cyvovio.stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables of rows; a row maps column name to text (missing trailing cells are "").
 */
class CEVStubData {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    CEVStubData(Path file) throws IOException {
        List<Map<String, String>> rows = null;
        String[] columns = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                int end = line.indexOf(']');
                columns = line.substring(end + 1).trim().split("\\|");
                rows = new ArrayList<>();
                tables.put(line.substring(1, end), rows);
                continue;
            }
            String[] cells = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
    }

    List<Map<String, String>> all(String table) {
        return tables.get(table);
    }

    /** Rows whose column equals the value. */
    List<Map<String, String>> where(String table, String column, String value) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            if (row.get(column).equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    /** The row with that id, or null. */
    Map<String, String> byId(String table, String id) {
        List<Map<String, String>> rows = where(table, "id", String.valueOf(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * "yyyy-MM-dd", "<days from today> HH:mm" or "now<+/-minutes>"; null for an empty spec.
     */
    static Date date(String spec) {
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        if (spec.startsWith("now")) {
            return new Date(System.currentTimeMillis() + Long.parseLong(spec.substring(3)) * 60000L);
        }
        if (spec.matches("\\d{4}-\\d\\d-\\d\\d")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(spec);
            } catch (ParseException e) {
                throw new IllegalArgumentException(spec, e);
            }
        }
        String[] parts = spec.split("[ :]");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, Integer.parseInt(parts[0]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[1]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[2]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
