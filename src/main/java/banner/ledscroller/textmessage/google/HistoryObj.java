/*
 * Plain data record for one saved message and its display settings.
 */
package banner.ledscroller.textmessage.google;

public class HistoryObj {
    String Message;
    int Size;
    int Color;
    int BGColor;
    int Font;
    int Speed;
    int Direction;
    int Flash;
    int Led;
}
