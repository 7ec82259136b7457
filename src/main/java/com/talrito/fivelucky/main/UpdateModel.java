/*
 * Plain holder for an update response, with properties named after the JSON keys state, url, list
 * and is_force that UpdateTest sends.
 */
package com.talrito.fivelucky.main;

import java.util.List;

public class UpdateModel {
    //1：有更新
    private int state;
    private String url;
    /**
     * UpdateTest finds the second entry as the second row of the update dialog's list.
     */
    private List<String> list;
    //"0"：可以关闭
    private String is_force;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
