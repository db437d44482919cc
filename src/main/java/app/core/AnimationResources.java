/*
 * Holds six int identifiers for fragment open, close and fade enter and exit transitions as blank
 * finals, fixed once the static initializer runs.
 */
package app.core;

public final class AnimationResources {
    public static final int fragment_close_enter;
    public static final int fragment_close_exit;
    public static final int fragment_fade_enter;
    public static final int fragment_fade_exit;
    public static final int fragment_open_enter;
    public static final int fragment_open_exit;

    static {
        // Values climb by one, from 2130837507 to 2130837512, in declaration order.
        fragment_close_enter = 2130837507;
        fragment_close_exit = 2130837508;
        fragment_fade_enter = 2130837509;
        fragment_fade_exit = 2130837510;
        fragment_open_enter = 2130837511;
        fragment_open_exit = 2130837512;
    }
}
