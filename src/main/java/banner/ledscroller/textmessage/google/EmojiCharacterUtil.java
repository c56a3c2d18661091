package banner.ledscroller.textmessage.google;

/**
 * Tells emoji code points from ordinary text.
 */
public class EmojiCharacterUtil {

    public static boolean isEmojiCharacter(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // mahjong ... symbols and pictographs
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // miscellaneous symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars
                || (codePoint >= 0x2190 && codePoint <= 0x21FF) // arrows
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x203C
                || codePoint == 0x2049 || codePoint == 0x2122 || codePoint == 0x2139
                || codePoint == 0x3030 || codePoint == 0x303D || codePoint == 0x3297
                || codePoint == 0x3299;
    }
}
