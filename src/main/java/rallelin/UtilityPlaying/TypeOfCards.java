/*
 * Holds three named int constants, 0 to 2, for classifying card groups.
 */
package rallelin.UtilityPlaying;

public class TypeOfCards {

    public static final int DEFAULT = 0;
    public static final int SAME = 1;
    public static final int RUN = 2;
}
