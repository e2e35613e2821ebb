package unnamed;

import org.joda.time.LocalDate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldadex.oferplan.heraldo.R;

/**
 * One month page. Its grid is rebuilt each time the view is created.
 */
public class MonthFragment extends Fragment {

    View view;

    MonthGrid grid;

    MonthPagerAdapter outer;
    LocalDate month;

    /**
     * The framework makes a saved page again through this constructor; onCreateView then fills
     * the adapter and the month in.
     */
    public MonthFragment() {
        super();
    }

    MonthFragment(MonthPagerAdapter outer, LocalDate date) {
        super();

        this.outer = outer;
        this.month = date;
        // The arguments are saved with the page and given back to the restored one.
        Bundle arguments = new Bundle();
        arguments.putSerializable("month", date);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        this.view = inflater.inflate(R.layout.calendar_month_layout, null);

        if (outer == null) {
            // A restored page: the pager's adapter now, and the month its arguments kept.
            outer = (MonthPagerAdapter) ((ViewPager) container).getAdapter();
            month = (LocalDate) getArguments().getSerializable("month");
        }

        // Day taps go to the CalendarPager's listener.
        this.grid = new MonthGrid(this.view, this.month, outer.outer.listener);

        return this.view;
    }
}
