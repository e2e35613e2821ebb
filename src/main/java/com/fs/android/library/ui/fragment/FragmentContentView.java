package com.fs.android.library.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

public abstract class FragmentContentView<E extends Fragment> extends FrameLayout {

    E fragment;

    @SuppressWarnings("unchecked")
    public FragmentContentView(Context context) {
        super(context);

        // A fragment restored by the fragment manager keeps its container id; reuse both.
        String tag = getClass().getName();
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Fragment restored = manager.findFragmentByTag(tag);
        if (restored != null) {
            setId(restored.getId());
            fragment = (E) restored;
            return;
        }

        // An id of its own: the window's content frame already has android.R.id.content, and the
        // fragment manager, looking the id up from the activity, would place the fragment there.
        setId(generateViewId());

        // Runs in the constructor, before subclass fields exist. The context must be a
        // FragmentActivity, and the fragment is placed in this view by its id.
        fragment = createFragment();
        manager
                .beginTransaction()
                .add(getId(), fragment, tag)
                .commit();


    }

    protected abstract E createFragment();

    public E getFragment() {
        return fragment;
    }
}
