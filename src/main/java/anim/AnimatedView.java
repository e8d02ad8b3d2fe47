package anim;

/**
 * A view that runs its animation while the launcher's animation setting is on.
 */
public interface AnimatedView {

    void setAnimating(boolean on);
}
