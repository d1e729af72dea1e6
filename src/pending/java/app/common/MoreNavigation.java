package app.common;

import tv.accedo.elevate.domain.model.cms.Page;

public final class MoreNavigation {
    public static final TopLevelNavigationItem moreMenuItem;

    static {
        // Page whose only set field is the MORE template; the 251 is passed as given.
        Page moreMenuPage = new Page(null, null, Page.Template.MORE, null, null, null, null, null, 251, null);
        // Static top-level entry shown as the "more" item with a hamburger icon.
        moreMenuItem = new TopLevelNavigationItem("more", "hamburger", "more", moreMenuPage, false, false);
    }
}
