/*
 * Launches MainActivity through Robolectric's full lifecycle, then checks that views looked up by
 * fixed numeric ids exist on the resulting screen, that one has an exact class and that one is
 * visible.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        View bottomNav = activity.findViewById(2131296397);
        assertNotNull(activity.findViewById(2131296516));
        assertNotNull(activity.findViewById(2131296520));
        // Comparing with getClass requires exactly this class, so a subclass of
        // BottomNavigationView would fail here.
        assertEquals(BottomNavigationView.class, bottomNav.getClass());
        assertEquals(View.VISIBLE, ((TextView) activity.findViewById(2131297225)).getVisibility());
    }
}
