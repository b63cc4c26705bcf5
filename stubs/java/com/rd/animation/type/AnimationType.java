package com.rd.animation.type;

/**
 * Stand-in for PageIndicatorView's AnimationType: the page indicator's animation kinds. The
 * stand-in indicator moves its selection without animating.
 */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
