package com.fs.android.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import unnamed.ItemArrayAdapter;

/**
 * The library's example (README): three items of our own in a gallery, a flipper, a list layout
 * and a spinner; a tap reaches each control's listener with the right item; a fourth item added to
 * the adapters shows in each control. It prints what each control shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryControlsTest {

    /** An item view that shows its item's text. */
    static class Label extends ItemView<String> {
        final TextView text;

        Label(Context context) {
            super(context);
            text = new TextView(context);
            addView(text);
        }

        @Override
        public void setItem(String item) {
            super.setItem(item);
            text.setText(item);
        }
    }

    static String shown(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(child instanceof Label ? ((Label) child).text.getText().toString() : ((TextView) child).getText().toString());
        }
        return String.join(", ", texts);
    }

    final List<String> clicks = new ArrayList<>();

    @Test
    public void controlsShowTheirItemsPassTapsOnAndRedrawOnAChange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> items = Arrays.asList("uno", "dos", "tres");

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
        spinner.setItemList(new ArrayList<>(items), null);

        gallery.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> clicks.add("gallery " + gallery.getItemAdapter().getItem(position)));
        flipper.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> clicks.add("flipper " + flipper.getItemAdapter().getItem(position)));
        list.setOnItemClickListener((item, view) -> clicks.add("list " + item));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { clicks.add("spinner " + spinner.getItemAtPosition(position)); }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        clicks.clear();

        ViewGroup galleryRow = (ViewGroup) gallery.getChildAt(0);
        System.out.println("gallery: " + shown(galleryRow));
        System.out.println("flipper: " + shown(flipper));
        System.out.println("list:    " + shown(list));
        System.out.println("spinner: " + spinner.getCount() + " items, first " + spinner.getItemAtPosition(0));
        assertEquals("uno, dos, tres", shown(galleryRow));
        assertEquals("uno, dos, tres", shown(flipper));
        assertEquals("uno, dos, tres", shown(list));

        galleryRow.getChildAt(1).performClick();
        flipper.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        System.out.println("taps:    " + clicks);
        assertEquals(Arrays.asList("gallery dos", "flipper tres", "list uno", "spinner dos"), clicks);

        for (ItemArrayAdapter<String> adapter : Arrays.asList(gallery.getItemAdapter(), flipper.getItemAdapter(), list.getItemAdapter(), spinner.getItemAdapter())) {
            adapter.add("cuatro");
        }
        System.out.println("after adding a fourth item:");
        System.out.println("gallery: " + shown(galleryRow));
        System.out.println("flipper: " + shown(flipper));
        System.out.println("list:    " + shown(list));
        System.out.println("spinner: " + spinner.getCount() + " items, last " + spinner.getItemAtPosition(3));
        assertEquals("uno, dos, tres, cuatro", shown(galleryRow));
        assertEquals("uno, dos, tres, cuatro", shown(flipper));
        assertEquals("uno, dos, tres, cuatro", shown(list));
        assertEquals("cuatro", spinner.getItemAtPosition(3));
    }
}
