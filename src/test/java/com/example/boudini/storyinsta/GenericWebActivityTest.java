/*
 * Checks that the web screen loads the URL passed in its url extra and that its dismiss button
 * finishes it.
 */
package com.example.boudini.storyinsta;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GenericWebActivityTest {
    @Test
    public void loadsTheUrlExtraAndTheDismissButtonFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericWebActivity.class)
                .putExtra("url", "http://localhost:8080/story");
        // setup takes the activity through create, start and resume, so the load has already
        // happened when the assertion runs.
        GenericWebActivity activity = Robolectric.buildActivity(GenericWebActivity.class, intent).setup().get();

        assertEquals("http://localhost:8080/story", shadowOf(activity.web_view).getLastLoadedUrl());

        // performClick runs the button's listener synchronously, so isFinishing is true at once.
        activity.findViewById(R.id.dismiss_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
