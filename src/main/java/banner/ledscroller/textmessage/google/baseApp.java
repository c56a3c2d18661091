/*
 * Static history shared by the whole process: the saved entries, the selected index and a separate
 * count.
 */
package banner.ledscroller.textmessage.google;

import java.util.ArrayList;
import java.util.List;

public class baseApp  {
    public static List<HistoryObj> historys=new ArrayList<>();
    public static int currentHistory=-1;
    public static int historySize = 0;
}
