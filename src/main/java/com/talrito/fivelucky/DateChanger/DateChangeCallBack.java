/*
 * Callback that DateChangeManager.change() calls with a state code and a message code.
 */
package com.talrito.fivelucky.DateChanger;

public interface DateChangeCallBack {
    void change(int state, int msg);
}
