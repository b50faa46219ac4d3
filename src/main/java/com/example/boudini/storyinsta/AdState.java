package com.example.boudini.storyinsta;

public class AdState {
    private static boolean ready = false;

    // Whether an ad has finished loading and has not been shown yet.
    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        AdState.ready = ready;
    }
}
