package com.navercorp.nelo2.android;

/**
 * Whether init sends a log of its own. NONE sends none.
 */
public enum SendInitLogMode {
    NONE
}
