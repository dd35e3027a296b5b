package common.text;

public class CardUtils {

    /**
     * Puts the mark after the text, so that a replace of a suffix followed by the mark only
     * matches at the end: ("Damage A", "__") gives "Damage A__".
     */
    public static String appendMark(String text, String mark) {
        return text + mark;
    }
}
