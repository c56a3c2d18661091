package banner.ledscroller.textmessage.google;

/**
 * The emoji the scroller draws from its image strip, in strip order: the emoticons U+1F600 to
 * U+1F64F, one cell each.
 */
public class EmojiObj {
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    /**
     * @param unicodeHex code point in hex, as Integer.toHexString gives it
     * @return the emoji's cell in the strip, or -1 if the strip has none for it
     */
    public static int getUnicodePosition(String unicodeHex) {
        int codePoint = Integer.parseInt(unicodeHex, 16);
        return codePoint >= FIRST && codePoint <= LAST ? codePoint - FIRST : -1;
    }
}
