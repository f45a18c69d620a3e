/*
 * Turns the daily answer map into one string and back, and an int array into a colon-joined string
 * and back. Decoding accepts two layouts: entries separated by "-,-,-," as written by
 * dailyMapToString, or, when that marker is absent, a "key:value,key:value" form.
 */
package com.evmezo.app.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MapConverter {
    // Entries are written as "key:value", each followed by "-,-,-," (last character dropped)

    public static String dailyMapToString(HashMap<String, String> inputMap) {
        // An empty map gives "". {a=1, b=2} gives "a:1-,-,-,b:2-,-,-" in HashMap order.
        StringBuilder result = new StringBuilder();
        for (String key : inputMap.keySet()) {
            result.append(key).append(":").append(inputMap.get(key)).append("-,-,-,");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length()-1);
        }
        return result.toString();
    }

    public static HashMap<String, String> stringToDailyMap(String input) {
        HashMap<String, String> result = new HashMap<>();
        // A single entry ends in "-,-,-" with no following comma, and is read here too.
        if (input.contains("-,-,-")) {
            List<String> items = Arrays.asList(input.split("-,-,-,"));  // list of "key:value" strings
            for (String item : items) {
                // Keys end at the first colon, so a value may hold colons but a key may not. For
                // "b:2-,-,-" the value "2-,-,-" is cut at its last "-,-," (index 1), giving "2".
                int colon = item.indexOf(":");
                String value = item.substring(colon+1);
                int comma = value.lastIndexOf("-,-,");
                if (comma != -1) {
                    value = value.substring(0, comma);
                }
                result.put(item.substring(0, colon), value);
            }
        } else {
            // "a:1,b:2" splits to [a, "1,b", 2]; the middle piece yields a=1 and is rewritten to
            // "b" so the next pass uses it as key, giving b=2. An empty string yields an empty
            // map.
            List<String> data = Arrays.asList(input.split(":"));
            for (int i = 0; i < data.size() - 1; i++) {
                int comma = data.get(i+1).lastIndexOf(",");
                if (comma != -1) {
                    result.put(data.get(i), data.get(i+1).substring(0, comma));
                    // Arrays.asList has a fixed size but allows set, which this rewrite relies on.
                    data.set(i+1, data.get(i+1).substring(comma + 1));
                } else {
                    result.put(data.get(i), data.get(i+1));
                }
            }
        }

        return result;
    }

    // Values are joined with ':'
    public static String intArrayToString(int[] values) {
        // Needs at least one element, since index 0 is read first; {3,0,7} gives "3:0:7".
        StringBuilder result = new StringBuilder(String.valueOf(values[0]));
        for (int i = 1; i < values.length; i++) {
            result.append(":").append(values[i]);
        }
        return result.toString();
    }

    public static int[] stringToIntArray(String joinedValues) {
        String[] data = joinedValues.split(":");
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i ++) {
            // Throws NumberFormatException for any part that is not an integer, including an empty
            // one.
            result[i] = Integer.parseInt(data[i]);
        }
        return result;
    }
}
