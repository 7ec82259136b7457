/*
 * Listener for the show, close and click events of an ad.
 */
package com.talrito.fivelucky.m;

public interface AdCallBack {
    void show();

    void close();

    void click();
}
