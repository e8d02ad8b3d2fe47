package app.data;

/**
 * One installed app, named by its package. i is a flag the callers always set false.
 */
public final class AppItem {
    public String packageName;
    public boolean i;
}
