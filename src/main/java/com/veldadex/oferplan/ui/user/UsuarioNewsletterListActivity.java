/*
 * Shows the user's newsletter subscriptions and saves the choices. loadViews builds a
 * NewsletterLayoutAdapter over a linear layout with an empty-state view and binds the OK button to
 * NewsletterBackClickListener. populateViews fetches the subscriptions through
 * ApiClient.loadSubscriptions with NewsletterListCallback. The list to save is stored from outside
 * through setNewsletters, and requestLoadNewsletters sends it to ApiClient.saveSubscriptions.
 */
package com.veldadex.oferplan.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfAbstractActivity;

import java.util.List;

import unnamed.ApiClient;
import unnamed.NewsletterBackClickListener;
import unnamed.NewsletterFinishCallback;
import unnamed.NewsletterLayoutAdapter;
import unnamed.NewsletterListCallback;
import unnamed.SelectableItem;
import unnamed.PageTrackingInfo;

public class UsuarioNewsletterListActivity extends OpfAbstractActivity {
    private static final String TAG = UsuarioNewsletterListActivity.class.getSimpleName();

    private NewsletterLayoutAdapter listHelper;
    private LinearLayout listLayout;
    private TextView emptyListTextView;
    private Button okButton;

    /**
     * This stays null until setNewsletters stores a list, and loadNewsletters passes on whatever
     * is stored, null included.
     */
    private List<SelectableItem> newsletters = null;

    public UsuarioNewsletterListActivity() {
        super(R.layout.usuario_newsletter_list_activity);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, UsuarioNewsletterListActivity.class.getName());
        return intent;
    }

    /**
     * The parameter is a raw List, so assigning it to the List<SelectableItem> field is unchecked
     * and the element types are not verified here.
     */
    public static List setNewsletters(UsuarioNewsletterListActivity self, List newsletters) {
        self.newsletters = newsletters;
        return newsletters;
    }

    private void loadNewsletters() {
        // Sends the stored list to saveSubscriptions, and NewsletterFinishCallback handles the
        // reply.
        ApiClient.saveSubscriptions(this, newsletters, new NewsletterFinishCallback(this));
    }

    public static void launch(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);

        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void requestLoadNewsletters(UsuarioNewsletterListActivity self) {
        self.loadNewsletters();
    }

    public static NewsletterLayoutAdapter getListHelper(UsuarioNewsletterListActivity self) {
        return self.listHelper;
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("area-privada", "mis-datos", "suscripciones", "dato-detalle").setName("area-privada.suscripciones");
    }

    @Override
    public void loadViews() {
        super.loadViews();
        emptyListTextView = (TextView) findViewById(R.id.newsletterEmptyListTextView);
        listLayout = (LinearLayout) findViewById(R.id.newsletterListLayout);
        listHelper = new NewsletterLayoutAdapter(listLayout);
        listHelper.getAdapter().setEmptyView(emptyListTextView);
        okButton = (Button) findViewById(R.id.newsletterOkButton);
        okButton.setOnClickListener(new NewsletterBackClickListener(this));
    }

    @Override
    public void populateViews() {
        super.populateViews();
        // This runs on every populate, so the subscriptions are fetched again each time
        // populateViews is called.
        ApiClient.loadSubscriptions(this, new NewsletterListCallback(this), true);
    }
}
