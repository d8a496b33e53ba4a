// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: a text node with style and siblings, JSON (de)serialised.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message, FormattedText {
    Style m_7383_();

    List<Component> m_7360_();

    MutableComponent m_6881_();

    MutableComponent m_6879_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    class Serializer {
        public static String m_130703_(Component component) {
            return toJson(component).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return json == null ? null : fromJson(JsonParser.parseString(json));
        }

        private static JsonElement toJson(Component c) {
            // Throws ClassCastException for any Component that is not a MutableComponent, whereas
            // vanilla serialises every component type.
            MutableComponent m = (MutableComponent) c;
            JsonObject o = new JsonObject();
            if (m.key() != null) {
                o.addProperty("translate", m.key());
                if (m.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args()) with.add(a instanceof Component ac ? toJson(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", m.text());
            }
            Style s = m.m_7383_();
            if (s.m_131135_() != null) o.addProperty("color", s.m_131135_().m_131274_());
            if (s.bold() != null) o.addProperty("bold", s.bold());
            if (s.italic() != null) o.addProperty("italic", s.italic());
            if (s.underlined() != null) o.addProperty("underlined", s.underlined());
            if (s.strikethrough() != null) o.addProperty("strikethrough", s.strikethrough());
            if (s.obfuscated() != null) o.addProperty("obfuscated", s.obfuscated());
            if (s.m_131192_() != null) o.addProperty("font", s.m_131192_().toString());
            if (!m.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : m.m_7360_()) extra.add(toJson(sib));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            if (e.isJsonArray()) {
                MutableComponent first = null;
                for (JsonElement x : e.getAsJsonArray()) {
                    if (first == null) first = fromJson(x);
                    else first.m_7220_(fromJson(x));
                }
                return first == null ? m_237119_() : first;
            }
            JsonObject o = e.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                Object[] args = new Object[0];
                if (o.has("with")) {
                    JsonArray with = o.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) args[i] = fromJson(with.get(i));
                }
                m = m_237110_(o.get("translate").getAsString(), args);
            } else if (o.has("text")) {
                m = m_237113_(o.get("text").getAsString());
            } else {
                // Vanilla also reads score, selector, keybind and nbt objects, which this stub
                // rejects here.
                throw new com.google.gson.JsonParseException("Don't know how to turn " + e + " into a Component");
            }
            Style s = Style.f_131099_;
            if (o.has("color")) s = s.m_131148_(TextColor.m_131268_(o.get("color").getAsString()));
            if (o.has("bold")) s = s.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.m_131162_(o.get("underlined").getAsBoolean());
            if (o.has("strikethrough") && o.get("strikethrough").getAsBoolean()) s = s.m_131140_(net.minecraft.ChatFormatting.STRIKETHROUGH);
            if (o.has("obfuscated") && o.get("obfuscated").getAsBoolean()) s = s.m_131140_(net.minecraft.ChatFormatting.OBFUSCATED);
            if (o.has("font")) s = s.m_131150_(new net.minecraft.resources.ResourceLocation(o.get("font").getAsString()));
            m.m_6270_(s);
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) m.m_7220_(fromJson(x));
            return m;
        }
    }
}
