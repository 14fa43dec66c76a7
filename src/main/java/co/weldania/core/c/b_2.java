package co.weldania.core.c;

/**
 * Thread type flags: b = private one-to-one, d = private group, f = any private thread.
 */
public class b_2 {
    public static final int b = 0x2;
    public static final int d = 0x1;
    public static final int f = b | d;
}
