// Stand-in for the obfuscated data library that com.as.adt calls (not served by any registry): copies attribute maps to and from public fields, and gives a file's code.
package a.a.a.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Attribute keys name public instance fields, case ignored ("filecode" is fileCode). Keys that
 * name no field are left alone.
 */
public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** Fills each key of attrs with the text of obj's field of that name (null for a null value). */
    public void a(Object obj, HashMap<String, String> attrs) {
        Map<String, Field> fields = fields(obj);
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            Field field = fields.get(entry.getKey().toLowerCase());
            if (field == null) {
                continue;
            }
            try {
                Object value = field.get(obj);
                entry.setValue(value == null ? null : String.valueOf(value));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Sets obj's fields from the texts in attrs, converted to each field's type (numbers,
     * booleans as "1" or "true", strings). A text that doesn't convert leaves its field as it was.
     */
    public void a(HashMap<String, String> attrs, Object obj) {
        Map<String, Field> fields = fields(obj);
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            Field field = fields.get(entry.getKey().toLowerCase());
            if (field == null) {
                continue;
            }
            try {
                Object value = convert(entry.getValue(), field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(obj, value);
                }
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
    }

    /** The MD5 of the file's bytes in lower-case hex, or null when it can't be read. */
    public static String a(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte value : digest.digest()) {
                hex.append(String.format("%02x", value & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static Map<String, Field> fields(Object obj) {
        Map<String, Field> fields = new HashMap<>();
        for (Field field : obj.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                fields.put(field.getName().toLowerCase(), field);
            }
        }
        return fields;
    }

    private static Object convert(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        if (text == null) {
            return null;
        }
        String value = text.trim();
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        }
        throw new IllegalArgumentException("unsupported field type " + type);
    }
}
