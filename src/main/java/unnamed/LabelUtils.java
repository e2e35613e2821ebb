/*
 * Builds small HTML fragments as strings. The tag helpers compose openTag, attributesToString and
 * closeTag, and insert text and attribute values verbatim. cleanLineBreaks normalizes br tags and
 * surrounding spaces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelUtils {

    public static String nbsp() {
        return "&nbsp;";
    }

    public static String fontColor(int color, String text) {
        // The alpha byte is masked off and six lowercase hex digits are written, so 0xFF3366CC
        // gives "#3366cc".
        return wrapAttribute("font", new HtmlAttribute("color", String.format("#%06x", color & 0x00FFFFFF)), text);
    }

    public static String small(String text) {
        return tag("small", text);
    }

    public static String link(String url, String text) {
        return wrapAttribute("a", new HtmlAttribute("href", url), text);
    }

    public static List<HtmlAttribute> listOf(HtmlAttribute... attributes) {
        // Returns a resizable copy rather than the fixed-size view from Arrays.asList.
        return new ArrayList<>(Arrays.asList(attributes));
    }

    public static String openTag(String tag, List<HtmlAttribute> attributes) {
        // For example, tag "a" with href="x" gives <a href="x">.
        return "<" + tag + attributesToString(attributes) + ">";
    }

    public static String attributesToString(List<HtmlAttribute> attributes) {
        StringBuilder builder = new StringBuilder("");
        if(attributes != null) {
            for(HtmlAttribute attribute : attributes) {
                // Each attribute is preceded by a space, so the result is either empty or starts
                // with a space.
                builder.append(" ")
                        .append(attribute.toString());
            }
        }
        return builder.toString();
    }

    public static String wrapTag(String tag, List<HtmlAttribute> attributes, String value) {
        return openTag(tag, attributes) + value + closeTag(tag);
    }

    public static String wrapAttribute(String tag, HtmlAttribute attribute, String value) {
        return wrapTag(tag, listOf(attribute), value);
    }

    public static String lineBreak() {
        return emptyTag("br");
    }

    public static String bold(String text) {
        return tag("strong", text);
    }

    public static String tag(String tag, String text) {
        return wrapTag(tag, null, text);
    }

    public static String emptyTagWithAttributes(String tag, List<HtmlAttribute> attributes) {
        // Writes the self-closing form, so lineBreak gives "<br/>".
        return "<" + tag + attributesToString(attributes) + "/>";
    }

    public static String emptyTag(String tag) {
        return emptyTagWithAttributes(tag, null);
    }

    public static String closeTag(String tag) {
        return "</" + tag + ">";
    }

    /**
     * Remueve saltos de línea consecutivos y saltos de línea al principio y al
     * final del contenido
     */
    public static String cleanLineBreaks(String content) {
        // "<br>" is rewritten first so that the later loops handle a single spelling; "<br />" is
        // not matched.
        content = content.replaceAll("<br>", "<br/>");
        content = content.trim();
        // Each loop repeats until no match remains, because one pass can leave a new match: "a
        // <br/>  <br/> b" ends up as "a<br/><br/>b", and the next loop turns that into "a<br/>b".
        while (content.contains("<br/> ")) {
            content = content.replaceAll("<br/> ", "<br/>");
        }

        while (content.contains(" <br/>")) {
            content = content.replaceAll(" <br/>", "<br/>");
        }

        while (content.contains("<br/><br/>")) {
            content = content.replaceAll("<br/><br/>", "<br/>");
        }

        while (content.startsWith("<br/>")) {
            // 5 is the length of "<br/>"; trimming after each removal exposes any break that
            // whitespace was hiding.
            content = content.substring(5).trim();
        }

        while (content.endsWith("<br/>")) {
            content = content.substring(0, content.length() - 5).trim();
        }

        return content;
    }

    public static class HtmlAttribute {

        String name;
        String value;

        public HtmlAttribute(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            // Renders name="value" with the value inserted verbatim.
            return name + "=\"" + value + "\"";
        }
    }
}
