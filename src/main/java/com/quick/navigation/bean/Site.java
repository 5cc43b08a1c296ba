/*
 * A saved site shortcut persisted through LitePal. Like App, it serves as its own comparator by
 * position, but it keeps Object's identity-based equals and hashCode.
 */
package com.quick.navigation.bean;

import java.util.Comparator;

import org.litepal.crud.LitePalSupport;

/**
 * A saved site shortcut, ordered by position.
 */
public class Site extends LitePalSupport implements Comparator<Site> {
    private long id;
    private String url;
    private String icon;
    private long position;
    private boolean showBtn;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
    public int compare(Site a, Site b) {
        // Sorts ascending, and equal positions compare as 0, so a stable sort such as
        // Collections.sort keeps their earlier order.
        return Long.compare(a.position, b.position);
    }
}
