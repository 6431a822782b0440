package acr.browser.lightning.utils;

public class CoolFormatUtil {

    private static char[] suffixes = new char[]{'k', 'm', 'b', 't'};
    /**
     * Each call divides by 1000, truncating to one decimal, and recurses until the value is below
     * 1000. For example, 1500 gives "1.5k" and 12345 gives 12.3, shown as "12k".
     */
    private static String coolFormat(double n, int iteration) {

        double d = ((long) n / 100L) / 10.0;
        boolean isRound = (d * 10) %10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
                (  ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                        ) + ""+ suffixes[iteration]))
                : coolFormat(d, iteration+1));

    }

    /**
     * A null argument gives "", and values below 1000 are returned unformatted.
     */
    public static String getCoolFormat(Long d){
        if (d == null){
            return "";
        }
        if(d<1000) {
            return String.valueOf(d);
        }
        return coolFormat(d, 0);
    }
}
