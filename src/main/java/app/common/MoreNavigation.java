package app.common;

import java.util.Collections;

import tv.accedo.elevate.domain.model.cms.Page;

public final class MoreNavigation {
    public static final TopLevelNavigationItem moreMenuItem;

    static {
        // Page whose only set field is the MORE template; the others are Page's defaults.
        Page moreMenuPage = new Page("", "", Page.Template.MORE, "", Collections.emptyList(), Collections.emptyList(), Collections.emptyMap(), null);
        // Static top-level entry shown as the "more" item with a hamburger icon.
        moreMenuItem = new TopLevelNavigationItem("more", "hamburger", moreMenuPage, false, false, "more");
    }
}
