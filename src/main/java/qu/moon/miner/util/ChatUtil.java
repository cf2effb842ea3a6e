package qu.moon.miner.util;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ChatUtil {

    // & colour codes to the § codes that Minecraft shows
    public static String color(String text) {
        // "&aHi" becomes "§aHi"; an & before any other character, as in "&z", stays as it is.
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }

    public static List<String> color(List<String> lines) {
        return lines.stream().map(ChatUtil::color).collect(Collectors.toList());
    }

    // the entries that start with the typed text, for tab completion
    public static List<String> startsWith(Collection<String> entries, String typed) {
        // Case is ignored, and an empty typed text keeps every entry.
        return entries.stream().filter(entry -> entry.regionMatches(true, 0, typed, 0, typed.length()))
                .collect(Collectors.toList());
    }
}
