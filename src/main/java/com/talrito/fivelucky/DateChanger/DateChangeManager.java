/*
 * Holds one process-wide list of DateChangeCallBack observers and passes each change(state, msg)
 * on to them in the order they registered. get() creates the instance on its first call. An
 * observer receives only changes sent after it registers, which is why AppActivityTest registers
 * before it builds the activity.
 */
package com.talrito.fivelucky.DateChanger;

import java.util.concurrent.CopyOnWriteArrayList;

public class DateChangeManager {
    private static DateChangeManager dateChangeManager;
    /**
     * Copy-on-write, so a callback registered during change() cannot disturb that loop, which
     * walks the list as it was when it began.
     */
    private CopyOnWriteArrayList<DateChangeCallBack> callBacks = new CopyOnWriteArrayList<>();

    private DateChangeManager() {

    }

    public static DateChangeManager get() {
        if (dateChangeManager == null) {
            synchronized (DateChangeManager.class) {
                if (dateChangeManager == null) {
                    dateChangeManager = new DateChangeManager();
                }
            }
        }
        return dateChangeManager;
    }

    //注册观察者
    public void registerChangeCallBack(DateChangeCallBack callBack) {
        // addIfAbsent compares with equals, so registering the same object twice still gives one
        // call per change.
        callBacks.addIfAbsent(callBack);
    }

    //通知所有观察者
    public void change(int state, int msg) {
        for (DateChangeCallBack callBack : callBacks) {
            callBack.change(state, msg);
        }
    }
}
