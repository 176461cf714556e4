/*
 * Holds address pieces and JSON key names as public static strings. Callers join the pieces by
 * plain concatenation in a fixed order: scheme, host parts, a0 separators and path segments. They
 * pass the key names to org.json getters when reading responses. The fields are not final, so an
 * assignment anywhere changes every address built after it.
 */
package android.support.v4.net.url;

// URL fragments and JSON keys used to build request addresses and read responses.
public class x {

    public static String a0 = "/";

    /**
     * Scheme prefixes that open an address; the shown callers use only a2.
     */
    public static String a1 = "http://";
    public static String a2 = "https://";
    /**
     * b1 and b2 are host prefixes, c1 to c3 host names and d1 and d2 host suffixes, joined in that
     * order before the first a0 separator.
     */
    public static String b1 = "www.";
    public static String b2 = "json.";

    public static String c1 = "youtube";
    public static String c2 = "sample";
    public static String c3 = "instagram";

    public static String d1 = ".com";
    public static String d2 = ".example";
    public static String d3 = ".json";

    public static String d4 = "/p/";
    public static String e1 = "watch_popup?v=";

    public static String e2 = "get";
    public static String e3 = "file";
    public static String e4 = "data";
    public static String e5 = "gallery";
    public static String e6 = "media";

    public static String e7 = "/?__a=1";

    /**
     * Keys from here on are read from parsed JSON rather than joined into addresses.
     */
    public static String f1 = "items";
    public static String f2 = "images";
    public static String f3 = "standard_resolution";
    public static String f4 = "caption";
    public static String f5 = "id";
    public static String f6 = "text";
    public static String f7 = "url";
    public static String f8 = "tag";
    public static String f9 = "nodes";
    public static String g1 = "is_video";
    public static String g2 = "thumbnail_src";
    public static String g3 = "code";
    public static String g4 = "graphql";
    public static String g5 = "shortcode_media";
    public static String g6 = "display_url";
    public static String g7 = "video_url";
    public static String g8 = "explore/tags/";
    public static String g9 = "alt_media_url";
    public static String h1 = "thumbnail";
    public static String h2 = "display_src";

}
