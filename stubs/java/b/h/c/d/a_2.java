package b.h.c.d;

/**
 * Stand-in for com.rd.animation.type.AnimationType (mangled b.h.c.d.a_2): the page indicator's
 * animation kinds. The stand-in indicator moves its selection without animating.
 */
public enum a_2 {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
