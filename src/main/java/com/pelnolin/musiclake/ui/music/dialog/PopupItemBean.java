/*
 * Immutable value holding a popup item's title text and icon id. It has value-based equals and
 * hashCode over both fields and a readable toString.
 */
package com.pelnolin.musiclake.ui.music.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PopupItemBean {

    @NotNull
    private final String title;
    private final int icon;

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final int getIcon() {
        return this.icon;
    }

    /**
     * title must be non-null; checkParameterIsNotNull throws on null.
     */
    public PopupItemBean(@NotNull String title, int icon) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        
        this.title = title;
        this.icon = icon;
    }

    public PopupItemBean() {
        // Mask 3 sets both default bits, so this builds an item with an empty title and icon 0.
        // The null title passed along is replaced before the null check runs.
        this(null, 0, 3, null);
    }

    // Bit 1 of mask selects the default title, bit 2 the default icon.
    public PopupItemBean(String title, int icon, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? 0 : icon);
    }

    public String toString() {
        return "PopupItemBean(title=" + this.title + ", icon=" + this.icon + ")";
    }

    public int hashCode() {
        // The hash is 31 times the title's hash plus the icon, so a title hash of 10 and an icon
        // of 5 give 315. A null title counts as 0.
        int result = (this.title != null ? this.title.hashCode() : 0) * 31;
        return result + this.icon;
    }

    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a PopupItemBean
        // with an equal title (compared null-safely) and the same icon.
        if (this != other) {
            if (other instanceof PopupItemBean) {
                PopupItemBean bean = (PopupItemBean) other;
                if (Intrinsics.areEqual(this.title, bean.title)) {
                    if (this.icon == bean.icon) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
