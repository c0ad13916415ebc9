/*
 * Exercises generated view-binding classes in three ways. Every listed binding is inflated through
 * its static inflate method by reflection, one binding is checked for the error bind raises when a
 * view is missing, and one is checked for attaching its root to a given parent. All inflation
 * shares one LayoutInflater themed with AppTheme.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Adding a binding class here is enough to cover it in the reflective test, provided the class
     * has a public static inflate(LayoutInflater).
     */
    private static final Class<?>[] BINDINGS = {
            ButtonRowBinding.class, ChannelPanelBinding.class, ChatListItemBinding.class,
            ChatListItemVariantBinding.class, EditFormAltBinding.class, EditFormBinding.class,
            MainPagerBinding.class, OptionListBinding.class, OptionsPanelBinding.class,
            ProfileScrollBinding.class, RadioGroupBinding.class, ToolbarLayoutBinding.class};

    /**
     * Wrapping the application in AppTheme makes the theme attributes used by the layouts resolve
     * against that theme during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme));

    @Test
    public void everyBindingInflatesItsLayoutAndBindsEveryView() throws Exception {
        for (Class<?> type : BINDINGS) {
            // The receiver is null because inflate is static.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            for (Field field : type.getFields()) {
                // Static fields belong to no instance, so only instance fields are checked for a
                // bound, non-null value.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
            assertNotNull(binding.getRoot());
        }
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        ButtonRowBinding row = ButtonRowBinding.inflate(inflater);
        ViewGroup root = row.getRoot();
        // The views are removed from the inflated root before it is rebound, so bind has to look
        // them up and finds one missing.
        root.removeView(row.iconView);
        root.removeView(row.messageView);
        try {
            ButtonRowBinding.bind(root);
            fail();
        } catch (NullPointerException e) {
            // The expected text fixes both which missing view bind reports and the full
            // resource-name form it uses in the message.
            assertEquals("Missing required view with ID: cn.wildfirechat.pttclient:id/nameView",
                    e.getMessage());
        }
    }

    @Test
    public void attachToParentAddsTheRootToTheParent() {
        ViewGroup parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        RadioGroupBinding binding = RadioGroupBinding.inflate(inflater, parent, true);
        assertSame(parent, binding.getRoot().getParent());
        // Looking the view up by its fixed id must return the very instance held in firstOption.
        View pinned = binding.getRoot().findViewById(2131297072);
        assertSame(binding.firstOption, pinned);
    }
}
