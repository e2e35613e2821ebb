/*
 * Shows a calendar for picking a date among a deal's purchase options and passes a confirmed
 * result back to the caller. createIntent and start pack the order and deal as JSON string extras.
 * initVariables rebuilds both objects, and when an order is present it replaces the deal's cart
 * and options with the order's deal info. loadViews turns the option dates into two lists for the
 * calendar's date listener, and populateViews bounds the calendar by the earliest and latest
 * dates. The steps must run in that order, because each one reads fields the one before it sets.
 */
package com.veldadex.oferplan.ui.order;

import org.joda.time.LocalDate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.OpfApplication;
import com.veldadex.oferplan.heraldo.R;
import com.veldadex.oferplan.ui.OpfFragmentAbstractActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CalendarPager;
import unnamed.Deal;
import unnamed.OrderCalendarDateListener;
import unnamed.PageTrackingInfo;
import unnamed.PurchaseDetail;
import unnamed.PurchaseOption;
import unnamed.ValueUtils;

public class OrderCalendarActivity extends OpfFragmentAbstractActivity {

    private static final String TAG = OrderCalendarActivity.class.getSimpleName();

    private PurchaseDetail order;
    private Deal deal;

    private TextView dealTitleTextView;

    private View calendarLayout;
    private CalendarPager calendar;

    public OrderCalendarActivity() {
        super(R.layout.order_calendar_activity);
    }

    /**
     * Each extra is added only when its argument is non-null. For an absent extra, getStringExtra
     * returns null on the receiving side.
     */
    public static Intent createIntent(Context context, PurchaseDetail order, Deal deal) {
        Intent intent = new Intent();
        intent.setClassName(context, OrderCalendarActivity.class.getName());
        if (order != null) {
            intent.putExtra("orderDetailJsonObject", order.toJson().toString());
        }
        if (deal != null) {
            intent.putExtra("dealDetailJsonObject", deal.getDetailJson().toString());
        }
        return intent;
    }

    public static Deal getDeal(OrderCalendarActivity activity) {
        return activity.deal;
    }

    /**
     * The slide transition is applied to the calling activity before the launch. The result comes
     * back to that caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode, PurchaseDetail order, Deal deal) {
        Intent intent = createIntent(activity, order, deal);
        OpfApplication.applySlideLeftTransition(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public static PurchaseDetail getOrder(OrderCalendarActivity activity) {
        return activity.order;
    }

    @Override
    public PageTrackingInfo getViewTrackingInfo() {
        return new PageTrackingInfo("compra", null, "seleccionar-fecha", null)
                .setName("compra.calendario");
    }

    @Override
    public void initVariables(Intent intent) throws JSONException {
        super.initVariables(intent);
        deal = new Deal();
        String dealJson = intent.getStringExtra("dealDetailJsonObject");
        if (!ValueUtils.isEmptyString(dealJson)) {
            deal.parseDetail(new JSONObject(dealJson));
        }
        order = new PurchaseDetail();
        String orderJson = intent.getStringExtra("orderDetailJsonObject");
        if (!ValueUtils.isEmptyString(orderJson)) {
            order.fromJson(new JSONObject(orderJson));
            deal.parseCart(order.getDealInfo().getCartJson());
            deal.setOptions(order.getDealInfo().getOptionsJson());
        }
    }

    @Override
    public void loadViews() {
        super.loadViews();

        dealTitleTextView = (TextView) findViewById(R.id.calendarDealTitleTextView);
        dealTitleTextView.setText(deal.getTitle());

        // options collects every dated option and availableOptions only the dated ones not sold
        // out. Options without an LocalDate are left out of both.
        List<LocalDate> options = new ArrayList<>();
        List<LocalDate> availableOptions = new ArrayList<>();
        // Dates are added once per option, so two options on the same day put the same date into
        // the lists twice.
        for (PurchaseOption option : deal.getOptions()) {
            LocalDate availableDate = option.getAvailableDate();
            if (availableDate != null) {
                options.add(availableDate);
                if (!option.isSoldOut()) {
                    availableOptions.add(availableDate);
                }
            }
        }

        calendarLayout = findViewById(R.id.calendarCalendarLayout);
        // The listener receives this activity and both date lists; the calendar keeps its own
        // reference to that listener.
        calendar = new CalendarPager(calendarLayout, getSupportFragmentManager(),
                new OrderCalendarDateListener(this, options, availableOptions));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes 1 and 2 come from screens opened here. On RESULT_OK, the child's intent is
        // forwarded unchanged and this screen closes, so the result chains back to the caller. Any
        // other result leaves the calendar open.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void populateViews() {
        super.populateViews();

        // Maximum and minimum dates
        long maxTime = OpfApplication.getServerTimestamp();
        for (PurchaseOption option : deal.getOptions()) {
            if (option.getAvailableDate() != null) {
                maxTime = Math.max(maxTime, OpfApplication.toUnixSeconds(option.getAvailableDate()));
            }
        }
        // minTime starts at maxTime, so with no dated options min and max are equal. With options
        // at T+1d and T+5d, min becomes T+1d and max T+5d. An option dated before server time
        // still lowers min.
        long minTime = maxTime;
        for (PurchaseOption option : deal.getOptions()) {
            if (option.getAvailableDate() != null) {
                minTime = Math.min(minTime, OpfApplication.toUnixSeconds(option.getAvailableDate()));
            }
        }
        LocalDate minDate =
                OpfApplication.toCetDateTime(minTime, true);
        LocalDate maxDate =
                OpfApplication.toCetDateTime(maxTime, true);

        calendar.setMinDate(minDate);
        calendar.setMaxDate(maxDate);
    }
}
