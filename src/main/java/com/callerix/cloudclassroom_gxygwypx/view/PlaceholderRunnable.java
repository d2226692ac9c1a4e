/*
 * Runnable holding a CancelPlayListener. Its run body is empty, so executing it changes nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

class PlaceholderRunnable implements Runnable {
    final CancelPlayListener cancelPlayListener;

    PlaceholderRunnable(CancelPlayListener cancelPlayListener) {
        this.cancelPlayListener = cancelPlayListener;
    }

    @Override
    public void run() {
    }
}
