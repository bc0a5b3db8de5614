/*
 * Holds one tile: a selected and an unselected Drawable, a title, and a route int. setRoute can
 * change the route, so the tile's selection state lives in the bean itself.
 */
package com.example.infoxmed_android.bean;

import android.graphics.drawable.Drawable;

/** An identity tile of the certification form: icons, name, and route 1 when selected. */
public class MyFunctionBean {
    private Drawable icon;
    private Drawable iconNoSelect;
    private String title;
    /**
     * route is the only field with a setter, so selection can change while both icons and the
     * title stay fixed.
     */
    private int route;

    public MyFunctionBean(Drawable icon, Drawable iconNoSelect, String title, int route) {
        this.icon = icon;
        this.iconNoSelect = iconNoSelect;
        this.title = title;
        this.route = route;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getIconNoSelect() {
        return iconNoSelect;
    }

    public String getTitle() {
        return title;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }
}
