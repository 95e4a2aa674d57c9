// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    /**
     * A flat map keyed by the whole path, with no '.' sections, unlike Bukkit.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) {
        // A null value is stored, where Bukkit removes the key.
        values.put(path, value);
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List) {
            for (Object item : (List<?>) values.get(path)) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (FileWriter writer = new FileWriter(file)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
