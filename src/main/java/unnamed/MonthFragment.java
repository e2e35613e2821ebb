package unnamed;

import org.joda.time.LocalDate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

    final MonthPagerAdapter outer;
    final LocalDate month;

    MonthFragment(MonthPagerAdapter outer, LocalDate date) {
        super();

        this.outer = outer;
        this.month = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        this.view = inflater.inflate(R.layout.calendar_month_layout, null);

        // Day taps go to the CalendarPager's listener.
        this.grid = new MonthGrid(this.view, this.month, outer.outer.listener);

        return this.view;
    }
}
