package banner.ledscroller.textmessage.google;

/**
 * The emoji the scroller draws from its image strip, in strip order: the emoticons U+1F600 to
 * U+1F64F, one cell each.
 */
public class EmojiObj {
    private static final String[] UNICODES = new String[0x1F64F - 0x1F600 + 1];

    static {
        for (int i = 0; i < UNICODES.length; i++) {
            UNICODES[i] = Integer.toHexString(0x1F600 + i);
        }
    }

    /**
     * @param unicodeHex code point in lower-case hex, as Integer.toHexString gives it
     * @return the emoji's cell in the strip, or -1 if the strip has none for it
     */
    public static int getUnicodePosition(String unicodeHex) {
        for (int i = 0; i < UNICODES.length; i++) {
            if (UNICODES[i].equals(unicodeHex)) {
                return i;
            }
        }
        return -1;
    }
}
