/*
 * Serializable pair of a group name and a group URL. The fields are public and also have getters
 * and setters, so callers may use either way; toString prints both values.
 */
package com.valsavia.mindmap.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HomeType implements Serializable {
    public String group_name;
    public String group_url;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_url() {
        return group_url;
    }

    public void setGroup_url(String group_url) {
        this.group_url = group_url;
    }

    @Override
    public String toString() {
        return "HomeType{" +
                "group_name='" + group_name + '\'' +
                ", group_url='" + group_url + '\'' +
                '}';
    }
}
