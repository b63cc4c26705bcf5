package com.rd.draw.controller;

/**
 * Stand-in for PageIndicatorView's DrawController; only its ClickListener is used.
 */
public class DrawController {
    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
