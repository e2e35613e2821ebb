/*
 * View holder for one location row. initView looks up the name text view and bind writes the
 * location's name into it, so initView has to run before bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.veldadex.oferplan.heraldo.R;

public class LocationViewHolder extends ItemViewHolder<MediaLocation>
{
	protected TextView locationNameView;

	public LocationViewHolder(final View v)
	{
		super(v);
	}

	public void bind(final MediaLocation item)
	{
		this.locationNameView.setText(item.getName());
	}

	@Override
	public void initView()
	{
		this.locationNameView = (TextView) this.getItemView().findViewById(R.id.locationNameTextView);
	}
}
