/*
 * A saved app shortcut persisted through LitePal. The instance also acts as a comparator, so a
 * throwaway new App() can sort a list by position. Equality and hash use only packageName, so two
 * records with the same package count as one in sets and in list lookups, whatever their id, name
 * or position.
 */
package com.quick.navigation.bean;

import java.util.Comparator;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

/**
 * A saved app shortcut. Orders by position; two apps are equal when their package names are.
 */
public class App extends LitePalSupport implements Comparator<App> {
    private long id;
    private String packageName;
    private String appName;
    private long position;
    private boolean showBtn;

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    @Override
    public int compare(App a, App b) {
        // Long.compare avoids the overflow that subtracting two long positions and casting to int
        // could cause.
        return Long.compare(a.position, b.position);
    }

    @Override
    public boolean equals(Object o) {
        // Two apps whose package names are both null are equal, through Objects.equals.
        return o instanceof App && Objects.equals(packageName, ((App) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
