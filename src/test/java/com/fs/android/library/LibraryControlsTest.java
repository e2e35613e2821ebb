/*
 * Robolectric tests that build the library's controls in code and drive them with performClick,
 * touch events and setSelection. After each step they idle the main looper so posted work runs.
 * Listener calls are recorded as strings in clicks, and the texts a ViewGroup shows are read back
 * through shown. The third test builds HostActivity, recreates it and counts the fragments
 * afterwards.
 */
package com.fs.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fs.android.library.ui.AbstractGotoActivityView;
import com.fs.android.library.ui.AbstractGroupBoxView;
import com.fs.android.library.ui.ClickableTextView;
import com.fs.android.library.ui.TextWebView;
import com.fs.android.library.ui.animation.CardViewFlipper;
import com.fs.android.library.ui.fragment.FragmentContentView;
import com.fs.android.library.ui.item.ItemFlipper;
import com.fs.android.library.ui.item.ItemGallery;
import com.fs.android.library.ui.item.ItemListLayout;
import com.fs.android.library.ui.item.ItemSpinner;
import com.fs.android.library.ui.item.ItemView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ItemArrayAdapter;

/**
 * The library's example (README): three items of our own in a gallery, a flipper, a list layout
 * and a spinner; a tap reaches each control's listener with the right item; a fourth item added to
 * the adapters shows in each control. It prints what each control shows. The other controls each
 * do their one action: a card flips, a link is tapped, a group box opens and closes, a fragment is
 * hosted and a web view is resized.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryControlsTest {

    /** An item view that shows its item's text. */
    static class Label extends ItemView<String> {
        /**
         * The field is kept so that shown can read back which item the view displays.
         */
        final TextView text;

        Label(Context context) {
            super(context);
            text = new TextView(context);
            addView(text);
        }

        @Override
        public void setItem(String item) {
            // ItemView's own handling of the item runs first, then the text is copied into the
            // label. Label's text is set nowhere else, so the expected texts below depend on each
            // control calling setItem.
            super.setItem(item);
            text.setText(item);
        }
    }

    /**
     * Joins the texts of the direct children only, e.g. three Labels give "uno, dos, tres" and an
     * empty group gives "". A child that is neither a Label nor a TextView makes the cast throw.
     */
    static String shown(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(child instanceof Label ? ((Label) child).text.getText().toString() : ((TextView) child).getText().toString());
        }
        return String.join(", ", texts);
    }

    static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    /** The fragment a FragmentContentView hosts: it shows one text. */
    public static class TextFragment extends Fragment {
        /**
         * Each call builds a new TextView, so a recreated host shows "fragmento" again.
         */
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return text(getContext(), "fragmento"); }
    }

    /** A screen that is nothing but a FragmentContentView hosting a TextFragment. */
    public static class HostActivity extends FragmentActivity {
        /**
         * HostActivity is used by the recreation test, where onCreate runs once more after
         * recreate.
         */
        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            setContentView(new FragmentContentView<TextFragment>(this) {
                @Override protected TextFragment createFragment() { return new TextFragment(); }
            });
        }
    }

    /**
     * JUnit makes a new instance for each test method, so clicks starts empty in every test.
     */
    final List<String> clicks = new ArrayList<>();

    @Test
    public void controlsShowTheirItemsPassTapsOnAndRedrawOnAChange() {
        // A plain Activity is enough for the item controls; no fragments are involved here.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> items = Arrays.asList("uno", "dos", "tres");

        // createView hands back createItemView's Label, so each adapter row is a Label. bindView
        // does nothing, which leaves setItem as the only way a Label's text is set.
        ItemGallery<String> gallery = new ItemGallery<String>(activity) {
            @Override public ItemView<String> createItemView(int position, String obj, ViewGroup parent) { return new Label(getContext()); }
            @Override public View createView(int position, String item, ViewGroup container) { return createItemView(position, item, container); }
            @Override public void bindView(View view, String item) { }
        };
        ItemFlipper<String> flipper = new ItemFlipper<String>(activity) {
            @Override public ItemView<String> createItemView(int position, String obj, ViewGroup parent) { return new Label(getContext()); }
            @Override public View createView(int position, String item, ViewGroup container) { return createItemView(position, item, container); }
            @Override public void bindView(View view, String item) { }
        };
        ItemListLayout<String> list = new ItemListLayout<String>(activity) {
            @Override public ItemView<String> createItemView(int position, String obj, ViewGroup parent) { return new Label(getContext()); }
            @Override public View createView(int position, String item, ViewGroup container) { return createItemView(position, item, container); }
            @Override public void bindView(View view, String item) { }
        };
        ItemSpinner<String> spinner = new ItemSpinner<String>(activity) {
            @Override public View createView(int position, String item, ViewGroup container) { return null; }
            @Override public void bindView(View view, String item) { }
        };

        gallery.getItemAdapter().setItems(items);
        flipper.getItemAdapter().setItems(items);
        list.getItemAdapter().setItems(items);
        // The spinner gets a growable copy of the items rather than the fixed-size Arrays.asList
        // list.
        spinner.setItemList(new ArrayList<>(items), null);

        // The casts pick the AdapterView.OnItemClickListener overload. Each listener looks up its
        // item by position through its own adapter.
        gallery.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> clicks.add("gallery " + gallery.getItemAdapter().getItem(position)));
        flipper.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> clicks.add("flipper " + flipper.getItemAdapter().getItem(position)));
        // The list's listener is handed the item itself, not a position.
        list.setOnItemClickListener((item, view) -> clicks.add("list " + item));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { clicks.add("spinner " + spinner.getItemAtPosition(position)); }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Only the list becomes the window content. clicks is cleared after the idle, so listener
        // calls made during setup do not count toward the tap assertions.
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        clicks.clear();

        // The gallery's item views sit inside its first child, not directly in the gallery.
        ViewGroup galleryRow = (ViewGroup) gallery.getChildAt(0);
        System.out.println("gallery: " + shown(galleryRow));
        System.out.println("flipper: " + shown(flipper));
        System.out.println("list:    " + shown(list));
        System.out.println("spinner: " + spinner.getCount() + " items, first " + spinner.getItemAtPosition(0));
        assertEquals("uno, dos, tres", shown(galleryRow));
        assertEquals("uno, dos, tres", shown(flipper));
        assertEquals("uno, dos, tres", shown(list));

        // Child 1 of the gallery row is "dos", child 2 of the flipper is "tres" and child 0 of the
        // list is "uno". Selection 1 makes the spinner report "dos", and the expected list follows
        // the order of these calls.
        galleryRow.getChildAt(1).performClick();
        flipper.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        spinner.setSelection(1);
        // Idling lets any callback posted by setSelection run before clicks is read.
        ShadowLooper.idleMainLooper();
        System.out.println("taps:    " + clicks);
        assertEquals(Arrays.asList("gallery dos", "flipper tres", "list uno", "spinner dos"), clicks);

        // Adding through each adapter, with no explicit refresh, checks that every control follows
        // its adapter's changes by itself.
        for (ItemArrayAdapter<String> adapter : Arrays.asList(gallery.getItemAdapter(), flipper.getItemAdapter(), list.getItemAdapter(), spinner.getItemAdapter())) {
            adapter.add("cuatro");
        }
        System.out.println("after adding a fourth item:");
        // The same galleryRow reference taken earlier is read again, so the fourth item must
        // appear in the existing row.
        System.out.println("gallery: " + shown(galleryRow));
        System.out.println("flipper: " + shown(flipper));
        System.out.println("list:    " + shown(list));
        System.out.println("spinner: " + spinner.getCount() + " items, last " + spinner.getItemAtPosition(3));
        assertEquals("uno, dos, tres, cuatro", shown(galleryRow));
        assertEquals("uno, dos, tres, cuatro", shown(flipper));
        assertEquals("uno, dos, tres, cuatro", shown(list));
        // Index 3 is the fourth item. The spinner is checked through its items rather than child
        // views.
        assertEquals("cuatro", spinner.getItemAtPosition(3));
    }

    @Test
    public void otherControlsShowAndAct() {
        // A FragmentActivity, unlike the plain Activity of the first test, can host the support
        // TextFragment.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        CardViewFlipper card = new CardViewFlipper(activity);
        card.setViews(text(activity, "anverso"), text(activity, "reverso"));
        ClickableTextView link = new ClickableTextView(activity) {
            @Override protected void onUrlClick(URLSpan span) { clicks.add("link " + span.getURL()); }
        };
        SpannableString linkText = new SpannableString("ver oferta");
        linkText.setSpan(new URLSpan("https://example.com/oferta"), 0, linkText.length(), 0);
        link.setText(linkText);
        AbstractGroupBoxView box = new AbstractGroupBoxView(activity) {
            @Override protected View createContentView(Context context) { return text(context, "contenido"); }
            @Override public void populateView() { }
        };
        AbstractGotoActivityView gotoView = new AbstractGotoActivityView(activity) { };
        FragmentContentView<TextFragment> host = new FragmentContentView<TextFragment>(activity) {
            @Override protected TextFragment createFragment() { return new TextFragment(); }
        };
        TextWebView web = new TextWebView(activity);
        // All six controls are added to the attached vertical layout, so the idle below lets them
        // lay out before they are used.
        for (View view : Arrays.asList(card, link, box, gotoView, host, web)) {
            screen.addView(view);
        }
        ShadowLooper.idleMainLooper();

        // A tap on the front face, "anverso", must leave the back face, "reverso", as the current
        // view.
        card.getCurrentView().performClick();
        System.out.println("card:    " + ((TextView) card.getCurrentView()).getText() + " after a tap on anverso");
        assertEquals("reverso", ((TextView) card.getCurrentView()).getText().toString());

        // The span covers the whole text, from 0 to its length, so a press and release at (5, 5)
        // hits the link. Since clicks starts empty in this test, it should hold only the link
        // entry.
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        link.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("link:    " + link.getText() + ", taps " + clicks);
        assertEquals(Arrays.asList("link https://example.com/oferta"), clicks);

        // isShown is captured after the first tap because the second tap closes the box again.
        box.getHeaderView().performClick();
        boolean openShown = box.getContentView().isShown();
        System.out.println("box:     header tap: expanded " + box.isExpanded() + ", " + ((TextView) box.getContentView()).getText() + " shown " + openShown);
        box.getHeaderView().performClick();
        System.out.println("box:     second tap: expanded " + box.isExpanded() + ", shown " + box.getContentView().isShown());
        assertTrue(openShown);
        assertFalse(box.getContentView().isShown());

        // The header's class and padding are only printed; the assertion checks just that the
        // header is the first child.
        System.out.println("goto:    header " + gotoView.getHeaderView().getClass().getSimpleName() + " first of " + gotoView.getChildCount() + ", padding " + gotoView.getHeaderView().getPaddingTop() + " px");
        assertEquals(gotoView.getHeaderView(), gotoView.getChildAt(0));

        // shown reads the host's children directly, so the fragment's TextView must be a direct
        // child of the host.
        System.out.println("fragment: " + shown(host) + " in the host, added " + host.getFragment().isAdded());
        assertEquals("fragmento", shown(host));

        // The idle runs any work the resize posted. On the test screen's density of 1 the pixel
        // height equals the 120 passed.
        web.resize(120);
        ShadowLooper.idleMainLooper();
        System.out.println("web:     height " + web.getLayoutParams().height + " px after resize(120)");
        assertEquals(120, web.getLayoutParams().height);
    }

    @Test
    public void aRecreatedScreenShowsItsOneHostedFragment() {
        // setup drives the activity to resumed, and recreate destroys and rebuilds it, so onCreate
        // builds a new FragmentContentView. The count of 1 asserts that only one fragment remains
        // after recreation. The first content child is the FragmentContentView passed to
        // setContentView.
        ActivityController<HostActivity> screen = Robolectric.buildActivity(HostActivity.class).setup();
        screen.recreate();
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        assertEquals("fragmento", shown((ViewGroup) content.getChildAt(0)));
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
