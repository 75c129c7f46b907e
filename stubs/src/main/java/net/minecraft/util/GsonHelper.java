// Stand-in for the game (Minecraft): writes JSON with the keys of each object in the given order.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GsonHelper {
    public static void writeValue(JsonWriter writer, JsonElement element, Comparator<String> keyOrder) throws IOException {
        if (element.isJsonObject()) {
            writer.beginObject();
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(element.getAsJsonObject().entrySet());
            // A null order throws here, while the game then keeps each object's own key order.
            entries.sort(Map.Entry.comparingByKey(keyOrder));
            for (Map.Entry<String, JsonElement> entry : entries) {
                writer.name(entry.getKey());
                writeValue(writer, entry.getValue(), keyOrder);
            }
            writer.endObject();
        } else if (element.isJsonArray()) {
            writer.beginArray();
            for (JsonElement child : element.getAsJsonArray()) {
                writeValue(writer, child, keyOrder);
            }
            writer.endArray();
        } else {
            writer.jsonValue(element.toString());
        }
    }
}
