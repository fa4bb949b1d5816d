package com.talveren.NativeCodeCommunicator;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
