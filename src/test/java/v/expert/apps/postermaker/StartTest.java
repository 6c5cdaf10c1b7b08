/*
 * Checks that the splash hands over to MainActivity and that the home screen built from that very
 * intent shows all nine buttons.
 */
package v.expert.apps.postermaker;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWithItsNineButtons() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper's clock on by two seconds runs the splash's delayed work, so its
        // start of MainActivity must fall within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] buttons = {R.id.pip, R.id.typography, R.id.magazine, R.id.postermaker, R.id.collage,
                R.id.selfie, R.id.shop, R.id.mywork, R.id.helpvideo1};
        // Each id is looked up and must be visible; an id missing from the layout gives a null
        // view and fails the test.
        for (int id : buttons) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }
}
