/*
 * Clears shared state between tests: reflection nulls the instance field of the three singletons,
 * then the ad flag and the stub store are reset.
 */
package com.example.boudini.storyinsta;

import com.android.billingclient.api.PlayStore;

import java.lang.reflect.Field;

final class TestState {
    static void reset() throws Exception {
        for (Class<?> singleton : new Class<?>[] {ACAdmobController.class, ACWebviewClient.class, ACIABHolder.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AdState.setReady(false);
        PlayStore.reset();
    }
}
