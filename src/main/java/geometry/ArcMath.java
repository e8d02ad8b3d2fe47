package geometry;

/**
 * Integer offsets used by the widgets' path and text geometry (Java integer division, as in the
 * inline formulas next to each call).
 */
public final class ArcMath {

    private ArcMath() {
    }

    /** center - d / n - u, e.g. (300, 3, 150, 20) gives 30: the top of a ring of half-size d/n + u. */
    public static int innerEdge(int d, int n, int center, int u) {
        return center - d / n - u;
    }

    /** base - a * b / c, e.g. (10, 3, 2, 100) gives 85. */
    public static int subtractScaled(int a, int b, int c, int base) {
        return base - a * b / c;
    }

    /** base + a * b / c, e.g. (10, 5, 2, 100) gives 125. */
    public static int addScaled(int a, int b, int c, int base) {
        return base + a * b / c;
    }
}
