package app.common;

import ke.a0_2;

import rh.h1_2;

import cc.f_2;

public final class AppScopeHolder {
    public static final AppScopeHolder instance = new AppScopeHolder();
    /**
     * Shared application-wide scope built once when the class loads.
     */
    public static final h1_2 appScope = f_2.a(a0_2.a);
}
