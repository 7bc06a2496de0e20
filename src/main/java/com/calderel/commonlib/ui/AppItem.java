package com.calderel.commonlib.ui;

/**
 * One of the maker's apps as the app wall shows it: icon, name, description and market URL.
 */
public class AppItem {
    /**
     * All fields are final and set only in the constructor, so an item never changes after it is
     * built.
     */
    private final int iconRes;
    private final String name;
    private final String description;
    private final String url;

    public AppItem(int iconRes, String name, String description, String url) {
        this.iconRes = iconRes;
        this.name = name;
        this.description = description;
        this.url = url;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
