package core;

/**
 * Type of LauncherActions.registry; holds nothing.
 */
public final class ActionRegistry {
}
