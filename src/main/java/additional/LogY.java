/*
 * Prints values to standard output one per line; each overload turns its primitive into text with
 * String.valueOf and passes it to the String version, which calls System.out.println.
 */
package additional;

public class LogY {

    public static void fPrint(String pStr) {
        System.out.println(pStr);
    }

    public static void fPrint(boolean pBool) {
        fPrint(String.valueOf(pBool));
    }

    public static void fPrint(int pInt) {
        fPrint(String.valueOf(pInt));
    }

    public static void fPrint(long pLong) {
        fPrint(String.valueOf(pLong));
    }

    public static void fPrint(float pFloat) {
        fPrint(String.valueOf(pFloat));
    }

    public static void fPrint(double pDoub) {
        fPrint(String.valueOf(pDoub));
    }
}
