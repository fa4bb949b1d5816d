package com.talveren.alarmmanager;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
